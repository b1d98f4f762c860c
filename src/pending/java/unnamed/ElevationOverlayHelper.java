package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

/**
 * A Helper class for calculating the proper color for a view given the amount of elevation z.
 */
public class ElevationOverlayHelper {

  /**
   * Theme values are read once in the constructor. Later theme changes are not picked up.
   */
  public final boolean elevationOverlayEnabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayHelper(Context context) {
    elevationOverlayEnabled =
        ThemeAttrs.getBoolean(
            context, R.attr.elevationOverlayEnabled, false);
    overlayColor =
        ThemeColors2.getColor(
            context,
            R.attr.elevationOverlayColor,
            0);
    surfaceColor =
        ThemeColors2.getColor(context, R.attr.colorSurface, 0);
    // Density converts the pixel elevation to dp for the alpha formula.
    density = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Returns the overlay alpha for {@param elevation}, or 0 if the density or the elevation is not
   * positive.
   *
   * @param elevation the elevation to represent as an alpha
   * @return the overlay alpha, at most 1
   */
  public float calculateOverlayAlpha(float elevation) {
    if (density <= 0 || elevation <= 0) {
      return 0;
    }

    // Example: elevation 8 px at density 2 is 4 dp, and 4.5 * ln(5) + 2 is about 9.24, giving
    // alpha 0.0924. The cap of 1 needs ln(1 + dp) of about 21.8.
    final float dp = elevation / density;
    float alphaPercent = ((4.5f * (float) Math.log1p(dp) + 2f) / 100f);
    return Math.min(alphaPercent, 1f);
  }

  /**
   * Layers the overlay color over {@param color} with the alpha for {@param elevation}, keeping
   * the alpha of {@param color}.
   *
   * @param color the color to apply the overlay on
   * @param elevation the elevation to represent as an alpha
   * @return the applied composite color
   */
  public int compositeOverlay(int color, float elevation) {
    float alpha = calculateOverlayAlpha(elevation);

    // The overlay is blended onto an opaque copy, and the original alpha is put back afterwards.
    final int alphaBelow = Color.alpha(color);
    final int rgbAbove = ColorUtils.withAlpha(color, 255);

    int composited = ThemeColors2.blendColors(rgbAbove, overlayColor, alpha);

    return ColorUtils.withAlpha(composited, alphaBelow);
  }

  /**
   * Applies the elevation overlay to {@param backgroundColor} ONLY if elevation overlay is enabled
   * and {@param backgroundColor} is colorSurface.
   *
   * @param backgroundColor the background color to blend with
   * @param elevation the elevation to represent as an alpha
   * @return {@code backgroundColor} with an elevation overlay if conditions are met
   */
  public int overlayIfNeeded(int backgroundColor, float elevation) {
    return elevationOverlayEnabled && isSurfaceColor(backgroundColor)
        ? compositeOverlay(backgroundColor, elevation)
        : backgroundColor;
  }

  /**
   * Applies the elevation overlay to {@link R.attr#colorSurface} ONLY if elevation overlay is
   * enabled.
   *
   * @param elevation the elevation to represent as an alpha
   * @return colorSurface with the overlay for {@param elevation}
   */
  public int overlayForElevation(float elevation) {
    // Returns surfaceColor unchanged when the overlay is disabled.
    return overlayIfNeeded(surfaceColor, elevation);
  }

  public boolean isElevationOverlayEnabled() {
    return elevationOverlayEnabled;
  }

  public final boolean isSurfaceColor(int color) {
    // The input's alpha is forced to 255 before comparing, so a translucent surface colour still
    // counts as the surface.
    return ColorUtils.withAlpha(color, 255) == surfaceColor;
  }
}
