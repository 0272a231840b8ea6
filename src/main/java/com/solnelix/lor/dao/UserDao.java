/*
 * Reads and writes the app's local cache through one content provider authority, with one table
 * each for private message logs, the conversation list, battle drafts, locally saved works,
 * offline works, cached feeds of works and known users. Every method is static and builds a
 * ContentResolver call from the given Context, so no state is kept between calls except the
 * logged-in account that PreferenceStore.getUid() returns. The save methods update first and
 * insert only when no row was changed, keyed on an id column. The load and search methods turn
 * each cursor row into a bean, append it to a list the caller passes in, and return that list's
 * size. Several of them return 0 at once when no account is logged in.
 */
package com.solnelix.lor.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.solnelix.lor.battle.BattleWorkInfo;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.letter.ChatListBean;
import com.solnelix.lor.letter.PrivateLetter;
import com.solnelix.lor.letter.PrivateletterActivity;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

/**
 * Holder of static helpers with no fields, so calls from different screens share only the
 * provider's tables and the uid held by PreferenceStore.
 */
public class UserDao {

	/* 获取最大一条日志id */
	public static int getMaxChatId(Context mContext) {
		// The query asks only for the aggregate max(chatId), so the cursor holds at most one row;
		// 0 is returned when the cursor is null or has no row.
		int max = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_log");
		Cursor cursor = contentResolver.query(rowUri, new String[] { "max(chatId)" }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			max = cursor.getInt(0);
		}
		// Closing releases the cursor; setting the local to null has no effect outside this
		// method.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		return max;
	}
	
