/*
 * Creates and migrates the app's local SQLite schema: hot_works, new_works, user_works,
 * native_works, offline_work, chat_log, chat_list, native_battle and native_users. onCreate builds
 * every table with all its columns in one pass. onUpgrade picks a case by the target version, then
 * a branch by the stored version, and replays the chain of helper steps between them. The order of
 * those steps matters because each ALTER TABLE needs its table to exist, and SQLite rejects adding
 * a column that is already present. SQLiteOpenHelper chooses whether onCreate or onUpgrade runs,
 * by comparing the stored version with the one passed to the constructor.
 */
package com.solnelix.lor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnelix.lor.letter.ChatListBean;

/**
 * SQLiteOpenHelper runs onCreate or onUpgrade on the first getReadableDatabase or
 * getWritableDatabase call, inside a transaction it manages. If any statement throws, the schema
 * changes roll back and the stored version stays as it was.
 */
class UserDatabaseHelper extends SQLiteOpenHelper {
	final UserContentProvider provider;

	/**
	 * The version argument becomes the newVersion that onUpgrade switches on; only targets 2
	 * through 10 have a case there.
	 */
	public UserDatabaseHelper(UserContentProvider provider, Context context,
			String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.provider = provider;
	}

	/**
	 * Because createUserTable uses if not exists, calling this on a database that already has
	 * native_users leaves that table unchanged.
	 */
	private void ensureUserTable(SQLiteDatabase db) {
		createUserTable(db);
	}

	/**
	 * Adds styles and languages to native_works as the step from version 8 to 9. Repeating it on
	 * the same table fails with a duplicate column error, so each upgrade path calls it once.
	 */
	private void addNativeWorkStyleColumns(SQLiteDatabase db) {
		db.execSQL("alter table native_works add column styles TEXT");
		db.execSQL("alter table native_works add column languages TEXT");
	}


	/**
	 * Safe to run when native_battle already exists, since the statement it delegates to uses if
	 * not exists.
	 */
	private void ensureBattleTable(SQLiteDatabase db) {
		createBattleTable(db);
	}

	private void createBattleTable(SQLiteDatabase db) {
		// opusId is the only unique column, so a second row with the same opusId is rejected
		// unless the insert asks for a conflict strategy.
		final String createBattleTableSql = "create table if not exists native_battle(battleId TEXT,battleType INTEGER,createTime INTEGER,inviteId TEXT,isInvite INTEGER,savePath TEXT,status INTEGER,size INTEGER,sponsorLyric TEXT,author TEXT,opusId TEXT unique,sex INTEGER,avatarUrl TEXT,nickName TEXT,duration FLOAT,bgId TEXT,shareToWechat INTEGER,shareToWeiBo INTEGER,shareToQzone INTEGER,sponsorId TEXT,sponsorNick TEXT,responseId TEXT,responseNick TEXT,subject TEXT)";
		db.execSQL(createBattleTableSql);
	}

	// the first column of native_users has no name
	private void createUserTable(SQLiteDatabase db) {
		// With if not exists, both onCreate and the version 10 upgrade can run this without error
		// when the table is already present.
		final String createUserTableSql = "create table if not exists native_users( TEXT unique,uid TEXT,account TEXT,avatarUrl TEXT,nickName TEXT,introduction TEXT,loginId TEXT,isFollowed INTEGER,isOfficial INTEGER,isMusician INTEGER,sex INTEGER)";
		db.execSQL(createUserTableSql);
	}

	/**
	 * Drops the four work tables and rebuilds them empty, so every cached row in them is lost. The
	 * rebuilt layout stops at size and lacks the music, lyric and later native_works columns,
	 * which the following helpers in each upgrade branch add back.
	 */
	private void recreateWorkTables(SQLiteDatabase db) {
		// These drops have no if exists, so each of the four tables must be present when this
		// runs.
		db.execSQL("drop table hot_works");
		db.execSQL("drop table new_works");
		db.execSQL("drop table user_works");
		db.execSQL("drop table native_works");

		// create table if not exists
		final String createHotWorksTable = "create table if not exists hot_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,songPath TEXT,shareCount INTEGER,bgId TEXT,size INTEGER)";
		// The four definitions share one column set. Only hot_works puts songPath before
		// shareCount, which matters only to code that reads columns by position rather than by
		// name.
		final String createNewWorksTable = "create table if not exists new_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,size INTEGER)";
		final String createOtherUserWorksTable = "create table if not exists user_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,size INTEGER)";
		final String createNativeWorksTable = "create table if not exists native_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,size INTEGER)";

		// Right after the drops, each if not exists statement still creates a fresh, empty table.
		db.execSQL(createHotWorksTable);
		db.execSQL(createNewWorksTable);
		db.execSQL(createOtherUserWorksTable);
		db.execSQL(createNativeWorksTable);

	}

