/*
 * Annotation kept at runtime and allowed on methods and fields of a presentation model, so
 * reflective binding code can read its id and property; unset attributes use the declared
 * defaults.
 */
package com.garnolor.android.common.presentationmodel.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binding annotation of a presentation model member; same meaning as
 * {@link com.garnolor.android.common.presentationmodel.PresentationBindings.DrawableResourceBinding}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface DrawableResourceBinding {
    int id() default 0;
    String property() default "";
}
