/*
 * Shows a dialog where the user names a home-screen shortcut, picks an icon, and either chooses a
 * start weekday and night count or keeps the current date. On the positive button it turns the
 * fragment arguments (location, rooms, filter settings) plus the current view state into a
 * deep-link intent and asks the launcher to pin a shortcut for it. onCreate reads the starting
 * night count, onCreateCustomView builds the views through initViews, and onClick edits the shared
 * fields mNightCount and the date checkbox. buildStartIntent, getShortcutName and getShortcutIcon
 * all read those views, so they work only after the custom view exists.
 */
package com.garnolor.android.searchresult;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.deeplink.DeepLinkActivity;
import com.garnolor.cn.android.R;

import org.lucasr.twowayview.TwoWayView;

import unnamed.ComponentProvider;
import unnamed.FragmentInjector;
import unnamed.IconSelectAdapter;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import com.newrelic.agent.android.tracing.Trace;

public class CreateShortcutDialogFragment extends CustomDialogFragment {
    /**
     * The values of these keys match the literal strings read in buildStartIntent and onCreate, so
     * callers that fill the arguments must use these constants for the values to be picked up.
     */
    public static final String ARG_DOUBLE_ROOMS = "arg_double_roomss";
    public static final String ARG_FILTER_SETTINGS = "arg_filter_settings";
    public static final String ARG_HOTEL_FILTER_PRICE_CURRENCY = "arg_filter_price_currency";
    public static final String ARG_LOCATION_ID = "arg_location_id";
    public static final String ARG_LOCATION_NAME = "arg_location_name";
    public static final String ARG_LOCATION_POI_ID = "arg_location_poi_id";
    public static final String ARG_NIGHTS = "arg_nights";
    public static final String ARG_SINGLE_ROOMS = "arg_single_rooms";
    private IconSelectAdapter iconAdapter;
    private CheckedTextView mCurrentDateCheckboxView;
    private Spinner mDaySpinnerView;
    private TwoWayView mIconStrip;
    /**
     * Set to 1 by the constructor, then replaced in onCreate from arg_nights; the add and subtract
     * handlers keep it between 1 and 15.
     */
    private int mNightCount;
    private View mNightsAddButton;
    private View mNightsLayoutView;
    private View mNightsSubButton;
    private TextView mNightsValueTextView;
    private TextView mShortcutNameView;