	/* 获取私信记录总数 */
	public static int countChatLogs(Context mContext,String id,String current_uid) {
		// The count comes from fetching every matching row with all columns and reading getCount,
		// so the cost grows with the length of the conversation; a null cursor counts as 0.
		int count = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_log");
		// A row matches only when both the peer id and the logged-in account match, so the same
		// peer seen under two accounts is counted separately.
		Cursor cursor = contentResolver.query(rowUri, null,  PrivateLetter.USER_ID_KEY + "=? and "
		+ PrivateLetter.CURRENT_UID_KEY + "=?", new String[]{id,current_uid}, null );
		if (cursor != null && cursor.getCount() > 0) {
			count = cursor.getCount();
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		return count;
	}
	
	/* 获取自制作品草稿 */
	public static int loadNativeBattles(Context mContext,ArrayList<BattleWorkInfo> works ) {
		// Rows are appended to works without clearing it, and the result is works.size(); a list
		// that already held 3 items and gains 2 drafts returns 5, not 2.
		int count = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_battle");
		// Without a logged-in uid there is no author to filter on, so 0 is returned before any
		// query and works is left untouched.
		if(PreferenceStore.getUid() == null)
			return count;
		// Only drafts whose author column equals the current uid are read, newest createTime
		// first.
		Cursor cursor = contentResolver.query(rowUri, null, "author = ? ", new String[]{PreferenceStore.getUid()},"createTime DESC");
		if (cursor != null && cursor.getCount() > 0) {
			// Column positions are looked up once before the loop rather than on every row;
			// getColumnIndex gives -1 for a column the result lacks.
			int AUTHOR = cursor.getColumnIndex("author");
			int BATTLE_ID =cursor.getColumnIndex("battleId");
			int BATTLE_TYPE= cursor.getColumnIndex("battleType");
			int CREATE_TIME=  cursor.getColumnIndex("createTime");
			int INVITE_ID=cursor.getColumnIndex("inviteId");
			int IS_INVITE = cursor.getColumnIndex("isInvite");
			int SAVE_PATH = cursor.getColumnIndex("savePath");
			int SIZE = cursor.getColumnIndex("size");
			int SPONSOR_LYRIC = cursor.getColumnIndex("sponsorLyric");
			int STATUS = cursor.getColumnIndex("status");
			int SUBJECT = cursor.getColumnIndex("subject");
			int OPUS_ID = cursor.getColumnIndex("opusId");
			int AVATAR_URL = cursor.getColumnIndex("avatarUrl");
			int SEX = cursor.getColumnIndex("sex");
			int NICK_NAME = cursor.getColumnIndex("nickName");
			int BG_ID = cursor.getColumnIndex("bgId");
			int DURATION = cursor.getColumnIndex("duration");
			int SHARE_TOWECHAT = cursor.getColumnIndex("shareToWechat");
			int SHARE_TOWEIBO = cursor.getColumnIndex("shareToWeiBo");
			int SHARE_TOQZONE = cursor.getColumnIndex("shareToQzone");
			int SPONSOR_ID = cursor.getColumnIndex("sponsorId");
			int SPONSOR_NICK = cursor.getColumnIndex("sponsorNick");
			int RESPONSE_ID = cursor.getColumnIndex("responseId");
			int RESPONSE_NICK = cursor.getColumnIndex("responseNick");
			// A fresh cursor sits before its first row, so moveToNext both moves to the first row
			// and ends the loop after the last one.
			while (cursor.moveToNext()) {
				BattleWorkInfo info = new BattleWorkInfo();
				info.setBattleId(cursor.getString(BATTLE_ID));
				info.setSize(cursor.getInt(SIZE));
				info.setSavePath(cursor.getString(SAVE_PATH));
				info.setCreateTime(cursor.getLong(CREATE_TIME));
				info.setSponsorLyric(cursor.getString(SPONSOR_LYRIC));
				info.setAuthor(cursor.getString(AUTHOR));
				info.setBattleType(cursor.getInt(BATTLE_TYPE));
				info.setInviteId(cursor.getString(INVITE_ID));
				info.setIsInvite(cursor.getInt(IS_INVITE));
				info.setStatus(cursor.getInt(STATUS));
				info.setSubject(cursor.getString(SUBJECT));
				info.setOpusId(cursor.getString(OPUS_ID));
				info.setAvatarUrl(cursor.getString(AVATAR_URL));
				info.setNickName(cursor.getString(NICK_NAME));
				info.setSex(cursor.getInt(SEX));
				info.setBgId(cursor.getString(BG_ID));
				info.setDuration(cursor.getDouble(DURATION));
				info.setShareToWechat(cursor.getInt(SHARE_TOWECHAT));
				info.setShareToQzone(cursor.getInt(SHARE_TOQZONE));
				info.setShareToWeiBo(cursor.getInt(SHARE_TOWEIBO));
				info.setSponsorId(cursor.getString(SPONSOR_ID));
				info.setSponsorNick(cursor.getString(SPONSOR_NICK));
				info.setResponseId(cursor.getString(RESPONSE_ID));
				info.setResponseNick(cursor.getString(RESPONSE_NICK));
				works.add(info);
			}
			
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		count = works.size();
		return count;
	}
	
	
	/* 获取自制作品草稿 */
	public static int loadNativeBattlesByBattleId(Context mContext,ArrayList<BattleWorkInfo> works , String battle_id) {
		// Uses the same row mapping as loadNativeBattles, narrowed to one battle id under the
		// current author. saveNativeBattle keys drafts on opusId, so several drafts can share a
		// battleId, and all of them are appended, newest first.
		int count = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_battle");
		if(PreferenceStore.getUid() == null)
			return count;
		Cursor cursor = contentResolver.query(rowUri, null, "author = ? and battleId = ?", new String[]{PreferenceStore.getUid(),battle_id},"createTime DESC");
		if (cursor != null && cursor.getCount() > 0) {
			int AUTHOR = cursor.getColumnIndex("author");
			int BATTLE_ID =cursor.getColumnIndex("battleId");
			int BATTLE_TYPE= cursor.getColumnIndex("battleType");
			int CREATE_TIME=  cursor.getColumnIndex("createTime");
			int INVITE_ID=cursor.getColumnIndex("inviteId");
			int IS_INVITE = cursor.getColumnIndex("isInvite");
			int SAVE_PATH = cursor.getColumnIndex("savePath");
			int SIZE = cursor.getColumnIndex("size");
			int SPONSOR_LYRIC = cursor.getColumnIndex("sponsorLyric");
			int STATUS = cursor.getColumnIndex("status");
			int SUBJECT = cursor.getColumnIndex("subject");
			int OPUS_ID = cursor.getColumnIndex("opusId");
			int AVATAR_URL = cursor.getColumnIndex("avatarUrl");
			int SEX = cursor.getColumnIndex("sex");
			int NICK_NAME = cursor.getColumnIndex("nickName");
			int BG_ID = cursor.getColumnIndex("bgId");
			int DURATION = cursor.getColumnIndex("duration");
			int SHARE_TOWECHAT = cursor.getColumnIndex("shareToWechat");
			int SHARE_TOWEIBO = cursor.getColumnIndex("shareToWeiBo");
			int SHARE_TOQZONE = cursor.getColumnIndex("shareToQzone");
			int SPONSOR_ID = cursor.getColumnIndex("sponsorId");
			int SPONSOR_NICK = cursor.getColumnIndex("sponsorNick");
			int RESPONSE_ID = cursor.getColumnIndex("responseId");
			int RESPONSE_NICK = cursor.getColumnIndex("responseNick");
			while (cursor.moveToNext()) {
				BattleWorkInfo info = new BattleWorkInfo();
				info.setBattleId(cursor.getString(BATTLE_ID));
				info.setSize(cursor.getInt(SIZE));
				info.setSavePath(cursor.getString(SAVE_PATH));
				info.setCreateTime(cursor.getLong(CREATE_TIME));
				info.setSponsorLyric(cursor.getString(SPONSOR_LYRIC));
				info.setAuthor(cursor.getString(AUTHOR));
				info.setBattleType(cursor.getInt(BATTLE_TYPE));
				info.setInviteId(cursor.getString(INVITE_ID));
				info.setIsInvite(cursor.getInt(IS_INVITE));
				info.setStatus(cursor.getInt(STATUS));
				info.setSubject(cursor.getString(SUBJECT));
				info.setOpusId(cursor.getString(OPUS_ID));
				info.setAvatarUrl(cursor.getString(AVATAR_URL));
				info.setNickName(cursor.getString(NICK_NAME));
				info.setSex(cursor.getInt(SEX));
				info.setBgId(cursor.getString(BG_ID));
				info.setDuration(cursor.getDouble(DURATION));
				info.setShareToWechat(cursor.getInt(SHARE_TOWECHAT));
				info.setShareToQzone(cursor.getInt(SHARE_TOQZONE));
				info.setShareToWeiBo(cursor.getInt(SHARE_TOWEIBO));
				info.setSponsorId(cursor.getString(SPONSOR_ID));
				info.setSponsorNick(cursor.getString(SPONSOR_NICK));
				info.setResponseId(cursor.getString(RESPONSE_ID));
				info.setResponseNick(cursor.getString(RESPONSE_NICK));
				works.add(info);
			}
			
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		count = works.size();
		return count;
	}
	/**
	 * Returns up to pageSize * page messages of one conversation, oldest first, as a raw list of
	 * PrivateLetter. Each call reads every page up to the requested one, not just the new page, so
	 * page 2 returns the first two pages together.
	 */
	public static ArrayList getChatLogs(Context mContext,int page,String id,String current_uid) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_log");
		ArrayList chats = new ArrayList();
		// The limit is appended to the sort order string because this five-argument query has no
		// limit parameter. With a page size of 20, page 3 sends "timestamp DESC  limit 60", and
		// page 0 sends limit 0 and yields nothing.
		Cursor cursor = contentResolver.query(rowUri, null, "user_id=? and current_uid=?", new String[]{id,current_uid},
				"timestamp DESC  limit " + PrivateletterActivity.pageSize * page);
		
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				PrivateLetter chat = new PrivateLetter();
				// Column indexes are looked up again for every row here, unlike in the battle and
				// work loaders.
				chat.setChatId(cursor.getInt(cursor.getColumnIndex(PrivateLetter.CHAT_ID_KEY)));
				chat.setUserId(cursor.getInt(cursor.getColumnIndex(PrivateLetter.USER_ID_KEY)));
				chat.setContent(cursor.getString(cursor.getColumnIndex(PrivateLetter.CONTENT_KEY)));
				chat.setSendByMe(cursor.getInt(cursor.getColumnIndex(PrivateLetter.SEND_BY_ME_KEY)));
				chat.setTimestamp(cursor.getInt(cursor.getColumnIndex(PrivateLetter.TIMESTAMP_KEY)));
				chat.setStatus(cursor.getInt(cursor.getColumnIndex(PrivateLetter.STATUS_KEY)));
				chat.setCurrentUid(cursor.getString(cursor.getColumnIndex(PrivateLetter.CURRENT_UID_KEY)));
				// The query returns newest first, and inserting each row at index 0 reverses that,
				// so the list ends oldest first with the newest message last.
				chats.add(0, chat);
			}
		}
		// The cursor is closed even when it held no rows; an empty result returns an empty list,
		// never null.
		if (cursor != null)
			cursor.close();
		
		return chats;
	}

