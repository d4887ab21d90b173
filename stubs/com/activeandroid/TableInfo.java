/*
 * Part of the small replacement of the ActiveAndroid ORM: maps a model class to its table from
 * its @Table and @Column annotations (long and int as INTEGER, String as TEXT) beside the row id.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TableInfo {
    static final String ID = "Id";

    public static String tableName(Class<? extends Model> type) {
        // A model class without @Table fails here with a NullPointerException, while
        // ActiveAndroid's TableInfo falls back to the class's simple name.
        return type.getAnnotation(Table.class).name();
    }

    static String createSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type)
                + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(column.name()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
            if (column.unique())
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
        }
        return sql.append(")").toString();
    }

    static ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getAnnotation(Column.class).name();
                // Only Long, Integer and String values are mapped: a field of any other type fails
                // the String cast. ActiveAndroid also stores types such as boolean, float and
                // double.
                if (value instanceof Long)
                    values.put(name, (Long) value);
                else if (value instanceof Integer)
                    values.put(name, (Integer) value);
                else
                    values.put(name, (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Reads every row of the cursor into a new model with its fields filled from the columns. */
    public static <T extends Model> List<T> load(Class<? extends Model> type, Cursor cursor) {
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T model = (T) type.getDeclaredConstructor().newInstance();
                model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    if (field.getType() == long.class)
                        field.setLong(model, cursor.getLong(index));
                    else if (field.getType() == int.class)
                        field.setInt(model, cursor.getInt(index));
                    else
                        field.set(model, cursor.getString(index));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields())
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        return fields;
    }
}
