/*
 * Builds the big image dialog with cancelling turned off and shows it in a bare FragmentActivity.
 * It checks that the image view exists and that the fragment is not cancelable, then clicks the
 * close button and checks that the fragment has left the manager.
 */
package com.garnolor.android.common.components.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The big image dialog, shown from its builder in an activity: it takes the builder's cancel
 * setting and closes through its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBigImageDialogTest {

    @Test
    public void showsTheImageAndClosesThroughTheCloseButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleBigImageDialog fragment = new SimpleBigImageDialog.Builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build();
        fragment.show(activity.getSupportFragmentManager(), "big_image");
        ShadowLooper.idleMainLooper();

        Dialog dialog = fragment.getDialog();
        assertNotNull(dialog);
        assertNotNull(dialog.findViewById(R.id.dialog_img));
        // Reflects setCancelable(false) from the builder; the touch-outside setting is not checked
        // here.
        assertFalse(fragment.isCancelable());

        dialog.findViewById(R.id.dialog_close).performClick();
        ShadowLooper.idleMainLooper();

        // Idling first lets the dismiss transaction commit; after that, the tag no longer finds
        // the fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("big_image"));
    }
}
