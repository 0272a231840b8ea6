/*
 * Creates the native_users table in a database whose name and version the caller passes;
 * PointUserDao passes "pointuser" and 1. onCreate runs only when the database file is first
 * created, and onUpgrade leaves existing tables unchanged when the version rises.
 */
package com.solnelix.lor.pointuser;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PointUserDbHelper extends SQLiteOpenHelper {
    public PointUserDbHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists native_users( TEXT unique,uid TEXT,account TEXT,avatarUrl TEXT,nickName TEXT,introduction TEXT,loginId TEXT,isFollowed INTEGER,isOfficial INTEGER,isMusician INTEGER,sex INTEGER)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
