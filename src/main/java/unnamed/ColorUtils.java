package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * A set of color-related utility methods, building upon those available in {@code Color}.
 */
public final class ColorUtils {
    /**
     * One scratch array per thread, so luminance() does not allocate and threads never share
     * partial results.
     */
    public static final ThreadLocal<double[]> threadLocalXyz = new ThreadLocal<>();

    /**
     * Converts RGB to XYZ color space.
     *
     * @param r     red component value [0..255]
     * @param g     green component value [0..255]
     * @param b     blue component value [0..255]
     * @param outXyz 3-element array which holds the resulting X, Y and Z components
     */
    public static void rgbToXyz(int r, int g, int b, @NonNull double[] outXyz) {
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }

        double sr = r / 255.0;
        // sRGB linearisation uses a linear segment below 0.04045 and a 2.4 power curve above it.
        // For example, 255 becomes 1.0 and stays 1.0.
        sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = g / 255.0;
        sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = b / 255.0;
        sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
        // The sRGB to XYZ matrix is scaled to 0..100, so white (255, 255, 255) gives about X
        // 95.05, Y 100 and Z 108.9.
        outXyz[0] = 100.0 * (sr * 0.4124 + sg * 0.3576 + sb * 0.1805);
        outXyz[1] = 100.0 * (sr * 0.2126 + sg * 0.7152 + sb * 0.0722);
        outXyz[2] = 100.0 * (sr * 0.0193 + sg * 0.1192 + sb * 0.9505);
    }

    /**
     * Converts XYZ to RGB color space.
     *
     * @param x X component value [0..95.047]
     * @param y Y component value [0..100]
     * @param z Z component value [0..108.883]
     * @return int containing the resulting RGB color
     */
    public static int xyzToRgb(double x, double y, double z) {
        // The inverse matrix can yield values outside 0..1 for colours outside the sRGB range,
        // which is why each channel is clamped below.
        double sr = (3.2406 * x + (-1.5372) * y + (-0.4986) * z) / 100.0;
        double sg = ((-0.9689) * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double sb = (0.0557 * x + (-0.2040) * y + 1.0570 * z) / 100.0;
        // Gamma-encodes back to sRGB, the reverse of the curve in rgbToXyz().
        sr = (sr > 0.0031308) ? (1.055 * Math.pow(sr, (1.0 / 2.4))) - 0.055 : 12.92 * sr;
        sg = (sg > 0.0031308) ? (1.055 * Math.pow(sg, (1.0 / 2.4))) - 0.055 : 12.92 * sg;
        sb = (sb > 0.0031308) ? (1.055 * Math.pow(sb, (1.0 / 2.4))) - 0.055 : 12.92 * sb;
        return Color.rgb(
                clamp((int) Math.round(sr * 255), 0, 255),
                clamp((int) Math.round(sg * 255), 0, 255),
                clamp((int) Math.round(sb * 255), 0, 255));
    }

    /**
     * Returns the luminance of a color.
     *
     * @param color the {@link Color} to process
     * @return the calculated luminance
     */
    public static double luminance(@ColorInt int color) {
        final double[] xyz = getTempXyz();
        colorToXyz(color, xyz);
        // Y divided by 100 gives a luminance from 0 for black to 1 for white.
        return xyz[1] / 100;
    }

    /**
     * Converts a color to XYZ color space.
     *
     * @param color the color to process
     * @param outXyz    3-element array which holds the resulting X, Y and Z components
     */
    public static void colorToXyz(@ColorInt int color, @NonNull double[] outXyz) {
        rgbToXyz(Color.red(color), Color.green(color), Color.blue(color), outXyz);
    }

    /**
     * Composite two potentially translucent colors over each other and returns the result.
     *
     * @param foreground the foreground {@link Color}
     * @param background the background {@link Color}
     * @return the result of compositing {@param background} with {@param foreground}
     */
    public static int compositeColors(@ColorInt int foreground, @ColorInt int background) {
        final int bgAlpha = Color.alpha(background);
        final int fgAlpha = Color.alpha(foreground);
        final int a = compositeAlpha(fgAlpha, bgAlpha);

        final int r = compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        final int g = compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        final int b = compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);

        return Color.argb(a, r, g, b);
    }

    public static int compositeAlpha(int foregroundAlpha, int backgroundAlpha) {
        // Integer division truncates here. For example, fg 128 and bg 128 give 255 - 127*127/255 =
        // 255 - 63 = 192.
        return 0xFF - (((0xFF - backgroundAlpha) * (0xFF - foregroundAlpha)) / 0xFF);
    }

    public static int compositeChannel(int fg, int fgAlpha, int bg, int bgAlpha, int a) {
        // A fully transparent result gives channel 0, which also avoids dividing by zero below.
        if (a == 0) {
            return 0;
        }
        // An opaque foreground returns fg exactly, because the background term is multiplied by
        // 0xFF - 255 = 0.
        return ((0xFF * fgAlpha * fg) + (bgAlpha * bg * (0xFF - fgAlpha))) / (a * 0xFF);
    }

    @NonNull
    public static double[] getTempXyz() {
        // Created lazily once per thread. Callers must not keep the array across another call on
        // the same thread.
        double[] result = threadLocalXyz.get();
        if (result == null) {
            result = new double[3];
            threadLocalXyz.set(result);
        }
        return result;
    }

    /**
     * Returns a new color value with the given alpha set to {@code alpha}.
     *
     * @param color the {@link ColorInt} to process.
     * @param alpha the alpha (between 0 and 255) to be set to the {@code color}.
     * @return the color whose alpha value has been modified to {@code alpha}.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        if ((alpha < 0) || (alpha > 255)) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Replaces only the top byte. For example, 0x80FF0000 with alpha 255 gives 0xFFFF0000.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * Clamps the given {@code value} between {@code min} and {@code max}. Expects {@code min} to be less than or
     * equal to {@code max}.
     *
     * @param value The value to be clamped.
     * @param min The minimum value.
     * @param max The maximum value.
     * @return The clamped value.
     */
    @IntRange(from = 0, to = 255)
    public static int clamp(@IntRange(from = 0, to = 255) int value,
                             @IntRange(from = 0, to = 255) int min,
                             @IntRange(from = 0, to = 255) int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