	/**
	 * Uses if exists on the drops, so it also works on a database where the chat tables are
	 * absent. Any stored chat rows are discarded either way.
	 */
	private void recreateChatTables(SQLiteDatabase db) {
		db.execSQL("drop table if exists chat_log");
		db.execSQL("drop table if exists chat_list");

		// SQLite applies type affinity here, so tinyint(2) and the varchar lengths are accepted
		// but do not limit stored values. The rebuilt chat_list ends at current_uid, and
		// createOfflineWorkTable adds its extra column later.
		db.execSQL("CREATE TABLE if not exists chat_log (  chatId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,   user_id    int NOT NULL ,   send_by_me tinyint(2)  NOT NULL,   content    varchar(256),   timestamp  int     NOT NULL, status int,current_uid varchar(32))");

		db.execSQL("CREATE TABLE if not exists chat_list (   listId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,   user_id     int     NOT NULL,   user_nick   varchar(32)     NOT NULL,   user_avatar varchar(128),   last_msg    varchar(256),   new_msg_count   int,   timestamp   int       NOT NULL, current_uid varchar(32) ) ");
	}

	/**
	 * Adds five columns to each of the four work tables, twenty ALTER statements in all. It must
	 * run after recreateWorkTables on paths from versions 1 and 2, since the rebuilt tables lack
	 * these columns and adding one twice fails.
	 */
	private void addMusicColumnsToWorks(SQLiteDatabase db) {
		db.execSQL("alter table hot_works add column bgMusicNmae TEXT");
		db.execSQL("alter table hot_works add column bgMusicAuthorNickName TEXT");
		db.execSQL("alter table hot_works add column lyric TEXT");
		db.execSQL("alter table hot_works add column lyricLink TEXT");
		db.execSQL("alter table hot_works add column activityId TEXT");


		db.execSQL("alter table new_works add column bgMusicNmae TEXT");
		db.execSQL("alter table new_works add column bgMusicAuthorNickName TEXT");
		db.execSQL("alter table new_works add column lyric TEXT");
		db.execSQL("alter table new_works add column lyricLink TEXT");
		db.execSQL("alter table new_works add column activityId TEXT");

		db.execSQL("alter table user_works add column bgMusicNmae TEXT");
		db.execSQL("alter table user_works add column bgMusicAuthorNickName TEXT");
		db.execSQL("alter table user_works add column lyric TEXT");
		db.execSQL("alter table user_works add column lyricLink TEXT");
		db.execSQL("alter table user_works add column activityId TEXT");


		db.execSQL("alter table native_works add column bgMusicNmae TEXT");
		db.execSQL("alter table native_works add column bgMusicAuthorNickName TEXT");
		db.execSQL("alter table native_works add column lyric TEXT");
		db.execSQL("alter table native_works add column lyricLink TEXT");
		db.execSQL("alter table native_works add column activityId TEXT");

	}

	// 创建离线作品表
	private void createOfflineWorkTable(SQLiteDatabase db) {
		// The offline_work table starts without albumId and isWhat. addNativeWorkMetaColumns and
		// addOfflineWorkFlagColumn add those columns in later steps.
		db.execSQL("create table if not exists offline_work(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,saveTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,bgMusicNmae TEXT,bgMusicAuthorNickName TEXT,activityId INTEGER,lyric TEXT,lyricLink TEXT,offlinePath TEXT,size INTEGER)");
		// Extends chat_list as well, so chat_list must exist first. On paths from versions 1 and
		// 2, recreateChatTables always runs before this in the same branch.
		db.execSQL("alter table chat_list add column "+ChatListBean.userIdentityKey+" int");
	}


