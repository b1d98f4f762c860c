/*
 * Drives the company code screen under Robolectric. Two tests start StandInServer, type a code,
 * press confirm and poll until an activity start or the error dialog shows up. A third taps the
 * code field's right-hand compound drawable. Each polling round idles the main looper by 50 ms of
 * its clock and also sleeps 20 ms of real time, so work finishing on other threads gets a chance
 * to post back. The server tests clear HttpClientFactory.SERVER_PROPERTY in finally, so the next
 * test does not inherit that property.
 */
package com.garnolor.android.common.cognito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity;
import com.garnolor.cn.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInServer;

/**
 * A company code entered on the company code screen (started as the login screen's SSO entry
 * starts it) is looked up at the stand-in server; a company without SSO opens the corporate
 * configuration for its customer key; an unknown code is called invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyCodeActivityTest {

    @Test
    public void companyCodeOpensTheCorporateConfiguration() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            CompanyCodeActivity activity = Robolectric.buildActivity(CompanyCodeActivity.class,
                    new Intent(app, CompanyCodeActivity.class)).setup().get();
            ((EditText) activity.findViewById(R.id.companyCodeEditText)).setText(" JADE ");
            // performClick runs the confirm handler at once, but the lookup's result arrives
            // later, hence the loop below.
            activity.findViewById(R.id.confirmCompanyCode).performClick();

            Intent next = null;
            // At most 300 rounds, which is about 6 s of real sleep and 15 s of looper time. The
            // loop stops as soon as a started activity is recorded.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(CorporateConfigurationActivity.class.getName(), next.getComponent().getClassName());
            // The code was typed with surrounding spaces, yet the company was found and its key
            // and name were passed on, so the spaces do not stop the lookup.
            assertEquals("4711001", next.getStringExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_MAIN_CI_KEY));
            assertEquals("Jade Trading", next.getStringExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_NAME));
        } finally {
            // Runs even when an assert fails, so a later test does not see the server property
            // left set.
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

    @Test
    public void unknownCompanyCodeIsInvalid() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            CompanyCodeActivity activity = Robolectric.buildActivity(CompanyCodeActivity.class,
                    new Intent(app, CompanyCodeActivity.class)).setup().get();
            ((EditText) activity.findViewById(R.id.companyCodeEditText)).setText("nosuchco");
            activity.findViewById(R.id.confirmCompanyCode).performClick();

            DialogFragment error = null;
            // Same 300-round wait as above, but it ends when the error dialog fragment has been
            // added under its tag.
            for (int i = 0; i < 300 && error == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dlg_exception_alert");
            }
            // The dialog's message view is compared with the invalid-code string resource, so the
            // check follows whatever translation the resources give.
            assertEquals(app.getString(R.string.Dialog_Error_Corporate_CompanyCodeInvalid),
                    ((TextView) error.getDialog().findViewById(R.id.message)).getText().toString());
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

    /** A tap on the code just left of its clear icon keeps the code; a tap on the icon clears it. */
    @Test
    public void onlyTheClearIconClearsTheCode() {
        Application app = RuntimeEnvironment.getApplication();
        CompanyCodeActivity activity = Robolectric.buildActivity(CompanyCodeActivity.class,
                new Intent(app, CompanyCodeActivity.class)).setup().get();
        EditText code = activity.findViewById(R.id.companyCodeEditText);
        code.setText("JADE");
        // Idling lets layout run, so the field has a real width before the icon position is
        // computed.
        shadowOf(Looper.getMainLooper()).idle();
        // The clear icon is the right compound drawable, at index 2 in left, top, right, bottom
        // order. Its left edge is the width minus the right padding minus the icon's width; with
        // width 500, padding 20 and icon 40, it starts at x 440.
        int iconLeft = code.getWidth() - code.getPaddingRight() - code.getCompoundDrawables()[2].getIntrinsicWidth();
        // Two pixels left of the icon lands on the text, so the code must survive.
        tap(code, iconLeft - 2);
        assertEquals("JADE", code.getText().toString());
        // Two pixels right of the icon's left edge lands on the icon, so the code must be cleared.
        tap(code, iconLeft + 2);
        assertEquals("", code.getText().toString());
    }

    /**
     * Sends a down and then an up 50 ms later at the given x and at mid-height, through
     * dispatchTouchEvent, so the field's touch handling sees a whole tap.
     */
    private static void tap(EditText field, float x) {
        long now = SystemClock.uptimeMillis();
        float y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
