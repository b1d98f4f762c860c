/*
 * Shows the dialog on a bare activity, then checks its positive button against typed and cleared
 * password text, and reads an error set through the dialog back from its edit field.
 */
package com.garnolor.android.reservationmask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Before a stored card is used, the password dialog accepts only a typed password and shows the
 * error the booking mask reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardPermissionDialogFragmentTest {
    @Test
    public void positiveButtonNeedsAPasswordAndErrorsAreShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreditCardPermissionDialogFragment dialog = new CreditCardPermissionDialogFragment.Builder()
                .setPositiveButtonText(activity.getString(R.string.Dialog_okButton)).build();
        dialog.show(activity.getSupportFragmentManager(), "permission");
        // Showing the fragment commits it asynchronously, so the main looper must be idled before
        // getDialog() below has a dialog to search.
        ShadowLooper.idleMainLooper();

        Button positive = dialog.getDialog().findViewById(R.id.dialog_button_positive);
        EditText password = dialog.getDialog().findViewById(R.id.simple_edit);
        assertFalse(positive.isEnabled());

        password.setText("secret");
        // The button follows the text at once, with no looper idle between typing and the check.
        assertTrue(positive.isEnabled());
        assertEquals("secret", dialog.getPwdInput());

        // Emptying the field disables the button again, so enabling is not one-way.
        password.setText("");
        assertFalse(positive.isEnabled());

        // Any string resource serves as error text; the OK label is reused here.
        dialog.setInputError(R.string.Dialog_okButton);
        // getError returns a CharSequence, so it is turned into a String for the comparison.
        assertEquals(activity.getString(R.string.Dialog_okButton), String.valueOf(password.getError()));
    }
}
