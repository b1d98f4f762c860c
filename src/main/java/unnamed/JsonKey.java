package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retained at runtime, so it can be read reflectively from fields and methods.
 */
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonKey {

    /**
     * @return the basic JSON key
     */
    String value();

    /**
     * @return an array, containing any alternate keys
     */
    String[] alternate() default {};

}
