/*
 * Backs nine local SQLite tables with a ContentProvider. A UriMatcher turns each path under the
 * provider authority into an int code, and query, insert, update and delete each switch on that
 * code to reach the table of the same name. onCreate builds the database helper, which the CRUD
 * methods then get a database from. After each operation the given URI is announced to observers
 * through the ContentResolver. To add a table, a maintainer needs a new code, an addURI line and a
 * case in all four switches.
 */
package com.solnelix.lor.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 数据表的 ContentProvider.
 */
public class UserContentProvider extends ContentProvider {
	/**
	 * The helper is created in onCreate, which the framework runs before any query, insert, update
	 * or delete, so it isn't null when those methods use it.
	 */
	private UserDatabaseHelper dbHelper;

	/**
	 * The matcher is shared and static, filled once by the static block. A URI that matches no
	 * path gives NO_MATCH (-1) and falls to the default case of each switch.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Each code from 0 to 8 is distinct and pairs with exactly one path, and that path is also the
	 * table name used in the switches.
	 */
	public static final int USER_HOT_WORKS_LIST_CODE = 0;
	public static final int USER_NEW_WORKS_LIST_CODE = 1;
	public static final int USER_WORKS_LIST_CODE = 2;
	public static final int USER_NATIVE_WORKS_LIST_CODE = 3;

	public static final int CHAT_LOG_CODE = 4;
	public static final int CHAT_LIST_CODE = 5;

	public static final int OFFLINE_WORK_LIST_CODE = 6;

	public static final int NATIVE_BATTLE_LIST_CODE = 7;
	public static final int NATIVE_USER_LIST_CODE = 8;

	static {
		// 添加需要进行匹配的 Uri
		uriMatcher.addURI("com.solnelix.lor.UserContentProvider", "hot_works",
				USER_HOT_WORKS_LIST_CODE);

		uriMatcher.addURI("com.solnelix.lor.UserContentProvider", "new_works",
				USER_NEW_WORKS_LIST_CODE);

		uriMatcher.addURI("com.solnelix.lor.UserContentProvider",
				"user_works", USER_WORKS_LIST_CODE);

		uriMatcher.addURI("com.solnelix.lor.UserContentProvider",
				"native_works", USER_NATIVE_WORKS_LIST_CODE);

		/** chat related. */
		uriMatcher.addURI("com.solnelix.lor.UserContentProvider", "chat_log",
				CHAT_LOG_CODE);
		uriMatcher.addURI("com.solnelix.lor.UserContentProvider", "chat_list",
				CHAT_LIST_CODE);

		uriMatcher.addURI("com.solnelix.lor.UserContentProvider",
				"offline_work", OFFLINE_WORK_LIST_CODE);

		uriMatcher.addURI("com.solnelix.lor.UserContentProvider",
				"native_battle", NATIVE_BATTLE_LIST_CODE);
		uriMatcher.addURI("com.solnelix.lor.UserContentProvider",
				"native_users", NATIVE_USER_LIST_CODE);
	}

	public UserContentProvider() {

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// 获取数据库实例, 删除对应的记录
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int count = 0;

		// With an unknown URI nothing is deleted, count stays 0, and observers are still notified.
		switch (uriMatcher.match(uri)) {
		case USER_HOT_WORKS_LIST_CODE:
			count = db.delete("hot_works", selection,
					selectionArgs);
			break;

		case USER_NEW_WORKS_LIST_CODE:
			count = db.delete("new_works", selection,
					selectionArgs);
			break;

		case USER_WORKS_LIST_CODE:
			count = db.delete("user_works", selection,
					selectionArgs);
			break;

		case USER_NATIVE_WORKS_LIST_CODE:
			count = db.delete("native_works",
					selection, selectionArgs);
			break;

		case CHAT_LOG_CODE:
			count = db.delete("chat_log", selection,
					selectionArgs);
			break;

		case CHAT_LIST_CODE:
			count = db.delete("chat_list", selection,
					selectionArgs);

			break;

		case OFFLINE_WORK_LIST_CODE:
			count = db.delete("offline_work", selection,
					selectionArgs);

			break;
		case NATIVE_BATTLE_LIST_CODE:
			count = db.delete("native_battle", selection,
					selectionArgs);

			break;
		case NATIVE_USER_LIST_CODE:
			count = db.delete("native_users", selection,
					selectionArgs);

			break;
		default:
			break;

		}

		// 使用 ContentResolver 通知数据变化
		getContext().getContentResolver().notifyChange(uri, null);

		// This returns the number of rows db.delete removed, or 0 for an unmatched URI.
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// This provider declares no MIME type for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// 获取数据库实例, 把对应的记录插入到数据
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// The result of db.insert is not checked, so an unmatched URI or a failed insert writes
		// nothing and gives no error.
		switch (uriMatcher.match(uri)) {
		case USER_HOT_WORKS_LIST_CODE:
			db.insert("hot_works", null, values);
			break;

		case USER_NEW_WORKS_LIST_CODE:
			db.insert("new_works", null, values);
			break;

		case USER_WORKS_LIST_CODE:
			db.insert("user_works", null, values);
			break;

		case USER_NATIVE_WORKS_LIST_CODE:
			db.insert("native_works", null, values);
			break;

		case CHAT_LOG_CODE:
			db.insert("chat_log", null, values);
			break;

		case CHAT_LIST_CODE:
			db.insert("chat_list", null, values);

			break;

		case OFFLINE_WORK_LIST_CODE:
			db.insert("offline_work", null, values);

			break;
		case NATIVE_BATTLE_LIST_CODE:
			db.insert("native_battle", null, values);

			break;
		case NATIVE_USER_LIST_CODE:
			db.insert("native_users", null, values);

			break;
		default:
			break;

		}

		// 使用 ContentResolver 通知数据变化
		getContext().getContentResolver().notifyChange(uri, null);

		// The same URI that came in is returned, not one that points at the new row.
		return uri;
	}

