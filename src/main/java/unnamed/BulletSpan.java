package unnamed;

/**
 * Bullet before the first line of a hotel information entry, with wrapped lines indented to the
 * text.
 */
public class BulletSpan extends BulletMarginSpan {

    public BulletSpan(int gapWidth) {
        super(gapWidth);
    }
}
