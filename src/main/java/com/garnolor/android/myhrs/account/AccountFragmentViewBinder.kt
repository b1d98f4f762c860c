/*
 * Builds the card lists and one visibility flag for the account screen. Each annotated method is
 * bound by the ViewBinder2 base to a view id under a property key. Three delegated properties act
 * as refresh switches: assigning one re-notifies its keys, so the matching annotated methods are
 * read again and their cards are rebuilt from the current state. Card clicks go to the navigation
 * handler, except the sign-out card, which calls logOut on the view model. The two public methods
 * at the end show the outcomes the fragment observes from that logout.
 */
package com.garnolor.android.myhrs.account

import com.garnolor.android.common.presentationmodel.PresentationBindings.BooleanBinding
import com.garnolor.android.common.presentationmodel.PresentationBindings.PropertyBinding
import com.garnolor.android.common.widget.FullScreenCardsLayout
import com.garnolor.cn.android.R
import unnamed.ClickListenerFactory
import unnamed.PropertyBindingDelegate
import unnamed.ToastHelper
import unnamed.ViewBinder2

class AccountFragmentViewBinder(
        viewModel: AccountFragmentViewModel,
        private val navigationHandler: AccountFragmentNavigationHandler
) : ViewBinder2<AccountFragmentViewModel>(viewModel) {

    /**
     * Each key appears in one notify loop below and in exactly one binding annotation, and that
     * pairing is how a property change reaches its card.
     */
    companion object {
        private const val PROPERTY_PROFILE_SETTINGS_CARD = "PROPERTY_PROFILE_SETTINGS_CARD"
        private const val PROPERTY_PROFILE_SETTINGS_CARD_VISIBILITY = "PROPERTY_PROFILE_SETTINGS_CARD_VISIBILITY"
        private const val PROPERTY_BOOKING_PROFILES_CARD = "PROPERTY_BOOKING_PROFILES_CARD"
        private const val PROPERTY_COMPANY_CODE_CARD = "PROPERTY_COMPANY_CODE_CARD"
        private const val PROPERTY_SMART_HOTEL_CARD = "PROPERTY_SMART_HOTEL_CARD"
        private const val PROPERTY_PROFILE_BONUS_PROGRAMS_CARD = "PROPERTY_PROFILE_BONUS_PROGRAMS_CARD"
        private const val PROPERTY_PROFILE_LOGOUT_CARD = "PROPERTY_PROFILE_LOGOUT_CARD"
        private const val PROPERTY_PROFILE_DELETE_ACCOUNT_CARD = "PROPERTY_PROFILE_DELETE_ACCOUNT_CARD"
    }

    // Each change of a delegated value re-notifies the bound property keys
    var isLoginDetailsShown: Boolean by PropertyBindingDelegate<Boolean> {
        // Only the settings card depends on this flag, so setting it rebuilds that card and adds
        // or drops the login-details item.
        for (key in arrayOf(PROPERTY_PROFILE_SETTINGS_CARD)) {
            notifyPropertyChanged(key)
        }
    }
    var isLoyaltyProgramsCardShown: Boolean by PropertyBindingDelegate<Boolean> {
        // Despite its name, this key drives the Boolean visibility binding of the bonus programs
        // card, not the settings card.
        for (key in arrayOf(PROPERTY_PROFILE_SETTINGS_CARD_VISIBILITY)) {
            notifyPropertyChanged(key)
        }
    }
    /**
     * This Unit property carries no data. Assigning it simply refreshes the six cards whose
     * content does not depend on either flag here.
     */
    var updateBindings: Unit by PropertyBindingDelegate<Unit> {
        for (key in arrayOf(
                PROPERTY_BOOKING_PROFILES_CARD,
                PROPERTY_COMPANY_CODE_CARD,
                PROPERTY_SMART_HOTEL_CARD,
                PROPERTY_PROFILE_BONUS_PROGRAMS_CARD,
                PROPERTY_PROFILE_LOGOUT_CARD,
                PROPERTY_PROFILE_DELETE_ACCOUNT_CARD
        )) {
            notifyPropertyChanged(key)
        }
    }

    @PropertyBinding(id = R.id.profile_settings_card, property = PROPERTY_PROFILE_SETTINGS_CARD, titleId = R.string.MyHRS_Account_Title)
    fun bindProfileSettingsCard(): List<FullScreenCardsLayout.CardItem> {
        // The personal-details item always comes first, so the list has one item, or two when
        // isLoginDetailsShown is true.
        val settingsCardItems: ArrayList<FullScreenCardsLayout.CardItem> = arrayListOf()
        settingsCardItems.add(
                FullScreenCardsLayout.CardItem.CardItemBuilder()
                        .setIconRes(R.drawable.ic_personal_details)
                        .setTitleRes(R.string.MyHRS_Account_Edit_Personal_Details)
                        .setClickListener(ClickListenerFactory.create {
                            navigationHandler.navigateToPersonalDetails()
                        })
                        .build()
        )

        // The flag is read at bind time, so a later change appears only after its setter notifies
        // PROPERTY_PROFILE_SETTINGS_CARD and this method runs again.
        if (isLoginDetailsShown) {
            settingsCardItems.add(
                    FullScreenCardsLayout.CardItem.CardItemBuilder()
                            .setIconRes(R.drawable.ic_login_details)
                            .setTitleRes(R.string.MyHRS_Account_Edit_Access_Data)
                            .setClickListener(ClickListenerFactory.create {
                                navigationHandler.navigateToLogin()
                            })
                            .build()
            )
        }
        return settingsCardItems
    }

    @PropertyBinding(id = R.id.smart_hotel_card, property = PROPERTY_SMART_HOTEL_CARD)
    fun bindSmartHotelCard(): List<FullScreenCardsLayout.CardItem> {
        return listOf(
                FullScreenCardsLayout.CardItem.CardItemBuilder()
                        .setIconRes(R.drawable.ic_smarthotel)
                        .setTitleRes(R.string.smarthotel_information_screen_title)
                        .setClickListener(ClickListenerFactory.create {
                            navigationHandler.navigateToSmarthotelInformation()
                        })
                        .build()
        )
    }

    /**
     * This shares its view id with bindBonusProgramsCard: this binding decides whether that card
     * shows, the other fills its content, and each refreshes under its own key.
     */
    @BooleanBinding(id = R.id.profile_bonus_programs_card, property = PROPERTY_PROFILE_SETTINGS_CARD_VISIBILITY)
    fun isBonusProgramsCardVisible(): Boolean {
        return isLoyaltyProgramsCardShown
    }

    @PropertyBinding(id = R.id.profile_bonus_programs_card, property = PROPERTY_PROFILE_BONUS_PROGRAMS_CARD)
    fun bindBonusProgramsCard(): List<FullScreenCardsLayout.CardItem> {
        return listOf(
                FullScreenCardsLayout.CardItem.CardItemBuilder()
                        .setIconRes(R.drawable.ic_bonus_program)
                        .setTitleRes(R.string.LoyaltyProgram_HRSBonusProgramTitle)
                        .setClickListener(ClickListenerFactory.create {
                            navigationHandler.navigateToLoyaltyPrograms()
                        })
                        .build()
        )
    }

    @PropertyBinding(id = R.id.profile_booking_profiles_card, property = PROPERTY_BOOKING_PROFILES_CARD)
    fun bindBookingProfilesCard(): List<FullScreenCardsLayout.CardItem> {
        return listOf(
                FullScreenCardsLayout.CardItem.CardItemBuilder()
                        .setIconRes(R.drawable.ic_booking_profile)
                        .setTitleRes(R.string.menu_bookingprofiles)
                        .setDescriptionRes(R.string.MyHRS_Account_Booking_Profiles_Description)
                        .setClickListener(ClickListenerFactory.create {
                            navigationHandler.navigateToMyProfiles()
                        })
                        .build()
        )
    }

    @PropertyBinding(id = R.id.profile_company_code_card, property = PROPERTY_COMPANY_CODE_CARD)
    fun bindCompanyCodeCard(): List<FullScreenCardsLayout.CardItem> {
        return listOf(
                FullScreenCardsLayout.CardItem.CardItemBuilder()
                        .setIconRes(R.drawable.ic_company_code)
                        .setTitleRes(R.string.MyHRS_Account_CompanyCode_Title)
                        .setDescriptionRes(R.string.MyHRS_Account_CompanyCode_Description)
                        .setClickListener(ClickListenerFactory.create {
                            navigationHandler.navigateToCompanyCode()
                        })
                        .build()
        )
    }

    @PropertyBinding(id = R.id.profile_logout_card, property = PROPERTY_PROFILE_LOGOUT_CARD)
    fun bindLogoutCard(): List<FullScreenCardsLayout.CardItem> {
        return listOf(
                FullScreenCardsLayout.CardItem.CardItemBuilder()
                        .setIconRes(R.drawable.ic_sign_out)
                        .setTitleRes(R.string.MyHRS_Account_Sign_Out_Title)
                        .setTitleColorRes(R.color.ic_sign_out_red)
                        .setClickListener(ClickListenerFactory.create {
                            // Sign-out is the only card that calls the view model instead of the
                            // navigation handler. Its result comes back later through the view
                            // model's logout LiveData streams.
                            viewModel.logOut()
                        })
                        .build()
        )
    }

    @PropertyBinding(id = R.id.profile_delete_account_card, property = PROPERTY_PROFILE_DELETE_ACCOUNT_CARD)
    fun bindDeleteAccountCard(): List<FullScreenCardsLayout.CardItem> {
        return listOf(
                FullScreenCardsLayout.CardItem.CardItemBuilder()
                        .setIconRes(R.drawable.ic_delete_account)
                        .setTitleRes(R.string.MyHRS_Account_DeleteAccount_Title)
                        .setTitleColorRes(R.color.ic_sign_out_red)
                        .setClickListener(ClickListenerFactory.create {
                            // The delete-account card only navigates to the GDPR web screen, and
                            // nothing is deleted in this class.
                            navigationHandler.navigateToGdprWeb()
                        })
                        .build()
        )
    }

    fun showLogOutSuccessToast() {
        // The context used here comes from the ViewBinder2 base.
        ToastHelper.show(context, R.string.MyHRS_LogOut_Success)
    }

    fun showMessage(messageId: Int) {
        // messageId is a string resource id, such as the one the view model picks by corporate
        // configuration, and it is resolved to text before the handler opens the warning dialog.
        navigationHandler.showLogOutWarningDialog(context.getString(messageId))
    }
}
