/*
 * Stand-in for xUtils3's @Column annotation: marks a field that DbManager stores, under the given
 * column name. isId = true marks the integer key, an INTEGER PRIMARY KEY AUTOINCREMENT column that
 * save() fills in.
 */
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean isId() default false;
}