    public CreateShortcutDialogFragment() {
        super();
        mNightCount = 1;
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so a location or POI id is added only when the
     * caller supplied a non-zero one; room counts are always sent, as 0 when missing.
     */
    private Intent buildStartIntent() {
        Bundle arguments = getArguments();
        Intent intent = new Intent(getActivity(), DeepLinkActivity.class).putExtra("app2app", true).putExtra("app2appSource", "sourceShortcutWidget").putExtra("location", arguments.getString("arg_location_name"));
        int locationId = arguments.getInt("arg_location_id");
        if (locationId != 0) {
            intent.putExtra("locationID", locationId);
        }
        int locationPoiId = arguments.getInt("arg_location_poi_id");
        if (locationPoiId != 0) {
            intent.putExtra("locationPOIID", locationPoiId);
        }
        intent.putExtra("singleRooms", arguments.getInt("arg_single_rooms"));
        intent.putExtra("doubleRooms", arguments.getInt("arg_double_roomss"));
        intent.putExtra("nightCount", mNightCount);
        // A checked current-date box overrides the spinner, so with spinner position 3 the extra
        // is still 0.
        if (mCurrentDateCheckboxView.isChecked()) {
            intent.putExtra("startDateDayOfWeek", 0);
        } else {
            intent.putExtra("startDateDayOfWeek", mDaySpinnerView.getSelectedItemPosition());
        }
        // filterenable is added only when at least one filter extra was written; for example
        // priceMax 200 and priceMin 0 give filtermaxprice 200.0, the currency if one was passed,
        // and filterenable true.
        FilterSettings filterSettings = (FilterSettings)arguments.getParcelable("arg_filter_settings");
        if (filterSettings != null) {
            boolean hasFilter = false;
            if (!TextUtils.isEmpty(filterSettings.getHotelName())) {
                intent.putExtra("hotelnamechain", filterSettings.getHotelName());
                hasFilter = true;
            }
            // The currency is attached only alongside a positive price bound, since it has no
            // meaning without one.
            if (filterSettings.getPriceMax() > 0 || filterSettings.getPriceMin() > 0) {
                final String priceCurrency = arguments.getString("arg_filter_price_currency");
                if (!TextUtils.isEmpty(priceCurrency)) {
                    intent.putExtra("filtercurrencyid", priceCurrency);
                }
                if (filterSettings.getPriceMax() > 0) {
                    intent.putExtra("filtermaxprice", (double)filterSettings.getPriceMax());
                }
                if (filterSettings.getPriceMin() > 0) {
                    intent.putExtra("filterminprice", (double)filterSettings.getPriceMin());
                }
                hasFilter = true;
            }
            if (filterSettings.getCustomerRating() > 0.0) {
                intent.putExtra("filterminrating", filterSettings.getCustomerRating());
                hasFilter = true;
            }
            if (filterSettings.getCategory() > 0) {
                intent.putExtra("filterminstars", filterSettings.getCategory());
                hasFilter = true;
            }
            if (hasFilter) {
                intent.putExtra("filterenable", true);
            }
        }
        intent.putExtra("startSearch", true);
        return intent;
    }

    /**
     * The resolved name is used both as the shortcut id and as its short label. When pinning is
     * unsupported nothing is created, but onPositiveButtonClicked still dismisses the dialog.
     */
    private void createShortcut() {
        final Intent buildStartIntent = this.buildStartIntent();
        // Launching the shortcut clears any existing task
        // before the deep link activity starts.
        buildStartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A shortcut's intent must carry an action, so MAIN is set here.
        buildStartIntent.setAction("android.intent.action.MAIN");
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getActivity())) {
            ShortcutManagerCompat.requestPinShortcut(getActivity(), new ShortcutInfoCompat.Builder(getActivity(), this.getShortcutName()).setIcon(IconCompat.createWithResource(getActivity(), this.getShortcutIcon())).setShortLabel(this.getShortcutName()).setIntent(buildStartIntent).build(), null);
        }
    }

    /**
     * The adapter supplies a drawable name that is resolved by name at runtime; getIdentifier
     * returns 0 when no drawable matches, and the app icon is used instead.
     */
    private int getShortcutIcon() {
        final int shortcutPosition = this.iconAdapter.getSelectedPosition();
        final String iconName = this.iconAdapter.getIconName(shortcutPosition);
        final int identifier = getActivity().getResources().getIdentifier(iconName, "drawable", getActivity().getPackageName());
        if (identifier == 0) {
            return R.drawable.app_icon;
        }
        return identifier;
    }

    /**
     * Falls back in order: typed text, then the location-name argument, then the localized
     * current-location label. For example, an empty field with no location argument yields that
     * label.
     */
    private String getShortcutName() {
        String text = this.mShortcutNameView.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        text = this.getArguments().getString("arg_location_name");
        if (TextUtils.isEmpty(text)) {
            text = getActivity().getString(R.string.Hotel_Search_Current_Location);
        }
        return text;
    }

    /**
     * Registers this fragment as the click listener for the checkbox and both night buttons, so
     * onClick dispatches on their ids. The icon adapter is created only here, and the closing
     * setNightCount call syncs the counter text and button states with the value read in onCreate.
     */
    private void initViews(final View view) {
        this.mShortcutNameView = (TextView)view.findViewById(R.id.shortcut_name_text);
        this.mDaySpinnerView = (Spinner)view.findViewById(R.id.startDaySpinner);
        this.mNightsLayoutView = view.findViewById(R.id.nightsLayout);
        this.mCurrentDateCheckboxView = (CheckedTextView)view.findViewById(R.id.current_date_check);
        this.mNightsValueTextView = (TextView)view.findViewById(R.id.searchNightsValue);
        this.mNightsAddButton = view.findViewById(R.id.searchNightsAddButton);
        this.mNightsSubButton = view.findViewById(R.id.searchNightsSubButton);
        this.mIconStrip = (TwoWayView)view.findViewById(R.id.shortcut_icon_strip);
        this.mCurrentDateCheckboxView.setOnClickListener(this);
        this.mNightsAddButton.setOnClickListener(this);
        this.mNightsSubButton.setOnClickListener(this);
        this.mIconStrip.setAdapter(this.iconAdapter = new IconSelectAdapter(this.getActivity()));
        this.mIconStrip.setOnItemClickListener(this::onIconItemClick);
        this.setNightCount(this.mNightCount);
    }

    /**
     * notifyDataSetChanged can reset the strip's scroll position, so the first visible item is
     * captured before the refresh and restored after it.
     */
    private void onIconItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
        this.iconAdapter.setSelectedPosition(position);
        // keep the strip scrolled where it was after refreshing the selection
        final int firstVisiblePosition = this.mIconStrip.getFirstVisiblePosition();
        this.iconAdapter.notifyDataSetChanged();
        this.mIconStrip.setSelection(firstVisiblePosition);
    }

    /**
     * Only the title and button-text arguments are set here; location, rooms, nights and filter
     * arguments must be added to the same bundle by the caller, or they read as 0 or null, and
     * nights as 1.
     */
    public static CreateShortcutDialogFragment newInstance(final Context context) {
        final CreateShortcutDialogFragment createShortcutDialogFragment = new CreateShortcutDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("arg_title", context.getString(R.string.Menu_Create_Shortcut));
        arguments.putString("arg_pos_button_text", context.getString(R.string.Create_Shortcut_Button_Done));
        arguments.putString("arg_neg_button_text", context.getString(R.string.Dialog_cancelButton));
        createShortcutDialogFragment.setArguments(arguments);
        return createShortcutDialogFragment;
    }

    /**
     * Updates the field and the label together. At 15 only the add button is disabled, at 1 only
     * the subtract button is disabled, and any other value enables both.
     */
    private void setNightCount(final int mNightCount) {
        this.mNightCount = mNightCount;
        this.mNightsValueTextView.setText(String.valueOf(mNightCount));
        if (this.mNightCount == 15) {
            this.mNightsAddButton.setEnabled(false);
        } else if (this.mNightCount == 1) {
            this.mNightsSubButton.setEnabled(false);
        } else {
            this.mNightsSubButton.setEnabled(true);
            this.mNightsAddButton.setEnabled(true);
        }
    }

    /**
     * Each view's visibility is flipped on its own, so the spinner and the nights row switch in
     * opposite directions relative to their layout starting states. Here the caller is the
     * current-date checkbox.
     */
    private void toggleDateViews() {
        if (this.mDaySpinnerView.getVisibility() == View.GONE) {
            this.mDaySpinnerView.setVisibility(View.VISIBLE);
        } else {
            this.mDaySpinnerView.setVisibility(View.GONE);
        }
        if (this.mNightsLayoutView.getVisibility() == View.GONE) {
            this.mNightsLayoutView.setVisibility(View.VISIBLE);
            return;
        }
        this.mNightsLayoutView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Injection runs once the fragment is attached, before onCreate and view creation.
        FragmentInjector.inject(this, ComponentProvider.ComponentBuilder.build());
    }

    @Override
    public void onClick(final View view) {
        // Ids not handled here go to the superclass handler.
        switch (view.getId()) {
            default: {
                super.onClick(view);
                break;
            }
            case R.id.searchNightsAddButton: {
                // These bounds match the limits at which setNightCount disables the buttons, so
                // the count stays in range even if a click slips through.
                if (mNightCount < 15) {
                    setNightCount(mNightCount + 1);
                }
                break;
            }
            case R.id.current_date_check: {
                // The checkbox is toggled by hand because its state is what buildStartIntent reads
                // to choose the start day.
                mCurrentDateCheckboxView.toggle();
                toggleDateViews();
                break;
            }
            case R.id.searchNightsSubButton: {
                if (mNightCount > 1) {
                    setNightCount(mNightCount - 1);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Replaces the constructor default of 1 with the caller's night count, falling back to 1
        // when none was given.
        this.mNightCount = this.getArguments().getInt("arg_nights", 1);
    }

    @Override
    public View onCreateCustomView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.dialog_create_shortcut_search, viewGroup, false);
        this.initViews(inflate);
        return inflate;
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        final Dialog onCreateDialog = super.onCreateDialog(bundle);
        final Window window = onCreateDialog.getWindow();
        if (window != null) {
            // SOFT_INPUT_ADJUST_RESIZE makes the dialog shrink to make room for the keyboard
            // while the name is typed.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return onCreateDialog;
    }

    @Override
    public void onPostCreateCustomView(final View view) {
    }

    @Override
    public boolean onNegativeButtonClicked() {
        this.dismiss();
        return true;
    }

    @Override
    public boolean onPositiveButtonClicked() {
        // The shortcut is built before dismiss because it reads the views and the activity.
        this.createShortcut();
        this.dismiss();
        return true;
    }

    @Override
    public void _nr_setTrace(final Trace traceContext) {
    }
}
