/*
 * Part of the small replacement of the ActiveAndroid ORM: a query starts here.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
