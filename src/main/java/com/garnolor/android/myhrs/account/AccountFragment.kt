/*
 * Hosts the account screen and connects an AccountFragmentViewModel to an
 * AccountFragmentViewBinder through the base fragment class. The nested screen classes each build
 * the Intent for one destination. AccountFragmentNavigationHandler creates them.
 * LogOutWarningDialogScreen packages the logout warning dialog under fixed tags.
 * bindLiveDataWithViewBinder sends each LiveData the view model exposes to the matching binder
 * callback or property. The final assignment to updateBindings runs only after every binding is
 * registered.
 */
package com.garnolor.android.myhrs.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.garnolor.android.common.cognito.CompanyCodeActivity
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.viewmodel.BasicFragmentWithViewModelAndBinder
import com.garnolor.android.common.viewmodel.livedata.bindToAction
import com.garnolor.android.common.viewmodel.livedata.bindToEvent
import com.garnolor.android.common.viewmodel.livedata.bindToProperty
import com.garnolor.android.myhrs.account.logindetails.LoginDetailsActivity
import com.garnolor.android.myhrs.account.loyaltyprograms.LoyaltyProgramsActivity
import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsActivity
import com.garnolor.android.myhrs.myprofiles.MyProfilesActivity
import com.garnolor.android.smarthotel.SmarthotelInformationActivity
import com.garnolor.cn.android.R
import unnamed.CountryDetector
import unnamed.DialogFragmentConfig
import unnamed.BaseScreen

class AccountFragment : BasicFragmentWithViewModelAndBinder<AccountFragmentViewModel, AccountFragmentViewBinder>() {

    /**
     * This opens MyProfilesActivity with an explicit intent. The other activity screens below
     * follow the same pattern for their own activity.
     */
    class MyProfilesScreen : BaseScreen(105) {
        override fun createIntent(context: Context) = Intent(context, MyProfilesActivity::class.java)
    }

    class CompanyCodeScreen : BaseScreen(0) {
        override fun createIntent(context: Context) = Intent(context, CompanyCodeActivity::class.java)
    }

    /**
     * This uses an implicit ACTION_VIEW intent, so the system picks the app that opens the web
     * address.
     */
    class GdprWebScreen(private val languageRecognizer: CountryDetector) : BaseScreen(0) {
        override fun createIntent(context: Context) = Intent(Intent.ACTION_VIEW, Uri.parse(getUrl()))

        private fun getUrl(): String {
            // Any language other than German falls back to "en".
            val lang = if (languageRecognizer.isGerman()) "de" else "en"
            return "https://gdpr.hotelbooking.example/?l=$lang"
        }
    }

    class LoyaltyProgramsScreen : BaseScreen(105) {
        override fun createIntent(context: Context) = Intent(context, LoyaltyProgramsActivity::class.java)
    }

    class PersonalDetailsScreen : BaseScreen(105) {
        override fun createIntent(context: Context) = Intent(context, PersonalDetailsActivity::class.java)
    }

    class LoginDetailsScreen : BaseScreen(105) {
        override fun createIntent(context: Context) = Intent(context, LoginDetailsActivity::class.java)
    }

    class SmarthotelInformationScreen : BaseScreen(105) {
        override fun createIntent(context: Context) = Intent(context, SmarthotelInformationActivity::class.java)
    }

    /**
     * The builder lambda runs only when DialogFragmentConfig invokes it, so the strings are read
     * from context at that time. The message is supplied by the caller. The last argument must
     * match the tag that AccountFragmentNavigationHandler registers for its target fragment.
     */
    class LogOutWarningDialogScreen(context: Context, message: String, tag: String = "logout_warning_dialog_tag") :
            DialogFragmentConfig(tag, {
                SimpleDialogFragment.Builder()
                        .setTitle(context.getString(R.string.corp_closed_shop_logout_warning_dialog_title))
                        .setMessage(message)
                        .setPositiveButtonText(context.getString(R.string.corp_closed_shop_logout_warning_dialog_button_logout))
                        .setNegativeButtonText(context.getString(R.string.corp_closed_shop_logout_warning_dialog_button_cancel))
                        .cancelable()
                        .build()
            }, "logout_warning_dialog_target_fragment_tag")

    private val layoutRes: Int = R.layout.new_account_fragment

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Each binding is scoped to lifecycleOwner, so updates stop reaching the binder when that
     * owner's lifecycle allows.
     */
    override fun bindLiveDataWithViewBinder(viewModel: AccountFragmentViewModel, lifecycleOwner: LifecycleOwner): Unit = with(viewModel) {
        showToastAfterLogoutEventLiveData.bindToAction(lifecycleOwner, viewBinder::showLogOutSuccessToast)
        // The event value, the warning message text, is passed to showMessage.
        showLogOutWarningDialogEventLiveData.bindToEvent(lifecycleOwner, viewBinder::showMessage)
        loyaltyProgramsEnabled.bindToProperty(lifecycleOwner) {
            viewBinder.isLoyaltyProgramsCardShown = it
        }
        // The signedOut value is copied straight to isLoginDetailsShown. A true value shows the
        // login details entry.
        signedOut.bindToProperty(lifecycleOwner) {
            viewBinder.isLoginDetailsShown = it
        }
        // This is assigned last, after every binding above is in place.
        viewBinder.updateBindings = Unit
    }
}
