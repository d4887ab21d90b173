/*
 * Part of the small replacement of the ActiveAndroid ORM: a field stored in a column. A unique
 * column's conflict action is SQLite's: REPLACE drops the old row on a clash.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    enum ConflictAction { ABORT, REPLACE }

    String name();

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.ABORT;
}