	/* 获取最后一条私信记录 */
	public static PrivateLetter getLastChatLog(Context mContext, String id,String current_uid) {
		// Instead of sorting descending and taking the first row, this sorts ascending and moves
		// to the last row, which also reads the newest message.
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_log");
		Cursor cursor = contentResolver.query(rowUri, null, "user_id=? and current_uid=?", new String[]{id,current_uid},
				"timestamp asc");
		// This object is returned even when nothing matches, with none of its fields set, so
		// callers always get a non-null PrivateLetter.
		PrivateLetter chat = new PrivateLetter();
		// Because of the ascending order, moveToLast lands on the greatest timestamp. When
		// timestamps tie, the provider decides which tied row comes last.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToLast()) {
			chat.setChatId(cursor.getInt(cursor.getColumnIndex(PrivateLetter.CHAT_ID_KEY)));
			chat.setUserId(cursor.getInt(cursor.getColumnIndex(PrivateLetter.USER_ID_KEY)));
			chat.setContent(cursor.getString(cursor.getColumnIndex(PrivateLetter.CONTENT_KEY)));
			chat.setSendByMe(cursor.getInt(cursor.getColumnIndex(PrivateLetter.SEND_BY_ME_KEY)));
			chat.setTimestamp(cursor.getInt(cursor.getColumnIndex(PrivateLetter.TIMESTAMP_KEY)));
			chat.setStatus(cursor.getInt(cursor.getColumnIndex(PrivateLetter.STATUS_KEY)));
			chat.setCurrentUid(cursor.getString(cursor.getColumnIndex(PrivateLetter.CURRENT_UID_KEY)));
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		return chat;
	}

	/**
	 * Always inserts a new chat_list row without looking for an existing one. countChatList
	 * reports how many rows a peer and account pair already has, and updateChatList rewrites an
	 * entry that exists. The unread count is stored from chat.getChatLen().
	 */
	public static void insertChatList(Context mContext, ChatListBean chat) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_list");
		ContentValues contentValues = new ContentValues();

