/*
 * Turns a Drawable into a Bitmap. A BitmapDrawable yields its own bitmap, and a VectorDrawable is
 * rasterized at its intrinsic size. Any other type throws IllegalArgumentException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

public final class DrawableBitmapsKt {

    @SuppressLint("NewApi")
    public static final Bitmap toBitmap(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "$receiver");
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        } else {
            if (!(drawable instanceof VectorDrawable)) {
                throw new IllegalArgumentException("Unsupported drawable type");
            }

            bitmap = vectorToBitmap((VectorDrawable) drawable);
        }

        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static final Bitmap vectorToBitmap(VectorDrawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "$receiver");
        // ARGB_8888 keeps transparency. Bitmap.createBitmap throws if either intrinsic dimension
        // is zero or negative.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the canvas so the vector fills the whole bitmap. The drawable keeps
        // these bounds after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }
}
