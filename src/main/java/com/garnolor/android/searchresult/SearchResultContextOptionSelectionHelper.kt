/*
 * Handles the context-menu actions for a hotel in the search results: the shortcut dialog, a share
 * chooser, opening the booking mask and adding to favorites. Adding to favorites keeps state: the
 * hotel is first stored in selectedHotel. When the user is logged in, the hotel goes to the
 * use-case executor, and its result arrives in handleAddToFavoritesResult. Otherwise the
 * not-logged-in activity is started, and its result has to reach onActivityResult, which the host
 * activity must call. On success both paths mark the hotel through the optional
 * favoriteStatusUpdater and then clear selectedHotel.
 */
package com.garnolor.android.searchresult

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment
import com.garnolor.android.common.searchresult.SearchResultHotelModel
import com.garnolor.android.myhrs.favorites.AddToFavoritesNotLoggedInActivity
import com.garnolor.android.shortcut.HotelShortcutDialogFragment
import unnamed.AddFavoriteAction
import unnamed.BookingMaskLauncher
import unnamed.ContextOptionsMenu
import unnamed.FavoriteResult
import unnamed.FavoriteToastHelper
import unnamed.HotelFavoriteStatusUpdater
import unnamed.MyHrsAccountManager
import unnamed.SearchParameterPersister
import unnamed.ShareIntents
import unnamed.UseCaseExecutor

