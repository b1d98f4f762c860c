/*
 * Chooses a Random implementation by platform level. At level 24 or above, or when the level is
 * unknown, it uses PlatformThreadLocalRandom; otherwise it uses the superclass's choice.
 * BuildVersion reads Build.VERSION.SDK_INT by reflection once, during class initialisation, so
 * this class loads even where android classes are absent.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.random.Random;

public class SdkAwareRandomStrategy extends ThrowableSuppressionStrategy {

  private final boolean isSdkVersionAtLeast(int expectedVersion) {
    Integer sdkInt = BuildVersion.sdkInt;
    // An unknown level counts as new enough, so without an android runtime the platform random is
    // chosen.
    return sdkInt == null || sdkInt >= expectedVersion;
  }

  @Override
  public Random getRandom() {
    return this.isSdkVersionAtLeast(24) ? (new PlatformThreadLocalRandom()) : (Random)super.getRandom();
  }

  public static final class BuildVersion {
    public static final Integer sdkInt;
    public static final BuildVersion instance = new BuildVersion();

    static {
      Integer version;
      // Any failure, such as a missing class or field, leaves the version null.
      try {
        Class<?> versionClass = Class.forName("android.os.Build$VERSION");
        Field sdkIntField = versionClass.getField("SDK_INT");
        Object value = sdkIntField.get((Object)null);
        version = value instanceof Integer ? (Integer) value : null;
      } catch (Throwable e) {
        version = null;
      }
      Integer reflectedVersion = version;
      int sdkVersion;
      byte minimumVersion;
      if (reflectedVersion != null) {
        sdkVersion = reflectedVersion.intValue();
        minimumVersion = 0;
      } else {
        sdkVersion = 0;
        minimumVersion = 0;
      }
      version = null;
      // Only positive SDK versions are accepted
      if (sdkVersion > minimumVersion) {
        version = reflectedVersion;
      }

      sdkInt = version;
    }
  }
}
