/*
 * Runtime-visible annotation with a name (default empty) and strict flag (default true).
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedStrict {

    String name() default "";

    boolean strict() default true;
}
