/*
 * Shows a dialog offering registration when a logged-out user tries to favorite a hotel, then adds
 * the hotel once logged in and finishes with a result. onCreate builds the executor with the
 * result callback, shows the dialog unless one with its tag already exists, and reads the hotel
 * extra. The positive button starts login for result. The login return, the negative button and a
 * dismiss all go to checkLoginAndAdd, which adds the hotel or cancels. Add results reach
 * onLoginResult: statuses 0 and 1 show a toast and finish OK, and status 2 asks for a relogin,
 * handled by the receiver that is registered only between onResume and onPause.
 */
package com.garnolor.android.myhrs.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.model.ParcelableHotel;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import unnamed.AddFavoriteAction;
import androidx.core.app.ActivityOptionsCompat;
import unnamed.ComponentProvider;
import unnamed.FavoriteHotel;
import unnamed.FavoriteResult;
import unnamed.FavoriteToastHelper;
import unnamed.MyHrsAccountManager;
import unnamed.ReloginListener;
import unnamed.ResultCallback2;
import unnamed.UseCaseExecutor;

/**
 * Activity to display a dialog to log in after user clicks the favorites (and is not logged in).
 */

public class AddToFavoritesNotLoggedInActivity extends HrsBaseFragmentActivity
                                               implements SimpleDialogFragment.ButtonClickListener,
                                                          SimpleDialogFragment.DismissListener,
                                                          ReloginListener {

    /**
     * Matched in onActivityResult to recognise the return from the login screen.
     */
    private static final int REQUEST_LOGIN = 42;

    /**
     * session, presenterBuilder and loginState are not assigned in this class, but onCreate and
     * checkLoginAndAdd use them.
     */
    public AddFavoriteAction session;
    public ParcelableHotel hotel;
    public UseCaseExecutor presenter;
    public UseCaseExecutor.UseCaseExecutorBuilder presenterBuilder;
    public ResultCallback2<FavoriteResult> resultCallback = (result) -> onLoginResult(result);
    public ReloginBroadcastReceiver reloginReceiver;
    public MyHrsAccountManager loginState;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Casting the application throws ClassCastException if it does not implement
        // ComponentProvider.Holder. This runs before super.onCreate and before presenterBuilder is
        // used.
        setComponent(((ComponentProvider.Holder) getApplication()).getComponent());
        super.onCreate(savedInstanceState);

        presenter = presenterBuilder.register(session, resultCallback).build(this);
        reloginReceiver = new ReloginBroadcastReceiver(this);

        final String myHrsFavouritesId = "myHrsFavouritesId";

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the restored dialog is found by its tag, so a second one is not shown.
        if (fragmentManager.findFragmentByTag(myHrsFavouritesId) == null) {
            createAdvantagesDialog().show(fragmentManager, myHrsFavouritesId);
        }

        // If the extra is absent, hotel stays null and addHotelIfPresent finishes with RESULT_OK
        // without adding anything.
        if(getIntent() != null && getIntent().hasExtra(EXTRA_HOTEL)){
            hotel = getIntent().getParcelableExtra(EXTRA_HOTEL);
        }

    }

    private void onLoginResult(FavoriteResult result) {

        // Any status other than 0, 1 or 2 is ignored and the activity stays open. The final toast
        // argument is true for status 0 and false for status 1.
        switch (result.getStatus()) {
            case 0:
                FavoriteToastHelper.showFavoriteToast(this, hotel.getHotelName(), result.isFavorite(), true);
                finishWithResult(Activity.RESULT_OK);
                break;
            case 1:
                FavoriteToastHelper.showFavoriteToast(this, hotel.getHotelName(), result.isFavorite(), false);
                finishWithResult(Activity.RESULT_OK);
                break;
            case 2:
                showReloginDialog();
                break;
        }
    }

    public final void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public final SimpleDialogFragment createAdvantagesDialog() {

        return new SimpleDialogFragment.Builder()
                .setTitle(getString(R.string.MyHRS_Advantages))
                .setMessage(getString(R.string.MyHRS_Advantages_Summary))
                .setPositiveButtonText(getString(R.string.MyHRS_Registration))
                .setNegativeButtonText(getResources().getString(R.string.Menu_Cancel))
                .withDefaults()
                .build();
    }

    public final void showReloginDialog() {
        ReloginDialogFragment.showReloginDialog(
            "ACTION_ADD_TO_FAV_NOT_LOGGED_IN",
            getSupportFragmentManager(), this);
    }

    /**
     * Decides by the current login state, not by any activity result code.
     */
    public final void checkLoginAndAdd() {
        if (loginState.isLoggedIn()) {
            addHotelIfPresent();
        } else {
            finishWithResult(RESULT_CANCELED);
        }
    }

    public final void addFavorite() {
        presenter.execute(session, hotel);
    }

    public final void addHotelIfPresent() {

        if (hotel != null) {
            addFavorite();
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is ignored for the login request; checkLoginAndAdd reads the login state
        // directly.
        switch (requestCode) {
            case REQUEST_LOGIN:
                checkLoginAndAdd();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onDismiss(SimpleDialogFragment fragment) {
        checkLoginAndAdd();
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment fragment) {

        Intent intent = new Intent(this, MyHrsLoginActivity.class);
        intent.putExtra("extra.login.myhrs.sync.block.type", true);

        ActivityOptionsCompat animation =
            ActivityOptionsCompat.makeCustomAnimation(this, R.anim.act_enter_slide_in, R.anim.act_exit_scale_down);

        ActivityCompat.startActivityForResult(
            this, intent, REQUEST_LOGIN, animation.toBundle());
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment fragment) {
        checkLoginAndAdd();
    }

    /**
     * Unregistering here means relogin broadcasts sent while paused are not delivered to this
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        reloginReceiver.unregister();
    }

    @Override
    public void onRelogin(ArrayList<String> actionNames) {
        // Reacts only to the action name this activity passed to showReloginDialog.
        if (actionNames.contains("ACTION_ADD_TO_FAV_NOT_LOGGED_IN")) {
            addFavorite();
        }
    }

    @Override
    public void onLogout(ArrayList<String> actionNames) {
        // Cancels on any logout, regardless of the action names.
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloginReceiver.register(this);
    }

    public static class IntentBuilder {

        public FavoriteHotel hotelData;

        public IntentBuilder setHotelData(FavoriteHotel hotelData) {
            this.hotelData = hotelData;
            return this;
        }

        /**
         * Wraps the FavoriteHotel in a ParcelableHotel under EXTRA_HOTEL, which onCreate reads
         * back.
         */
        public Intent createIntent(Activity activity) {
            Intent intent = new Intent(activity, AddToFavoritesNotLoggedInActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            intent.putExtra(EXTRA_HOTEL, new ParcelableHotel(hotelData));

            return intent;
        }
    }

    public static final String EXTRA_HOTEL = "extra_hotel";
}
