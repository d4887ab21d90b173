/*
 * Small working replacement of the ActiveAndroid ORM (not served here), on Android's own SQLite,
 * with only the members that the project calls: initialize opens the database and makes a table
 * for each model class. Initialising again keeps the same database and its rows.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    private static final String DATABASE_NAME = "stormit.db";
    private static SQLiteDatabase database;

    public static synchronized void initialize(Configuration configuration) {
        Context context = configuration.context;
        String path = context.getDatabasePath(DATABASE_NAME).getPath();
        if (database == null || !database.isOpen() || !database.getPath().equals(path)) {
            if (database != null && database.isOpen())
                database.close();
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        for (Class<? extends Model> type : configuration.modelClasses)
            database.execSQL(TableInfo.createSql(type));
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
