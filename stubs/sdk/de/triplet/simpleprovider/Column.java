/*
 * Stand-in for SimpleProvider's Column annotation (de.triplet.simpleprovider, not served by any
 * registry): the elements and field types this app's MyHrsContentProvider uses. Kept at run time.
 */
package de.triplet.simpleprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    FieldType value();

    boolean primaryKey() default false;

    /** Database version that added the column. */
    int since() default 1;

    enum FieldType {
        INTEGER, FLOAT, TEXT
    }
}