	@Override
	public boolean onCreate() {
		// The helper is given this provider, the context, the database name "lor", a null cursor
		// factory and schema version 10. Raising the version is what the helper sees when the
		// schema changes.
		dbHelper = new UserDatabaseHelper(this, getContext(),
				"lor", null,
				10);

		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		// 获取数据库实例, 查询到对应的记录
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// This stays null for an unmatched URI, so callers get a null cursor rather than an empty
		// one.
		Cursor cursor = null;

		switch (uriMatcher.match(uri)) {
		case USER_HOT_WORKS_LIST_CODE:
			cursor = db.query("hot_works", projection,
					selection, selectionArgs, null, null, sortOrder);
			break;

		case USER_NEW_WORKS_LIST_CODE:
			cursor = db.query("new_works", projection,
					selection, selectionArgs, null, null, sortOrder);
			break;

		case USER_WORKS_LIST_CODE:
			cursor = db.query("user_works", projection,
					selection, selectionArgs, null, null, sortOrder);
			break;

		case USER_NATIVE_WORKS_LIST_CODE:
			cursor = db.query("native_works",
					projection, selection, selectionArgs, null, null, sortOrder);
			break;

		case CHAT_LOG_CODE:
			cursor = db.query("chat_log", projection,
					selection, selectionArgs, null, null, sortOrder);
			break;

		case CHAT_LIST_CODE:
			cursor = db.query("chat_list", projection,
					selection, selectionArgs, null, null, sortOrder);
			break;

		case OFFLINE_WORK_LIST_CODE:
			cursor = db.query("offline_work",
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case NATIVE_BATTLE_LIST_CODE:
			cursor = db.query("native_battle",
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case NATIVE_USER_LIST_CODE:
			cursor = db.query("native_users",
					projection, selection, selectionArgs, null, null, sortOrder);
			break;
		default:
			break;

		}

		// 使用 ContentResolver 通知数据变化
		getContext().getContentResolver().notifyChange(uri, null);

		// 返回游标对象
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// 获取数据库实例, 更新对应的记录
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Like delete, an unmatched URI gives a count of 0, yet the change notification below
		// still fires.
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case USER_HOT_WORKS_LIST_CODE:
			count = db.update("hot_works", values,
					selection, selectionArgs);
			break;

		case USER_NEW_WORKS_LIST_CODE:
			count = db.update("new_works", values,
					selection, selectionArgs);
			break;

		case USER_WORKS_LIST_CODE:
			count = db.update("user_works", values,
					selection, selectionArgs);
			break;

		case USER_NATIVE_WORKS_LIST_CODE:
			count = db.update("native_works", values,
					selection, selectionArgs);

			break;

		case CHAT_LOG_CODE:
			count = db.update("chat_log", values,
					selection, selectionArgs);

			break;

		case CHAT_LIST_CODE:
			count = db.update("chat_list", values,
					selection, selectionArgs);

			break;

		case OFFLINE_WORK_LIST_CODE:
			count = db.update("offline_work", values,
					selection, selectionArgs);

			break;
		case NATIVE_BATTLE_LIST_CODE:
			count = db.update("native_battle", values,
					selection, selectionArgs);

			break;
		case NATIVE_USER_LIST_CODE:
			count = db.update("native_users", values,
					selection, selectionArgs);

			break;
		default:
			break;

		}

		// 使用 ContentResolver 通知数据变化
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}
}
