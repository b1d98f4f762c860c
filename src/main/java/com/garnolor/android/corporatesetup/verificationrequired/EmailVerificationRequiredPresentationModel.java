/*
 * Builds the texts and button state for the email verification screen and forwards its two button
 * clicks to the listener held in model. Each getter is bound by annotation to a view id under a
 * property name. Each setter stores its value and calls notifyPropertyChanged with the names whose
 * text depends on it, so the bound views read those getters again. Each of the three step texts
 * gets a StepNumberSpan over the whole message, with step argument 1, 2 or 3. The email, the
 * company name or the completion phrase gets a StyleSpan where it is found in the text.
 */
package com.garnolor.android.corporatesetup.verificationrequired;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.garnolor.android.common.presentationmodel.PresentationBindings.ClickBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.EnabledBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.StepNumberSpan;

public class EmailVerificationRequiredPresentationModel extends PresentationModel<EmailVerificationRequiredPresentationModel.EmailVerificationListener> {
    private String companyName;
    private String email;
    /**
     * Starts true, so the refresh button is enabled before the first check is made.
     */
    private boolean verificationButtonEnabled = true;


    @EnabledBinding(id = R.id.refresh_button,
            property = "verificationButtonEnabled")
    public boolean isVerificationButtonEnabled() {
        return verificationButtonEnabled;
    }

    public void setVerificationButtonEnabled(boolean verificationButtonEnabled) {
        this.verificationButtonEnabled = verificationButtonEnabled;
        // This name must match the property in the EnabledBinding above, or the button state will
        // not update.
        notifyPropertyChanged("verificationButtonEnabled");
    }


    @TextBinding(id = R.id.first_step_description,
            property = "firstStepMessage")
    public CharSequence getFirstStepMessage() {
        // Until setEmail is called, the first step shows an empty string.
        if (this.email != null) {
            String message = this.viewHost.getFormattedString(R.string.EmailVerificationRequired_FirstStep, this.email);
            Spannable stepMessage = new SpannableString(message);
            // The email is searched for in the formatted text. If the template does not contain it
            // verbatim, indexOf gives -1 and only the step span is applied. Example: an email of 6
            // characters found at index 12 gets a span from 12 to 18.
            int start = message.indexOf(this.email);
            if (start >= 0) {
                stepMessage.setSpan(new StyleSpan(1), start, this.email.length() + start, 33);
            }
            stepMessage.setSpan(new StepNumberSpan(this.viewHost.getDimension(R.dimen.large), this.viewHost.getDimension(R.dimen.micro_half), 1), 0, stepMessage.length(), 33);
            return stepMessage;
        }
        return "";
    }

    @TextBinding(id = R.id.second_step_description,
            property = "secondStepMessage")
    public CharSequence getSecondStepMessage() {
        CharSequence message = this.viewHost.getString(R.string.EmailVerificationRequired_SecondStep);
        Spannable spannable = new SpannableString(message);
        spannable.setSpan(new StepNumberSpan(this.viewHost.getDimension(R.dimen.large), this.viewHost.getDimension(R.dimen.micro_half), 2), 0, spannable.length(), 33);
        return spannable;
    }

    @TextBinding(id = R.id.third_step_description,
            property = "thirdStepMessage")
    public CharSequence getThirdStepMessage() {
        String message = this.viewHost.getString(R.string.EmailVerificationRequired_ThirdStep);
        String verificationCompleted = this.viewHost.getString(R.string.EmailVerificationRequired_VerificationComplete);
        Spannable stepMessage = new SpannableString(message);
        stepMessage.setSpan(new StepNumberSpan(this.viewHost.getDimension(R.dimen.large), this.viewHost.getDimension(R.dimen.micro_half), 3), 0, stepMessage.length(), 33);
        // The completion phrase is a separate string and is emphasised only when it occurs inside
        // the third step text.
        int begin = message.indexOf(verificationCompleted);
        if (begin >= 0) {
            stepMessage.setSpan(new StyleSpan(1), begin, verificationCompleted.length() + begin, 33);
        }
        return stepMessage;
    }


    @TextBinding(id = R.id.email_verification_message,
            property = "emailVerificationMessage")
    public CharSequence getEmailVerificationMessage() {
        if (this.companyName != null) {
            String message = this.viewHost.getFormattedString(R.string.EmailVerificationRequired_PendingMessage, this.companyName);
            Spannable stepMessage = new SpannableString(message);
            // Same search as in getFirstStepMessage, here for the company name; a missing match
            // leaves the text plain.
            int start = message.indexOf(this.companyName);
            if (start >= 0) {
                stepMessage.setSpan(new StyleSpan(1), start, this.companyName.length() + start, 33);
            }
            return stepMessage;
        }
        return "";
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged("emailVerificationMessage");
    }

    public void setEmail(String email) {
        this.email = email;
        // Only the first step uses the email, but all three step texts are refreshed.
        notifyPropertyChanged("firstStepMessage");
        notifyPropertyChanged("secondStepMessage");
        notifyPropertyChanged("thirdStepMessage");
    }

    @ClickBinding(id = R.id.close_button)
    public void onCancelClick() {
        // model is the listener set through setModel; the activity passes itself there.
        this.model.onCancelClicked();
    }


    @ClickBinding(id = R.id.refresh_button)
    public void onVerificationCompleteClicked() {
        this.model.onVerificationCompleteClicked();
    }

    public interface EmailVerificationListener {
        void onCancelClicked();

        void onVerificationCompleteClicked();
    }

}
