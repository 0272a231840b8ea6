/*
 * Turns JSON responses from the server into the app's bean objects, with one static method per
 * response shape. Most methods walk a JSONArray, build one bean per element and append it to a
 * list the caller passes in or one they return, and they hand the field copying to a per-object
 * helper such as parseUserInfo, parseSongDetail, parseGoods or parseBattle. Optional keys are
 * checked with isNull before reading, so a missing or JSON-null key leaves the bean's current
 * value in place, while unguarded reads throw JSONException to the caller. Four methods catch
 * JSONException themselves and keep whatever was parsed before the failure. Apart from logging,
 * parseServerIps is the only method whose effect reaches beyond the beans and lists it is given or
 * returns, because it writes to PreferenceStore.
 */
package com.solnelix.lor.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.solnelix.lor.battle.BattleBean;
import com.solnelix.lor.battle.BattleListHolder;
import com.solnelix.lor.battle.BattleOption;
import com.solnelix.lor.bean.AccompanyAuthorBean;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.AccompanyStyleBean;
import com.solnelix.lor.bean.AlbumBean;
import com.solnelix.lor.bean.AlbumDetailBean;
import com.solnelix.lor.bean.AlbumItemBean;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.FeedBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.ItemTitle;
import com.solnelix.lor.bean.LoginBean;
import com.solnelix.lor.bean.MemberBean;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.bean.RecommendedBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.SearchLabelBean;
import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.bean.StatsBean;
import com.solnelix.lor.bean.Type;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.message.NotifyBean;
import com.solnelix.lor.message.PraiseBean;
import com.solnelix.lor.pay.PayProduct;
import com.solnelix.lor.pay.PrepayOrder;
import com.solnelix.lor.user.UserProfile;

