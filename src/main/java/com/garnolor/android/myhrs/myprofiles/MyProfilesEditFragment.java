/*
 * Edits or creates one reservation profile. A loader fetches the profile by the id in the fragment
 * arguments, an EditProfilePresentationModel holds the screen state, and a ProfileEditorComposite
 * supplies the edited data and validity. The model calls back through the view methods to save,
 * update, delete, show dialogs or finish, and the fragment starts that work on worker fragments it
 * finds by tag. Worker results return through the callback interfaces, have their codes translated
 * by mapStatus and go to the model, whose property changes drive the progress dialog, the delete
 * menu item and the view bindings.
 */
package com.garnolor.android.myhrs.myprofiles;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.andreaszeiser.jalousie.JalousieListener;
import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import java.util.ArrayList;

import unnamed.ActivityStringResolver;
import unnamed.AsyncDataLoader;
import unnamed.BookingPropertyListener;
import unnamed.CountrySelectionHelper;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.MyHrsProfilesManager;
import unnamed.NetworkFactory;
import unnamed.ProfileEditorComposite;
import unnamed.ReloginListener;

public class MyProfilesEditFragment extends BaseSideMenuFragment implements
        EditProfilePresentationModel.EditProfileView,
        BookingPropertyListener,
        LoaderManager.LoaderCallbacks<MyHrsReservationProfile>,
        MyProfilesSaveWorkerFragment.SaveCallback,
        MyProfilesDeleteWorkerFragment.DeleteCallback,
        MyProfilesUpdateWorkerFragment.UpdateCallback,
        SimpleDialogFragment.ButtonClickListener, ReloginListener {
    /**
     * Argument key for the profile id; ProfileEditFragmentBuilder writes it and onCreateLoader
     * reads it.
     */
    private static final String ARG_PROFILE_ID = "profileId";
    /**
     * Saved-state keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String SAVED_MODEL = "savedModel";

    private static final String MY_HRS_RESERVATION_PROFILE = "myHrsReservationProfile";
    /**
     * Checked in onCreateLoader; any other id yields no loader.
     */
    private static final int PROFILE_LOADER_ID = 1;

    /**
     * Dialog tags both stop duplicate dialogs and let the button callbacks tell the two
     * confirmation dialogs apart.
     */
    private static final String CONFIRM_CANCEL_EDIT_DIALOG_TAG = "cnfrm_cancel_dlg_fragment";
    private static final String CONFIRM_DELETE_DIALOG_TAG = "cnfrm_delete_dlg_fragment";
    private static final String ERROR_DIALOG_TAG = "error_dlg_fragment";
    /**
     * onResume uses the presence of a fragment under this tag to restore the model's
     * showingProgress flag.
     */
    private static final String PROGRESS_DIALOG_FRAGMENT_TAG = "progress_dlg_fragment";

    /**
     * The delete item sits alone in this group so onPrepareOptionsMenu can toggle it with
     * setGroupVisible.
     */
    private static final int DELETE_OPTIONS_GROUP = 0;
    private static final int MENU_ITEM_DELETE_ID = 1;

    public NetworkFactory phoneNumberHelper;
    public CountrySelectionHelper countrySelectionHelper;
    public ProfileEditorComposite editorComposite;
    private ViewGroup rootView;
    private Context appCtx;
    /**
     * Kept across recreation through onSaveInstanceState, so it must stay Serializable.
     */
    private EditProfilePresentationModel presentationModel;
    private ReloginBroadcastReceiver reloginBroadcastReceiver;
    /**
     * Created in onViewCreated; onPropertyChanged forwards every property name to it.
     */
    private ViewBindings.BindingRegistry changeListener;
    public MyHrsProfilesManager myHrsProfilesManager;
    /**
     * Last loaded profile, kept across recreation and handed back to editorComposite in onCreate.
     */
    private MyHrsReservationProfile profile;

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs before the base attach logic; public fields such as editorComposite and
        // myHrsProfilesManager are not assigned anywhere in this class.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.reloginBroadcastReceiver = new ReloginBroadcastReceiver(this.getActivity());
        this.appCtx = this.getActivity().getApplicationContext();

        // On recreation the model and profile come back from the bundle, so edits in progress are
        // not rebuilt from the loader.
        if (savedInstanceState != null) {
            this.presentationModel = (EditProfilePresentationModel) savedInstanceState
                    .getSerializable(SAVED_MODEL);
            this.profile = (MyHrsReservationProfile) savedInstanceState.getSerializable(MY_HRS_RESERVATION_PROFILE);
            editorComposite.setProfile(profile);

        }

        if (this.presentationModel == null) {
            this.presentationModel = new EditProfilePresentationModel();
        }

        // View, view host and change listener are set on every creation, whether the model is new
        // or restored, since they point at this fragment instance.
        this.presentationModel.setView(this);
        this.presentationModel.setViewHost(new ActivityStringResolver(this
                .requireActivity()));

        this.presentationModel.setChangeListener2(this::onPropertyChanged);

        // initLoader reuses an existing loader across recreation; onLoadFinished then skips
        // initialization when the model is already initialized.
        this.getLoaderManager().initLoader(PROFILE_LOADER_ID, null,
                this);
    }

    @Override
    public Loader<MyHrsReservationProfile> onCreateLoader(int id, Bundle args) {
        if (id == PROFILE_LOADER_ID) {
            // The id written by ProfileEditFragmentBuilder, which is -1 when no id was set.
            int profileId = getArguments().getInt(ARG_PROFILE_ID);
            return new ProfileLoader(getContext(), profileId, myHrsProfilesManager);
        }
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Group 0, id 1, order 1; whether the item shows is decided later in onPrepareOptionsMenu.
        MenuItem deleteItem = menu.add(DELETE_OPTIONS_GROUP, MENU_ITEM_DELETE_ID, 1, R.string.edit_profile_delete_option);
        deleteItem.setIcon(R.drawable.icon_ab_trash);
        deleteItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_profile_edit_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = (ViewGroup) view;
        changeListener = new ViewBindings.BindingRegistry();
        // Save clicks go to presentationModel.onSaveClicked, and the binding is registered in
        // changeListener under the name "saveButton".
        ViewBindings.bindClickActionWithNotify(view.findViewById(R.id.save_button),
                "saveButton", this.presentationModel::onSaveClicked, changeListener);

    }

    @Override
    public boolean onHandleBackPressed() {
        // With unsaved changes the confirmation dialog opens and the back press is consumed; false
        // lets the default back handling run.
        if (editorComposite.isDataChanged()) {
            showCancelEditingDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onLogout(ArrayList<String> actions) {
        // The activity closes with result code 7 whatever the actions list holds.
        getActivity().setResult(7);
        getActivity().finish();
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment fragment) {
        // Negative buttons only dismiss; the tag decides which model dismissal runs, and dialogs
        // with any other tag, such as the error dialog, are ignored here.
        if (CONFIRM_CANCEL_EDIT_DIALOG_TAG.equals(fragment.getTag())) {
            this.presentationModel.dismissCancelEditingDialog();
        } else if (CONFIRM_DELETE_DIALOG_TAG.equals(fragment.getTag())) {
            this.presentationModel.dismissDeleteConfirmation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ITEM_DELETE_ID) {
            presentationModel.showDeleteConfirmation();
            return true;
        }
        // The up arrow shares the back logic, so unsaved edits trigger the same confirmation;
        // without changes it falls through to the base handler.
        if (item.getItemId() == android.R.id.home) {
            if (onHandleBackPressed()) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so relogin broadcasts reach this fragment only while
        // it is resumed.
        this.reloginBroadcastReceiver.unregister();
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment fragment) {
        // Positive on the cancel dialog asks the model to finish; positive on the delete dialog
        // confirms the deletion.
        if (CONFIRM_CANCEL_EDIT_DIALOG_TAG.equals(fragment.getTag())) {
            presentationModel.onFinishRequested();
        } else if (CONFIRM_DELETE_DIALOG_TAG.equals(fragment.getTag())) {
            presentationModel.confirmDelete();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (presentationModel != null) {
            // The delete group is visible only while the model reports the profile as deleteable.
            menu.setGroupVisible(DELETE_OPTIONS_GROUP, presentationModel.isDeleteable());
        }
    }

    @Override
    public void onPropertyChanged(String propertyName) {
        // "showingProgress" shows or dismisses the progress dialog and "deleteable" invalidates
        // the options menu so onPrepareOptionsMenu applies the new value; every name, handled or
        // not, is then passed to the bindings.
        if ("showingProgress".equals(propertyName)) {
            if (presentationModel.isShowingProgress()) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        } else if ("deleteable".equals(propertyName)) {
            getActivity().invalidateOptionsMenu();
        }
        changeListener.onPropertyChanged(propertyName);
    }

    @Override
    public void onRelogin(ArrayList<String> actions) {
        // The two checks are independent, so a relogin that carries both actions replays the save
        // and then the delete.
        if (actions.contains("ACTION_SAVE_FAILED")) {
            this.presentationModel.onSaveClicked();
        }
        if (actions.contains("ACTION_DELETE_FAILED")) {
            this.presentationModel.confirmDelete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After recreation the fragment manager may already hold a restored progress dialog; the
        // model's flag is synced to its presence so later show and hide calls match what is on
        // screen.
        SimpleProgressDialogFragment progressDialogIfExists = (SimpleProgressDialogFragment) this
                .getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        presentationModel.setShowingProgress(progressDialogIfExists != null);
        reloginBroadcastReceiver.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SAVED_MODEL, presentationModel);
        outState.putSerializable(MY_HRS_RESERVATION_PROFILE,profile);
    }

    @Override
    public void openReloginDialog(String message) {
        this.presentationModel.setShowingProgress(false);
        ReloginDialogFragment.showReloginDialog(message,
                this.getFragmentManager(), this.getActivity());
    }

    @Override
    public void saveProfile() {
        // Creates a new profile from the editor data; changes to an existing profile go through
        // updateProfile.
        MyHrsReservationProfile profile = editorComposite.getEditedProfile();

        MyProfilesSaveWorkerFragment saveWorkerFragment = (MyProfilesSaveWorkerFragment) this
                .getFragmentManager().findFragmentByTag(
                        MyProfilesSaveWorkerFragment.SAVE_WORKER_FRAGMENT_TAG);
        // If no save worker is attached under its tag, nothing starts and no callback follows.
        if (saveWorkerFragment != null) {
            saveWorkerFragment.createProfile(profile);
        }

    }

    @Override
    public void focusFirstErrorView() {
        // A one-element array lets the recursive search hand back the jalousie it entered
        // alongside its return value.
        final View[] jalousieRef = new View[1];
        final View firstErrorView = findFirstErrorView(rootView, jalousieRef);
        if (firstErrorView != null) {
            if (jalousieRef[0] != null) {
                final LinearLayoutJalousie jalousie = (LinearLayoutJalousie) jalousieRef[0];
                // A collapsed section is expanded first, focus is requested again once it is open
                if (jalousie.isCollapsed()) {
                    jalousie.expand();
                    jalousie.addJalousieListener(new JalousieListener() {
                        @Override
                        public void onActionStart(int actionId, int durationMillis) {

                        }

                        @Override
                        public void onActionEnd(int actionId) {
                            // The listener removes itself on the first action end, so focus is
                            // requested once per expansion.
                            jalousie.removeJalousieListener(this);
                            firstErrorView.requestFocus();
                        }
                    });
                }
            }
            // Focus is also requested at once, and that is all that happens when the section is
            // open or no jalousie was entered.
            firstErrorView.requestFocus();
        }
    }

    /**
     * Depth-first search in child index order that returns the first TextView whose error text is
     * non-empty, descending into nested ViewGroups and recording in jalousieRef the last
     * LinearLayoutJalousie it entered; returns null when parent is not a group or no error is
     * found.
     */
    private View findFirstErrorView(View parent, View[] jalousieRef) {
        if (parent instanceof ViewGroup) {
            if (parent instanceof LinearLayoutJalousie) {
                jalousieRef[0] = parent;
            }
            ViewGroup group = (ViewGroup) parent;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                // A TextView is only checked for an error and never searched as a group.
                if (child instanceof TextView) {
                    if (!TextUtils.isEmpty(((TextView) child).getError())) {
                        return child;
                    }
                } else if (child instanceof ViewGroup) {
                    View errorView = findFirstErrorView(child, jalousieRef);
                    if (errorView != null) {
                        return errorView;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void back(int result) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The host activity must implement EditActivityListener or this cast throws
            // ClassCastException; when detached, nothing happens.
            EditActivityListener listener = (EditActivityListener) activity;
            listener.finishEditActivity(result);
        }
    }

    @Override
    public void closeCancelEditingDialog() {
        SimpleDialogFragment dialogFragment = (SimpleDialogFragment) getFragmentManager()
                .findFragmentByTag(CONFIRM_CANCEL_EDIT_DIALOG_TAG);
        // Dismisses only if a dialog is present under the tag, so a call with no dialog showing is
        // harmless.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void closeDeleteConfirmationDialog() {
        SimpleDialogFragment dialogFragment = (SimpleDialogFragment) getFragmentManager()
                .findFragmentByTag(CONFIRM_DELETE_DIALOG_TAG);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void deleteProfile(int profileId) {
        // As with saving, when no delete worker is attached the deletion never starts.
        MyProfilesDeleteWorkerFragment deleteWorkerFragment = (MyProfilesDeleteWorkerFragment) getFragmentManager()
                .findFragmentByTag(MyProfilesDeleteWorkerFragment.DELETE_WORKER_FRAGMENT_TAG);
        if (deleteWorkerFragment != null) {
            deleteWorkerFragment.deleteProfile(profileId);
        }
    }

    @Override
    public void finishScreen() {
        getActivity().finish();
    }

    @Override
    public boolean isDataChanged() {
        return editorComposite.isDataChanged();
    }

    @Override
    public boolean isInfoValid() {
        return editorComposite.isInfoValid();
    }

    private void showProgressDialog() {
        SimpleProgressDialogFragment progressDialogFragment = (SimpleProgressDialogFragment) getFragmentManager()
                .findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        // Creation is skipped when a progress dialog exists, so repeated show requests do not
        // stack dialogs.
        if (progressDialogFragment == null) {
            new SimpleProgressDialogFragment.Builder()
                    .setLoadingMessage(
                            getString(R.string.MyHRS_Account_Edit_Save_Button_Processing_Text))
                    .build().show(getFragmentManager(), PROGRESS_DIALOG_FRAGMENT_TAG);
        }
    }

    private void hideProgressDialog() {
        SimpleProgressDialogFragment progressDialogFragment = (SimpleProgressDialogFragment) getFragmentManager()
                .findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
        }
    }

    public void showCancelEditingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        SimpleDialogFragment dialogFragment = (SimpleDialogFragment) fragmentManager
                .findFragmentByTag(CONFIRM_CANCEL_EDIT_DIALOG_TAG);

        // An existing dialog under this tag means it is already shown, so repeated back presses do
        // not open a second one.
        if (dialogFragment != null) {
            return;
        }
        dialogFragment = new SimpleDialogFragment.Builder()
                .setTitle(
                        getString(R.string.edit_profile_cancel_edit_title))
                .setMessage(
                        getString(R.string.edit_profile_cancel_edit_message))
                .setPositiveButtonText(
                        getString(R.string.edit_profile_cancel_edit_button_close))
                .setNegativeButtonText(
                        getString(R.string.edit_profile_cancel_edit_button_cancel))
                .build();

        // Links the dialog back to this fragment, which implements ButtonClickListener and
        // dispatches on the tag.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment
                .show(fragmentManager, CONFIRM_CANCEL_EDIT_DIALOG_TAG);
    }

    @Override
    public void showDeleteConfirmationDialog() {
        FragmentManager fragmentManager = getFragmentManager();

        SimpleDialogFragment dialogFragment = (SimpleDialogFragment) fragmentManager
                .findFragmentByTag(CONFIRM_DELETE_DIALOG_TAG);

        // Same guard as the cancel dialog: a second delete tap while the confirmation is shown
        // opens nothing new.
        if (dialogFragment != null) {
            return;
        }

        dialogFragment = new SimpleDialogFragment.Builder()
                .setTitle(
                        getString(R.string.edit_profile_delete_confirmation_title))
                .setMessage(
                        getString(R.string.edit_profile_delete_confirmation_message))
                .setPositiveButtonText(
                        getString(R.string.edit_profile_delete_confirmation_button_delete))
                .setNegativeButtonText(
                        getString(R.string.edit_profile_delete_confirmation_button_cancel))
                .build();

        dialogFragment.setTargetFragment(this, 0);
        dialogFragment
                .show(fragmentManager, CONFIRM_DELETE_DIALOG_TAG);
    }

    @Override
    public void showModalError(String header, String message) {
        this.showError(header, message);
    }

    private void showError(String errorMessageHeader,
                           String errorMessageContent) {
        FragmentManager fragmentManager = this.getFragmentManager();
        SimpleDialogFragment errorDialog = (SimpleDialogFragment) fragmentManager
                .findFragmentByTag(ERROR_DIALOG_TAG);
        // Only one error dialog at a time; an error arriving while one is shown is dropped and the
        // first message stays.
        if (errorDialog == null) {
            errorDialog = new SimpleDialogFragment.Builder()
                    .setTitle(errorMessageHeader)
                    .setMessage(errorMessageContent)
                    .setPositiveButtonText(
                            this.appCtx
                                    .getString(R.string.Dialog_Button_Close))
                    .build();

            errorDialog.show(fragmentManager, ERROR_DIALOG_TAG);
        }
    }

    @Override
    public void createCanceled() {
        this.presentationModel.onUpdateDismissed();

    }

    @Override
    public void createFailed(int statusCode) {
        // Worker codes are translated by mapStatus before they reach the model, as in the delete
        // and update failure callbacks.
        this.presentationModel.onCreateFailed(mapStatus(statusCode));
    }

    // Maps a status code of the profile manager to the status code of the presentation model
    private int mapStatus(int errorCode) {
        // Codes 2 to 6 are reordered, 7 to 10 keep their value and anything else becomes 6; for
        // example a delete failing with 2 reaches onDeleteFailed as 4, while 11 or a negative code
        // becomes 6. Status 0 never gets here, since the workers report it as success.
        switch (errorCode) {
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 1;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
        }
        return 6;
    }

    @Override
    public void createSuccess() {
        this.presentationModel.onCreateSucceeded();
    }

    @Override
    public void deleteCanceled() {
        this.presentationModel.onDeleteCancelled();
    }

    @Override
    public void deleteFailed(int statusCode) {
        this.presentationModel.onDeleteFailed(mapStatus(statusCode));
    }

    @Override
    public void deleteSuccess() {
        this.presentationModel.onDeleteSucceeded();
    }

    @Override
    public void updateCanceled() {
        // A cancelled update only hides progress and leaves the editor open.
        this.presentationModel.hideProgress();
    }

    @Override
    public void updateFailed(int statusCode) {
        this.presentationModel.onUpdateFailed(mapStatus(statusCode));
    }

    @Override
    public void updateProfile(int profileId) {
        MyHrsReservationProfile profile = editorComposite.getEditedProfile();
        MyProfilesUpdateWorkerFragment updateWorkerFragment = (MyProfilesUpdateWorkerFragment) getFragmentManager()
                .findFragmentByTag(MyProfilesUpdateWorkerFragment.UPDATE_WORKER_FRAGMENT_TAG);
        if (updateWorkerFragment != null) {
            updateWorkerFragment.updateProfile(profileId, profile);
        }
    }

    @Override
    public void updateSuccess() {
        this.presentationModel.onCancel();
    }

    @Override
    public void onLoadFinished(Loader<MyHrsReservationProfile> loader, MyHrsReservationProfile profile) {
        // A model restored from saved state is already initialized, so a load after recreation
        // does not overwrite it.
        if (presentationModel.isInitialized()) {
            return;
        }

        // When the loader returns null the model gets -1, the same default the builder writes when
        // no id is set, and the composite receives null.
        if (profile != null) {
            this.profile = profile;
            this.presentationModel.setProfileId(profile.getId());
        } else {
            this.presentationModel.setProfileId(-1);
        }
        this.presentationModel.initialize();
        // The composite gets the loaded profile only on first initialization; on recreation
        // onCreate already gave it the saved one.
        editorComposite.setProfile(profile);
    }

    @Override
    public void onClearAddedFragments() {

    }

    @Override
    public void onLoaderReset(Loader<MyHrsReservationProfile> loader) {

    }

    /**
     * Loads one profile by id through the profiles manager; its result goes to onLoadFinished.
     */
    public static class ProfileLoader extends AsyncDataLoader<MyHrsReservationProfile> {

        public final int profileId;
        public final MyHrsProfilesManager profilesManager;

        public ProfileLoader(Context context, int profileId, MyHrsProfilesManager profilesManager) {
            super(context);
            this.profileId = profileId;
            this.profilesManager = profilesManager;
        }

        @Override
        public MyHrsReservationProfile loadInBackground() {
            // Uses the id and manager fixed at construction each time the loader loads.
            return profilesManager.getProfile(profileId);
        }
    }

    /**
     * The hosting activity must implement this; back casts getActivity() to it.
     */
    public interface EditActivityListener {
        void finishEditActivity(int result);
    }

    /**
     * When setProfileId is never called, -1 goes into the arguments; arguments survive recreation,
     * so onCreateLoader can read the id again.
     */
    public static class ProfileEditFragmentBuilder {
        public int profileId = -1;

        public ProfileEditFragmentBuilder setProfileId(int profileId) {
            this.profileId = profileId;
            return this;
        }

        public MyProfilesEditFragment build() {
            MyProfilesEditFragment editFragment = new MyProfilesEditFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(ARG_PROFILE_ID, this.profileId);
            editFragment.setArguments(arguments);
            return editFragment;
        }
    }
}
