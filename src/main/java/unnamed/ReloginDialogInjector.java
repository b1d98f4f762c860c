/*
 * Static setters that write each dependency straight into the fragment's field. They only assign,
 * so a null argument clears the field and nothing is checked. The session manager goes into
 * myHrsAccountManager and the cookie helper into useCaseExecutorBuilder.
 */
package unnamed;

import com.garnolor.android.common.myhrs.relogin.MyHrsReloginUseCase;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;

/**
 * Field setters for ReloginDialogFragment dependencies.
 */
public final class ReloginDialogInjector {
    public static void injectSessionManager(ReloginDialogFragment fragment, MyHrsSessionManager sessionManager) {
        fragment.myHrsAccountManager = sessionManager;
    }

    public static void injectReloginUseCase(ReloginDialogFragment fragment, MyHrsReloginUseCase reloginUseCase) {
        fragment.reloginUseCase = reloginUseCase;
    }

    public static void injectCookieHelper(ReloginDialogFragment fragment, CookieHelper useCaseExecutorBuilder) {
        fragment.useCaseExecutorBuilder = useCaseExecutorBuilder;
    }
}
