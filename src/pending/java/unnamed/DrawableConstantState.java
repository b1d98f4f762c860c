/*
 * Drawable state whose newDrawable asks DrawableFactory for a new drawable; the constructor
 * argument is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableConstantState extends Drawable.ConstantState
{

    public DrawableConstantState(DrawableHolder3 arg1)
    {
    }

    @Override
    public final Drawable newDrawable()
    {
        return DrawableFactory.create();
    }

    @Override
    public final int getChangingConfigurations()
    {
        // Returning 0 reports no configuration changes that affect the drawables this state
        // creates.
        return 0;
    }
}
