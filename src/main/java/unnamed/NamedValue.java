/*
 * Declares a runtime-retained annotation whose required string value reflection can read.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedValue {
    String value();
}
