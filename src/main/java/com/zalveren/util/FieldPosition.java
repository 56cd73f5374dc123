package com.zalveren.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The place of a field in a packed little-endian record: fields follow each other by index;
 * a String takes length bytes, numbers their own size.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldPosition {
    int index();

    int length() default 0;
}
