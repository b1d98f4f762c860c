/*
 * Builds an offer screen: it shows a tag and a pin, wires a button that opens DealActivity, and
 * makes an image react to two gestures. A RotationGestureDetector built on the tag view reports to
 * RotationClickListener. That listener spins the image a full turn on its X axis after a near
 * half-turn twist and flips it a half turn on its Y axis when tapped.
 */
package com.garnolor.android.appinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.widget.RotationGestureDetector;
import com.garnolor.android.hrsdeals.DealActivity;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;
import unnamed.DateUtils2;
import unnamed.SlideInterpolator;

public class AdvancedDealsOfferActivity extends HrsBaseFragmentActivity {

    /**
     * Method-reference target for the explore button; the clicked view is unused and only matches
     * the listener's signature.
     */
    private void openDealActivity(View view) {
        DateUtils2.startActivityWithDefaultAnimation(this, new Intent(this, DealActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // activity's setup runs.
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.deals_advanced_offer);

        View tagShapeLayout = findViewById(R.id.percentage_label);
        View percentagePinLayout = findViewById(R.id.percentage_pin);

        // The detector is built around the tag view, while the listener attached to it at the end
        // animates the image view.
        RotationGestureDetector rotationGestureDetector = new RotationGestureDetector(tagShapeLayout);
        tagShapeLayout.setVisibility(View.VISIBLE);
        percentagePinLayout.setVisibility(View.VISIBLE);

        TextView exploreDealsTextView = findViewById(R.id.explore_now_button);
        exploreDealsTextView.setOnClickListener(ClickListenerFactory.click(this::openDealActivity));

        View clickBg = findViewById(R.id.info_default_image);
        // The listener's constructor also installs the tap-to-flip handler on the image, so
        // creating it wires both gestures.
        rotationGestureDetector.setOnRotationListener(new RotationClickListener(clickBg));
    }

    /**
     * The animating flag is raised and cleared only by the spin animation's callbacks and blocks
     * new spins while one runs; taps that flip the view do not check it.
     */
    public static final class RotationClickListener implements RotationGestureDetector.OnRotationListener {
        public final View view;
        public boolean animating;

        public RotationClickListener(View view) {
            this.view = view;
            view.setOnClickListener(vew -> flipView(view, vew));
        }

        public static void flipView(View view, View vew) {
            // Each call adds 180 degrees to the current Y rotation over one second, so two
            // completed taps bring the view back to its front.
            view.animate().rotationYBy(180f).setDuration(1000).setInterpolator(new SlideInterpolator());
        }

        @Override
        public void onRotation(MotionEvent me, double rotation) {
            // Only move events count, and only while no spin is running, so a continued twist does
            // not restart the spin.
            if (me.getAction() == MotionEvent.ACTION_MOVE && !animating) {
                // Both bounds are exclusive: a reported rotation of 170 spins the view, while
                // exactly 160 or 180 does not.
                if (rotation > 160 && rotation < 180) {
                    spinView();
                }
            }
        }

        public final void spinView() {
            // A full 360-degree X turn leaves the view at the angle it started from; the listener
            // below toggles animating around it.
            view.animate().rotationXBy(360f).setDuration(1000).setInterpolator(new SlideInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The flag is set in the start callback, so it is true only while the animator
                    // is actually running.
                    animating = true;
                }
            });
        }
    }
}
