/*
 * Runtime-retained annotation with a name, a required flag and a revision, defaulting to empty,
 * false and 1.0.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigField {
    String name() default "";
    boolean required() default false;
    double revision() default 1.0;
}