import b2.sortlistview.MusicianBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtils {

	/**
	 * Reads the required "list" array and appends one HotSingerBean per element, filled by
	 * parseUserInfo. getJSONArray throws JSONException when "list" is missing or is not an array,
	 * and the caller's list is appended to rather than cleared.
	 */
	public static void parseUserList(JSONObject jsonObject, ArrayList list)
			throws JSONException {
		JSONArray array = jsonObject.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			HotSingerBean user = new HotSingerBean();
			parseUserInfo(item, user);
			list.add(user);
		}
	}

	/**
	 * Builds a new list of LoginBean banners. url and imageLink are read without isNull guards, so
	 * an element lacking either key makes getString throw, and the caller then gets no list at
	 * all.
	 */
	public static ArrayList parseBanners(JSONObject jsonObject)
			throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = jsonObject.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			LoginBean banner = new LoginBean();
			banner.setUrl(item.getString("url"));
			banner.setImageLink(item.getString("imageLink"));
			list.add(banner);

		}
		return list;
	}

	/**
	 * Works like parseUserItemList but skips any user whose account, which parseUserInfo sets from
	 * "userId" or "uid", ends up null or empty. An element carrying neither key is therefore kept
	 * only if the bean's starting account is non-empty.
	 */
	public static ArrayList parseUserArrayList(JSONObject jsonObject)
			throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = jsonObject.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			HotSingerBean user = new HotSingerBean();
			parseUserInfo(item, user);
			if (user.getAccount() != null && !user.getAccount().equals("")) {
				list.add(user);
			}
		}
		return list;
	}

	/**
	 * Picks one entry at random from "list" and one from "IPlist" and stores their "ip" values as
	 * the domain name and the IP. Both arrays must exist and be non-empty, because getJSONArray
	 * throws on a missing key and Random.nextInt(0) throws IllegalArgumentException. If "IPlist"
	 * fails, the domain name has already been saved.
	 */
	public static void parseServerIps(JSONObject jsonObject)
			throws JSONException {
		Random random = new Random();
		JSONArray array = jsonObject.getJSONArray("list");
		// nextInt(n) returns 0 to n-1, so with three entries each one has one chance in three, and
		// a fresh pick is made on every call.
		JSONObject item = array.getJSONObject(random.nextInt(array.length()));
		String url = item.getString("ip");
		if (url != null) {
			PreferenceStore.setDomainName(url);
		}

		// The second pick uses the same Random and does not depend on the index chosen for the
		// domain.
		array = jsonObject.getJSONArray("IPlist");
		item = array.getJSONObject(random.nextInt(array.length()));
		String ip = item.getString("ip");
		if (ip != null) {
			PreferenceStore.setIp(ip);
		}
	}

	/**
	 * parse an array of songs
	 * 
	 * @param array
	 * @param list
	 * @throws JSONException
	 */
	public static void parseSongItems(JSONArray array, ArrayList list)
			throws JSONException {
		// Each element becomes an AccompanyBean appended to list. Every key here is guarded by
		// isNull, so a sparse element still yields a bean that keeps its defaults for the absent
		// fields.
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			AccompanyBean song = new AccompanyBean();

			if (!item.isNull("sid")) {
				song.setSid(item.getString("sid"));
			}

			if (!item.isNull("publishTime")) {
				song.setPublishTime(item.getString("publishTime"));
			}

			// Flags arrive as integers: 0 maps to false and any other value, such as 1 or 2, maps
			// to true. getInt coerces a numeric string like "1", but a non-numeric string throws
			// JSONException and abandons the remaining elements.
			if (!item.isNull("isFav")) {
				if (item.getInt("isFav") == 0) {
					song.setIsFav(false);
				} else {
					song.setIsFav(true);
				}
			}

			if (!item.isNull("authorNickName")) {
				song.setAuthorNickName(item.getString("authorNickName"));
			}

			if (!item.isNull("isPaid")) {
				if (item.getInt("isPaid") == 0) {
					song.setIsPaid(false);
				} else {
					song.setIsPaid(true);
				}
			}

			if (!item.isNull("shareCount")) {
				song.setShareCount(item.getInt("shareCount"));
			}
			if (!item.isNull("authorId")) {
				song.setAuthorId(item.getString("authorId"));
			}

			// size goes through getInt, which truncates a fractional number, so 12.7 is stored as
			// 12. duration and price below keep fractions because they are read as doubles.
			if (!item.isNull("size")) {
				song.setSize(item.getInt("size"));
			}

			if (!item.isNull("duration")) {
				song.setDuration(item.getDouble("duration"));
			}

			if (!item.isNull("price")) {
				song.setPrice(item.getDouble("price"));
			}

			if (!item.isNull("isLike")) {
				if (item.getInt("isLike") == 0) {
					song.setIsLike(false);
				} else {
					song.setIsLike(true);
				}
			}

			if (!item.isNull("authorName")) {
				song.setAuthorName(item.getString("authorName"));
			}
			if (!item.isNull("name")) {
				song.setName(item.getString("name"));
			}
			if (!item.isNull("auditionCount")) {
				song.setAuditionCount(item.getInt("auditionCount"));
			}
			if (!item.isNull("hotPoint")) {
				song.setHotPoint(item.getInt("hotPoint"));
			}
			if (!item.isNull("imageLink")) {
				song.setImageLink(item.getString("imageLink"));
			}
			list.add(song);
		}
	}

	/**
	 * Appends one PayProduct per array element, with the fields copied by parseGoods.
	 */
	public static void parseGoodsList(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			PayProduct goods = new PayProduct();
			parseGoods(item, goods);
			list.add(goods);
		}
	}

	/**
	 * parse an array of users
	 * 
	 * @param array
	 * @param list
	 * @throws JSONException
	 */
	public static void parseUserItems(JSONArray array, ArrayList list)
			throws JSONException {
		// Does the same per-element work as parseUserArray: a fresh HotSingerBean per object,
		// filled by parseUserInfo and appended in array order.
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			HotSingerBean user = new HotSingerBean();
			parseUserInfo(item, user);
			list.add(user);
		}
	}

	/**
	 * parseBattle uses this to fill a battle's like list, so those entries are HotSingerBean
	 * objects built through parseUserInfo, not PraiseBean objects.
	 */
	public static void parseUserArray(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			HotSingerBean user = new HotSingerBean();
			parseUserInfo(item, user);
			list.add(user);
		}
	}

	/**
	 * Builds one AlbumBean per activity. None of the nine keys is guarded, so a missing key, or a
	 * non-numeric value for an int or long field, throws JSONException and stops the loop with the
	 * earlier activities already in list.
	 */
	public static void parseActivities(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			AlbumBean user = new AlbumBean();
			user.setActivityBeatType(item.getInt("activityBeatType"));
			user.setActivityId(item.getInt("activityId"));
			user.setActivityName(item.getString("activityName"));
			user.setActivityStatus(item.getInt("activityStatus"));
			user.setActivityUrl(item.getString("activityUrl"));
			// beginTime and endTime are read as longs, so values beyond the int range are kept
			// whole.
			user.setBeginTime(item.getLong("beginTime"));
			user.setEndTime(item.getLong("endTime"));
			user.setIsLimitBeat(item.getInt("isLimitBeat"));
			user.setLogo(item.getString("logo"));
			list.add(user);
		}
	}

	/**
	 * parse an array of opus in profile with SongBean
	 * 
	 * @param array
	 * @param list
	 * @throws JSONException
	 */
	public static void parseOpusList(ArrayList list, JSONArray array)
			throws JSONException {
		// Takes the list first and the array second, the reverse of most list parsers here. Each
		// element's user summary is stored in a SongBean through parseUserBrief, and parseBattle
		// uses this for its "list".
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			SongBean bean = new SongBean();
			parseUserBrief(bean, item);
			list.add(bean);
		}
	}

	/**
	 * The key names come from MusicianBean's own constants, so renaming a constant there changes
	 * which JSON key this method reads.
	 */
	public static void parseSortItems(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			MusicianBean user = new MusicianBean();
			if (!item.isNull(MusicianBean.KEY_ID)) {
				user.setId(item.getString(MusicianBean.KEY_ID));
			}

			if (!item.isNull(MusicianBean.KEY_NAME)) {
				user.setName(item.getString(MusicianBean.KEY_NAME));
			}

			if (!item.isNull(MusicianBean.KEY_AVATAR)) {
				user.setAvatarUrl(item.getString(MusicianBean.KEY_AVATAR));
			}

			if (!item.isNull(MusicianBean.KEY_INTRODUCTION)) {
				// A failure while reading or decoding the introduction is printed and skipped,
				// which leaves the introduction unset, and the bean is still added.
				try {
					user.setIntroduction(Uri.decode(item
							.getString(MusicianBean.KEY_INTRODUCTION)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (!item.isNull(MusicianBean.KEY_REMARK)) {
				user.setRemark(item.getString(MusicianBean.KEY_REMARK));
			}

			if (!item.isNull(MusicianBean.KEY_ADDRESS)) {
				user.setAddress(item.getString(MusicianBean.KEY_ADDRESS));
			}

			if (!item.isNull(MusicianBean.KEY_TAG)) {
				user.setTag(item.getString(MusicianBean.KEY_TAG));
			}
			list.add(user);
		}
	}

	/**
	 * Returns a new list built from the required "list" array. Unlike parseUserArrayList, it keeps
	 * users that have no account.
	 */
	public static ArrayList parseUserItemList(JSONObject jsonObject)
			throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = jsonObject.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			HotSingerBean user = new HotSingerBean();
			parseUserInfo(item, user);
			list.add(user);
		}

		return list;
	}

	/**
	 * Copies optional radio fields into the caller's bean. likeCount is kept as a string, while
	 * commentCount, duration and isLike are ints.
	 */
	public static void parseRadio(JSONObject item, RadioBean bean)
			throws JSONException {
		if (!item.isNull("id")) {
			bean.setId(item.getString("id"));
		}
		if (!item.isNull("title")) {
			bean.setTitle(item.getString("title"));
		}
		if (!item.isNull("imageLink")) {
			bean.setImageLink(item.getString("imageLink"));
		}
		if (!item.isNull("remark")) {
			bean.setRemark(item.getString("remark"));
		}
		if (!item.isNull("publish")) {
			bean.setPublish(item.getString("publish"));
		}
		if (!item.isNull("periods")) {
			bean.setPeriods(item.getString("periods"));
		}
		if (!item.isNull("commentCount")) {
			bean.setCommentCount(item.getInt("commentCount"));
		}
		if (!item.isNull("likeCount")) {
			bean.setLikeCount(item.getString("likeCount"));
		}
		if (!item.isNull("duration")) {
			bean.setDuration(item.getInt("duration"));
		}
		if (!item.isNull("isLike")) {
			bean.setIsLike(item.getInt("isLike"));
		}
		// The like list is emptied even when "likeList" is absent, so parsing a response without
		// likes leaves the bean with none. The inner clear repeats this before filling.
		bean.getLikeList().clear();
		if (!item.isNull("likeList")) {
			JSONArray array = item.getJSONArray("likeList");
			bean.getLikeList().clear();
			for (int i = 0; i < array.length(); i++) {
				// item is reassigned to each like entry. Every radio field is read before the
				// loop, so nothing after it needs the outer object.
				item = array.getJSONObject(i);
				PraiseBean praise = new PraiseBean();
				if (!item.isNull("userId")) {
					praise.setUserId(item.getString("userId"));
				}
				if (!item.isNull("avatarUrl")) {
					praise.setAvatarUrl(item.getString("avatarUrl"));
				}
				bean.getLikeList().add(praise);
			}
		}
	}

	/**
	 * Returns one UserProfile per photo. All four keys are required, and getString returns the
	 * text form of a numeric value, so a number sent as photoId is accepted.
	 */
	public static ArrayList parsePhotos(JSONObject jsonObject)
			throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = jsonObject.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			UserProfile photo = new UserProfile();
			JSONObject item = array.getJSONObject(i);
			photo.setPhotoDesc(item.getString("photoDesc"));
			photo.setPhotoName(item.getString("photoName"));
			photo.setPhotoUrl(item.getString("photoUrl"));
			photo.setPhotoId(item.getString("photoId"));
			list.add(photo);
		}
		return list;
	}

	/**
	 * Fills a RecorderBean from one song object; it is reached through parseSongs, which
	 * parseAlbumDetail and parseAlbum use for "musicList". Counters and flags get two guards:
	 * isNull rules out a missing or null key, and TextUtils.isEmpty rules out an empty string,
	 * which getInt would reject. For example, "likeCount": "" is skipped, while "likeCount": "7"
	 * sets 7.
	 */
	public static void parseSongDetail(JSONObject root, RecorderBean recBean)
			throws JSONException {
		JSONObject item = root;

		if (!item.isNull("sid")) {
			recBean.setId(item.getString("sid"));
		}
		// style has only the isNull guard, so an empty string here makes getInt throw
		// JSONException out of the whole method.
		if (!item.isNull("style")) {
			recBean.setStyle(item.getInt("style"));
		}

		if (!item.isNull("likeCount")
				&& !TextUtils.isEmpty(item.getString("likeCount"))) {
			recBean.setPraiseTimes(item.getInt("likeCount"));
		}
		if (!item.isNull("publishTime")) {
			recBean.setCreateTime(item.getString("publishTime"));
		}

		if (!item.isNull("isFav")
				&& !TextUtils.isEmpty(item.getString("isFav"))) {
			recBean.setIsCollect(item.getInt("isFav"));
		}

		if (!item.isNull("author")) {
			recBean.setAuthor(item.getString("author"));
		}
		if (!item.isNull("commentCount")
				&& !TextUtils.isEmpty(item.getString("commentCount"))) {
			recBean.setCommentTimes(item.getInt("commentCount"));
		}

		if (!item.isNull("shareCount")
				&& !TextUtils.isEmpty(item.getString("shareCount"))) {
			recBean.setShareTimes(item.getInt("shareCount"));
		}

		if (!item.isNull("authorAvatarUrl")) {
			recBean.setAuthorPic(item.getString("authorAvatarUrl"));
		}

		if (!item.isNull("authorId")) {
			recBean.setAuthorId(item.getString("authorId"));
		}

		if (!item.isNull("size") && !TextUtils.isEmpty(item.getString("size"))) {
			recBean.setSize(item.getInt("size"));
		}

		// duration and price are read as doubles, so 3.5 stays 3.5. The bean setters decide what
		// unit this is.
		if (!item.isNull("duration")) {
			recBean.setDuration(item.getDouble("duration"));
		}

		if (!item.isNull("price")) {
			recBean.setPrice(item.getDouble("price"));
		}

		if (!item.isNull("isLike")
				&& !TextUtils.isEmpty(item.getString("isLike"))) {
			recBean.setIsLike(item.getInt("isLike"));
		}

		if (!item.isNull("authorNickName")) {
			recBean.setAuthorNickName(item.getString("authorNickName"));
		}
		if (!item.isNull("imageLink")) {
			recBean.setMusicPic(item.getString("imageLink"));
		}
		if (!item.isNull("name")) {
			recBean.setMusicName(item.getString("name"));
		}
		if (!item.isNull("status")
				&& !TextUtils.isEmpty(item.getString("status"))) {
			recBean.setStatus(item.getInt("status"));
		}
		if (!item.isNull("lyricLink")) {
			recBean.setLyricLink(item.getString("lyricLink"));
		}

		if (!item.isNull("bgMusicAuthorNickName")) {
			recBean.setBgMusicAuthorNickName(item
					.getString("bgMusicAuthorNickName"));
		}

		// The key is matched exactly as spelled, and org.json keys are case-sensitive, so the
		// background music name is set only when the response uses this spelling.
		if (!item.isNull("bgMusicNmae")) {
			recBean.setBgMusicName(item.getString("bgMusicNmae"));
		}
		if (!item.isNull("bgMusicId")) {
			recBean.setBgId(item.getString("bgMusicId"));
		}

		if (!item.isNull("musicDirect")) {
			recBean.setMusicDirect(item.getString("musicDirect"));
		}

		if (!item.isNull("listenCount")
				&& !TextUtils.isEmpty(item.getString("listenCount"))) {
			recBean.setListenTimes(item.getInt("listenCount"));
		}
		if (!item.isNull("albumName")) {
			recBean.setAlbumName(item.getString("albumName"));
		}
		if (!item.isNull("musicArtist")) {
			recBean.setMusicArtist(item.getString("musicArtist"));
		}
		if (!item.isNull("albumId")) {
			recBean.setAlbumId(item.getString("albumId"));
		}
		if (!item.isNull("musicWord")) {
			recBean.setMusicWord(item.getString("musicWord"));
		}
		if (!item.isNull("musicBeat")) {
			recBean.setMusicBeat(item.getString("musicBeat"));
		}
		if (!item.isNull("albumCover")) {
			recBean.setAlbumCover(item.getString("albumCover"));
		}
		if (!item.isNull("albumType")) {
			recBean.setAlbumType(item.getString("albumType"));
		}
		// This is the same "author" key read earlier for the author, so the author and the album
		// author both carry that one value.
		if (!item.isNull("author")) {
			recBean.setAlbumAuthor(item.getString("author"));
		}
		if (!item.isNull("company")) {
			recBean.setCompany(item.getString("company"));
		}
		if (!item.isNull("language")) {
			recBean.setLanguage(item.getString("language"));
		}
		if (!item.isNull("publish")) {
			recBean.setPublish(item.getString("publish"));
		}
		if (!item.isNull("remark")) {
			recBean.setRemark(item.getString("remark"));
		}
		if (!item.isNull("isMusician")
				&& !TextUtils.isEmpty(item.getString("isMusician"))) {
			recBean.setIsMusician(item.getInt("isMusician"));
		}
		if (!item.isNull("isOfficial")
				&& !TextUtils.isEmpty(item.getString("isOfficial"))) {
			recBean.setIsOfficial(item.getInt("isOfficial"));
		}
		// The praise list is cleared only when "likeList" is present, so a response without it
		// keeps the bean's earlier entries.
		if (!item.isNull("likeList")) {
			JSONArray ary = item.getJSONArray("likeList");
			recBean.getPraiseList().clear();
			for (int i = 0; i < ary.length(); i++) {
				JSONObject praiseJson = ary.getJSONObject(i);
				PraiseBean praise = new PraiseBean();
				if (!praiseJson.isNull("userId")) {
					praise.setUserId(praiseJson.getString("userId"));
				}
				if (!praiseJson.isNull("avatarUrl")) {
					praise.setAvatarUrl(praiseJson.getString("avatarUrl"));
				}
				recBean.getPraiseList().add(praise);
			}
		}

		if (!item.isNull("sex")
				&& !TextUtils.isEmpty(item.getString("sex"))) {
			recBean.setSex(item.getInt("sex"));
		}
		// Any failure while reading or decoding mood is swallowed without logging, and the mood
		// stays as it was.
		if (!item.isNull("mood")) {
			try {
				recBean.setMood(Uri.decode(item.getString("mood")));
			} catch (Exception e) {
			}
		}

		if (!item.isNull("rankScore")) {
			recBean.setRankScore(item.getString("rankScore"));
		}
		if (!item.isNull("type")) {
			recBean.setType(item.getString("type"));
		}

		if (!item.isNull("isFollowed")) {
			recBean.setIsOnFocus(item.getInt("isFollowed"));
		}

		if (!item.isNull("musicType")) {
			recBean.setMusicType(item.getInt("musicType"));
		}

		// The tag list follows the same rule as the praise list: it is cleared and refilled only
		// when "tagList" is present. tagOpus is read as an int.
		if (!item.isNull("tagList")) {
			JSONArray ary = item.getJSONArray("tagList");
			recBean.getTagList().clear();
			for (int i = 0; i < ary.length(); i++) {
				JSONObject tagJson = ary.getJSONObject(i);
				SearchLabelBean tag = new SearchLabelBean();
				if (!tagJson.isNull("tagName")) {
					tag.setTagName(tagJson.getString("tagName"));
				}
				if (!tagJson.isNull("tagOpus")) {
					tag.setTagOpus(tagJson.getInt("tagOpus"));
				}
				recBean.getTagList().add(tag);
			}
		}

	}

	/**
	 * Stores a user summary in a SongBean by reusing its song fields: avatarUrl into the cover
	 * url, nickName into the artist, opusId into the lyrics, praiseCount into the play count, sex
	 * into the duration, userId into the title, isMusician into the bitrate, isOfficial into the
	 * file size, isLike into the year and lyricLink into the genre. Code that reads these beans
	 * must use the same mapping.
	 */
	public static void parseUserBrief(SongBean bean, JSONObject item)
			throws JSONException {
		if (!item.isNull("avatarUrl")) {
			bean.setCoverUrl(item.getString("avatarUrl"));
		}
		if (!item.isNull("nickName")) {
			bean.setArtist(item.getString("nickName"));
		}
		if (!item.isNull("opusId")) {
			bean.setLyrics(item.getString("opusId"));
		}

		if (!item.isNull("praiseCount")) {
			bean.setPlayCount(item.getInt("praiseCount"));
		}

		if (!item.isNull("sex")) {
			bean.setDuration(item.getInt("sex"));
		}

		if (!item.isNull("userId")) {
			bean.setTitle(item.getString("userId"));
		}
		if (!item.isNull("isMusician")) {
			bean.setBitrate(item.getInt("isMusician"));
		}
		if (!item.isNull("isOfficial")) {
			bean.setFileSize(item.getInt("isOfficial"));
		}
		if (!item.isNull("isLike")) {
			bean.setYear(item.getInt("isLike"));
		}
		if (!item.isNull("lyricLink")) {
			bean.setGenre(item.getString("lyricLink"));
		}
	}

	/**
	 * Copies profile-page fields into a HotSingerBean. style is kept as a string here, the
	 * counters have only the isNull guard, and a failed introduction read is dropped silently.
	 */
	public static void parseUserDetail(JSONObject item, HotSingerBean user)
			throws JSONException {
		if (!item.isNull("address")) {
			user.setAddress(item.getString("address"));
		}
		if (!item.isNull("albumCount")) {
			user.setAlbumCount(item.getInt("albumCount"));
		}
		if (!item.isNull("albumNewCount")) {
			user.setAlbumNewCount(item.getInt("albumNewCount"));
		}
		if (!item.isNull("avatarUrl")) {
			user.setAvatarUrl(item.getString("avatarUrl"));
		}
		if (!item.isNull("city")) {
			user.setCity(item.getString("city"));
		}
		if (!item.isNull("company")) {
			user.setCompany(item.getString("company"));
		}
		if (!item.isNull("cover")) {
			user.setCover(item.getString("cover"));
		}
		if (!item.isNull("email")) {
			user.setEmail(item.getString("email"));
		}
		if (!item.isNull("identity")) {
			user.setIdentity(item.getString("identity"));
		}
		if (!item.isNull("introduction")) {
			try {
				user.setIntroduction(Uri.decode(item
						.getString("introduction")));
			} catch (Exception e) {
			}
		}
		if (!item.isNull("isFollowed")) {
			user.setIsFollowed(item.getInt("isFollowed"));
		}
		if (!item.isNull("mobile")) {
			user.setMobile(item.getString("mobile"));
		}
		if (!item.isNull("nickName")) {
			user.setNickName(item.getString("nickName"));
		}
		if (!item.isNull("opusCount")) {
			user.setOpusCount(item.getInt("opusCount"));
		}
		if (!item.isNull("province")) {
			user.setProvince(item.getString("province"));
		}
		if (!item.isNull("realname")) {
			user.setRealname(item.getString("realname"));
		}
		if (!item.isNull("remark")) {
			user.setRemark(item.getString("remark"));
		}
		if (!item.isNull("sex")) {
			user.setSex(item.getInt("sex"));
		}
		if (!item.isNull("style")) {
			user.setStyle(item.getString("style"));
		}
	}

	/**
	 * Catches JSONException itself, so a bad value stops parsing at that field and keeps every
	 * field set before it. The caller sees no sign of the failure beyond the printed stack trace.
	 */
	public static void parseAlbumDetail(JSONObject root,
			AlbumDetailBean albumDetail) {
		JSONObject temp = root;
		try {
			if (!temp.isNull("albumId")) {
				albumDetail.setAlbumId(temp.getString("albumId"));
			}
			if (!temp.isNull("albumName")) {
				albumDetail.setAlbumName(temp.getString("albumName"));
			}
			if (!temp.isNull("author")) {
				albumDetail.setAuthor(temp.getString("author"));
			}
			if (!temp.isNull("authorAvatarUrl")) {
				albumDetail.setAuthorAvatarUrl(temp
						.getString("authorAvatarUrl"));
			}
			if (!temp.isNull("authorId")) {
				albumDetail.setAuthorId(temp.getString("authorId"));
			}
			if (!temp.isNull("authorNickName")) {
				albumDetail.setAuthorNickName(temp.getString("authorNickName"));
			}
			if (!temp.isNull("company")) {
				albumDetail.setCompany(temp.getString("company"));
			}
			if (!temp.isNull("imageLink")) {
				albumDetail.setImageLink(temp.getString("imageLink"));
			}
			if (!temp.isNull("isFollowed")) {
				albumDetail.setIsFollowed(temp.getInt("isFollowed"));
			}
			if (!temp.isNull("language")) {
				albumDetail.setLanguage(temp.getString("language"));
			}
			if (!temp.isNull("musicCount")) {
				albumDetail.setMusicCount(temp.getInt("musicCount"));
			}
			if (!temp.isNull("publish")) {
				albumDetail.setPublish(temp.getString("publish"));
			}
			if (!temp.isNull("remark")) {
				albumDetail.setRemark(temp.getString("remark"));
			}
			if (!temp.isNull("score")) {
				albumDetail.setScore(temp.getDouble("score"));
			}
			if (!temp.isNull("scoreUserCount")) {
				albumDetail.setScoreUserCount(temp.getInt("scoreUserCount"));
			}
			if (!temp.isNull("scoreMy")) {
				albumDetail.setScoreMy(temp.getInt("scoreMy"));
			}

			if (!temp.isNull("albumType")) {
				albumDetail.setType(temp.getString("albumType"));
			}

			if (!temp.isNull("commentCount")) {
				albumDetail.setCommentCount(temp.getInt("commentCount"));
			}

			if (!temp.isNull("listenCount")) {
				albumDetail.setListenCount(temp.getInt("listenCount"));
			}

			// The music list is cleared only when "musicList" is present.
			if (!temp.isNull("musicList")) {
				albumDetail.getMusicList().clear();
				// Each song becomes a RecorderBean filled by parseSongDetail. parseSongs takes an
				// ArrayList, so getMusicList has to return one for this call to compile.
				parseSongs(temp.getJSONArray("musicList"),
						albumDetail.getMusicList());
			}

			if (!temp.isNull("likeCount")) {
				albumDetail.setLikeCount(temp.getString("likeCount"));
			}

			// Likes become PraiseBean entries with a user id and an avatar url, and the list is
			// replaced only when "likeList" is present.
			if (!temp.isNull("likeList")) {
				JSONArray tempAry = temp.getJSONArray("likeList");
				albumDetail.getLikeList().clear();

				for (int i = 0; i < tempAry.length(); i++) {
					// temp is reassigned to each like entry. All album fields are read before this
					// loop, so the album object is not needed afterwards.
					temp = tempAry.getJSONObject(i);
					PraiseBean praise = new PraiseBean();
					if (!temp.isNull("userId")) {
						praise.setUserId(temp.getString("userId"));
					}
					if (!temp.isNull("avatarUrl")) {
						praise.setAvatarUrl(temp.getString("avatarUrl"));
					}
					albumDetail.getLikeList().add(praise);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts any List and appends one SearchLabelBean per element. tagId and tagName are strings,
	 * and tagOpus is an int.
	 */
	public static void parseTags(JSONArray array, List list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			SearchLabelBean tag = new SearchLabelBean();
			JSONObject item = array.getJSONObject(i);
			if (!item.isNull("tagId")) {
				tag.setTagId(item.getString("tagId"));
			}
			if (!item.isNull("tagName")) {
				tag.setTagName(item.getString("tagName"));
			}
			if (!item.isNull("tagOpus")) {
				tag.setTagOpus(item.getInt("tagOpus"));
			}
			list.add(tag);
		}
	}

	/**
	 * goodsid becomes the product id, title its name and month its type. price is read as a
	 * double, so "price": 30 is stored as 30.0.
	 */
	public static void parseGoods(JSONObject item, PayProduct product)
			throws JSONException {
		if (!item.isNull("goodsid")) {
			product.setId(item.getInt("goodsid"));
		}
		if (!item.isNull("price")) {
			product.setPrice(item.getDouble("price"));
		}
		if (!item.isNull("title")) {
			product.setName(item.getString("title"));
		}
		if (!item.isNull("month")) {
			product.setType(item.getInt("month"));
		}
	}

	/**
	 * Copies prepay-order fields from the server's lowercase and snake-case keys: appid goes into
	 * the reserved field, package into packageValue and out_trade_no into the trade number. Every
	 * key is optional and every value is read as a string, so a numeric timestamp arrives as its
	 * decimal text.
	 */
	public static void parsePayOrder(JSONObject item, PrepayOrder order)
			throws JSONException {
		if (!item.isNull("appid")) {
			order.setReserved(item.getString("appid"));
		}
		if (!item.isNull("noncestr")) {
			order.setNonceStr(item.getString("noncestr"));
		}
		if (!item.isNull("partnerid")) {
			order.setPartnerId(item.getString("partnerid"));
		}
		if (!item.isNull("prepayid")) {
			order.setPrepayId(item.getString("prepayid"));
		}
		if (!item.isNull("sign")) {
			order.setSign(item.getString("sign"));
		}
		if (!item.isNull("timestamp")) {
			order.setTimeStamp(item.getString("timestamp"));
		}
		if (!item.isNull("package")) {
			order.setPackageValue(item.getString("package"));
		}
		if (!item.isNull("out_trade_no")) {
			order.setTradeNo(item.getString("out_trade_no"));
		}
	}

	/**
	 * Shared helper that fills a HotSingerBean for every HotSingerBean list parser in this class.
	 * Because keys are read in order, later keys override earlier ones: when both "userId" and
	 * "uid" are present, "uid" wins.
	 */
	public static void parseUserInfo(JSONObject item, HotSingerBean singer)
			throws JSONException {

		if (!item.isNull("userId")) {
			singer.setAccount(item.getString("userId"));
		}

		if (!item.isNull("uid")) {
			singer.setAccount(item.getString("uid"));
		}
		// Readers take the id from getUid as well as getAccount.
		singer.setUid(singer.getAccount());

		if (!item.isNull("avatarUrl")) {
			singer.setAvatarUrl(item.getString("avatarUrl"));
		}

		// The empty-string guard matters because getInt throws JSONException on "", which would
		// abandon the user and, in the list parsers, the rest of the array.
		if (!item.isNull("fansCount")
				&& !TextUtils.isEmpty(item.getString("fansCount"))) {
			singer.setFansCount(item.getInt("fansCount"));
		}

		if (!item.isNull("introduction")) {
			try {
				singer.setIntroduction(Uri
						.decode(item.getString("introduction")));
			} catch (Exception e) {
			}
		}

		if (!item.isNull("isFollowed")
				&& !TextUtils.isEmpty(item.getString("isFollowed"))) {
			singer.setIsFollowed(item.getInt("isFollowed"));
		}
		if (!item.isNull("isMyFans")
				&& !TextUtils.isEmpty(item.getString("isMyFans"))) {
			singer.setIsMyFans(item.getInt("isMyFans"));
		}
		if (!item.isNull("likeCount")
				&& !TextUtils.isEmpty(item.getString("likeCount"))) {
			singer.setLikeCount(item.getInt("likeCount"));
		}
		if (!item.isNull("nickName")) {
			singer.setNickName(item.getString("nickName"));
		}

		// Read after nickName, so nickName "A" together with authorNickName "B" leaves "B".
		if (!item.isNull("authorNickName")) {
			singer.setNickName(item.getString("authorNickName"));
		}

		if (!item.isNull("opusCount")
				&& !TextUtils.isEmpty(item.getString("opusCount"))) {
			singer.setOpusCount(item.getInt("opusCount"));
		}
		if (!item.isNull("followCount")
				&& !TextUtils.isEmpty(item.getString("followCount"))) {
			singer.setFollowCount(item.getInt("followCount"));
		}
		if (!item.isNull("isMusician")
				&& !TextUtils.isEmpty(item.getString("isMusician"))) {
			singer.setIsMusician(item.getInt("isMusician"));
		}
		if (!item.isNull("isOfficial")
				&& !TextUtils.isEmpty(item.getString("isOfficial"))) {
			singer.setIsOfficial(item.getInt("isOfficial"));
		}
		if (!item.isNull("isdisturber")
				&& !TextUtils.isEmpty(item.getString("isdisturber"))) {
			singer.setIsDisturber(item.getInt("isdisturber"));
		}
		if (!item.isNull("sex")
				&& !TextUtils.isEmpty(item.getString("sex"))) {
			singer.setSex(item.getInt("sex"));
		}
		if (!item.isNull("lastPhotos")) {
			singer.setPhotos(item.getString("lastPhotos"));
		}
		if (!item.isNull("mobile")) {
			singer.setMobile(item.getString("mobile"));
		}
		if (!item.isNull("address")) {
			singer.setAddress(item.getString("address"));
		}
		if (!item.isNull("remark")) {
			singer.setRemark(item.getString("remark"));
		}
		if (!item.isNull("albumCount")) {
			singer.setAlbumCount(item.getInt("albumCount"));
		}
		if (!item.isNull("battleCount")) {
			singer.setBattleCount(item.getInt("battleCount"));
		}
		
		// userGrade is stored through setFriendCount, so code reading the friend count on these
		// beans gets the grade.
		if(!item.isNull("userGrade")){
			singer.setFriendCount(item.getInt("userGrade"));
		}
	}

	/**
	 * Maps the grade response onto StatsBean counters: userGrade to comments, userScore to likes,
	 * lastGradeScore to shares, nextGradeScore to views, userBalance to plays and hasSignToday to
	 * followers. JSONException is caught and printed, so partial results stay in stats.
	 */
	public static void parseGradeInfo(JSONObject root, StatsBean stats) {
		JSONObject item = root;
		try {
			if (!item.isNull("userGrade")) {
				stats.setComments(item.getInt("userGrade"));
			}
			if (!item.isNull("userScore")) {
				stats.setLikes(item.getInt("userScore"));
			}
			if (!item.isNull("lastGradeScore")) {
				stats.setShares(item.getInt("lastGradeScore"));
			}
			if (!item.isNull("nextGradeScore")) {
				stats.setViews(item.getInt("nextGradeScore"));
			}

			if (!item.isNull("userBalance")) {
				stats.setPlays(item.getInt("userBalance"));
			}

			if (!item.isNull("hasSignToday")) {
				stats.setFollowers(item.getInt("hasSignToday"));
			}

			// History entries are appended without clearing the list first, so parsing two
			// responses into the same StatsBean holds both sets of entries.
			if (!item.isNull("aboutList")) {
				JSONArray tempAry = item.getJSONArray("aboutList");
				for (int i = 0; i < tempAry.length(); i++) {
					item = tempAry.getJSONObject(i);
					ItemTitle ti = new ItemTitle();
					// the row shows the id and opens the title as its link (WorkAdapter)
					if (!item.isNull("title")) {
						ti.setId(item.getString("title"));
					}
					if (!item.isNull("link")) {
						ti.setTitle(item.getString("link"));
					}
					stats.getHistory().add(ti);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one CommentBean per element. The nine unguarded string keys, from sid through
	 * commentTime, are required: a missing one throws and stops the list partway, with the earlier
	 * comments already added.
	 */
	private static void parseComments(ArrayList list, JSONArray array,
			boolean hot) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			CommentBean comment = new CommentBean();
			JSONObject item = array.getJSONObject(i);

			// The flag is stored as 1 for hot comments and 0 for normal ones, which is how
			// parseHotAndNormalList's single list keeps them apart.
			if (hot) {
				comment.setMarvellousOrNot(1);
			} else {
				comment.setMarvellousOrNot(0);
			}

			comment.setSid(item.getString("sid"));

			comment.setCommentId(item.getString("commentId"));

			LogUtils.logError("JsonParseUtils", "setCommentId:"
					+ item.getString("commentId"));

			comment.setAuthorId(item.getString("authorId"));

			comment.setCommenterName(item.getString("authorNickName"));

			comment.setCommenterPic(item.getString("authorAvatarUrl"));

			comment.setToCommentId(item.getString("toCommentId"));

			comment.setToAuthorId(item.getString("toAuthorId"));

			comment.setToAuthorNickName(item.getString("toAuthorNickName"));

			// A missing or undecodable content value is swallowed, which leaves the content unset,
			// while the required fields around it still throw.
			try {
				comment.setContent(Uri.decode(item.getString("content")));
			} catch (Exception e) {
			}
			comment.setTime(item.getString("commentTime"));

			if (!item.isNull("scoreUser")) {
				comment.setScoreUser(item.getInt("scoreUser"));
			}

			if (!item.isNull("countSupport")) {
				comment.setCountSupport(item.getInt("countSupport"));
			}

			if (!item.isNull("countAgainst")) {
				comment.setCountAgainst(item.getInt("countAgainst"));
			}

			if (!item.isNull("supportStatus")) {
				comment.setSupportStatus(item.getInt("supportStatus"));
			}

			// Senders are read from "sendUsers" into UserBeans with a user id and a nick name, and
			// the whole array is logged first.
			if (!item.isNull("sendUsers")) {
				JSONArray sendsAry = item.getJSONArray("sendUsers");

				LogUtils.logError("JsonParseUtils", "sendUsers:"
						+ sendsAry.toString());

				for (int j = 0; j < sendsAry.length(); j++) {
					UserBean bean = new UserBean();
					// item is reassigned to each sender. Every field of the comment itself is read
					// before this loop, so the outer object is not needed afterwards.
					item = sendsAry.getJSONObject(j);

					if (!item.isNull("userId")) {
						bean.setUid(item.getString("userId"));
					}
					if (!item.isNull("nickName")) {
						bean.setNickName(item.getString("nickName"));
					}
					comment.getSendUsers().add(bean);
				}
			}

			list.add(comment);
		}
	}

	/**
	 * Does nothing when list is null or "list" is absent. JSON errors are caught and printed, and
	 * entries parsed before the error stay in list.
	 */
	public static void parseSimpleItems(JSONObject jObj, List list) {
		JSONObject item;
		try {
			if (list != null) {
				if (!jObj.isNull("list")) {
					JSONArray array = jObj.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						AccompanyStyleBean as = new AccompanyStyleBean();
						item = array.getJSONObject(i);
						if (!item.isNull("id")) {
							as.setId(item.getString("id"));
						}

						if (!item.isNull("title")) {
							as.setTitle(item.getString("title"));
						}
						list.add(as);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Follows the same shape as parseSimpleItems for author entries. An introduction that fails to
	 * read or decode is printed and skipped, and the author is still added.
	 */
	public static void parseAccompanyAuthors(JSONObject jObj, List list) {
		JSONObject item;
		try {
			if (list != null) {
				if (!jObj.isNull("list")) {
					JSONArray array = jObj.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						AccompanyAuthorBean author = new AccompanyAuthorBean();
						item = array.getJSONObject(i);
						if (!item.isNull("uid")) {
							author.setUid(item.getString("uid"));
						}
						if (!item.isNull("nickName")) {
							author.setNickName(item.getString("nickName"));
						}
						if (!item.isNull("introduction")) {
							try {
								author.setIntroduction(Uri.decode(item
										.getString("introduction")));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (!item.isNull("avatarUrl")) {
							author.setAvatarUrl(item.getString("avatarUrl"));
						}
						if (!item.isNull("beatCount")) {
							author.setBeatCount(item.getInt("beatCount"));
						}
						list.add(author);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the account profile, including the token and the VIP fields, into a UserBean. Every
	 * key has only the isNull guard, so an empty string for an int field throws JSONException out
	 * of the call.
	 */
	public static void parseUserProfile(JSONObject jObj, UserBean profile)
			throws JSONException {

		JSONObject item = jObj;
		if (!item.isNull("account")) {
			profile.setAccount(item.getString("account"));
		}
		if (!item.isNull("address")) {
			profile.setAddress(item.getString("address"));
		}
		if (!item.isNull("avatarUrl")) {
			profile.setAvatarUrl(item.getString("avatarUrl"));
		}
		if (!item.isNull("birthday")) {
			profile.setBirthday(item.getString("birthday"));
		}
		if (!item.isNull("fansCount")) {
			profile.setFansCount(item.getInt("fansCount"));
		}
		if (!item.isNull("followCount")) {
			profile.setFollowCount(item.getInt("followCount"));
		}

		if (!item.isNull("introduction")) {

			try {
				// An empty introduction is stored as "" without decoding, and a non-empty one is
				// decoded first. A failure is printed and leaves the introduction as it was.
				if (!TextUtils.isEmpty(item.getString("introduction"))) {
					String intro = Uri.decode(item.getString("introduction"));
					profile.setIntroduction(intro);

				} else {
					profile.setIntroduction("");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!item.isNull("isFollowed")) {
			profile.setIsFollowed(item.getInt("isFollowed"));
		}
		if (!item.isNull("isMyFans")) {
			profile.setIsMyFans(item.getInt("isMyFans"));
		}
		if (!item.isNull("mail")) {
			profile.setMail(item.getString("mail"));
		}
		if (!item.isNull("mobile")) {
			profile.setMobile(item.getString("mobile"));
		}
		if (!item.isNull("nickName")) {
			String nickName = item.getString("nickName");
			profile.setNickName(nickName);
		}
		if (!item.isNull("opusCount")) {
			profile.setOpusCount(item.getInt("opusCount"));
		}
		// Keys are matched case-sensitively, so only "QQ" in exactly this form is read.
		if (!item.isNull("QQ")) {
			profile.setQq(item.getString("QQ"));
		}
		if (!item.isNull("sex")) {
			profile.setSex(item.getInt("sex"));
		}
		if (!item.isNull("timeStamp")) {
			profile.setTimeStamp(item.getString("timeStamp"));
		}
		if (!item.isNull("userId")) {
			profile.setUid(item.getString("userId"));
		}
		if (!item.isNull("weibo")) {
			profile.setWeibo(item.getString("weibo"));
		}
		if (!item.isNull("weixin")) {
			profile.setWeixin(item.getString("weixin"));
		}
		if (!item.isNull("photoCount")) {
			profile.setPhotoCount(item.getInt("photoCount"));
		}
		if (!item.isNull("likeCount")) {
			profile.setLikeCount(item.getInt("likeCount"));
		}
		if (!item.isNull("lastPhotos")) {
			profile.setLastPhotos(item.getString("lastPhotos"));
		}

		if (!item.isNull("isdisturber")) {
			profile.setIsDisturber(item.getInt("isdisturber"));
		}

		if (!item.isNull("isOfficial")) {
			profile.setIsOfficial(item.getInt("isOfficial"));
		}

		if (!item.isNull("isMusician")) {
			profile.setIsMusician(item.getInt("isMusician"));
		}

		if (!item.isNull("name")) {
			profile.setName(item.getString("name"));
		}

		if (!item.isNull("token")) {
			profile.setToken(item.getString("token"));
		}

		if (!item.isNull("hasPassword")) {
			profile.setHasPassword(item.getInt("hasPassword"));
		}

		if (!item.isNull("opusPrivateCount")) {
			profile.setOpusPrivateCount(item.getInt("opusPrivateCount"));
		}

		if (!item.isNull("newFansCount")) {
			profile.setNewFansCount(item.getInt("newFansCount"));
		}

		if (!item.isNull("albumCount")) {
			profile.setAlbumCount(item.getInt("albumCount"));
		}

		if (!item.isNull("userGrade")) {
			profile.setUserGrade(item.getInt("userGrade"));
		}

		if (!item.isNull("hasSignToday")) {
			profile.setHasSignToday(item.getInt("hasSignToday"));
		}
		
		if(!item.isNull("battleCount")){
			profile.setBattleCount(item.getInt("battleCount"));
		}
		
		if(!item.isNull("isVip")){
			profile.setIsVip(item.getInt("isVip"));
		}
		
		if(!item.isNull("vipBegin")){
			profile.setVipBegin(item.getInt("vipBegin"));
		}
		
		if(!item.isNull("vipEnd")){
			profile.setVipEnd(item.getInt("vipEnd"));
		}
		
		if(!item.isNull("vipBalanceDays")){
			profile.setVipBalanceDays(item.getInt("vipBalanceDays"));
		}
	}

	/**
	 * Returns a new UserBean filled by parseUserProfile, and passes its JSONException on to the
	 * caller.
	 */
	public static UserBean parseUser(JSONObject jObj) throws JSONException {
		UserBean user = new UserBean();
		parseUserProfile(jObj, user);
		return user;
	}

	/**
	 * Reads fewer fields than parseUserProfile: nine optional keys per user, with one new UserBean
	 * appended per element.
	 */
	public static void parseUserBeans(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			UserBean user = new UserBean();
			JSONObject item = array.getJSONObject(i);
			if (!item.isNull("userId")) {
				user.setUid(item.getString("userId"));
			}
			if (!item.isNull("account")) {
				user.setAccount(item.getString("account"));
			}
			if (!item.isNull("nickName")) {
				user.setNickName(item.getString("nickName"));
			}
			if (!item.isNull("avatarUrl")) {
				user.setAvatarUrl(item.getString("avatarUrl"));
			}
			if (!item.isNull("introduction")) {
				try {
					user.setIntroduction(Uri.decode(item
							.getString("introduction")));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (!item.isNull("isFollowed")) {
				user.setIsFollowed(item.getInt("isFollowed"));
			}
			if (!item.isNull("isOfficial")) {
				user.setIsOfficial(item.getInt("isOfficial"));
			}
			if (!item.isNull("sex")) {
				user.setSex(item.getInt("sex"));
			}
			if (!item.isNull("isMusician")) {
				user.setIsMusician(item.getInt("isMusician"));
			}
			list.add(user);
		}
	}

	/**
	 * Returns hot comments first and normal ones after them in a single list. "list" is fetched
	 * before "listHot", so a missing "list" throws before anything is parsed. For example, two hot
	 * and five normal comments give seven entries, of which the first two are marked 1.
	 */
	public static ArrayList parseHotAndNormalList(JSONObject root)
			throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = root.getJSONArray("list");

		if (!root.isNull("listHot")) {
			parseComments(list, root.getJSONArray("listHot"), true);
		}

		parseComments(list, array, false);

		return list;
	}

	/**
	 * Each element becomes a RecommendedBean. albumId goes into the subtitle, and each bean is
	 * logged through its toString before it is added.
	 */
	public static void parseSongSummaries(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			RecommendedBean bean = new RecommendedBean();

			if (!item.isNull("id")) {
				bean.setId(item.getString("id"));
			}

			if (!item.isNull("title")) {
				bean.setTitle(item.getString("title"));
			}

			if (!item.isNull("imageLink")) {
				bean.setImageLink(item.getString("imageLink"));
			}

			if (!item.isNull("type")) {
				bean.setType(item.getString("type"));
			}
			if (!item.isNull("typeName")) {
				bean.setTypeName(item.getString("typeName"));
			}
			if (!item.isNull("remark")) {
				bean.setRemark(item.getString("remark"));
			}
			if (!item.isNull("authorNickName")) {
				bean.setAuthorNickName(item.getString("authorNickName"));
			}
			if (!item.isNull("publish")) {
				bean.setPublish(item.getString("publish"));
			}
			if (!item.isNull("albumId")) {
				bean.setSubtitle(item.getString("albumId"));
			}
			LogUtils.logError("JsonParseUtils", bean.toString());
			list.add(bean);
		}
	}

	/**
	 * Flattens a two-level array: each outer object's "list" adds its id and title pairs as Type
	 * beans, in order. For example, outer [{list:[a,b]},{},{list:[c]}] yields a, b, c.
	 */
	public static void parseTypes(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject specialObj = array.getJSONObject(i);
			JSONArray specialAry;
			if (!specialObj.isNull("list")) {
				specialAry = specialObj.getJSONArray("list");
			} else {
				// An outer object without "list" adds nothing and does not stop the remaining
				// outer objects.
				continue;
			}

			for (int j = 0; j < specialAry.length(); j++) {
				Type type = new Type();
				JSONObject item = specialAry.getJSONObject(j);
				if (!item.isNull("id")) {
					type.setId(item.getString("id"));
				}
				if (!item.isNull("title")) {
					type.setTitle(item.getString("title"));
				}
				list.add(type);
			}
		}
	}

	/**
	 * score is read as a double, so "score": 8 is stored as 8.0.
	 */
	public static void parseAlbumSummaries(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			AlbumItemBean bean = new AlbumItemBean();
			// the grid shows id, name, cover, singer and, as its rating, the duration field
			if (!item.isNull("albumId")) {
				bean.setId(item.getString("albumId"));
			}
			if (!item.isNull("albumName")) {
				bean.setName(item.getString("albumName"));
			}
			if (!item.isNull("authorNickName")) {
				bean.setSinger(item.getString("authorNickName"));
			}
			if (!item.isNull("imageLink")) {
				bean.setCover(item.getString("imageLink"));
			}
			if (!item.isNull("score")) {
				bean.setDuration(item.getDouble("score"));
			}
			list.add(bean);
		}
	}

	/**
	 * Sets the holder's time from "timeStamp" as a long and replaces its list with a fresh one
	 * built by parseTrackNames. When "list" is absent, the holder keeps its old list.
	 */
	public static void parseTimedList(BattleListHolder holder, JSONObject root)
			throws JSONException {

		if (!root.isNull("timeStamp")) {
			holder.setTime(root.getLong("timeStamp"));
		}

		if (!root.isNull("list")) {
			JSONArray array = root.getJSONArray("list");
			ArrayList list = new ArrayList();
			parseTrackNames(list, array);
			holder.setList(list);
		}
	}

	/**
	 * parse an array of battle options
	 * 
	 * @param list
	 * @param array
	 * @throws JSONException
	 */
	public static void parseTrackNames(ArrayList list, JSONArray array)
			throws JSONException {
		// Maps name to the hint, code to the label, score to the level and type to the mode of
		// each BattleOption. score and type are read as ints.
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			BattleOption option = new BattleOption();
			if (!item.isNull("name")) {
				option.setHint(item.getString("name"));
			}

			if (!item.isNull("code")) {
				option.setLabel(item.getString("code"));
			}

			if (!item.isNull("score")) {
				option.setLevel(item.getInt("score"));
			}

			if (!item.isNull("type")) {
				option.setMode(item.getInt("type"));
			}

			list.add(option);
		}
	}

	/**
	 * Fills a BattleBean. The like list is cleared and refilled with HotSingerBeans through
	 * parseUserArray, and "list" is parsed by parseOpusList into a fresh list that replaces the
	 * old one. publish is read as a long.
	 */
	public static void parseBattle(BattleBean battle, JSONObject item)
			throws JSONException {
		if (!item.isNull("id")) {
			battle.setBattleId(item.getString("id"));
		}
		if (!item.isNull("isInvite")) {
			battle.setInvite(item.getInt("isInvite"));
		}
		if (!item.isNull("subject")) {
			battle.setSubject(item.getString("subject"));
		}
		if (!item.isNull("commentCount")) {
			battle.setCommentCount(item.getInt("commentCount"));
		}
		if (!item.isNull("shareCount")) {
			battle.setShareCount(item.getInt("shareCount"));
		}
		if (!item.isNull("status")) {
			battle.setStatus(item.getInt("status"));
		}
		if (!item.isNull("publish")) {
			battle.setPublishTime(item.getLong("publish"));
		}
		if (!item.isNull("isLike")) {
			battle.setLiked(item.getInt("isLike"));
		}
		if (!item.isNull("likeCount")) {
			battle.setLikeCount(item.getInt("likeCount"));
		}
		if (!item.isNull("likeList")) {
			JSONArray array = item.getJSONArray("likeList");
			battle.getLikeList().clear();
			parseUserArray(array, battle.getLikeList());
		}
		if (!item.isNull("list")) {
			JSONArray array = item.getJSONArray("list");
			ArrayList list = new ArrayList();
			parseOpusList(list, array);
			battle.setList(list);
		}
		// the bean keeps beatId as its url, limitTime as its type and price as its progress
		if (!item.isNull("beatId")) {
			battle.setUrl(item.getString("beatId"));
		}
		if (!item.isNull("limitTime")) {
			battle.setType(item.getInt("limitTime"));
		}
		if (!item.isNull("price")) {
			battle.setProgress(item.getDouble("price"));
		}
	}

	/**
	 * Builds a new BattleBean for each element with parseBattle and appends it in order.
	 */
	public static void parseBattles(ArrayList list, JSONArray array)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			BattleBean battle = new BattleBean();
			parseBattle(battle, array.getJSONObject(i));
			list.add(battle);
		}
	}

	/**
	 * fromId is read as an int, account as a string and isMaster as an int flag, and all three are
	 * optional.
	 */
	public static void parseMembers(ArrayList list, JSONArray array)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			MemberBean member = new MemberBean();
			if (!item.isNull("fromId")) {
				member.setFromId(item.getInt("fromId"));
			}
			if (!item.isNull("account")) {
				member.setAccount(item.getString("account"));
			}
			if (!item.isNull("isMaster")) {
				member.setIsMaster(item.getInt("isMaster"));
			}
			list.add(member);
		}
	}

	/**
	 * Returns a new list of AccompanyBeans built from the required "list" array by parseSongItems.
	 */
	public static ArrayList parseSongList(JSONObject jsonObject)
			throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = jsonObject.getJSONArray("list");
		// iterate through array of music
		parseSongItems(array, list);
		return list;
	}

	/**
	 * Returns list.size() after appending, which counts entries already in list as well as the new
	 * ones. A list holding 3 beans given an array of 4 returns 7.
	 */
	public static int parseSongs(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			RecorderBean bean = new RecorderBean();
			parseSongDetail(item, bean);
			list.add(bean);
		}

		return list.size();
	}

	/**
	 * Fills each NotifyBean through shifted setters: avatarUrl into the opus id, decoded content
	 * into the avatar url, informId into the reply count, isMusician into the read flag,
	 * isOfficial into the type, isRead into the kind, nickName into the title, opusId into the
	 * nick name, opusName into the user name, sex into the message id, type into the status and
	 * userId into the content. Readers of NotifyBean must use this mapping.
	 */
	public static void parseMessages(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			NotifyBean bean = new NotifyBean();
			if (!item.isNull("avatarUrl")) {
				bean.setOpusId(item.getString("avatarUrl"));
			}
			try {
				if (!item.isNull("content")) {
					bean.setAvatarUrl(Uri.decode(item.getString("content")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!item.isNull("opusCover")) {
				bean.setCoverUrl(item.getString("opusCover"));
			}
			if (!item.isNull("informId")) {
				bean.setReplyCount(item.getInt("informId"));
			}
			if (!item.isNull("isMusician")) {
				bean.setReadFlag(item.getInt("isMusician"));
			}
			if (!item.isNull("isOfficial")) {
				bean.setType(item.getInt("isOfficial"));
			}
			if (!item.isNull("isRead")) {
				bean.setKind(item.getInt("isRead"));
			}
			if (!item.isNull("nickName")) {
				bean.setTitle(item.getString("nickName"));
			}
			if (!item.isNull("opusId")) {
				bean.setNickName(item.getString("opusId"));
			}
			if (!item.isNull("opusName")) {
				bean.setUserName(item.getString("opusName"));
			}
			if (!item.isNull("sendTime")) {
				// sendTime is read as a long, so values beyond the int range are kept.
				bean.setCreateTime(item.getLong("sendTime"));
			}
			if (!item.isNull("sex")) {
				bean.setMessageId(item.getInt("sex"));
			}
			if (!item.isNull("type")) {
				bean.setStatus(item.getInt("type"));
			}
			if (!item.isNull("userId")) {
				bean.setContent(item.getString("userId"));
			}
			list.add(bean);
		}
	}

	/**
	 * Builds a new FeedBean for each element with parseAlbum and appends it.
	 */
	public static void parseAlbums(JSONArray array, ArrayList list)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			FeedBean bean = new FeedBean();
			parseAlbum(bean, item);
			list.add(bean);
		}
	}

	/**
	 * Stores album fields in a FeedBean through shifted setters: id into the name, title into the
	 * pic url, imageLink into the desc, remark into the author name, publish into the author pic
	 * and listenCount into the page.
	 */
	public static void parseAlbum(FeedBean album, JSONObject item)
			throws JSONException {
		if (!item.isNull("id")) {
			album.setName(item.getString("id"));
		}

		if (!item.isNull("title")) {
			album.setPicUrl(item.getString("title"));
		}

		if (!item.isNull("imageLink")) {
			album.setDesc(item.getString("imageLink"));
		}

		if (!item.isNull("remark")) {
			album.setAuthorName(item.getString("remark"));
		}

		if (!item.isNull("publish")) {
			album.setAuthorPic(item.getString("publish"));
		}

		if (!item.isNull("listenCount")) {
			album.setPage(item.getInt("listenCount"));
		}
		// The method returns early when "musicList" is absent. In that case likeCount, likeList,
		// commentCount and musicCount are never read. Songs are appended to the existing items
		// without clearing them first.
		if (!item.isNull("musicList")) {
			parseSongs(item.getJSONArray("musicList"), album.getItems());
		} else {
			return;
		}
		// After the songs, likeCount goes into the id as a string, likes fill the comments list as
		// PraiseBeans, commentCount goes into the type and musicCount into the count.
		if (!item.isNull("likeCount")) {
			album.setId(item.getString("likeCount"));
		}
		if (!item.isNull("likeList")) {
			JSONArray tempAry = item.getJSONArray("likeList");
			// The comments list is cleared only when "likeList" is present, then holds one
			// PraiseBean per like.
			album.getComments().clear();

			for (int i = 0; i < tempAry.length(); i++) {
				JSONObject praiseJson = tempAry.getJSONObject(i);
				PraiseBean praise = new PraiseBean();
				if (!praiseJson.isNull("userId")) {
					praise.setUserId(praiseJson.getString("userId"));
				}
				if (!praiseJson.isNull("avatarUrl")) {
					praise.setAvatarUrl(praiseJson.getString("avatarUrl"));
				}
				album.getComments().add(praise);
			}
		}

		if (!item.isNull("commentCount")) {
			album.setType(item.getInt("commentCount"));
		}

		if (!item.isNull("musicCount")) {
			album.setCount(item.getInt("musicCount"));
		}
	}
}
