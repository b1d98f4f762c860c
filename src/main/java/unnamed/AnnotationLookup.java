/*
 * Declares a lookup that returns the annotation of the requested type, typed by the given class.
 */
package unnamed;

import java.lang.annotation.Annotation;

public interface AnnotationLookup {
    <T extends Annotation> T getAnnotation(Class<T> cls);
}
