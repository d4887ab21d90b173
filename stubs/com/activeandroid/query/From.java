/*
 * Part of the small replacement of the ActiveAndroid ORM: a query on one model's table, its
 * values bound as parameters, run by execute, executeSingle or count.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

/**
 * Builds one SELECT on the model's table from the last where, groupBy and orderBy given, binding
 * each argument as its string form; a later where replaces the earlier clause and its arguments.
 */
public final class From {
    private final Class<? extends Model> type;
    private String where;
    private String[] arguments;
    private String groupBy;
    private String orderBy;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = new String[args.length];
        for (int i = 0; i < args.length; i++)
            arguments[i] = String.valueOf(args[i]);
        return this;
    }

    public From groupBy(String columns) {
        groupBy = columns;
        return this;
    }

    public From orderBy(String columns) {
        orderBy = columns;
        return this;
    }

    public <T extends Model> List<T> execute() {
        return TableInfo.load(type, ActiveAndroid.getDatabase().rawQuery(sql("*", ""), arguments));
    }

    /** The first matching model, or null. */
    public <T extends Model> T executeSingle() {
        List<T> models = TableInfo.load(type, ActiveAndroid.getDatabase().rawQuery(sql("*", " LIMIT 1"), arguments));
        return models.isEmpty() ? null : models.get(0);
    }

    /** The number of matching rows. */
    public int count() {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql("COUNT(*)", ""), arguments);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    private String sql(String columns, String limit) {
        return "SELECT " + columns + " FROM " + TableInfo.tableName(type)
                + (where == null ? "" : " WHERE " + where)
                + (groupBy == null ? "" : " GROUP BY " + groupBy)
                + (orderBy == null ? "" : " ORDER BY " + orderBy) + limit;
    }
}
