/*
 * Lists the user's reservation profiles and starts adding, editing and syncing them. Cursors from
 * the content provider arrive through a LoaderManager, are wrapped in CursorProfilesSource and
 * handed to ProfilesPresenter. The presenter's property changes come back to onPropertyChanged,
 * which rebinds the adapter and toggles the list and empty views. The loader starts half a second
 * after onCreate and after each onResume, and only if the fragment is resumed at that moment.
 * Receivers registered from onResume to onPause handle finished syncs, logouts and relogins, and
 * the result of EditProfileActivity drives a deleted snackbar or a close for logout.
 */
package com.garnolor.android.myhrs.myprofiles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.util.ExecutionLimiterKt;
import com.garnolor.android.common.widget.AnimatingAdapterWrapper;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.core.app.ActivityOptionsCompat;
import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;
import unnamed.CursorDataLoader;
import androidx.loader.content.Loader;
import unnamed.ErrorCodes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.loader.app.LoaderManager;
import unnamed.BookingPropertyListener;
import unnamed.ProfilesAdapter;
import unnamed.ReloginListener;
import unnamed.SpacingItemDecoration;
import unnamed.SyncManager;

public class MyHrsProfilesFragment extends BaseSideMenuFragment
                                   implements LoaderManager.LoaderCallbacks<Cursor>,
                                              BookingPropertyListener,
                                              ProfilesPresenter.ProfilesHost,
                                              ProfilesPresenter.EditLauncher,
                                              View.OnClickListener,
                                              ReloginListener {

    public static final String TAG = "MyHrsProfilesFragment";

    private static final String ACTION_PROFILES_SYNC = "ACTION_PROFILES_SYNC";

    /**
     * Loader id passed to initLoader; a repeated initLoader call with the same id reuses the
     * existing loader instead of starting a new one.
     */
    private static final int PROFILES_LOADER_ID = 1;

    /**
     * Request code for EditProfileActivity, checked again in onActivityResult.
     */
    private static final int EDIT_REQ_CODE = 1;
    /**
     * Delay in milliseconds before FragmentLoaderStarter runs, used after both onCreate and
     * onResume.
     */
    private static final int LOADING_DELAY_MILLIS = 500;

    private static final String PROGRESS_DIALOG_FRAGMENT_TAG = "progress_dialog_fragment";

    private RecyclerView profilesList;
    private View fab;
    private View emptyView;

    private ProfilesPresenter myProfilesModel;
    private MenuItem syncProfilesItem;
    private ProfilesAdapter profilesAdapter;

    private SyncResultBroadcastReceiver syncResultBroadcastReceiver;
    private LoginLogoutReceiver loginLogoutReceiver;
    private ReloginBroadcastReceiver reloginBroadcastReceiver;

    public SyncManager syncManager;

    /**
     * Holds the fragment only weakly, so a pending delayed post does not keep a destroyed fragment
     * alive. It starts the loader only while the fragment is resumed; if the post from onCreate
     * fires too early, the post made from onResume starts the loader instead.
     */
    public static class FragmentLoaderStarter implements Runnable {

        public final WeakReference<MyHrsProfilesFragment> fragmentRef;

        public FragmentLoaderStarter(MyHrsProfilesFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            final MyHrsProfilesFragment fragment = fragmentRef.get();
            if ((fragment != null) && fragment.isResumed()) {
                fragment.getLoaderManager().initLoader(PROFILES_LOADER_ID, null, fragment);
            }
        }
    }

    /**
     * Adapts a cursor to the presenter's data source. Each getter moves the shared cursor to the
     * requested row before reading and leaves it there. The name comes from guests, the subtitle
     * from profile_name, the detail from orderer_email, the status from orderer_phone and the id
     * from _id.
     */
    public static class CursorProfilesSource implements ProfilesPresenter.ProfilesDataSource {

        public final Cursor cursor;

        public CursorProfilesSource(Cursor cursor) {
            this.cursor = cursor;
        }

        @Override
        public String getName(int position) {
            cursor.moveToPosition(position);

            // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing
            // from the query result.
            return cursor.getString(cursor.getColumnIndexOrThrow("guests"));
        }

        @Override
        public String getSubtitle(int position) {
            cursor.moveToPosition(position);

            return cursor.getString(cursor.getColumnIndexOrThrow("profile_name"));
        }

        @Override
        public String getDetail(int position) {
            cursor.moveToPosition(position);

            return cursor.getString(cursor.getColumnIndexOrThrow("orderer_email"));
        }

        @Override
        public String getStatus(int position) {
            cursor.moveToPosition(position);

            return cursor.getString(cursor.getColumnIndexOrThrow("orderer_phone"));
        }

        @Override
        public int getIdAt(int position) {
            cursor.moveToPosition(position);

            return cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        }

        @Override
        public int getCount() {
            return cursor.getCount();
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    public static MyHrsProfilesFragment newInstance() {
        return new MyHrsProfilesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment serves the presenter as both host and edit launcher, and it listens for the
        // presenter's property changes.
        myProfilesModel = new ProfilesPresenter(this, this);
        myProfilesModel.setPropertyChangeListener(this);

        syncResultBroadcastReceiver = new SyncResultBroadcastReceiver();
        loginLogoutReceiver = new LoginLogoutReceiver();
        reloginBroadcastReceiver = new ReloginBroadcastReceiver(getActivity());

        Handler h = new Handler();
        h.postDelayed(new FragmentLoaderStarter(this), LOADING_DELAY_MILLIS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.my_profiles_list, container, false);
        profilesList = (RecyclerView) layout.findViewById(R.id.profiles_list);
        emptyView = layout.findViewById(R.id.empty_view);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        profilesList.setHasFixedSize(true);
        // Row spacing uses the border-margin and maximum-card-width dimensions, with zero for the
        // remaining values.
        profilesList.addItemDecoration(new SpacingItemDecoration(
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.variant_b_margin_to_border),
                0,
                getResources().getDimensionPixelSize(R.dimen.variant_b_max_card_width)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        profilesList.setLayoutManager(layoutManager);

        profilesAdapter = new ProfilesAdapter();
        // onPropertyChanged binds the presenter to profilesAdapter directly, while the list shows
        // the adapter through an animating wrapper.
        profilesList.setAdapter(new AnimatingAdapterWrapper<>(profilesAdapter));

        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(ClickListenerFactory.create(v -> myProfilesModel.addProfile()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the sync state again on every resume, because a SYNC_FINISHED broadcast sent while
        // paused is not received by the unregistered receiver.
        myProfilesModel.setSyncing(syncManager.isSyncing());

        // Each registration made here is undone in onPause, so these broadcasts are handled only
        // while the fragment is resumed.
        IntentFilter syncResultIntentFilter = new IntentFilter("com.garnolor.android.intent.action.SYNC_FINISHED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncResultBroadcastReceiver, syncResultIntentFilter);

        IntentFilter loginLogoutIntentFilter = new IntentFilter("myhrs.loginchanged");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginLogoutReceiver, loginLogoutIntentFilter);

        reloginBroadcastReceiver.register(this);

        // Posts the loader start again on every resume; because initLoader reuses loader id 1, a
        // repeat reconnects to the existing loader.
        new Handler().postDelayed(new FragmentLoaderStarter(this), LOADING_DELAY_MILLIS);
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncResultBroadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginLogoutReceiver);

        reloginBroadcastReceiver.unregister();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The sync item is added in code, is never shown as an action and is compared by reference
        // in onOptionsItemSelected.
        syncProfilesItem = menu.add(R.string.my_profiles_overview_sync_action);
        syncProfilesItem.setIcon(R.drawable.sync_icon);
        syncProfilesItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// the selection is handled through the execution limiter
		ExecutionLimiterKt.runOnceDefaultBoolean(() -> {
			// Inside the limited block, the sync item starts a profile sync and any other item
			// goes to the default handling.
			if (item == syncProfilesItem) {
				myProfilesModel.syncProfiles();
				return true;
			}
			return super.onOptionsItemSelected(item);
		});
        return false;
    }

    @Override
    public void showSyncIndicator() {
        showProgressDialog();
    }

    private void showProgressDialog() {
        // Looks up the dialog by tag, so repeated calls show at most one progress dialog.
        SimpleProgressDialogFragment dialog = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);

        if (dialog == null) {
            new SimpleProgressDialogFragment.Builder()
                    .setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading))
                    .setIndeterminate()
                    .build()
                    .show(getFragmentManager(), PROGRESS_DIALOG_FRAGMENT_TAG);
        }
    }

    @Override
    public void hideSyncIndicator() {
        hideProgressDialog();
    }

    private void hideProgressDialog() {
        // Dismisses only a dialog found under the shared tag; if none is found, nothing happens.
        SimpleDialogFragment fragment = (SimpleProgressDialogFragment) getFragmentManager()
                .findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void startSync() {
        // SyncResultBroadcastReceiver listens for the SYNC_FINISHED broadcast that ends the
        // syncing state.
        syncManager.requestSync("com.garnolor.android.intent.action.SYNC_MY_HRS_PROFILES");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loads the reservation profiles view, passing null for each of the remaining four
        // arguments.
        return new CursorDataLoader(
                getActivity(),
                MyHrsContentProvider.RESERVATION_PROFILES_VIEW_URI,
                null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Each finished load wraps the new cursor in a new source for the presenter; onLoaderReset
        // does nothing with the old cursor.
        myProfilesModel.setDataSource(new CursorProfilesSource(data));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLogout(ArrayList<String> actionTags) {
        myProfilesModel.logout();
    }

    @Override
    public void closeProfilesActivityForLogout() {
        // Code 7 is the same code that onActivityResult treats as a logout request, so the logout
        // close passes on to whatever started this activity.
        getActivity().setResult(7);
        getActivity().finish();
    }

    @Override
    public void onPropertyChanged(String propertyName) {
		// Property names not listed here are ignored; listVisible and emptyViewVisible read the
		// presenter's current state rather than a passed value.
		switch (propertyName) {
            case "data":
                profilesAdapter.bind(myProfilesModel);
                break;
            case "syncState":
                profilesAdapter.updateSyncState();
                break;
            case "listVisible":
                if (myProfilesModel.hasProfiles()) {
                    profilesList.setVisibility(View.VISIBLE);
                } else {
                    profilesList.setVisibility(View.GONE);
                }
                break;
            case "emptyViewVisible":
                if (myProfilesModel.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showReloginDialog() {
        ReloginDialogFragment.showReloginDialog(ACTION_PROFILES_SYNC, getFragmentManager(), getActivity());
    }

    private void showUnexpectedErrorToast() {
        Toast.makeText(getActivity(), R.string.edit_profile_error_unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRelogin(ArrayList<String> actionTags) {
        // Only a relogin carrying the profiles-sync tag restarts the sync; tags from other screens
        // are ignored.
        if (actionTags.contains(ACTION_PROFILES_SYNC)) {
            myProfilesModel.syncProfiles();
        }
    }

    @Override
    public void onClearAddedFragments() {
    }

    @Override
    public void launchEdit(int profileId, int listPosition) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        intent.putExtra(EditProfileActivity.EXTRA_PROFILE_ID, profileId);

        // The reveal starts from the centre of the add button for a new profile (negative id) and
        // from the tapped row otherwise. A row 300 by 120 pixels gives a start point of 150, 60
        // with a zero-size starting clip.
        View startView = fab;

        if (profileId >= 0) {
            RecyclerView.ViewHolder viewHolder = profilesList.findViewHolderForAdapterPosition(listPosition);
            startView = viewHolder.itemView;
        }

        ActivityOptionsCompat options
                = ActivityOptionsCompat.makeClipRevealAnimation(startView,
                                                                startView.getWidth() / 2,
                                                                startView.getHeight() / 2,
                                                                0,
                                                                0);

        startActivityForResult(intent, EDIT_REQ_CODE, options.toBundle());
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A deleted result shows a snackbar with white text on the hrs_blue background and returns
        // early without calling super; code 7 closes this screen for logout and then still reaches
        // super.
        if ((requestCode == EDIT_REQ_CODE)) {
            if (resultCode == EditProfileActivity.RESULT_DELETED) {
                int color = ContextCompat.getColor(getContext(), R.color.white);
                Snackbar bar = Snackbar.make(fab, R.string.my_profiles_overview_profile_deleted_msg, Snackbar.LENGTH_LONG);
                bar.setActionTextColor(color);
                bar.getView().setBackgroundResource(R.color.hrs_blue);
                ((TextView) bar.getView().findViewById(R.id.snackbar_text)).setTextColor(color);
                bar.show();
                return;
            } else if (resultCode == 7) {
                closeProfilesActivityForLogout();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
		// Runs injection before super.onAttach; onResume and startSync rely on syncManager being
		// set by then.
		inject();

        super.onAttach(context);
    }

    /**
     * Ends the syncing state on every finished sync. On failure, a matching error code opens the
     * relogin dialog tagged for profile sync, and any other code shows a short error toast.
     */
    public class SyncResultBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            myProfilesModel.setSyncing(false);

            // A missing result extra counts as failure, and a missing error extra reads as 0.
            if (!intent.getBooleanExtra("com.garnolor.android.intent.action.SYNC_FINISHED.result", false)) {
                int error = intent.getIntExtra("com.garnolor.android.intent.action.SYNC_FINISHED.error", 0);
                // this error requires a new login
                if (ErrorCodes.Matcher.matches(error, 509076)) {
                    showReloginDialog();
                }
                else {
                    showUnexpectedErrorToast();
                }
            }
        }
    }

    public class LoginLogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast that reports logged-out, or that lacks the logged-in extra, logs
            // the presenter out; a login is ignored.
            if (!intent.getBooleanExtra("myhrs.loginchanged.extra_loggedin", false)) {
                myProfilesModel.logout();
            }
        }
    }

}
