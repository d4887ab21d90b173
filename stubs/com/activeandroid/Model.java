/*
 * Part of the small replacement of the ActiveAndroid ORM: a row of a model's table. save inserts
 * a new object and updates one that was loaded, by its row id; delete removes its row.
 */
package com.activeandroid;

import android.content.ContentValues;

public abstract class Model {
    /** The row id, null until the object is saved or when it was not loaded. */
    Long id;

    public final void save() {
        ContentValues values = TableInfo.values(this);
        String table = TableInfo.tableName(getClass());
        if (id == null)
            id = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
        else
            ActiveAndroid.getDatabase().update(table, values, TableInfo.ID + " = ?", new String[]{id.toString()});
    }

    public final void delete() {
        ActiveAndroid.getDatabase().delete(TableInfo.tableName(getClass()), TableInfo.ID + " = ?", new String[]{id.toString()});
    }
}
