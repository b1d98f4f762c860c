package unnamed;

import java.lang.reflect.Field;

public class ThrowableSuppressionStrategy extends ThrowableHelper
{

    public static final class SdkVersionHolder
    {

        /**
         * Nested holder, so the reflective lookup runs on first access rather than when the outer
         * class loads.
         */
        public static final SdkVersionHolder instance = new SdkVersionHolder();

        public static final Integer sdkVersion;
        static
        {
            Integer tempVersion = null;
            try
            {
                // Reflection lets this code load where android.os.Build is absent.
                Class buildVersionClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = buildVersionClass.getField("SDK_INT");
                Object value = sdkIntField.get(null);

                if (value instanceof Integer)
                {
                    tempVersion = (Integer) value;
                }
            }
            catch (Throwable ignored) // Android not available
            {
            }

            // A missing or non-positive version becomes null, which isAtLeastSdk treats as new
            // enough.
            sdkVersion = (tempVersion != null && tempVersion > 0) ? tempVersion : null;
        }

    }

    @Override
    public void addSuppressed(final Throwable exception, final Throwable suppressed)
    {
        // Throwable.addSuppressed is available on Android only from API level 19.
        if (isAtLeastSdk(19))
        {
            exception.addSuppressed(suppressed);
        }
        else
        {
            super.addSuppressed(exception, suppressed);
        }
    }

    /**
     * @param level min API level required, must be a positive value &gt; 0
     * @return {@code true} if the SDK version is not available or higher or equal to the given value, {@code false} otherwise
     */
    public final boolean isAtLeastSdk(final int level)
    {
        // Returns true when no SDK version is known, e.g. on a plain JVM.
        return (SdkVersionHolder.sdkVersion == null) || (SdkVersionHolder.sdkVersion >= level);
    }

}