		contentValues.put(ChatListBean.userIdKey, chat.getChatUserId());
		contentValues.put(ChatListBean.userNickKey, chat.getChatUserName());
		contentValues.put(ChatListBean.userAvatarKey, chat.getChatUserAvatarUrl());
		contentValues.put(ChatListBean.newMsgCountKey, chat.getChatLen());
		contentValues.put(ChatListBean.timestampKey, chat.getChatLastTime());
		contentValues.put(ChatListBean.lastMsgKey, chat.getLastMsg());
		contentValues.put(ChatListBean.currentUidKey,chat.getCurrentUid());
		contentValues.put(ChatListBean.userIdentityKey, chat.getIdentity());
		contentResolver.insert(rowUri, contentValues);
		LogUtils.logError("UserDB", "缓存私信列表插入成功:"+chat.toString());
		
	}

	/**
	 * Rewrites every stored field except the peer id. The row is found by the id and current_uid
	 * arguments, but currentUidKey is written from chat.getCurrentUid(), so if the two differ the
	 * row moves to the account named in the bean.
	 */
	public static void updateChatList(Context mContext, ChatListBean chat,String id,String current_uid) {

		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_list");
		ContentValues contentValues = new ContentValues();

		contentValues.put(ChatListBean.newMsgCountKey, chat.getChatLen());
		contentValues.put(ChatListBean.timestampKey, chat.getChatLastTime());
		contentValues.put(ChatListBean.lastMsgKey, chat.getLastMsg());
		contentValues.put(ChatListBean.userNickKey, chat.getChatUserName());
		contentValues.put(ChatListBean.userAvatarKey, chat.getChatUserAvatarUrl());
		contentValues.put(ChatListBean.currentUidKey,chat.getCurrentUid());
		contentValues.put(ChatListBean.userIdentityKey, chat.getIdentity());

		// When no row matches, update changes nothing and no row is inserted, unlike the save
		// methods further down.
		contentResolver.update(rowUri, contentValues, ChatListBean.userIdKey + "=? and "
				+ ChatListBean.currentUidKey + "=?", new String[] { id,current_uid });
		LogUtils.logError("UserDB", "更新数据成功updataLetterList");
	}

	/* 更新私信列表的新消息数 */
	public static void updateChatListNewMsgCount(Context mContext, int count, String id, String current_uid) {
		// Writes only the new message count of the conversation row matching the peer and account;
		// last message, time and profile fields stay as they were.
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_list");
		ContentValues contentValues = new ContentValues();
		contentValues.put(ChatListBean.newMsgCountKey, count);
		contentResolver.update(rowUri, contentValues, ChatListBean.userIdKey + "=? and "
				+ ChatListBean.currentUidKey + "=?", new String[] { id,current_uid });
		LogUtils.logError("UserDB", "更新数据成功,已读");
	}

	/**
	 * Lists every conversation of the given account into a new raw list of ChatListBean. No sort
	 * order is passed, so rows come in whatever order the provider returns by default.
	 */
	public static ArrayList getChatLists(Context mContext, String current_uid) {
		ArrayList chats = new ArrayList();
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_list");
		Cursor cursor = contentResolver.query(rowUri, null, "current_uid=?", new String[]{current_uid}, null);
		// Column indexes are looked up on every row; an account with no conversations gets an
		// empty list.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ChatListBean chat = new ChatListBean();
				chat.setChatUserId(cursor.getString(cursor.getColumnIndex(ChatListBean.userIdKey)));
				chat.setChatLen(cursor.getInt(cursor.getColumnIndex(ChatListBean.newMsgCountKey)));
				chat.setChatUserName(cursor.getString(cursor.getColumnIndex(ChatListBean.userNickKey)));
				chat.setChatUserAvatarUrl(cursor.getString(cursor.getColumnIndex(ChatListBean.userAvatarKey)));
				chat.setChatLastTime(cursor.getString(cursor.getColumnIndex(ChatListBean.timestampKey)));
				chat.setLastMsg(cursor.getString(cursor.getColumnIndex(ChatListBean.lastMsgKey)));
				chat.setCurrentUid(cursor.getString(cursor.getColumnIndex(ChatListBean.currentUidKey)));
				chat.setIdentity(cursor.getInt(cursor.getColumnIndex(ChatListBean.userIdentityKey)));
				chats.add(chat);
			}
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		return chats;
	}

	/**
	 * The bean's chat id is not written, so the stored row's chatId does not come from chat.
	 * getMaxChatId can read back the largest stored chatId after an insert.
	 */
	public static void insertChatLog(Context mContext, PrivateLetter chat) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_log");
		ContentValues contentValues = new ContentValues();

		contentValues.put(PrivateLetter.USER_ID_KEY, chat.getUserId());
		contentValues.put(PrivateLetter.SEND_BY_ME_KEY, chat.getSendByMe());
		contentValues.put(PrivateLetter.TIMESTAMP_KEY, chat.getTimestamp());
		contentValues.put(PrivateLetter.CONTENT_KEY, chat.getContent());
		contentValues.put(PrivateLetter.STATUS_KEY, chat.getStatus());
		contentValues.put(PrivateLetter.CURRENT_UID_KEY, chat.getCurrentUid());
		contentResolver.insert(rowUri, contentValues);
		LogUtils.logError("UserDB", "插入成功" + chat.toString());

	}

	/**
	 * Only status and timestamp change, and the row must match peer id, chat id and account
	 * together.
	 */
	public static void updateChatLog(Context mContext, PrivateLetter letter) {
		ContentResolver contentResolver = mContext.getContentResolver();
		// The numeric ids are turned into strings because the selection arguments must be a
		// String[].
		String chatid = letter.getChatId() + "";
		String userId = letter.getUserId() + "";
		String current_uid = letter.getCurrentUid();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_log");
		ContentValues contentValues = new ContentValues();
		contentValues.put(PrivateLetter.STATUS_KEY, letter.getStatus());
		contentValues.put(PrivateLetter.TIMESTAMP_KEY, letter.getTimestamp());
		contentResolver.update(rowUri, contentValues, PrivateLetter.USER_ID_KEY + "=? and " + PrivateLetter.CHAT_ID_KEY
				+ "=? and "+PrivateLetter.CURRENT_UID_KEY  + "=?", new String[] { userId, chatid,current_uid });

	}

	/**
	 * Returns how many chat_list rows exist for one peer under one account. insertChatList does
	 * not remove duplicates, so the result can be greater than 1.
	 */
	public static int countChatList(Context mContext,String id,String current_uid) {
		int count = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_list");
		Cursor cursor = contentResolver.query(rowUri, null, "user_id=? and current_uid=?", new String[]{id,current_uid}, null );
		if (cursor != null && cursor.getCount() > 0) {
			count = cursor.getCount();
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		return count;
	}
	
	/**
	 * Reads the current account's saved works from native_works, newest publishTime first, appends
	 * them to works and returns its new size. Rows are matched on authorId against the logged-in
	 * uid, so a work saved through saveWork with another authorId is not listed here.
	 */
	public static int loadNativeWorks(Context mContext,ArrayList<RecorderBean> works ) {
		int count = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_works");
		if(PreferenceStore.getUid() == null)
			return count;
		Cursor cursor = contentResolver.query(rowUri, null, "authorId = ? ", new String[]{PreferenceStore.getUid()},"publishTime DESC");
		if (cursor != null && cursor.getCount() > 0) {
			int NAME = cursor.getColumnIndex("name");
			int PUBLISH_TIME = cursor.getColumnIndex("publishTime");
			int IMAGE_LINK= cursor.getColumnIndex("imageLink");
			int SONG_PATH=cursor.getColumnIndex("songPath");
			int SID=cursor.getColumnIndex("sid");
			int DURATION = cursor.getColumnIndex("duration");
			int BG_ID = cursor.getColumnIndex("bgId");
			int LYRIC = cursor.getColumnIndex("lyric");
			int MOOD = cursor.getColumnIndex("mood");
			int MUSIC_TYPE = cursor.getColumnIndex("musicType");
			int ACTIVITY_ID = cursor.getColumnIndex("activityId");
			
			int LABEL_STRING = cursor.getColumnIndex("labelString");
			int IS_PUBLIC = cursor.getColumnIndex("isPublic");
			int IS_SYNCH_TO_QZONE = cursor.getColumnIndex("isSynchToQzone");
			int IS_SYNCH_TO_WB = cursor.getColumnIndex("isSynchToWb");
			int IS_SYNCH_TO_WX = cursor.getColumnIndex("isSynchToWx");
			int SIMPLE_LABEL_STRING = cursor.getColumnIndex("simpleLableString");
			
			// The styles and languages columns are read back into labelId and labelPic, the
			// reverse of how saveWork writes those two bean fields.
			int STYLES = cursor.getColumnIndex("styles");
			int LANGUAGES = cursor.getColumnIndex("languages");
			
			
			while (cursor.moveToNext()) {
				RecorderBean info = new RecorderBean();
				info.setMusicName(cursor.getString(NAME));
				info.setCreateTime(cursor.getString(PUBLISH_TIME));
				info.setMusicPic(cursor.getString(IMAGE_LINK));
				info.setSongPath(cursor.getString(SONG_PATH));
				info.setDuration(cursor.getInt(DURATION));
				// Every row read from native_works is marked as saved on this device (saveType 1).
				info.setSaveType(1);
				info.setId(cursor.getString(SID));
				info.setBgId(cursor.getString(BG_ID));
				info.setLyric(cursor.getString(LYRIC));
				info.setMood(cursor.getString(MOOD));
				info.setMusicType(cursor.getInt(MUSIC_TYPE));
				info.setActivityId(cursor.getInt(ACTIVITY_ID));
				info.setLabelString(cursor.getString(LABEL_STRING));
				info.setSimpleLabelString(cursor.getString(SIMPLE_LABEL_STRING));
				info.setIsPublic(cursor.getInt(IS_PUBLIC));
				info.setIsSynchToQzone(cursor.getInt(IS_SYNCH_TO_QZONE));
				info.setIsSynchToWb(cursor.getInt(IS_SYNCH_TO_WB));
				info.setIsSynchToWx(cursor.getInt(IS_SYNCH_TO_WX));
				info.setLabelId(cursor.getString(STYLES));
				info.setLabelPic(cursor.getString(LANGUAGES));
				works.add(info);
			}
			
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		count = works.size();
		return count;
	}
	

	/**
	 * Keyed on both the user's uid and the logged-in uid stored as loginId, so the same user can
	 * be cached once for each account on the device.
	 */
	public static void saveUser(Context mContext, UserBean user) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_users");
		
		String where = "uid = ? and loginId = ?";
		String[] whereArgs = { user.getUid(),PreferenceStore.getUid()};
		ContentValues contentValues = new ContentValues();
		contentValues.put("uid", user.getUid());
		contentValues.put("account", user.getAccount());
		contentValues.put("avatarUrl", user.getAvatarUrl());
		
		contentValues.put("nickName", user.getNickName());
		contentValues.put("introduction", user.getIntroduction());
		contentValues.put("isFollowed", user.getIsFollowed());
		contentValues.put("isOfficial", user.getIsOfficial());
		contentValues.put("isMusician", user.getIsMusician());
		// loginId ties the row to the current account; loadUser and searchFollowedUsers filter on
		// this column.
		contentValues.put("loginId", PreferenceStore.getUid());
		contentValues.put("sex", user.getSex());
		
		// update returns how many rows it changed; only a result of 0 or less, meaning no cached
		// copy for this uid and login pair, leads to an insert.
		int i = contentResolver.update(rowUri, contentValues, where, whereArgs);
		if (i <= 0) {
			contentResolver.insert(rowUri, contentValues);
		}
		
	}

	/**
	 * Removes every message with that peer under the given account. The conversation's chat_list
	 * entry stays until deleteChatList removes it.
	 */
	public static void deleteChatLogs(Context mContext, String picker_Id,String current_uid) {
		mContext.getContentResolver().delete(Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_log"),
				PrivateLetter.USER_ID_KEY + "=? and current_uid=?", new String[] {picker_Id,current_uid });
		LogUtils.logError("UserDB", "删除成功！！！");
	}

	/**
	 * Removes only the conversation list entry; its messages in chat_log remain until
	 * deleteChatLogs is called.
	 */
	public static void deleteChatList(Context mContext, String picker_Id,String current_uid) {
		mContext.getContentResolver().delete(Uri.parse("content://com.solnelix.lor.UserContentProvider/chat_list"), ChatListBean.userIdKey + " = ? and current_uid=?",
				new String[] { picker_Id ,current_uid});
		LogUtils.logError("UserDB", "删除成功！！！");
	}

	/**
	 * Saves into offline_work keyed on sid alone, with no account in the match, so a work id keeps
	 * one row whichever account saves it.
	 */
	public static void saveOfflineWork(Context mContext, RecorderBean mRecorderBean) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/offline_work");
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("authorName", mRecorderBean.getAuthor());
        contentValues.put("authorId", mRecorderBean.getAuthorId());
        contentValues.put("authorNickName", mRecorderBean.getAuthorNickName());
        contentValues.put("authorAvatarUrl", mRecorderBean.getAuthorPic());
        contentValues.put("commentCount", mRecorderBean.getCommentTimes());
        contentValues.put("publishTime", mRecorderBean.getCreateTime());
        contentValues.put("duration", mRecorderBean.getDuration());
        contentValues.put("sid", mRecorderBean.getId());
        contentValues.put("isFav", mRecorderBean.getIsCollect());
        contentValues.put("isLike", mRecorderBean.getIsLike());
        contentValues.put("listenCount", mRecorderBean.getListenTimes());
        contentValues.put("name", mRecorderBean.getMusicName());
        contentValues.put("imageLink", mRecorderBean.getMusicPic());
        contentValues.put("likeCount", mRecorderBean.getPraiseTimes());
        contentValues.put("price", mRecorderBean.getPrice());
        contentValues.put("shareCount", mRecorderBean.getShareTimes());
        contentValues.put("size", mRecorderBean.getSize());
        contentValues.put("songPath", mRecorderBean.getSongPath());
        
        // saveTime is stamped with the current time in milliseconds, as a string, on every save,
        // updates included, and loadOfflineWorks sorts on it in descending order.
        contentValues.put("saveTime", System.currentTimeMillis()+"");
        
        contentValues.put("lyric", mRecorderBean.getLyric());
        contentValues.put("bgId", mRecorderBean.getBgId());
        contentValues.put("offlinePath", mRecorderBean.getOfflinePath());
        
        contentValues.put("albumId", mRecorderBean.getAlbumId());
        
        /* 属于专辑的作品固定记为 2 */
        if(mRecorderBean.getAlbumId() != null && !mRecorderBean.getAlbumId().equals("0") && !mRecorderBean.getAlbumId().equals("")){
        	contentValues.put("isWhat", 2);
        }else 
        	contentValues.put("isWhat", mRecorderBean.getIsWhat());
        
        
        
		String where = "sid = ? ";
		String[] whereArgs = { mRecorderBean.getId()};
		// A result of 0 means no row with this sid exists yet, which leads to the insert below; if
		// several rows share the sid, all of them are updated.
		int updateReturn = contentResolver.update(rowUri, contentValues, where, whereArgs);
		if(updateReturn <=0){
			contentResolver.insert(rowUri, contentValues);
		}
	}
	
	/**
	 * Loads offline works into mlist, latest saveTime first, appending and returning the list
	 * size. The uid check only decides whether the query runs: the query has no selection, so rows
	 * saved under any account are returned.
	 */
	public static int loadOfflineWorks(Context mContext, ArrayList<RecorderBean> mlist) {
		int count = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/offline_work");
		if(PreferenceStore.getUid() == null)
			return count;
		Cursor cursor = contentResolver.query(rowUri, null, null, null, "saveTime DESC");
		if (cursor != null && cursor.getCount() > 0) {
			int NAME = cursor.getColumnIndex("name");
			int PUBLISH_TIME = cursor.getColumnIndex("publishTime");
			int IMAGE_LINK= cursor.getColumnIndex("imageLink");
			int SONG_PATH=cursor.getColumnIndex("songPath");
			int SID=cursor.getColumnIndex("sid");
			int DURATION = cursor.getColumnIndex("duration");
			int BG_ID = cursor.getColumnIndex("bgId");
			int LYRIC = cursor.getColumnIndex("lyric");
			int OFFLINE_PATH = cursor.getColumnIndex("offlinePath");
			
			 int AUTHOR_AVATAR_URL = cursor.getColumnIndex("authorAvatarUrl");
			 int AUTHOR_ID = cursor.getColumnIndex("authorId");
			 int AUTHOR_NAME = cursor.getColumnIndex("authorName");
			 int AUTHOR_NICK_NAME = cursor.getColumnIndex("authorNickName");
			 int COMMENT_COUNT = cursor.getColumnIndex("commentCount");
			 int IS_FAV = cursor.getColumnIndex("isFav");
			 int IS_LIKE = cursor.getColumnIndex("isLike");
			 int LISTEN_COUNT = cursor.getColumnIndex("listenCount");
			 
			 int LIKE_COUNT = cursor.getColumnIndex("likeCount");
			 
			 int PRICE = cursor.getColumnIndex("price");
			 int SHARE_COUNT = cursor.getColumnIndex("shareCount");
			 
			 int SIZE = cursor.getColumnIndex("size");
			 int ALBUM_ID = cursor.getColumnIndex("albumId");
			 
			 // isWhat is read back as stored, so album works come back as 2, the value
			 // saveOfflineWork wrote for them.
			 int IS_WHAT = cursor.getColumnIndex("isWhat");
			while (cursor.moveToNext()) {
				RecorderBean info = new RecorderBean();
				info.setMusicName(cursor.getString(NAME));
				info.setCreateTime(cursor.getString(PUBLISH_TIME));
				info.setMusicPic(cursor.getString(IMAGE_LINK));
				info.setSongPath(cursor.getString(SONG_PATH));
				info.setDuration(cursor.getInt(DURATION));
				// Offline works are also marked saveType 1 (on this device), even when authorId
				// belongs to another user.
				info.setSaveType(1);
				info.setId(cursor.getString(SID));
				info.setBgId(cursor.getString(BG_ID));
				info.setLyric(cursor.getString(LYRIC));
				info.setOfflinePath(cursor.getString(OFFLINE_PATH));
				info.setAuthorPic(cursor.getString(AUTHOR_AVATAR_URL));
				info.setAuthorId(cursor.getString(AUTHOR_ID));
				info.setAuthor(cursor.getString(AUTHOR_NAME));
				info.setAuthorNickName(cursor.getString(AUTHOR_NICK_NAME));
				info.setCommentTimes(cursor.getInt(COMMENT_COUNT));
				info.setIsCollect(cursor.getInt(IS_FAV));
				info.setIsLike(cursor.getInt(IS_LIKE));
				info.setListenTimes(cursor.getInt(LISTEN_COUNT));
				info.setPraiseTimes(cursor.getInt(LIKE_COUNT));
				info.setPrice(cursor.getDouble(PRICE));
				info.setShareTimes(cursor.getInt(SHARE_COUNT));
				info.setSize(cursor.getInt(SIZE));
				info.setAlbumId(cursor.getString(ALBUM_ID));
				info.setIsWhat(cursor.getInt(IS_WHAT));
				mlist.add(info);
			}
			
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		count = mlist.size();
		LogUtils.logError("UserDB", "queryOfflineWork ； "+mlist.size());
		return count;
	}

	/* type: 0 new_works, 1 hot_works, 2 user_works, 3 native_works */
	public static void saveWork(Context mContext, RecorderBean mRecorderBean, int type) {
		// The table is chosen by type, and the row is matched on sid; a type outside 0 to 3 leaves
		// rowUri null. For example, type 3 writes into native_works, which loadNativeWorks reads
		// back for rows whose authorId is the logged-in uid.
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = null;
		if (type == 0) {
			rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/new_works");
		} else if (type == 1) {
			rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/hot_works");
		} else if (type == 2) {
			rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/user_works");
		} else if (type == 3) {
			rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_works");
		}
		
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("authorName", mRecorderBean.getAuthor());
		contentValues.put("authorId", mRecorderBean.getAuthorId());
		contentValues.put("authorNickName", mRecorderBean.getAuthorNickName());
		contentValues.put("authorAvatarUrl", mRecorderBean.getAuthorPic());
		contentValues.put("commentCount", mRecorderBean.getCommentTimes());
		contentValues.put("publishTime", mRecorderBean.getCreateTime());
		contentValues.put("duration", mRecorderBean.getDuration());
		contentValues.put("sid", mRecorderBean.getId());
		contentValues.put("isFav", mRecorderBean.getIsCollect());
		contentValues.put("isLike", mRecorderBean.getIsLike());
		contentValues.put("listenCount", mRecorderBean.getListenTimes());
		contentValues.put("name", mRecorderBean.getMusicName());
		contentValues.put("imageLink", mRecorderBean.getMusicPic());
		contentValues.put("likeCount", mRecorderBean.getPraiseTimes());
		contentValues.put("price", mRecorderBean.getPrice());
		contentValues.put("shareCount", mRecorderBean.getShareTimes());
		contentValues.put("size", mRecorderBean.getSize());
		contentValues.put("songPath", mRecorderBean.getSongPath());
		// labelId and labelPic are stored under styles and languages; loadNativeWorks reverses
		// this mapping.
		contentValues.put("styles", mRecorderBean.getLabelId());
		contentValues.put("languages", mRecorderBean.getLabelPic());
		contentValues.put("lyric", mRecorderBean.getLyric());
		contentValues.put("bgId", mRecorderBean.getBgId());
		contentValues.put("musicType", mRecorderBean.getMusicType());
		contentValues.put("activityId", mRecorderBean.getActivityId());
		contentValues.put("mood", mRecorderBean.getMood());
		contentValues.put("labelString", mRecorderBean.getLabelString());
		contentValues.put("simpleLableString", mRecorderBean.getSimpleLabelString());
		contentValues.put("isPublic", mRecorderBean.getIsPublic());
		contentValues.put("isSynchToQzone", mRecorderBean.getIsSynchToQzone());
		contentValues.put("isSynchToWb", mRecorderBean.getIsSynchToWb());
		contentValues.put("isSynchToWx", mRecorderBean.getIsSynchToWx());
		
		// Matching on sid alone means a work already in the chosen table is overwritten in full,
		// counts such as likeCount and listenCount included.
		String where = "sid = ? ";
		String[] whereArgs = { mRecorderBean.getId()};
		int updateReturn = contentResolver.update(rowUri, contentValues, where, whereArgs);
		if(updateReturn <=0){
			contentResolver.insert(rowUri, contentValues);
		}
		
		
	}

	/**
	 * Deletes by sid with no account filter, the same key saveOfflineWork matches on.
	 */
	public static void deleteOfflineWork(Context mContext, RecorderBean work) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/offline_work");
		
		contentResolver.delete(rowUri, "sid = ? ", new String[]{work.getId()});
		
	}

	/**
	 * Removes native_works rows for this sid only; the other tables saveWork writes, such as
	 * hot_works, keep their copies.
	 */
	public static void deleteNativeWork(Context mContext, RecorderBean work) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_works");
		
		contentResolver.delete(rowUri, "sid = ? ", new String[]{work.getId()});
	}

	/**
	 * Keyed on opusId: a draft with the same opus id is overwritten, otherwise a new row is
	 * inserted. Drafts are read back by author, so loadNativeBattles returns this draft only if
	 * author holds the logged-in uid.
	 */
	public static void saveNativeBattle(Context mContext,  BattleWorkInfo info) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_battle");
		
		String where = "opusId = ? ";
		String[] whereArgs = { info.getOpusId()};
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("author", info.getAuthor());
		contentValues.put("battleId", info.getBattleId());
		contentValues.put("battleType", info.getBattleType());
		contentValues.put("createTime", info.getCreateTime());
		contentValues.put("inviteId", info.getInviteId());
		contentValues.put("isInvite", info.getIsInvite());
		contentValues.put("savePath", info.getSavePath());
		contentValues.put("size", info.getSize());
		contentValues.put("sponsorLyric", info.getSponsorLyric());
		contentValues.put("status", info.getStatus());
		contentValues.put("subject", info.getSubject());
		contentValues.put("opusId", info.getOpusId());
		contentValues.put("sex", info.getSex());
		contentValues.put("avatarUrl", info.getAvatarUrl());
		contentValues.put("nickName", info.getNickName());
		contentValues.put("duration", info.getDuration());
		contentValues.put("bgId", info.getBgId());
		contentValues.put("shareToQzone", info.getShareToQzone());
		contentValues.put("shareToWechat", info.getShareToWechat());
		contentValues.put("shareToWeiBo", info.getShareToWeiBo());
		contentValues.put("sponsorId", info.getSponsorId());
		contentValues.put("sponsorNick", info.getSponsorNick());
		contentValues.put("responseId", info.getResponseId());
		contentValues.put("responseNick", info.getResponseNick());
		
		// A row is inserted only when no draft with this opusId was updated.
		int updateReturn = contentResolver.update(rowUri, contentValues, where, whereArgs);
		if(updateReturn <=0){
			contentResolver.insert(rowUri, contentValues);
		}
		
		
	}

	/**
	 * Removes every draft sharing battle_id, for any author, which can be several rows because
	 * drafts are keyed by opusId.
	 */
	public static void deleteNativeBattleByBattleId(Context mContext, String battle_id) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_battle");
		LogUtils.logError("UserDB", "deleteNativeBattle : "+battle_id);
		contentResolver.delete(rowUri, "battleId = ? ", new String[]{battle_id});
	}
	
	/**
	 * Removes the drafts whose opusId equals the work's, the key saveNativeBattle matches on.
	 */
	public static void deleteNativeBattle(Context mContext, BattleWorkInfo work) {
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri rowUri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_battle");
		LogUtils.logError("UserDB", "deleteNativeBattle : "+work.getOpusId());
		contentResolver.delete(rowUri, "opusId = ? ", new String[]{work.getOpusId()});
	}

	/**
	 * Unlike the other loaders, this one clears list first, so the result is the number of
	 * followed users found, not a running total. Only rows cached under the current login with
	 * isFollowed 1 are read; rows saveUser wrote with other follow states stay in the table but
	 * are not returned.
	 */
	public static int loadUser(Context mContext, ArrayList<UserBean> list) {
		list.clear();
		int count = 0;
		ContentResolver cr = mContext.getContentResolver();
		Uri uri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_users");
		if(PreferenceStore.getUid() == null)
			return count;
		String sortOrder = null;
		Cursor cursor = cr.query(uri, null, "loginId = ? and isFollowed= 1 ", new String[]{PreferenceStore.getUid()},sortOrder);
		if (cursor != null && cursor.getCount() > 0) {
			int uid = cursor.getColumnIndex("uid");
			int account = cursor.getColumnIndex("account");
			int nickName = cursor.getColumnIndex("nickName");
			int avatarUrl = cursor.getColumnIndex("avatarUrl");
			int introduction = cursor.getColumnIndex("introduction");
			int isFollowed = cursor.getColumnIndex("isFollowed");
			int isOfficial = cursor.getColumnIndex("isOfficial");
			int isMusician = cursor.getColumnIndex("isMusician");
			int sex = cursor.getColumnIndex("sex");
			while (cursor.moveToNext()) {
				UserBean user = new UserBean();
				user.setUid(cursor.getString(uid));
				user.setAccount(cursor.getString(account));
				
				/* 跳过没有昵称的用户 */
				String nickNameTemp = cursor.getString(nickName);
				// Rows with a null or empty nickname are dropped and not counted. A nickname of
				// three spaces passes this check and is trimmed to an empty name.
				if(nickNameTemp == null || nickNameTemp.equals("")){
					continue;
				}else{
					user.setNickName(cursor.getString(nickName).trim());
				}
				
				user.setIntroduction(cursor.getString(introduction));
				user.setAvatarUrl(cursor.getString(avatarUrl));
				user.setIsFollowed(cursor.getInt(isFollowed));
				user.setIsOfficial(cursor.getInt(isOfficial));
				user.setIsMusician(cursor.getInt(isMusician));
				user.setSex(cursor.getInt(sex));
				list.add(user);
			}
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		count = list.size();
		return count;
	}

	/**
	 * Searches the followed users of the current login whose nickname contains s, appending to
	 * list without clearing it and returning the list size.
	 */
	public static int searchFollowedUsers(Context mContext,
			ArrayList<UserBean> list, String s) {
		int count = 0;
		ContentResolver cr = mContext.getContentResolver();
		Uri uri = Uri.parse("content://com.solnelix.lor.UserContentProvider/native_users");
		if(PreferenceStore.getUid() == null)
			return count;
		String sortOrder = null;
		
		// s is wrapped in % signs for SQL LIKE, so it matches anywhere in the nickname, and any %
		// or _ inside s also acts as a wildcard.
		String nickName = "%"+s+"%";
		Cursor cursor = cr.query(uri, null, "loginId = ? and nickName like ? and isFollowed= 1 ", new String[]{PreferenceStore.getUid(),nickName},sortOrder);
		if (cursor != null && cursor.getCount() > 0) {
			int uid = cursor.getColumnIndex("uid");
			int account = cursor.getColumnIndex("account");
			int nickNameIndex = cursor.getColumnIndex("nickName");
			int avatarUrl = cursor.getColumnIndex("avatarUrl");
			int introduction = cursor.getColumnIndex("introduction");
			int isFollowed = cursor.getColumnIndex("isFollowed");
			int isOfficial = cursor.getColumnIndex("isOfficial");
			int isMusician = cursor.getColumnIndex("isMusician");
			int sex = cursor.getColumnIndex("sex");
			while (cursor.moveToNext()) {
				UserBean user = new UserBean();
				user.setUid(cursor.getString(uid));
				user.setAccount(cursor.getString(account));
				// Unlike loadUser, nicknames are kept as stored, with no trimming and no skipping
				// of empty names.
				user.setNickName(cursor.getString(nickNameIndex));
				user.setIntroduction(cursor.getString(introduction));
				user.setAvatarUrl(cursor.getString(avatarUrl));
				user.setIsFollowed(cursor.getInt(isFollowed));
				user.setIsOfficial(cursor.getInt(isOfficial));
				user.setIsMusician(cursor.getInt(isMusician));
				user.setSex(cursor.getInt(sex));
				list.add(user);
			}
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		
		// count is assigned and returned in one expression; the value is list.size(), which
		// includes any items list held before the call.
		return count = list.size();
	}
	
}
