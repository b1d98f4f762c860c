/*
 * Subclasses override createContent to supply a banner. attachTo then tags it, inserts it first in
 * the container and hides the layout's mood banner; the base class keeps the mood banner. The
 * content field remembers the chosen view, so setVisible toggles only that view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.cn.android.R;

/**
 * What the search mask shows above its inputs while the location suggestions are closed. The
 * default is the plain mood banner of the layout; the corporate and account strategies put their
 * own banner at the top of the content container instead (replacing the one of an earlier
 * attach) and hide the plain one. setVisible shows or hides whichever is in use.
 */
public class DefaultContentStrategy implements ViewVisibilityController {
    public static final String CONTENT_TAG = "search_mask_content_banner";

    public View content;

    @Override
    public void attachTo(Context context, View view) {
        View moodBanner = view.findViewById(R.id.moodBanner);
        ViewGroup container = view.findViewById(R.id.search_mask_content_container);
        // Removing the tagged view first means repeated attachTo calls on one layout never stack
        // banners.
        View previous = container == null ? null : container.findViewWithTag(CONTENT_TAG);
        if (previous != null) {
            container.removeView(previous);
        }
        // Without a container no banner is created, so even a subclass then falls back to the mood
        // banner.
        View banner = container == null ? null : createContent(context);
        if (banner == null) {
            content = moodBanner;
        } else {
            banner.setTag(CONTENT_TAG);
            container.addView(banner, 0);
            if (moodBanner != null) {
                moodBanner.setVisibility(View.GONE);
            }
            content = banner;
        }
        setVisible(true);
    }

    /**
     * The banner of this strategy; null keeps the layout's mood banner.
     */
    public View createContent(Context context) {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        if (content != null) {
            content.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
