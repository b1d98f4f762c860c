/*
 * Binds the username and password fields and the login button from a root view, checks that both
 * fields are non-empty, and passes the credentials to a LoginRequestListener. A login starts
 * either from a button click (onClick to submitLogin) or from enter/done on the password field,
 * which first runs loginHelper.checkInput and shows a toast on failure. bindView must run before
 * the fill, clear and getter methods, since they use the fields it assigns. The listener is
 * optional, and submitLogin drops the request when none is set.
 */
package com.garnolor.android.myhrs.account.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garnolor.cn.android.R;

import javax.inject.Inject;

import unnamed.ClickListenerFactory;
import unnamed.DateUtils2;
import unnamed.LoginHelper;
import unnamed.ToastBuilder;

public class LoginViewController implements View.OnClickListener {

    public final Context context;

    /**
     * Stays null until setListener is called; until then, valid submissions still pass validation
     * but go nowhere.
     */
    public LoginRequestListener listener;

    /**
     * Must be injected before bindView, because bindView calls setUp on it and the password editor
     * action calls checkInput on it later.
     */
    @Inject
    public LoginHelper loginHelper;

    public EditText usernameField;
    public EditText passwordField;
    public View rootView;

    public LoginViewController(Context context) {
        this.context = context;
    }

    /**
     * The fields are assigned before attachWatchers, because it registers listeners on them.
     * rootView is stored here and read later by the editor action when it calls checkInput.
     */
    public void bindView(View rootView) {
        usernameField = rootView.findViewById(R.id.myhrs_username_field);
        passwordField = rootView.findViewById(R.id.myhrs_password_field);
        Button loginButton = rootView.findViewById(R.id.myhrs_login_button);

        loginButton.setOnClickListener(ClickListenerFactory.wrap(this));
        attachWatchers();

        loginHelper.setUp(rootView, this.context);
        this.rootView = rootView;
    }

    public void setListener(LoginRequestListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty email leaves the field's current text unchanged.
     */
    public void fillUsername(String email) {
        if (!TextUtils.isEmpty(email))
            usernameField.setText(email);
    }

    public void fillPassword(String pass) {
        if (!TextUtils.isEmpty(pass)) {
            passwordField.setText(pass);
        }
    }

    public void clearErrors() {
        passwordField.setError(null);
        usernameField.setError(null);
    }

    /**
     * fieldId 1 selects the username field and 2 the password field; any other id makes
     * afterTextChanged do nothing.
     */
    public class FieldTextWatcher implements TextWatcher {
        public int fieldId;

        public FieldTextWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text skips the check, so an error already shown on a field that was cleared
            // stays visible.
            if (!TextUtils.isEmpty(editable.toString())) {
                if (fieldId == 1) {
                    if (DateUtils2.isInvalidInput(editable.toString(), usernameField)) {
                        usernameField.setError(null);
                    }
                } else if (fieldId == 2) {
                    if (DateUtils2.isInvalidInput(editable.toString(), passwordField)) {
                        passwordField.setError(null);
                    }
                }
            }
        }
    }

    public final void attachWatchers() {
        usernameField.addTextChangedListener(new FieldTextWatcher(1));
        passwordField.addTextChangedListener(new FieldTextWatcher(2));
        // Reacts to the hardware enter key (when a KeyEvent is supplied) or the soft keyboard's
        // done action. Returning false marks the action as not consumed, so the default editor
        // handling still runs.
        passwordField.setOnEditorActionListener((textView, actionCode, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionCode == EditorInfo.IME_ACTION_DONE) {
                // -1 means the input passed the check, otherwise it is the message to show
                int error = loginHelper.checkInput(rootView);
                if (error == -1) {
                    submitLogin();
                } else {
                    new ToastBuilder().makeToast(context, error, Toast.LENGTH_LONG).show();
                }
            }
            return false;
        });
    }

    /**
     * Validation runs even when no listener is set, so error markers still appear on empty fields.
     */
    public final void submitLogin() {
        if (!validateInputs()) {
            return;
        }

        if (listener != null) {
            listener.onMyHrsLoginRequested(getUsername(), getPassword());
        }
    }

    public final String getUsername() {
        return usernameField.getText().toString();
    }

    public final String getPassword() {
        return passwordField.getText().toString();
    }

    /**
     * Both fields are checked and each empty one gets its own error. When both are empty, focus
     * goes to the username field because it is assigned to focusView last. It returns true only
     * when neither field is empty.
     */
    public final boolean validateInputs() {
        Resources resources = context.getResources();
        View focusView = null;

        if (TextUtils.isEmpty(getPassword())) {
            passwordField.setError(resources.getString(R.string.Dialog_Error_PasswordInvalid));
            focusView = passwordField;
        }

        if (TextUtils.isEmpty(getUsername())) {
            usernameField.setError(resources.getString(R.string.Dialog_Error_MyHRS_UsernameInvalid));
            focusView = usernameField;
        }

        if (focusView != null) {
            focusView.requestFocusFromTouch();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        submitLogin();
    }

    /**
     * Receives credentials only after validateInputs has passed.
     */
    public interface LoginRequestListener {
        void onMyHrsLoginRequested(String email, String password);
    }
}
