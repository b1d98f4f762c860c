package com.garnolor.android.common.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks classes that are to be kept from obfuscation.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface KeepAll {
}
