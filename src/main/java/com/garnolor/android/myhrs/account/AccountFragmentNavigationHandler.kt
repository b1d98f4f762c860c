/*
 * Turns account-screen actions into navigation. Each method creates the matching screen or dialog
 * config nested in AccountFragment and passes it to the navigator provided by
 * BaseNavigationHandler. Only the logout warning dialog uses the context, to read its strings, and
 * only GdprWebScreen uses CountryDetector, to choose the page language.
 */
package com.garnolor.android.myhrs.account

import android.content.Context
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager
import com.garnolor.android.myhrs.account.AccountFragment.CompanyCodeScreen
import com.garnolor.android.myhrs.account.AccountFragment.GdprWebScreen
import com.garnolor.android.myhrs.account.AccountFragment.LogOutWarningDialogScreen
import com.garnolor.android.myhrs.account.AccountFragment.LoginDetailsScreen
import com.garnolor.android.myhrs.account.AccountFragment.LoyaltyProgramsScreen
import com.garnolor.android.myhrs.account.AccountFragment.MyProfilesScreen
import com.garnolor.android.myhrs.account.AccountFragment.PersonalDetailsScreen
import com.garnolor.android.myhrs.account.AccountFragment.SmarthotelInformationScreen
import unnamed.CountryDetector
import unnamed.BaseNavigationHandler

class AccountFragmentNavigationHandler(private val context: Context, private val languageRecognizer: CountryDetector) : BaseNavigationHandler() {
    fun navigateToLoyaltyPrograms() {
        getNavigator().navigate(LoyaltyProgramsScreen())
    }

    fun navigateToMyProfiles() {
        getNavigator().navigate(MyProfilesScreen())
    }

    fun navigateToCompanyCode() {
        getNavigator().navigate(CompanyCodeScreen())
    }

    fun navigateToGdprWeb() {
        getNavigator().navigate(GdprWebScreen(languageRecognizer))
    }

    /**
     * The target-fragment factory is registered under the same tag that LogOutWarningDialogScreen
     * passes to DialogFragmentConfig. Registration runs before showDialog, so the factory exists
     * when the dialog is shown.
     */
    fun showLogOutWarningDialog(message: String) {
        val config = LogOutWarningDialogScreen(context, message)
        getNavigator().registerTargetFragment("logout_warning_dialog_target_fragment_tag") { CorporateConfigurationProcessManager.LogoutWarningDialogTargetFragment() }
        getNavigator().showDialog(config)
    }

    /**
     * Despite its name, this opens LoginDetailsScreen.
     */
    fun navigateToLogin() {
        getNavigator().navigate(LoginDetailsScreen())
    }

    fun navigateToPersonalDetails() {
        getNavigator().navigate(PersonalDetailsScreen())
    }

    fun navigateToSmarthotelInformation() {
        getNavigator().navigate(SmarthotelInformationScreen())
    }
}
