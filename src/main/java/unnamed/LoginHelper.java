/*
 * Looks up the login form's fields by id in the given root view on every call, so both methods
 * need the inflated form. setUp changes only the keyboard action, and checkInput decides which
 * error, if any, blocks the submit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garnolor.cn.android.R;

import javax.inject.Inject;

/**
 * Prepares the fields of a login form and checks them before the keyboard's done action submits
 * it.
 */
public class LoginHelper {

    @Inject
    public LoginHelper() {
    }

    /**
     * The password field gets the done action, which submits the form.
     */
    public void setUp(View rootView, Context context) {
        EditText passwordField = rootView.findViewById(R.id.myhrs_password_field);
        passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * @return -1 when user name and password are filled in, otherwise the message to show
     */
    public int checkInput(View rootView) {
        EditText usernameField = rootView.findViewById(R.id.myhrs_username_field);
        EditText passwordField = rootView.findViewById(R.id.myhrs_password_field);
        // The user name is checked first, so when both fields are empty only the user name message
        // comes back.
        if (TextUtils.isEmpty(usernameField.getText())) {
            return R.string.Dialog_Error_MyHRS_UsernameInvalid;
        }
        if (TextUtils.isEmpty(passwordField.getText())) {
            return R.string.Dialog_Error_PasswordInvalid;
        }
        // -1 cannot clash with a resource id, which is always positive. Text of only spaces counts
        // as filled in, because isEmpty checks only the length.
        return -1;
    }
}
