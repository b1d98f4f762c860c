/*
 * Collects registration input from a set of bound views, checks it, and turns it into one of two
 * account-creation request objects. bindViews must run first: it looks up every widget, wires the
 * terms checkbox and the register button, prefills name and email from stored preferences and sets
 * up the links in the terms text. Until then the view fields are null, and the other methods
 * dereference them. The register button only notifies the listener. validateInput, createRequest
 * and the getters read the live field contents each time they are called.
 */
package com.garnolor.android.myhrs.account.register;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.android.common.appinfo.InformationTextActivity;
import com.garnolor.android.common.myhrs.password.PasswordWithHintsView;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSBusinessAccount;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSNewsletter;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserCompany;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserPerson;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSBusinessAccountCreationRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountSaveRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import unnamed.LinkifyHelper;
import unnamed.AppPreferences;
import unnamed.DateUtils2;
import unnamed.HotelSearchHelper;
import unnamed.PasswordValidator;
import unnamed.TermsLinkHelper;

public class RegisterForm {

    /**
     * Assigned only by bindViews; null before it runs.
     */
    public EditText emailField;
    public CheckBox termsCheckBox;
    public EditText lastNameField;
    public EditText firstNameField;
    public PasswordWithHintsView passwordView;
    public EditText passwordConfirmField;
    public CheckBox newsletterCheckBox;
    public TextInputLayout termsLayout;

    public final Context context;
    public final TermsLinkHelper linkHelper;
    /**
     * May be null, in which case onRegisterClicked does nothing.
     */
    public final RegisterButtonListener listener;

    public RegisterForm(Context context, RegisterButtonListener listener, TermsLinkHelper linkHelper) {
        this.context = context;
        this.listener = listener;
        this.linkHelper = linkHelper;
    }

    /**
     * Only clears the terms error on checking. Unchecking leaves it cleared, and the error comes
     * back only on the next validateInput.
     */
    private void onTermsCheckedChanged(CompoundButton termsCheckBox, boolean checked) {
        if (checked) {
            termsLayout.setErrorEnabled(false);
        }
    }

    private void onRegisterClicked(View view) {
        if (listener != null) {
            listener.onRegisterButtonClicked();
        }
    }

    /**
     * openTerms and openDataProtection put the same two extras on the intent, with view type 0 or
     * 1 and a matching title. setupTermsLinks passes one shared intent to both, so each call
     * overwrites the extras before starting the activity.
     */
    public static void openTerms(Intent intent, Context context) {
        intent.putExtra("extraNameTitleId", R.string.Information_Terms);
        intent.putExtra("extraNameViewType", 0);
        DateUtils2.startActivityWithDefaultAnimation(context, intent);
    }

    public static void openDataProtection(Intent intent, Context context) {
        intent.putExtra("extraNameTitleId", R.string.Information_Dataprotection);
        intent.putExtra("extraNameViewType", 1);
        DateUtils2.startActivityWithDefaultAnimation(context, intent);
    }

    /**
     * Runs every check without stopping early, so all invalid fields show their errors at once.
     * defectElement keeps the last failing view in check order: terms, email, password,
     * confirmation, last name, first name. For example, a bad email and an empty first name both
     * set errors, but focus lands on the first name. Returns true only when no check failed.
     */
    public boolean validateInput(){
        passwordView.setWasVerifyTapped(true);
        Resources resources = context.getResources();
        View defectElement = null;
        if(termsCheckBox.isChecked()) {
            termsLayout.setErrorEnabled(false);
        } else {
            termsLayout.setError(resources.getString(R.string.MyHRS_Registration_Condition_Terms_Not_Accepted));
            defectElement=termsLayout;
        }


        // An empty address also fails the pattern match below, which sets the same message a
        // second time.
        if(TextUtils.isEmpty(emailField.getText().toString())){
            emailField.setError(resources.getString(R.string.Dialog_Error_InvalidEmailAddress_Message));
            defectElement=emailField;
        }

        String email = emailField.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            emailField.setError(resources.getString(R.string.Dialog_Error_InvalidEmailAddress_Message));
            defectElement=emailField;
        }

        // No error text is set here; a failing password only affects which view gets focus.
        if(!PasswordValidator.isValid(passwordView.getPassword())){
            defectElement=passwordView;
        }