	/**
	 * Adds eight columns to native_works and also albumId to offline_work. It therefore depends on
	 * createOfflineWorkTable having run earlier, either in a previous upgrade or in the same
	 * branch.
	 */
	private void addNativeWorkMetaColumns(SQLiteDatabase db){
		db.execSQL("alter table native_works add column musicType INTEGER");
		db.execSQL("alter table native_works add column mood TEXT");
		db.execSQL("alter table native_works add column labelString TEXT");
		db.execSQL("alter table native_works add column simpleLableString TEXT");
		db.execSQL("alter table native_works add column isPublic INTEGER");
		db.execSQL("alter table native_works add column isSynchToWb INTEGER");
		db.execSQL("alter table native_works add column isSynchToQzone INTEGER");
		db.execSQL("alter table native_works add column isSynchToWx INTEGER");
		// This is the only statement here on offline_work. It fails if offline_work is missing or
		// already has albumId.
		db.execSQL("alter table offline_work add column albumId TEXT");
	}
	/**
	 * Needs offline_work to exist without isWhat; this is the step from version 6 to 7.
	 */
	private void addOfflineWorkFlagColumn(SQLiteDatabase db){
		db.execSQL("alter table offline_work add column isWhat INTEGER");
	}

	/**
	 * Runs only for a database that has never been created, and builds the tables with the columns
	 * the upgrade chain adds, so a fresh install never goes through onUpgrade. Here chat_list
	 * already has user_identity, and offline_work already has albumId and isWhat.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// hot_works table
		db.execSQL("create table if not exists hot_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,songPath TEXT,shareCount INTEGER,bgId TEXT,bgMusicNmae TEXT,bgMusicAuthorNickName TEXT,activityId INTEGER,lyric TEXT,lyricLink TEXT,size INTEGER)");
		// new_works table
		db.execSQL("create table if not exists new_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,bgMusicNmae TEXT,bgMusicAuthorNickName TEXT,activityId INTEGER,lyric TEXT,lyricLink TEXT,size INTEGER)");
		// user_works table
		db.execSQL("create table if not exists user_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,bgMusicNmae TEXT,bgMusicAuthorNickName TEXT,activityId INTEGER,lyric TEXT,lyricLink TEXT,size INTEGER)");
		// native_works table
		db.execSQL("create table if not exists native_works(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,bgMusicNmae TEXT,bgMusicAuthorNickName TEXT,activityId INTEGER,lyric TEXT,lyricLink TEXT,musicType INTEGER,mood TEXT,isPublic TEXT,labelString TEXT,simpleLableString TEXT,isSynchToWb INTEGER,isSynchToQzone INTEGER,isSynchToWx INTEGER,styles TEXT,languages TEXT,size INTEGER)");
		// chat_log table
		db.execSQL("CREATE TABLE if not exists chat_log (  chatId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,   user_id    int NOT NULL ,   send_by_me tinyint(2)  NOT NULL,   content    varchar(256),   timestamp  int     NOT NULL, status int,current_uid varchar(32))");

		// chat_list table
		db.execSQL("CREATE TABLE if not exists chat_list (   listId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,   user_id     int     NOT NULL,   user_nick   varchar(32)     NOT NULL,   user_avatar varchar(128),   last_msg    varchar(256),   new_msg_count   int,   timestamp   int       NOT NULL, current_uid varchar(32) ,user_identity int) ");
		// offline_work table
		db.execSQL("create table if not exists offline_work(sid TEXT unique,authorName TEXT,authorId TEXT,authorNickName TEXT,authorAvatarUrl TEXT,commentCount INTEGER,publishTime TEXT,saveTime TEXT,duration INTEGER,isFav INTEGER,isLike INTEGER,listenCount INTEGER,name TEXT,imageLink TEXT,likeCount INTEGER,price FLOAT,shareCount INTEGER,songPath TEXT,bgId TEXT,bgMusicNmae TEXT,bgMusicAuthorNickName TEXT,activityId INTEGER,lyric TEXT,lyricLink TEXT,offlinePath TEXT,size INTEGER,albumId TEXT ,isWhat INTEGER)");
		// 创建约战表
		createBattleTable(db);
		// Both tables are created through the same if not exists helpers that the version 8 and 10
		// upgrades call.
		createUserTable(db);
	}

	/**
	 * SQLiteOpenHelper calls this only when the stored version is lower than the requested one,
	 * and records newVersion after it returns. For example, going from 3 to 7 lands in case 7,
	 * branch oldVersion 3. That branch runs addMusicColumnsToWorks, createOfflineWorkTable,
	 * addNativeWorkMetaColumns and addOfflineWorkFlagColumn in that order.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The switch is keyed on the target, so each case spells out the full chain for every
		// older version. An older version with no matching branch inside a case falls through that
		// case without running any step.
		switch (newVersion) {
		// Only version 1 can precede version 2, so this case does not check oldVersion.
		case 2:
			/**
			 * recreate hot_works, new_works, user_works and native_works
			 */
			recreateWorkTables(db);
			break;
		case 3:
			/**
			 * recreate chat_log and chat_list
			 */
			if(oldVersion==1){
				// A version 2 database already has rebuilt work tables, so only a jump from 1
				// needs this before the chat tables are rebuilt.
				recreateWorkTables(db);
			}
			recreateChatTables(db);
			break;
		// The columns this step adds are missing from tables built by recreateWorkTables. That is
		// why the rebuild comes first on the branch for version 1.
		case 4:
			/**
			 * add background music, lyric and activity columns to the work related tables
			 */
			if (oldVersion == 1) {
				// After this rebuild, the ALTER statements two lines below find the tables without
				// the new columns, as they require.
				recreateWorkTables(db);
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
			} else if (oldVersion == 2) {
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
			} else if (oldVersion == 3) {
				addMusicColumnsToWorks(db);
			}
			break;
		// Every branch here ends with createOfflineWorkTable, so chat_list is in place before it
		// alters that table. For oldVersion 4, that call is the only step.
		case 5:
			/**
			 * create a table for the offline user works
			 */
			if (oldVersion == 1) {
				recreateWorkTables(db);
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
			} else if (oldVersion == 2) {
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
			} else if (oldVersion == 3) {
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
			} else if (oldVersion == 4) {
				createOfflineWorkTable(db);
			}
			break;
		// The meta step alters offline_work, so in every branch here it follows
		// createOfflineWorkTable or starts from version 5, where that table already exists.
		case 6:
			/**
			 * adding 8 columns to native work table
			 */
			if (oldVersion == 1) {
				recreateWorkTables(db);
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
			} else if (oldVersion == 2) {
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
			} else if (oldVersion == 3) {
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
			} else if (oldVersion == 4) {
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
			} else if(oldVersion==5){
				addNativeWorkMetaColumns(db);
			}
			break;
		// For example, a jump from 5 to 7 runs addNativeWorkMetaColumns, then
		// addOfflineWorkFlagColumn.
		case 7:
			/**
			 * add a flag column to offline works table
			 */
			if (oldVersion == 1) {
				recreateWorkTables(db);
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
			} else if (oldVersion == 2) {
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
			} else if (oldVersion == 3) {
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
			} else if (oldVersion == 4) {
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
			} else if(oldVersion==5){
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
			}else if(oldVersion==6){
				addOfflineWorkFlagColumn(db);
			}
			break;
		// ensureBattleTable is repeat-safe, unlike the ALTER steps before it, but each branch
		// still calls it once, as the last step.
		case 8:
			/**
			 * add table for battle
			 */
			if(oldVersion==1){
				recreateWorkTables(db);
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
			}else if(oldVersion==2){
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
			}else if(oldVersion==3){
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
			}else if(oldVersion==4){
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
			}else if(oldVersion==5){
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
			}else if(oldVersion==6){
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
			}else if(oldVersion==7){
				ensureBattleTable(db);
			}
			break;
		// For example, a jump from 7 to 9 runs ensureBattleTable, then addNativeWorkStyleColumns.
		case 9:
			/**
			 * add style and language columns to native works table
			 */
			if(oldVersion==1){
				recreateWorkTables(db);
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
			}else if(oldVersion==2){
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
			}else if(oldVersion==3){
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
			}else if(oldVersion==4){
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
			}else if(oldVersion==5){
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
			}else if(oldVersion==6){
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
			}else if(oldVersion==7){
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
			}else if(oldVersion==8){
				addNativeWorkStyleColumns(db);
			}
			break;
		// The longest chain: from 1 it runs nine steps in order, from recreateWorkTables through
		// ensureUserTable. Each later oldVersion skips the steps it already has.
		case 10:
			/**
			 * add table for users
			 */
			if(oldVersion==1){
				recreateWorkTables(db);
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==2){
				recreateChatTables(db);
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==3){
				addMusicColumnsToWorks(db);
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==4){
				createOfflineWorkTable(db);
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==5){
				addNativeWorkMetaColumns(db);
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==6){
				addOfflineWorkFlagColumn(db);
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==7){
				ensureBattleTable(db);
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==8){
				addNativeWorkStyleColumns(db);
				ensureUserTable(db);
			}else if(oldVersion==9){
				ensureUserTable(db);
			}
			break;
		// Any target outside 2 to 10 leaves the schema untouched, though SQLiteOpenHelper still
		// stores the new version number.
		default:
			break;
		}
	}

}
