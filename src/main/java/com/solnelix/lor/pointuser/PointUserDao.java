/*
 * Reads and writes the native_users table that PointUserDbHelper creates, keeping separate rows
 * per logged-in account: every query and write scopes rows by loginId set to
 * PreferenceStore.getUid(). saveUsers upserts row by row, insertUsers bulk-inserts inside one
 * transaction, and the two load methods map followed rows (isFollowed = 1) back into UserBean
 * objects. Each method opens the database from the shared helper and closes it before returning,
 * so no connection is held between calls. Errors raised while querying or writing are caught
 * inside the methods and not passed to callers.
 */
package com.solnelix.lor.pointuser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class PointUserDao {
    /**
     * Opens the "pointuser" database at schema version 1; created once per DAO and shared by every
     * method.
     */
    private PointUserDbHelper dbHelper;

    public PointUserDao(Context context) {
        this.dbHelper = new PointUserDbHelper(context, "pointuser", null, 1);
    }

    /**
     * Upserts each user for the current login: an update keyed on uid and loginId, then an insert
     * only when no row matched. A null or empty list does nothing. No transaction wraps the loop,
     * so an exception stops it silently and leaves the users already written in place.
     */
    public void saveUsers(ArrayList<UserBean> users) {
        if(dbHelper != null && users != null && users.size() > 0 ) {
            SQLiteDatabase dbSQLiteDatabase = null;
            try {
                dbSQLiteDatabase = dbHelper.getWritableDatabase();
                // Index 0 takes each user's uid inside the loop; index 1 is the login uid, fixed
                // for the whole call.
                String[] whereArgs = new String[2];
                whereArgs[1] = PreferenceStore.getUid();
                // One ContentValues is reused for every user; each iteration overwrites all ten
                // keys, so no value carries over from the previous user.
                ContentValues cv = new ContentValues();
                for(UserBean userBean : users) {
                    cv.put("uid", userBean.getUid());
                    cv.put("account", userBean.getAccount());
                    cv.put("avatarUrl", userBean.getAvatarUrl());
                    cv.put("nickName", userBean.getNickName());
                    cv.put("introduction", userBean.getIntroduction());
                    cv.put("isFollowed", userBean.getIsFollowed());
                    cv.put("isOfficial", userBean.getIsOfficial());
                    cv.put("isMusician", userBean.getIsMusician());
                    cv.put("loginId", PreferenceStore.getUid());
                    cv.put("sex", userBean.getSex());
                    whereArgs[0] = userBean.getUid();
                    // update returns the number of rows changed, not a row id; 0 means this uid
                    // has no row yet under this login.
                    long rowId = dbSQLiteDatabase.update("native_users", cv, "uid = ? and loginId = ?",
                            whereArgs);
                    // Example: a uid never stored before updates 0 rows, so the same values,
                    // loginId included, are inserted as a fresh row.
                    if(rowId <= 0L) {
                        dbSQLiteDatabase.insert("native_users", null, cv);
                    }
                }
            } catch (Exception exception) {
            } finally {
                if(dbSQLiteDatabase != null) {
                    dbSQLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Appends the current login's followed users whose nickName contains queryString, without
     * clearing the list first, and returns the list's total size including entries already there.
     * The cursor and database are closed in finally even when the query throws.
     */
    public int searchFollowedUsers(ArrayList<UserBean> users, String queryString) {
        SQLiteDatabase dbSQLiteDatabase = dbHelper.getReadableDatabase();
        String spl = PreferenceStore.getUid();
        // Wrapping in % turns LIKE into a substring match: "an" becomes "%an%" and matches "Dana".
        // A % or _ inside queryString still acts as a wildcard, and a null queryString becomes the
        // text "%null%".
        String qSpl = "%" + queryString + "%";
        // Order must follow the placeholders in the SQL: loginId first, then the pattern.
        String[] selectionArgs = { spl, qSpl };
        Cursor c = null;
        try {
            String sql = "select * from native_users where loginId = ? and nickName like ? and isFollowed= 1 ";
            c = dbSQLiteDatabase.rawQuery(sql, selectionArgs);
            // An empty result skips the column lookups and leaves the list as it was.
            if (c != null && c.getCount() > 0) {
                // Column indexes are looked up once so the row loop only reads values.
                int uidColumn = c.getColumnIndex("uid");
                int accountColumn = c.getColumnIndex("account");
                int nickNameColumn = c.getColumnIndex("nickName");
                int userProfileImageColumn = c.getColumnIndex("avatarUrl");
                int introductionColumn = c.getColumnIndex("introduction");
                int isFollowedColumn = c.getColumnIndex("isFollowed");
                int isOfficialColumn = c.getColumnIndex("isOfficial");
                int isMusicianColumn = c.getColumnIndex("isMusician");
                int sexColumn = c.getColumnIndex("sex");
                while (c.moveToNext()) {
                    UserBean userBean = new UserBean();
                    userBean.setUid(c.getString(uidColumn));
                    userBean.setAccount(c.getString(accountColumn));
                    userBean.setNickName(c.getString(nickNameColumn));
                    userBean.setIntroduction(c.getString(introductionColumn));
                    userBean.setAvatarUrl(c.getString(userProfileImageColumn));
                    userBean.setIsFollowed(c.getInt(isFollowedColumn));
                    userBean.setIsOfficial(c.getInt(isOfficialColumn));
                    userBean.setIsMusician(c.getInt(isMusicianColumn));
                    userBean.setSex(c.getInt(sexColumn));
                    users.add(userBean);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
            if (dbSQLiteDatabase != null) {
                dbSQLiteDatabase.close();
            }
        }

        // Counts the whole list: with 2 entries passed in and 3 matches, the result is 5.
        return users.size();
    }

    /**
     * Replaces the list's contents with every followed user stored for the current login, with no
     * nickname filter, so the return value is the number of rows read.
     */
    public int loadFollowedUsers(List<UserBean> users) {
        // Clearing first means an empty table yields 0 and an empty list rather than stale
        // entries.
        users.clear();
        SQLiteDatabase dbSQLiteDatabase = dbHelper.getReadableDatabase();
        String spl = PreferenceStore.getUid();
        String[] selectionArgs = { spl };
        Cursor c = null;
        try {
            String sql = "select * from native_users where loginId = ? and isFollowed= 1 ";
            c = dbSQLiteDatabase.rawQuery(sql, selectionArgs);
            if (c != null && c.getCount() > 0) {
                int uidColumn = c.getColumnIndex("uid");
                int accountColumn = c.getColumnIndex("account");
                int nickNameColumn = c.getColumnIndex("nickName");
                int userProfileImageColumn = c.getColumnIndex("avatarUrl");
                int introductionColumn = c.getColumnIndex("introduction");
                int isFollowedColumn = c.getColumnIndex("isFollowed");
                int isOfficialColumn = c.getColumnIndex("isOfficial");
                int isMusicianColumn = c.getColumnIndex("isMusician");
                int sexColumn = c.getColumnIndex("sex");
                while (c.moveToNext()) {
                    UserBean userBean = new UserBean();
                    userBean.setUid(c.getString(uidColumn));
                    userBean.setAccount(c.getString(accountColumn));
                    userBean.setNickName(c.getString(nickNameColumn));
                    userBean.setIntroduction(c.getString(introductionColumn));
                    userBean.setAvatarUrl(c.getString(userProfileImageColumn));
                    userBean.setIsFollowed(c.getInt(isFollowedColumn));
                    userBean.setIsOfficial(c.getInt(isOfficialColumn));
                    userBean.setIsMusician(c.getInt(isMusicianColumn));
                    userBean.setSex(c.getInt(sexColumn));
                    users.add(userBean);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
            if (dbSQLiteDatabase != null) {
                dbSQLiteDatabase.close();
            }
        }

        return users.size();
    }

    /**
     * Inserts users with one precompiled statement in one transaction and returns true only when
     * the loop completes; existing rows are never updated, unlike saveUsers. It returns false for
     * a null or empty list, a missing login uid, a failed insert or any exception, and in those
     * cases nothing from this call is committed.
     */
    public boolean insertUsers(List<UserBean> users)
    {
        if ((dbHelper != null) && (users != null) && (users.size() > 0) && (PreferenceStore.getUid() != null)) {
            SQLiteDatabase dbSQLiteDatabase = null;
            SQLiteStatement statement = null;
            try {
                dbSQLiteDatabase = dbHelper.getWritableDatabase();
                // Only eight columns are bound; account and introduction stay NULL in rows written
                // here.
                statement = dbSQLiteDatabase.compileStatement("insert into native_users(uid,nickName,avatarUrl,isFollowed,isMusician,isOfficial,sex,loginId) values(?,?,?,?,?,?,?,?)");
                // All inserts commit together when setTransactionSuccessful runs, or none do.
                dbSQLiteDatabase.beginTransaction();
                for (UserBean userBean : users) {
                    LogUtil.logError("PointUserDBUtils", userBean.getNickName());
                    // Users without a uid or nickName are skipped and don't make the call fail.
                    if (userBean.getUid() != null) {
                        statement.bindString(1, userBean.getUid());
                        if (userBean.getNickName() != null) {
                            statement.bindString(2, userBean.getNickName());
                            // bindString rejects null, so a null or empty avatar URL is stored as
                            // a single space.
                            if (TextUtils.isEmpty(userBean.getAvatarUrl())){
                                statement.bindString(3, " ");
                            } else {
                                statement.bindString(3, userBean.getAvatarUrl());
                            }
                            statement.bindLong(4, userBean.getIsFollowed());
                            statement.bindLong(5, userBean.getIsMusician());
                            statement.bindLong(6, userBean.getIsOfficial());
                            statement.bindLong(7, userBean.getSex());
                            // With an empty login uid the row is skipped, and the method can still
                            // return true.
                            if ((PreferenceStore.getUid() != null) && (!PreferenceStore.getUid().equals(""))) {
                                statement.bindString(8, PreferenceStore.getUid());
                                // executeInsert returns -1 on failure; returning here skips
                                // setTransactionSuccessful, so endTransaction in finally rolls
                                // back every earlier insert of this call too.
                                if (statement.executeInsert() < 0L) {
                                    // a failed insert leaves the transaction uncommitted
                                    return false;
                                }
                            }
                        }
                    }
                }
                dbSQLiteDatabase.setTransactionSuccessful();
                return true;
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                if (statement != null) {
                    statement.close();
                }
                if (dbSQLiteDatabase != null) {
                    try {
                        // Runs on every exit after the database opens and commits only if
                        // setTransactionSuccessful was reached; errors here are printed, not
                        // rethrown.
                        dbSQLiteDatabase.endTransaction();
                        dbSQLiteDatabase.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

}
