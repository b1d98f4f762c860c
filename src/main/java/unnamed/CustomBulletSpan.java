package unnamed;

import android.text.style.BulletSpan;

/**
 * A bullet in front of a paragraph, with the given gap between bullet and text.
 */
public class CustomBulletSpan extends BulletSpan {

    public CustomBulletSpan(int gapWidth) {
        super(gapWidth);
    }
}
