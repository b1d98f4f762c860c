/*
 * Copies a width by height block of the source into an int array. A horizontal box pass writes
 * into a scratch buffer and a vertical pass writes back, and this runs twice. The result is
 * wrapped in a new bitmap. Each pass keeps running channel sums, so its cost does not grow with
 * the radius.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in software with a box blur run twice in each direction, which comes close to
 * a Gaussian blur. The source is left unchanged.
 */
public final class BitmapBlur {

    private BitmapBlur() {
    }

    /**
     * Returns a new ARGB bitmap of the given size holding the blurred top-left part of the
     * source; radius is in pixels (at least 1).
     */
    public static Bitmap blur(Bitmap source, int width, int height, int radius) {
        // A radius of 0 or below still blurs, with r = 1 and so a 3-pixel window.
        int r = Math.max(1, radius);
        int[] pixels = new int[width * height];
        // Reads row by row from (0,0) with stride width, so the source must be at least width by
        // height.
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass goes pixels to buffer (rows), then buffer to pixels (columns). After the loop,
        // pixels holds the result and buffer is only scratch.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box blur pass along rows (horizontal) or columns, from in to out; edges repeat the
     * border pixel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // For example, r = 2 gives a window of 5 pixels, and every channel sum is divided by 5.
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the sums with the window centred on position 0. Clamped indices repeat the
            // border, so for r = 2 the sum is 3×p0 + p1 + p2.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift reads alpha as 0 to 255 instead of a negative number.
                a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel, so values never round up.
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides the window one step: the pixel at i+r+1 enters and the pixel at i−r
                // leaves. The next output then covers i+1−r to i+1+r.
                int add = in[index(line, clamp(i + r + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - r, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                blue += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Row-major index. For column passes, line is the x and i the y.
        return horizontal ? line * width + i : i * width + line;
    }
}
