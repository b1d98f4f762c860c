/*
 * Builds a message by replacing each %s in a template with the next argument in order, and does
 * not throw when the counts differ or an argument misbehaves. Each argument is first turned into a
 * string by lenientToString, which maps null to "null" and replaces a throwing toString with a
 * descriptive text after logging it. Arguments left over once the placeholders run out are
 * appended at the end.
 */
package unnamed;

import org.simpleframework.xml.Default;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

/**
 * Lenient {@code %s} formatting of strings.
 */
public final class LenientStrings {
    public static String lenientFormat(
            @CheckForNull String template, @CheckForNull Object... args) {
        // A null template becomes the text "null".
        template = String.valueOf(template);
        if (args == null) {
            // Null varargs are treated as no arguments.
            args = new Object[0];
        }
        for (int i = 0; i < args.length; i++) {
            // A caller's explicit array is overwritten in place with the converted strings.
            args[i] = lenientToString(args[i]);
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Only the literal %s is a placeholder, and the loop stops when the arguments run out:
            // ("%s+%s", 1) gives "1+%s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    private static String lenientToString(@CheckForNull Object o) {
        if (o == null) {
            return "null";
        }
        // Only Exception is caught, so an Error thrown by toString still propagates.
        try {
            return o.toString();
        } catch (Exception e) {
            // Default toString() behavior - see Object.toString()
            String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + objectToString,
                            e);
            // The text combines the class name, the identity hash in hex and the class of the
            // thrown exception.
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }
}
