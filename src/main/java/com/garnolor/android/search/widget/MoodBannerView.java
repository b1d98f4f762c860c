/*
 * Wraps a single banner layout in a frame: each constructor inflates R.layout.mood_banner and adds
 * it as the only child, so the view shows that layout however it is created.
 */
package com.garnolor.android.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.cn.android.R;

public class MoodBannerView extends FrameLayout {
    public MoodBannerView(final Context context) {
        super(context);
        inflateBanner();
    }

    public final void inflateBanner() {
        // Inflating with attachToRoot false and then adding the view explicitly makes the inflated
        // root a direct child of this frame, with the layout params taken from the XML.
        View inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.mood_banner, this, false);
        super.addView(inflate);
    }

    public MoodBannerView(final Context context, final AttributeSet set) {
        super(context, set);
        inflateBanner();
    }
}