class SearchResultContextOptionSelectionHelper(
    private val searchParameterPersisterFactory: SearchParameterPersister.Factory,
    private val bookingMaskLauncher: BookingMaskLauncher,
    private val myHrsAccountManager: MyHrsAccountManager,
    useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder,
    private val addToFavoritesUseCase: AddFavoriteAction,
    private val useCaseLifecycleOwnerActivity: FragmentActivity
) : ContextOptionsMenu.MenuActionListener {
    /**
     * Holds the hotel whose favorite request is still pending. getSelectedHotel and
     * setSelectedHotel also read and write it from outside.
     */
    private var selectedHotel: SearchResultHotelModel? = null
    /**
     * Optional. When it is null, favorite results still show their toasts, but no list entry gets
     * updated.
     */
    private var favoriteStatusUpdater: HotelFavoriteStatusUpdater? = null
    /**
     * Built once with the activity, and it sends every result of addToFavoritesUseCase to
     * handleAddToFavoritesResult.
     */
    private val useCaseExecutor: UseCaseExecutor = useCaseExecutorBuilder
        .withHandlerFunction(addToFavoritesUseCase, ::handleAddToFavoritesResult)
        .build(useCaseLifecycleOwnerActivity)

    override fun showShortcutDialog(hotel: SearchResultHotelModel) {
        showHotelShortcutDialog(hotel)
    }

    override fun openHotelDetails(hotel: SearchResultHotelModel) {
        // Builds a share chooser from the hotel's key, name and city, then starts it through
        // startActivitySafely.
        val chooser = ShareIntents.createHotelShareChooser(useCaseLifecycleOwnerActivity, hotel.hotelKey, hotel.hotelName, hotel.city)
        ShareIntents.startActivitySafely(useCaseLifecycleOwnerActivity, chooser)
    }

    override fun requestAddToFavorites(hotel: SearchResultHotelModel) {
        // Has to be set before addToFavorites runs, because executeAddToFavorites and both result
        // handlers read this field instead of the argument.
        selectedHotel = hotel
        hotel.run(::addToFavorites)
    }

    override fun bookHotel(hotel: SearchResultHotelModel) {
        hotel.run(::launchBookingMask)
    }

    fun getSelectedHotel() = selectedHotel

    fun setSelectedHotel(hotel: SearchResultHotelModel?) {
        selectedHotel = hotel
    }

    fun setFavoriteStatusUpdater(hotelFavoriteStatusUpdate: HotelFavoriteStatusUpdater?) {
        favoriteStatusUpdater = hotelFavoriteStatusUpdate
    }

    private fun launchBookingMask(hotel: SearchResultHotelModel) {
        // The dates, room count and guest counts come from the stored search parameters, not from
        // the hotel model.
        val currentParameter = searchParameterPersisterFactory.create(false).restoreFromStorage()
        bookingMaskLauncher.openBookingMask(
            useCaseLifecycleOwnerActivity,
            hotel.hotelKey,
            currentParameter.checkInDate,
            currentParameter.checkOutDate,
            currentParameter.roomCount,
            currentParameter.adultCount,
            currentParameter.children
        )
    }

    private fun handleAddToFavoritesResult(addFavoriteResult: FavoriteResult) {
        // With no hotel selected, the result is dropped.
        selectedHotel?.let{
            // The relogin case and any status other than 0, 1 or 2 leave selectedHotel set, so the
            // same hotel can still go through a later executeAddToFavorites.
            when (addFavoriteResult.status) {
                // saved as favorite
                0 -> {
                    FavoriteToastHelper.showFavoriteToast(useCaseLifecycleOwnerActivity, it.hotelName, true, true)
                    favoriteStatusUpdater?.updateHotelFavoriteStatus(it.hotelKey, true)
                    setSelectedHotel(null)
                }

                // already a favorite
                1 -> {
                    FavoriteToastHelper.showFavoriteToast(useCaseLifecycleOwnerActivity, it.hotelName, true, false)
                    setSelectedHotel(null)
                }

                // user has to sign in again
                2 -> ReloginDialogFragment.showReloginDialog(TAG_ADD_TO_FAVORITE_REQUEST, useCaseLifecycleOwnerActivity.supportFragmentManager, useCaseLifecycleOwnerActivity)
            }

        }
    }

    private fun showHotelShortcutDialog(hotel: SearchResultHotelModel) {
        val hotelShortcutDialogTag = HotelShortcutDialogFragment::class.java.simpleName
        // The lookup by class-name tag stops a repeated selection from stacking a second shortcut
        // dialog.
        val fragment = useCaseLifecycleOwnerActivity.supportFragmentManager?.findFragmentByTag(hotelShortcutDialogTag)
        if (fragment !is HotelShortcutDialogFragment) {
            HotelShortcutDialogFragment
                .newInstance(useCaseLifecycleOwnerActivity, hotel)
                .show(useCaseLifecycleOwnerActivity.supportFragmentManager, HotelShortcutDialogFragment::class.java.simpleName)
        }
    }

    private fun addToFavorites(hotel: SearchResultHotelModel) {
        // When logged in, the hotel is taken from selectedHotel, not from the parameter.
        if (myHrsAccountManager.isLoggedIn()) {
            executeAddToFavorites()
        } else {
            val addToFavoritesIntent = AddToFavoritesNotLoggedInActivity.IntentBuilder().setHotelData(hotel).createIntent(useCaseLifecycleOwnerActivity)
            // The outcome comes back through onActivityResult with request code 114.
            useCaseLifecycleOwnerActivity.startActivityForResult(addToFavoritesIntent, REQUEST_CODE_ADD_TO_FAVORITES_FROM_RESULT_LIST)
            // Passing zero for both animation resources turns off the transition animation.
            useCaseLifecycleOwnerActivity.overridePendingTransition(0, 0)
        }
    }

    fun executeAddToFavorites() {
        // Does nothing when no hotel is selected.
        selectedHotel?.let{
            useCaseExecutor.execute(addToFavoritesUseCase, it)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Any other request code, or a result other than RESULT_OK, is ignored and keeps the
        // selection.
        if (requestCode != REQUEST_CODE_ADD_TO_FAVORITES_FROM_RESULT_LIST || resultCode != Activity.RESULT_OK) return
        selectedHotel?.let{
            favoriteStatusUpdater?.updateHotelFavoriteStatus(it.hotelKey, true)
            setSelectedHotel(null)
        }
    }

    companion object {
        private const val REQUEST_CODE_ADD_TO_FAVORITES_FROM_RESULT_LIST = 114
        private const val TAG_ADD_TO_FAVORITE_REQUEST = "TAG_ADD_TO_FAVORITE_REQUEST"
    }
}
