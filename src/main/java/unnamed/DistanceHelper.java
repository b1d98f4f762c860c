/*
 * Converts and formats distances by the distance unit read from the injected preferences. The
 * value "miles" selects miles and feet, and any other value selects kilometres and metres.
 * formatDistance turns metres into display strings, and roundDistance truncates kilometre values
 * in the chosen unit. The conversion helpers use 1.609 per mile.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

/**
 * Helper class responsible for distance computation and formatting
 */
public final class DistanceHelper {

  public final AppPreferences preferences;

  public DistanceHelper(final AppPreferences preferencesImpl) {
    Intrinsics.checkNotNullParameter(preferencesImpl, "preferencesImpl");
    this.preferences = preferencesImpl;
  }

  /**
   * Default-argument bridge: bit 2 of mask marks an omitted needsDecimalPlaces, which then becomes
   * true. The marker argument is not read.
   */
  public static String formatDistance$default(final DistanceHelper helper,
      final int meters, boolean needsDecimalPlaces, final int mask, final Object marker) {
    if ((mask & 2) != 0) {
      needsDecimalPlaces = true;
    }
    return helper.formatDistance(meters, needsDecimalPlaces);
  }

  public final DecimalFormat decimalFormat(final boolean withDecimals) {
    return !withDecimals ? new DecimalFormat("#") : new DecimalFormat("#.#");
  }

  public final double kmToMiles(final double km) {
    return km / 1.609;
  }

  public final double milesToKm(final double miles) {
    return miles * 1.609;
  }

  public final double milesToMeters(final double miles) {
    return miles * 1.609 * 1000;
  }

  /**
   * The input is taken as kilometres. For miles it is truncated in miles and converted back, e.g.
   * 5.0 km becomes 3.107 mi, then 3, then 4.827 km.
   */
  public final double roundDistance(double distance) {
    final String unit = this.preferences.getDistanceUnit();
    if (Intrinsics.areEqual("miles", unit)) {
      distance = this.kmToMiles(distance);
    }

    // Below 1, one decimal is kept by truncation, so 0.87 gives 0.8.
    if (distance < 1) {
      distance = (int) (distance * 10) / 10.0;
    } else {
      distance = (int) distance;
    }

    if (Intrinsics.areEqual("miles", unit)) {
      distance = this.milesToKm(distance);
    }

    return distance;
  }

  /**
   * Converts a radius given in the previous distance unit into the unit now set.
   */
  public final double convertRadius(final double radius) {
    return usesMiles() ? kmToMiles(radius) : milesToKm(radius);
  }

  public final boolean usesMiles() {
    return Intrinsics.areEqual("miles", this.preferences.getDistanceUnit());
  }

  public final String formatDistance(final int meters, final boolean needsDecimalPlaces) {
    // Negative input yields an empty string.
    if (meters < 0) {
      return "";
    }

    if (!this.usesMiles()) {
      if (meters >= 1000) {
        return this.decimalFormat(needsDecimalPlaces).format(meters / 1000.0) + " km";
      }

      return meters + " m";
    }

    // Example: 2000 m is 6561.7 ft, which is at least 5280, so "#.#" prints "1.2 mi". 500 m prints
    // "1640 ft".
    double feet = meters * 3.28084;

    if (feet >= 5280.0) {
      return this.decimalFormat(needsDecimalPlaces).format(feet / 5280) + " mi";
    }

    return (int) feet + " ft";
  }

  public final String formatDistanceDefault(final int meters) {
    return formatDistance$default(this, meters, false, 2, null);
  }

}
