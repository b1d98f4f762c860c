/*
 * Wraps a BitmapBackedDrawable: initialize prepares its bitmap for drawing, stop halts then
 * releases the drawable, and position and type come from the drawable.
 */
package unnamed;

public class ViewPresenter extends DrawableResource<BitmapBackedDrawable> {


    public ViewPresenter(BitmapBackedDrawable drawable) {
        super(drawable);
    }

    @Override
    public void initialize() {
        drawable.getBitmap().prepareToDraw();
    }

    @Override
    public void stop() {
        drawable.stop();
        drawable.release();
    }

    @Override
    public int getPosition() {
        return drawable.getPosition();
    }

    @Override
    public Class<BitmapBackedDrawable> getPresenterType() {
        return BitmapBackedDrawable.class;
    }
}