        // Exact, case-sensitive comparison against the password view's current value, made even
        // when the password itself failed.
        if(!passwordConfirmField.getText().toString().equals(passwordView.getPassword())){
            passwordConfirmField.setError(resources.getString(R.string.Dialog_Error_Confirm_Password));
            defectElement=passwordConfirmField;
        }

        if(TextUtils.isEmpty(lastNameField.getText().toString())){
            lastNameField.setError(resources.getString(R.string.Dialog_Error_LastName));
            defectElement=lastNameField;
        }

        if(TextUtils.isEmpty(firstNameField.getText().toString())){
            firstNameField.setError(resources.getString(R.string.Dialog_Error_FirstNameInvalid));
            defectElement=firstNameField;
        }

        // Focus goes to the last failing view found above.
        if(defectElement !=null){
            defectElement.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Unchecking the terms box triggers no error, because the checked-change handler only acts on
     * checking. The terms error is removed explicitly here.
     */
    public void clearForm() {
        firstNameField.setError(null);
        firstNameField.setText("");
        lastNameField.setError(null);
        lastNameField.setText("");
        emailField.setError(null);
        emailField.setText("");
        newsletterCheckBox.setChecked(false);
        termsCheckBox.setChecked(false);
        termsLayout.setError(null);
        passwordView.clearPassword();
        passwordConfirmField.setText("");
    }

    /**
     * Creates a new Request for registering (User Account/Business Account).
     *
     * @param showNewsLetter   A flag for adding the "newsletter" part to the Request.
     * @param isBusinessRadio  A flag for deciding whether the Request should be for a User Account or
     *                         for a Business Account.
     * @param customerKey      Added to the User Account Request if it is not null.
     *                         Not used for the Business Account Request.
     *
     * @return  A new request (User Account or Business Account).
     */
    public HRSRequest createRequest(boolean showNewsLetter, boolean isBusinessRadio, String customerKey) {
        HRSRequest request;
        if (!isBusinessRadio) {
            request = createUserAccountRequest(customerKey);
        } else {
            request = createBusinessAccountRequest(showNewsLetter);
        }
        return request;
    }


    /**
     * Creates a Request for registering a Business Account (or creating a user).
     *
     * @return  A new Request with a Business Account.
     */
    public final HRSRequest createBusinessAccountRequest(boolean showNewsLetter) {
        // The email is used both as the account user name and as the person's email. The
        // freelancer flag is always true, and the company is attached with an empty name.
        HRSMyHRSBusinessAccountCreationRequest request = new HRSMyHRSBusinessAccountCreationRequest();

        HRSMyHRSBusinessAccount businessAccount = new HRSMyHRSBusinessAccount();
        businessAccount.setUser(getEmail());
        businessAccount.setPassword(getPassword());

        // Null when showNewsLetter is false, so the account then carries no newsletter part.
        HRSMyHRSNewsletter newsletter = createNewsletter(showNewsLetter);
        businessAccount.setMyHRSNewsletter(newsletter);

        HRSMyHRSUserPerson person = new HRSMyHRSUserPerson();
        person.setFirstName(getFirstName());
        person.setLastName(getLastName());
        person.setEmail(getEmail());
        businessAccount.setMyHRSUserPerson(person);

        businessAccount.setFreelancer(true);

        HRSMyHRSUserCompany company = new HRSMyHRSUserCompany();
        company.setName("");
        businessAccount.setCompany(company);

        request.setMyHRSBusinessAccount(businessAccount);

        return request;
    }

    /**
     * Creates a Request for registering a User Account (or creating a user).
     *
     * @param customerKey Optional customer key; added as credentials if it is not null.
     * @return A new Request with User Account.
     */
    public final HRSRequest createUserAccountRequest(String customerKey) {
        HRSMyHRSUserAccountSaveRequest request = new HRSMyHRSUserAccountSaveRequest();
        if (customerKey != null) {
            HRSCredentials credentials = new HRSCredentials();
            credentials.setCustomerKey(customerKey);
            request.setCredentials(credentials);
        }

        HRSMyHRSUserAccount userAccount = new HRSMyHRSUserAccount();
        userAccount.setUser(getEmail());
        userAccount.setPassword(getPassword());

        HRSMyHRSUserPerson person = new HRSMyHRSUserPerson();
        person.setEmail(getEmail());
        person.setFirstName(getFirstName());
        person.setLastName(getLastName());
        userAccount.setMyHRSUserPerson(person);

        request.setMyHRSUserAccount(userAccount);
        return request;
    }


    /**
     * The getters return the text exactly as typed, without trimming; the request builders call
     * them for each value they set.
     */
    public String getEmail(){
        return emailField.getText().toString();
    }

    public String getFirstName(){
        return firstNameField.getText().toString();
    }

    public String getLastName(){
        return lastNameField.getText().toString();
    }

    /**
     * For example, showNewsLetter true with the box checked gives "html", and unchecked gives
     * "none". When showNewsLetter is false the result is null whatever the box state.
     */
    public HRSMyHRSNewsletter createNewsletter(boolean showNewsLetter) {
        HRSMyHRSNewsletter newsletter = null;
        if (showNewsLetter) {
            newsletter = new HRSMyHRSNewsletter();

            boolean newsletterChecked = newsletterCheckBox.isChecked();
            String value = newsletterChecked ? "html" : "none";
            newsletter.setValue(value);
        }
        return newsletter;
    }

    public String getPassword() {
        return passwordView.getPassword();
    }

    /**
     * Overwrites any existing text in the three fields with the values held by the AppPreferences
     * singleton.
     */
    public final void prefillFields() {
        AppPreferences appPreferences = AppPreferences.getInstance();

        firstNameField.setText(appPreferences.firstName);
        lastNameField.setText(appPreferences.lastName);
        emailField.setText(appPreferences.email);
    }

    /**
     * Pairs the widgets from the container (parentView).
     */
    public void bindViews(View parentView) {

        // Each cast assumes the layout in parentView contains a view of that type under the ID; a
        // missing ID leaves the field null.
        firstNameField = (EditText) parentView.findViewById(R.id.my_hrs_register_firstname);
        lastNameField = (EditText) parentView.findViewById(R.id.my_hrs_register_lastname);
        passwordView = (PasswordWithHintsView) parentView.findViewById(R.id.my_hrs_password_layout);
        passwordConfirmField = (EditText) parentView.findViewById(R.id.my_hrs_password_confirm_layout);
        emailField = (EditText) parentView.findViewById(R.id.my_hrs_register_mail);
        termsLayout = (TextInputLayout) parentView.findViewById(R.id.myhrs_registration_terms_info_text_layout);
        termsCheckBox = (CheckBox) parentView.findViewById(R.id.myhrs_registration_terms_info_text_checkbox);
        // The terms checkbox is the only view given a change listener; the newsletter box is only
        // read when a request is built.
        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsCheckedChanged(buttonView, isChecked));

        newsletterCheckBox = (CheckBox) parentView.findViewById(R.id.myhrs_registration_newsletter_checkbox);

        Button registerButton = (Button) parentView.findViewById(R.id.registerButton);
        registerButton.setOnClickListener(ClickListenerFactory.wrap(view -> onRegisterClicked(view)));

        // Runs after all field lookups because it writes into three of the bound fields.
        prefillFields();

        setupTermsLinks(parentView, context);
    }

