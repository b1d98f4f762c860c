/*
 * Runs the logout as a suspend task that first checks two corporate conditions and returns false
 * if either holds. Only when both are clear does it end the session and report true.
 */
package unnamed

import android.content.Context
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager

/**
 * Logs the user out and gives true; gives false without logging out while a corporate
 * configuration (an active closed shop or a stored company configuration) would be lost, so the
 * caller warns first.
 */
class LogOutUseCase(
        private val context: Context,
        private val myHrsAccountManager: MyHrsSessionManager,
        private val corporateConfigurationProcessManager: CorporateConfigurationProcessManager
) : SuspendTask<Boolean> {
    override suspend fun run(params: Unit): Boolean {
        // The customer key lookup runs only when no configuration is active, because || stops at
        // the first true operand.
        if (corporateConfigurationProcessManager.isCorporateConfigActive || corporateConfigurationProcessManager.getCustomerKey(context) != null) {
            return false
        }
        // Clears the session, signs out of Cognito and tells the screens.
        myHrsAccountManager.logout(true)
        return true
    }
}
