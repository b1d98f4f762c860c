package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a nested class of a provider as a database table. The table is named after the class
 * (first letter lower case, plural "s" added unless the name already ends in "s"); its
 * {@link de.triplet.simpleprovider.Column} fields are its columns.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbTable {

    /** Database version that added the table. */
    int since() default 1;
}