    /**
     * When HotelSearchHelper.isEnabled() is true, two clickable spans are added to the terms text;
     * otherwise link setup is delegated to linkHelper.
     */
    public final void setupTermsLinks(View parent, final Context context) {
        TextView mTermsTextView = (TextView) parent.findViewById(R.id.myhrs_registration_terms_info_text);
        if (HotelSearchHelper.isEnabled()) {
            // The application context is used only for string lookups. The passed context is the
            // one handed to the open methods.
            final Context appContext = context.getApplicationContext();
            // A single intent is shared by both spans; see openTerms.
            final Intent intent = new Intent(context, InformationTextActivity.class);

            LinkifyHelper.clickify(mTermsTextView, appContext.getString(R.string.MyHRS_Registration_Condition_Terms_Clickyfy), () -> openTerms(intent, context));

            LinkifyHelper.clickify(mTermsTextView, appContext.getString(R.string.MyHRS_Registration_Condition_Dataprotectopn_Clickyfy), () -> openDataProtection(intent, context));
        } else {
            linkHelper.applyLinks(mTermsTextView, context, false);
        }
    }

    /**
     * The setters replace the field text, including any prefilled value.
     */
    public void setEmail(String mEmail) {
        this.emailField.setText(mEmail);
    }

    public void setFirstName(String mFirstName) {
        this.firstNameField.setText(mFirstName);
    }

    public void setLastName(String mLastName) {
        this.lastNameField.setText(mLastName);
    }

    /**
     * Single callback fired from the register button click.
     */
    public interface RegisterButtonListener {
        void onRegisterButtonClicked();
    }
}
