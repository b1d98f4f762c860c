/*
 * ViewPager calls transformPage for every visible page while scrolling. Position 0 is the centred
 * page, -1 is one page to the left and 1 is one page to the right.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages leaving to the left slide out as usual; pages leaving to the right stay in place, fade out
 * and shrink, so the next page seems to come up from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            // For example, position 0.5 gives alpha 0.5, a shift of minus half the width that
            // cancels the pager's own slide, and a scale of 0.75 + 0.25 × 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
