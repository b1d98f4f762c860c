/*
 * Shows a SimpleDialogFragment, built with a title, a message and both button texts, inside
 * HostActivity. HostActivity implements the fragment's ButtonClickListener and records the dialog
 * each callback receives. The tests read the title, message and button views, click one button and
 * check that only the matching field was set, and that it holds the same fragment instance.
 */
package com.garnolor.android.common.components.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The simple dialog, shown in its own activity: it shows its title, text and buttons and hands
 * the chosen button back to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleDialogFragmentTest {

    /**
     * Public and static, so Robolectric can build it by reflection with no outer instance. Each
     * callback stores its argument, so a test can tell which button fired and which dialog sent
     * it.
     */
    public static class HostActivity extends FragmentActivity implements SimpleDialogFragment.ButtonClickListener {
        SimpleDialogFragment positive;
        SimpleDialogFragment negative;

        @Override
        public void onNegativeButtonClick(SimpleDialogFragment dialog) {
            negative = dialog;
        }

        @Override
        public void onPositiveButtonClick(SimpleDialogFragment dialog) {
            positive = dialog;
        }
    }

    /**
     * show() idles the main looper, so the dialog and its views exist before the caller asks for
     * them.
     */
    private SimpleDialogFragment show(HostActivity activity) {
        SimpleDialogFragment fragment = new SimpleDialogFragment.Builder()
                .setTitle("Cancel booking")
                .setMessage("Do you really want to cancel?")
                .setPositiveButtonText("Yes")
                .setNegativeButtonText("No")
                .build();
        fragment.show(activity.getSupportFragmentManager(), "question");
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void showsTitleTextAndButtonsAndHandsBackThePositiveButton() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        SimpleDialogFragment fragment = show(activity);
        Dialog dialog = fragment.getDialog();
        assertNotNull(dialog);
        assertEquals("Cancel booking", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Do you really want to cancel?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        TextView yes = dialog.findViewById(R.id.dialog_button_positive);
        // Button texts are shown in capitals.
        assertEquals("YES", yes.getText().toString());
        assertEquals("NO", ((TextView) dialog.findViewById(R.id.dialog_button_negative)).getText().toString());

        yes.performClick();

        // assertSame requires this very fragment instance, not just an equal one.
        assertSame(fragment, activity.positive);
        // The negative callback must not fire on a positive click.
        assertEquals(null, activity.negative);
    }

    @Test
    public void handsBackTheNegativeButton() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        SimpleDialogFragment fragment = show(activity);

        fragment.getDialog().findViewById(R.id.dialog_button_negative).performClick();

        assertSame(fragment, activity.negative);
        // Each test builds a fresh HostActivity, so positive can only be set by a wrong callback
        // here.
        assertEquals(null, activity.positive);
    }
}
