/*
 * Three independent helpers that return new bitmaps: a circular crop, a decode of the bytes cached
 * for a URL, and a copy with a drawable centred on it. None of them draws on the bitmap passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;

/**
 * Bitmap helpers for icons made from hotel pictures.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Cuts the bitmap into a circle with the bitmap's smaller side as diameter, as a launcher icon.
     */
    public static Bitmap convert(Bitmap bitmap) {
        // A 300×200 bitmap gives a 200×200 circle. The shader has no offset, so the circle shows
        // the left 200 columns, not the middle.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Pixels outside the circle stay transparent, because a new ARGB bitmap starts cleared.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * The image that ImageMemoryCache holds for the URL (handed over by the media grid), or null.
     */
    public static Bitmap findCached(String url) {
        ByteBuffer buffer = ImageMemoryCache.get(url);
        if (buffer == null) {
            return null;
        }
        // The duplicate has its own position and limit. Rewinding and reading it leave the cached
        // buffer's position as it was, while the bytes are shared.
        ByteBuffer data = buffer.duplicate();
        data.rewind();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        // decodeByteArray gives null when the bytes are no image it can decode.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A copy of the bitmap with the drawable (the play icon of videos) drawn in its centre, at its
     * own size.
     */
    public static Bitmap addOverlay(Context context, Bitmap bitmap, int drawableRes) {
        Drawable overlay = ContextCompat.getDrawable(context, drawableRes);
        // Copying first leaves the caller's bitmap untouched, and the mutable copy lets a Canvas
        // draw on it. The copy is returned even without a drawable.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay == null) {
            return result;
        }
        int width = overlay.getIntrinsicWidth();
        int height = overlay.getIntrinsicHeight();
        // A 200 px bitmap with a 48 px icon gives left = 76. A larger icon gets a negative offset
        // and is clipped.
        int left = (result.getWidth() - width) / 2;
        int top = (result.getHeight() - height) / 2;
        overlay.setBounds(left, top, left + width, top + height);
        overlay.draw(new Canvas(result));
        return result;
    }
}
