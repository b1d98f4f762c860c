/*
 * Runtime-retained container that holds several Simple XML ElementMap annotations for reflection.
 */
package unnamed;

import org.simpleframework.xml.ElementMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StyleEntries {
    ElementMap[] value();
}
