/*
 * Turns a drawable resource into an ARGB bitmap, sized from dp using the screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Draws a marker drawable into a bitmap of the given size in dp.
 */
public final class MarkerBitmapFactory {

    private MarkerBitmapFactory() {
    }

    public static Bitmap createIcon(int drawableId, Context context, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 24 dp at density 2.75 rounds to 66 px. Math.max keeps a zero size at 1 px,
        // since createBitmap rejects zero.
        int width = Math.max(1, Math.round(widthDp * density));
        int height = Math.max(1, Math.round(heightDp * density));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A drawable that cannot be resolved leaves the bitmap fully transparent instead of
        // failing.
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
