package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class DrawableBitmapsKt {

    @SuppressLint("NewApi")
    public static final Bitmap toBitmap(Drawable $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Bitmap bitmap;
        // Returns the bitmap held by the drawable rather than rendering a new one.
        if ($receiver instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) $receiver).getBitmap();
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        } else {
            // Every type other than bitmap and vector drawables is rejected.
            if (!($receiver instanceof VectorDrawable)) {
                throw new IllegalArgumentException("Unsupported drawable type");
            }

            bitmap = vectorToBitmap((VectorDrawable) $receiver);
        }

        return bitmap;
    }

    @TargetApi(21)
    public static final Bitmap vectorToBitmap(VectorDrawable $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Rendered at intrinsic size in ARGB_8888. A zero or negative intrinsic size makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap($receiver.getIntrinsicWidth(), $receiver.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds span the whole canvas so the vector fills the bitmap. This changes the drawable's
        // own bounds.
        $receiver.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        $receiver.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }
}
