/*
 * Builds the information list from the R.xml.information preference resource and wires its rows.
 * The rows cover calling, email and social popups, store rating, a poll, text screens, a holidays
 * subsection and the app version. Row visibility depends on FeatureFlags2.hideSections, store
 * availability, the poll flag and hrsHolidaysProvider. Only one popup is held at a time, in
 * currentPopup, and two booleans record which kind is open. Those booleans are saved with the
 * instance state and, after recreation, reopen the same popup once the list has bound its rows.
 * Dependencies are injected in onAttach, before onCreatePreferences runs initPreferences.
 */
package com.garnolor.android.appinfo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.appinfo.InformationTextActivity;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.usersurvey.PollActivity;
import com.garnolor.android.hrsholidays.HRSHolidaysInformationActivity;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;
import unnamed.EmailIntentBuilder;
import unnamed.FeatureFlagger;
import unnamed.FeatureFlags2;
import unnamed.FragmentInjector;
import unnamed.HomeOperator;
import unnamed.HrsHolidaysProvider;
import unnamed.PlayStoreUtils;
import androidx.appcompat.widget.PopupMenu;
import unnamed.ResettableValue;
import unnamed.TelephonyHelper;

public class InformationFragment
    extends PreferenceFragmentCompat
    {

        /**
         * Keys for the two popup flags; onSaveInstanceState writes them and onViewCreated reads
         * them back, so both sides must use the same constants.
         */
        private static final String BUNDLE_EMAIL_POPUP_MENU_SHOWN = "emailPopupShown";
        private static final String BUNDLE_MEDIA_POPUP_MENU_SHOWN = "mediaPopupShown";
        private static final String FRAGMENT_TAG_CALL_NOT_AVAILABLE = "frgmt_call_not_available_dlg";
        private static final String MARKET_ERROR_FRAGMENT_TAG = "market_error_fragment_tag";

        /**
         * Injected by FragmentInjector in onAttach; initPreferences and the click handlers
         * dereference them, so injection has to happen first.
         */
        public HrsHolidaysProvider hrsHolidaysProvider;
        public ResettableValue customerKeyProvider;
        public HomeOperator homeOperator;
        public FeatureFlagger featureFlagger;
        public EmailIntentBuilder emailHelper;
        public TelephonyHelper telephonyHelper;

        /**
         * The popup currently on screen, or null; showPopupMenu replaces it and dismissPopup
         * clears it.
         */
        private PopupMenu currentPopup;

        /**
         * showPopupMenu leaves at most one of these true, and the popup's dismiss listener clears
         * the matching one again.
         */
        private boolean isEmailPopupMenuShown = false;
        private boolean isMediaPopupMenuShown = false;
        /**
         * Counts taps on the version row since the advanced screen was last opened; it returns to
         * 0 on every fifth tap.
         */
        private int infoCount = 0;

        /**
         * Does nothing when no popup is held. Otherwise it dismisses the popup, which also runs
         * its dismiss listener and clears the matching flag, then drops the reference.
         */
        private void dismissPopup() {
            if (currentPopup != null) {
                currentPopup.dismiss();
                currentPopup = null;
            }
        }

        /**
         * Maps a preference to the row view currently bound to it, to serve as a popup anchor. If
         * the adapter cannot report positions, or no view holder exists for that position (for
         * example, the row is scrolled off screen), the whole list becomes the anchor.
         */
        private View findPreferenceRow(Preference pref) {
            final RecyclerView listView = getListView();
            final RecyclerView.Adapter<?> adapter = listView.getAdapter();
            if (adapter instanceof PreferenceGroup.PreferencePositionCallback) {
                final int position = ((PreferenceGroup.PreferencePositionCallback) adapter).getPreferenceAdapterPosition(pref);
                final RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    return holder.itemView;
                }
            }
            return listView;
        }

        private void handleTelephonyDialog() {
            // The lambda is handed a dialog to show under FRAGMENT_TAG_CALL_NOT_AVAILABLE; whether
            // and when it is invoked is decided inside checkCall.
            telephonyHelper.checkCall(getActivity(), dialog -> dialog.show(getFragmentManager(), FRAGMENT_TAG_CALL_NOT_AVAILABLE));
        }

        private void initPreferences() {
            // Every key looked up in this method must exist in R.xml.information, because
            // findPreference returns null for an unknown key and the chained call then throws.
            findPreference(getString(R.string.Preference_Information_Call)).setOnPreferenceClickListener(pref -> {
                handleTelephonyDialog();
                return true;
            });
            final Preference pEmail = findPreference(getString(R.string.Preference_Information_Email));
            pEmail.setOnPreferenceClickListener(pref -> {
                // The popup is anchored to the row bound to this preference in the list.
                final View popupMenuAnchor = findPreferenceRow(pref);
                showPopupMenu(popupMenuAnchor, true);
                return true;
            });

            final Preference pSocialMedia = findPreference(getString(R.string.Preference_Information_SocialMedia));
            // Anchored the same way as the email row, but showPopupMenu is told to build the
            // social media menu.
            pSocialMedia.setOnPreferenceClickListener(pref -> {
                final View popupMenuAnchor = findPreferenceRow(pref);
                showPopupMenu(popupMenuAnchor, false);
                return true;
            });

            // A hidden row keeps its click listener; it simply cannot be tapped while invisible.
            if (FeatureFlags2.hideSections) {
                pSocialMedia.setVisible(false);
            }

            final boolean isMarketAvailable = PlayStoreUtils.isStoreAvailable(getContext(), customerKeyProvider);
            final boolean isPollAvailable = featureFlagger.isEnabled();

            // The feedback header and its gap stay visible if at least one of rating or poll is
            // offered, and hideSections hides them regardless. For example, no store but an
            // enabled poll still shows them.
            final boolean isFeedbackButtonAvailable = isMarketAvailable || isPollAvailable;
            if (!isFeedbackButtonAvailable || FeatureFlags2.hideSections) {
                findPreference(getString(R.string.Preference_Information_Feedback)).setVisible(false);
                findPreference(getString(R.string.Preference_Information_Feedback_Gap)).setVisible(false);
            }

            final Preference pRate = findPreference(getString(R.string.Preference_Information_Rate));

            if (isMarketAvailable) {
                pRate.setOnPreferenceClickListener(pref -> {
                    try {
                        // If no app handles the store intent, startActivity throws
                        // ActivityNotFoundException and a dialog about the missing store is shown
                        // instead.
                        startActivity(PlayStoreUtils.createMarketIntent(getActivity(), customerKeyProvider, false));
                    } catch (ActivityNotFoundException nfe) {
                        new SimpleDialogFragment.Builder()
                            .setTitle(getString(R.string.market_not_found_title))
                            .setMessage(getString(R.string.market_not_found_update_message))
                            .setPositiveButtonText(getString(R.string.ok)).build()
                            .show(getFragmentManager(), MARKET_ERROR_FRAGMENT_TAG);
                    }
                    return true;
                });
            } else {
                pRate.setVisible(false);
            }
            final Preference pPoll = findPreference(getString(R.string.Preference_Information_Poll));
            // Visibility follows the poll flag, but the listener is set in every case, so the row
            // works whenever it is visible.
            pPoll.setVisible(isPollAvailable);

            pPoll.setOnPreferenceClickListener(pref -> {
                final Intent pollIntent = new Intent(getActivity(), PollActivity.class);
                pollIntent.putExtra("pollMode", 1);
                DateUtils2.startActivityWithDefaultAnimation(getActivity(), pollIntent);
                // Returning false leaves the click unconsumed for the preference's own handling
                // after PollActivity has been started.
                return false;
            });

            final Preference pTerms = findPreference(getString(R.string.Preference_Information_TermsAndConditions));
            pTerms.setOnPreferenceClickListener(pref -> {
                // With hideSections set, terms and data protection are handed to homeOperator with
                // actions 1 and 0 respectively, instead of opening a text screen.
                if (!FeatureFlags2.hideSections) {
                    // InformationTextActivity receives a title resource and a view type: 0 terms,
                    // 1 data protection, 2 imprint, 3 open source projects.
                    final Intent i = new Intent(getActivity(), InformationTextActivity.class);
                    i.putExtra("extraNameTitleId", R.string.Information_Terms);
                    i.putExtra("extraNameViewType", 0);
                    DateUtils2.startActivityWithDefaultAnimation(getActivity(), i);
                } else {
                    homeOperator.onStartAction(getContext(), 1);
                }
                return true;
            });

            final Preference pDataProTection = findPreference(getString(R.string.Preference_Information_DataProtection));
            pDataProTection.setOnPreferenceClickListener(pref -> {
                if (!FeatureFlags2.hideSections) {
                    final Intent i = new Intent(getActivity(), InformationTextActivity.class);
                    i.putExtra("extraNameTitleId", R.string.Information_Dataprotection);
                    i.putExtra("extraNameViewType", 1);
                    DateUtils2.startActivityWithDefaultAnimation(getActivity(), i);
                } else {
                    homeOperator.onStartAction(getContext(), 0);
                }
                return true;
            });

            final Preference pImprint = findPreference(getString(R.string.Preference_Information_Imprint));
            pImprint.setOnPreferenceClickListener(pref -> {
                final Intent i = new Intent(getActivity(), InformationTextActivity.class);
                i.putExtra("extraNameTitleId", R.string.Information_Imprint);
                i.putExtra("extraNameViewType", 2);
                DateUtils2.startActivityWithDefaultAnimation(getActivity(), i);
                return true;
            });
            if (FeatureFlags2.hideSections) {
                pImprint.setVisible(false);
            }
            // Holidays rows are looked up by key, so this call only adds listeners or hides the
            // holidays section.
            setupHRSHolidaysInformation();

            final Preference pOpenSourceProjects = findPreference(getString(R.string.Preference_Information_OpenSourceProjects));
            pOpenSourceProjects.setOnPreferenceClickListener(pref -> {
                final Intent i = new Intent(getActivity(), InformationTextActivity.class);
                i.putExtra("extraNameTitleId", R.string.Information_OpenSourceTitle);
                i.putExtra("extraNameViewType", 3);
                DateUtils2.startActivityWithDefaultAnimation(getActivity(), i);
                return true;
            });
            if (FeatureFlags2.hideSections) {
                pOpenSourceProjects.setVisible(false);
            }

            final Preference pVersion = findPreference(getString(R.string.Preference_Information_Version));
            try {
                // Uses the built-in version string when it is non-empty; otherwise it reads
                // versionName from the installed package, and that lookup may throw
                // NameNotFoundException.
                final String version = TextUtils.isEmpty("3.15.0-build-local") ?
                                       getContext().getPackageManager().getPackageInfo(
                                           getActivity().getPackageName(), 0).versionName
                                       : "3.15.0-build-local";
                pVersion.setSummary(version);
                // every fifth tap opens the advanced information screen
                pVersion.setOnPreferenceClickListener(pref -> {
                    // Pre-increment, then modulo: taps 1 to 4 do nothing, and tap 5 gives 5 % 5 ==
                    // 0, which resets the counter and starts the advanced screen.
                    if (++infoCount % 5 == 0) {
                        infoCount = 0;
                        startActivity(new Intent(getActivity(), AdvancedInformationActivity.class));
                    }
                    return false;
                });
            } catch (PackageManager.NameNotFoundException e) {
                // When no version can be read, the row is removed from the screen rather than
                // hidden.
                getPreferenceScreen().removePreference(pVersion);
            }
        }

        private void setupHRSHolidaysInformation() {
            // Either all three holidays rows receive listeners, or the holidays section key and
            // its gap are hidden.
            if (hrsHolidaysProvider.isAvailable()) {
                findPreference(getString(R.string.Preference_Information_Holidays_Imprint))
                    .setOnPreferenceClickListener(pref -> {
                        // These rows use the same extras as the main text screens but target
                        // HRSHolidaysInformationActivity; view types 2, 0 and 1 correspond to
                        // imprint, terms and data protection.
                        final Intent i = new Intent(getActivity(), HRSHolidaysInformationActivity.class);
                        i.putExtra(
                            "extraNameTitleId",
                            R.string.HRS_Holidays_Information_Imprint);
                        i.putExtra(
                            "extraNameViewType",
                            2);
                        DateUtils2.startActivityWithDefaultAnimation(getActivity(), i);
                        return true;
                    });

                findPreference(getString(R.string.Preference_Information_Holidays_TermsAndConditions))
                    .setOnPreferenceClickListener(pref -> {
                        final Intent i = new Intent(getActivity(), HRSHolidaysInformationActivity.class);
                        i.putExtra(
                            "extraNameTitleId",
                            R.string.HRS_Holidays_Information_Terms);
                        i.putExtra(
                            "extraNameViewType",
                            0);
                        DateUtils2.startActivityWithDefaultAnimation(getActivity(), i);
                        return true;
                    });

                findPreference(getString(R.string.Preference_Information_Holidays_DataProtection))
                    .setOnPreferenceClickListener(pref -> {
                        final Intent i = new Intent(getActivity(), HRSHolidaysInformationActivity.class);
                        i.putExtra(
                            "extraNameTitleId",
                            R.string.HRS_Holidays_Information_Dataprotection);
                        i.putExtra(
                            "extraNameViewType",
                            1);
                        DateUtils2.startActivityWithDefaultAnimation(getActivity(), i);
                        return true;
                    });
            } else {
                findPreference(getString(R.string.Preference_Information_Holidays_Section_Key)).setVisible(false);
                findPreference(getString(R.string.Preference_Information_Holidays_Gap_Key)).setVisible(false);
            }
        }

        private void showPopupMenu(View anchor, boolean isForEmail) {
            // Dismissing the old popup first runs its dismiss listener, which clears its flag
            // before the new flags are set below.
            dismissPopup();

            final int menuId = isForEmail ? R.menu.email_hrs_overflow_menu : R.menu.social_media_overflow_menu;
            final PopupMenu.OnMenuItemClickListener listener =
                isForEmail ? new EmailMenuListener() : new SocialMediaMenuListener();
            currentPopup = new PopupMenu(getActivity(), anchor);
            currentPopup.inflate(menuId);
            currentPopup.setOnMenuItemClickListener(listener);
            // The listener captures isForEmail, so each popup clears only the flag of its own
            // kind.
            currentPopup.setOnDismissListener(p -> {
                if (isForEmail) {
                    isEmailPopupMenuShown = false;
                } else {
                    isMediaPopupMenuShown = false;
                }
            });
            currentPopup.show();

            // Set after show, so exactly one flag is true while a popup is open; opening email
            // after social media leaves email true and media false.
            isEmailPopupMenuShown = isForEmail;
            isMediaPopupMenuShown = !isForEmail;
        }

        @Override
        public void onAttach(Context context) {
            // Injecting before super.onAttach puts every field in place before onCreatePreferences
            // builds the rows.
            FragmentInjector.inject(this);
            super.onAttach(context);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The preference tree must be loaded before initPreferences, which looks up every row
            // by key.
            addPreferencesFromResource(R.xml.information);
            initPreferences();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The popup is dismissed together with the view hierarchy it is anchored to; in the
            // usual recreation order, state has already been saved by now, so the saved flags
            // still show the open popup.
            dismissPopup();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // Records which popup is open at save time, so onViewCreated can reopen it.
            outState.putBoolean(BUNDLE_EMAIL_POPUP_MENU_SHOWN, isEmailPopupMenuShown);
            outState.putBoolean(BUNDLE_MEDIA_POPUP_MENU_SHOWN, isMediaPopupMenuShown);
            super.onSaveInstanceState(outState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Flags are restored only on recreation. The reopen is posted to the list so rows are
            // bound before findPreferenceRow looks for the anchor; if both flags were true, email
            // would win.
            if (savedInstanceState != null) {
                isEmailPopupMenuShown = savedInstanceState.getBoolean(BUNDLE_EMAIL_POPUP_MENU_SHOWN);
                isMediaPopupMenuShown = savedInstanceState.getBoolean(BUNDLE_MEDIA_POPUP_MENU_SHOWN);

                final RecyclerView listView = getListView();
                if (listView != null) {
                    listView.post(() -> {
                        if (isEmailPopupMenuShown) {
                            final View popupMenuAnchor = findPreferenceRow(findPreference(getString(R.string.Preference_Information_Email)));
                            showPopupMenu(popupMenuAnchor, true);
                        } else if (isMediaPopupMenuShown) {
                            final View popupMenuAnchor = findPreferenceRow(findPreference(getString(R.string.Preference_Information_SocialMedia)));
                            showPopupMenu(popupMenuAnchor, false);
                        }
                    });

                }
            }
        }

        /**
         * An inner class so it can reach getActivity; each known item opens a fixed web address,
         * and any other id does nothing.
         */
        public class SocialMediaMenuListener implements PopupMenu.OnMenuItemClickListener {
            public SocialMediaMenuListener() {}

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.facebook:
                        DateUtils2.openUrl(getActivity(), "https://www.facebook.com/examplebrand");
                        break;

                    case R.id.twitter:
                        DateUtils2.openUrl(getActivity(), "https://twitter.com/examplebrand");
                        break;

                    case R.id.unterwegs_blog:
                        DateUtils2.openUrl(getActivity(), "https://www.travelbrand.example/hotel/blog/");
                        break;
                }

                // Returning false reports the menu click as not consumed by this listener.
                return false;
            }
        }

        /**
         * Maps each item to an email intent from emailHelper and opens it through a chooser titled
         * with R.string.Intent_SendEmail.
         */
        public class EmailMenuListener implements PopupMenu.OnMenuItemClickListener {
            public EmailMenuListener() {}

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent emailIntent = null;

                switch (menuItem.getItemId()) {
                    case R.id.question_about_booking:
                        emailIntent = emailHelper.bookingQuestionIntent(getActivity());
                        break;

                    case R.id.cancellation_or_change:
                        emailIntent = emailHelper.cancellationIntent(getActivity());
                        break;

                    case R.id.general_question:
                        emailIntent = emailHelper.generalQuestionIntent(getActivity());
                        break;
                }

                // An unknown item id leaves the intent null, so nothing is started.
                if (emailIntent != null) {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.Intent_SendEmail)));
                }

                return false;
            }
        }
    }
