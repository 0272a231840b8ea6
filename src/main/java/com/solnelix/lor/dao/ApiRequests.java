/*
 * Builds the app's requests to its backend. Each static method fills a RequestParams set and
 * passes it, with a URL and the caller's response handler, to HttpUtil, so the caller gets a reply
 * only through that handler and no method returns a value. Every URL is AppConfig.currentServerUrl
 * plus a fixed query string, and each method builds its URL from that base at call time, in most
 * cases by reassigning the matching static field. Most methods read the signed-in user's id and
 * token from PreferenceStore at call time, so a later login or logout changes what the next call
 * sends. Nearly all requests go through HttpUtil.postSecure. The exceptions are getServerIps and
 * getStyles, which use getRequest, updateRelationship, which uses postRequest, and reportOpus with
 * type 3, which never reaches the network.
 */
package com.solnelix.lor.dao;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.share.ReportUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 请求的封装类,做不同的URL请求封装，组装参数等
 */
public class ApiRequests {
	/**
	 * Like the other URL fields, this starts as a snapshot of the server base taken when the class
	 * loads. Every method that sends to one of these fields first rebuilds it from
	 * AppConfig.currentServerUrl as it stands at call time, so changing the base after class load
	 * still redirects later calls.
	 */
	private static String loginUrl = AppConfig.currentServerUrl
			+ "?a=dologin&m=Login&g=User";
	private static String opusListUrl = AppConfig.currentServerUrl
			+ "?a=getopus&m=Music";
	private static String opusByIdUrl = AppConfig.currentServerUrl
			+ "?a=getopusbyid&m=Music";
	private static String musicUrl = AppConfig.currentServerUrl
			+ "?a=getmusic&m=Music";
	private static String personalOpusUrl = AppConfig.currentServerUrl
			+ "?a=getpersonalopus&m=Music";
	private static String commentUrl = AppConfig.currentServerUrl
			+ "?a=comment&m=Opus";
	private static String commentListUrl = AppConfig.currentServerUrl
			+ "?a=getcomment&m=Opus";
	private static String favoriteUrl = AppConfig.currentServerUrl
			+ "?a=favorite&m=Opus";
	private static String favListUrl = AppConfig.currentServerUrl
			+ "?a=getfavlist&m=Opus";
	private static String shareUrl = AppConfig.currentServerUrl
			+ "?a=share&m=Opus";
	private static String praiseUrl = AppConfig.currentServerUrl
			+ "?a=praise&m=Opus";
	private static String tokenUrl = AppConfig.currentServerUrl
			+ "?a=get_token&m=Seven";
	private static String downloadTokenUrl = AppConfig.currentServerUrl
			+ "?a=get_download_token&m=Seven";
	private static String bestPersonListUrl = AppConfig.currentServerUrl
			+ "?a=bestpersonlist&m=Index&g=User";
	private static String sliderUrl = AppConfig.currentServerUrl
			+ "?a=getslider&m=Opus";
	private static String deleteOpusUrl = AppConfig.currentServerUrl
			+ "?a=deleteOpus&m=Opus";
	private static String searchUrl = AppConfig.currentServerUrl
			+ "?a=search&m=Music";
	private static String informUrl = AppConfig.currentServerUrl
			+ "?a=getinform&m=Message&g=User";
	private static String opusPraiseUsersUrl = AppConfig.currentServerUrl
			+ "?a=getOpusPraiseUsers&m=Opus";
	private static String reportUrl = AppConfig.currentServerUrl
			+ "?a=report&m=Opus";
	private static String delCommentUrl = AppConfig.currentServerUrl
			+ "?a=delComment&m=Opus";
	private static String recordUrl = AppConfig.currentServerUrl
			+ "?a=record&m=Music";
	private static String shareOpusUrl = AppConfig.currentServerUrl
			+ "?a=shareopus&m=Music";
	private static String serverIpsUrl = AppConfig.currentServerUrl
			+ "?a=getServerIPs&m=Index";
	private static String usufructUrl = AppConfig.currentServerUrl
			+ "?a=queryUsufruct&m=Opus";
	private static String checkTokenUrl = AppConfig.currentServerUrl
			+ "?a=checktoken&m=Index&g=User";
	private static String activityDetailUrl = AppConfig.currentServerUrl
			+ "?a=getDetail&m=Activity";
	private static String topInfoUrl = AppConfig.currentServerUrl
			+ "?a=getTopInfo&m=Music";
	private static String topLikeUrl = AppConfig.currentServerUrl
			+ "?a=getTopLike&m=Index&g=User";
	private static String topRankUrl = AppConfig.currentServerUrl
			+ "?a=getTopRank&m=Music";
	private static String topRankV14Url = AppConfig.currentServerUrl
			+ "?a=getTopRank_v14&m=Music";
	private static String userListUrl = AppConfig.currentServerUrl
			+ "?a=getuserlist&m=Index&g=User";
	private static String activityUrl = AppConfig.currentServerUrl
			+ "?a=getActivity&m=Activity";
	private static String searchKeywordsUrl = AppConfig.currentServerUrl
			+ "?a=getSearchKeywords&m=Opus";
	private static String updateLyricUrl = AppConfig.currentServerUrl
			+ "?a=updateLyric&m=Opus";
	private static String pushSwitchUrl = AppConfig.currentServerUrl
			+ "?a=pushSwitch&m=Index&g=User";
	private static String feedbackUrl = AppConfig.currentServerUrl
			+ "?a=submit&m=Feedback&g=User";
	private static String musicianIndexUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=index_v144";
	private static String singleListUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getSingleList";
	private static String albumListUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getAlbumList";
	private static String musicianListUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getMusicianList";
	private static String musicianInfoUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getMusicianInfo";
	private static String albumInfoUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getAlbumInfo";
	private static String topInfoV14Url = AppConfig.currentServerUrl
			+ "?a=getTopInfo_v14&m=Music";
	private static String scoreUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=score";
	private static String bindUrl = AppConfig.currentServerUrl
			+ "?a=dobind&m=Register&g=User";
	private static String newsUrl = AppConfig.currentServerUrl
			+ "?g=User&a=getnews";
	private static String relationshipUrl = AppConfig.currentServerUrl
			+ "?a=relationship&m=Index&g=User";
	private static String stylesUrl = AppConfig.currentServerUrl
			+ "?a=getStyles&m=Beat";
	private static String beatListUrl = AppConfig.currentServerUrl
			+ "?a=getList&m=Beat";
	private static String authorsUrl = AppConfig.currentServerUrl
			+ "?a=getAuthors&m=Beat";
	private static String searchTagUrl = AppConfig.currentServerUrl
			+ "?a=searchTag&m=Music";
	private static String hotTagUrl = AppConfig.currentServerUrl
			+ "?a=getHotTag&m=Music";
	private static String setPublicUrl = AppConfig.currentServerUrl
			+ "?a=setPublic&m=Music";
	private static String checkWordsUrl = AppConfig.currentServerUrl
			+ "?a=checkWords&m=Music";
	private static String musicianListsListUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getMusicianlistsList";
	private static String musicianListsItemUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getMusicianlistsItem";
	private static String musicianRadiosItemUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getMusicianradiosItem";
	private static String musicianRadiosListUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getMusicianradiosList";
	private static String battleCreateUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=create";
	private static String battleReplyUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=reply";
	private static String battleDeleteUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=delete";
	private static String battleUpdateUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=update";
	private static String battleListUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=getList";
	private static String battleItemUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=getItem";
	private static String battleCheckRightUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=checkRight";
	private static String battleShareUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=share";
	private static String scoreQueryUrl = AppConfig.currentServerUrl
			+ "?a=getScore&m=Index&g=User";
	private static String signUrl = AppConfig.currentServerUrl
			+ "?a=sign&m=Index&g=User";

	// 过期接口
	@Deprecated
	private static String adInfoUrl = AppConfig.currentServerUrl
			+ "?a=adinfo&m=Index&g=User";
	private static String battlePraiseUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=praise";
	private static String queryScoreUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Index&a=queryScore";
	private static String offlineDataUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Music&a=offlineData";
	private static String battleRemainTimeUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=getRemainTime";
	private static String pushCountUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Index&a=pushCount";
	private static String battleReportUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Battle&a=report";
	private static String musiciansUrl = AppConfig.currentServerUrl
			+ "?g=User&m=Musician&a=getMusicians";
	private static String appCountUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Music&a=appCount";
	private static String attrsUrl = AppConfig.currentServerUrl
			+ "?a=getAttrs&m=Opus";
	private static String recomFollowListUrl = AppConfig.currentServerUrl
			+ "?a=getRecomFollowList&m=Index&g=User";
	private static String searchHotOpusUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Music&a=getSearchHotOpus";
	private static String searchHotUserUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Music&a=getSearchHotUser";
	private static String userFollowsUrl = AppConfig.currentServerUrl
			+ "?a=getUserFollows&m=Index&g=User";
	private static String commentSupportUrl = AppConfig.currentServerUrl
			+ "?a=commentSupport&m=Opus&g=Home";
	private static String commentAgainstUrl = AppConfig.currentServerUrl
			+ "?a=commentAgainst&m=Opus&g=Home";
	private static String slider2Url = AppConfig.currentServerUrl
			+ "?a=getslider2&m=Opus";
	private static String adInfo2Url = AppConfig.currentServerUrl
			+ "?a=adinfo2&m=Index&g=User";
	private static String tagOpusUrl = AppConfig.currentServerUrl
			+ "?a=getTagOpus&m=Music";
	private static String goodsListUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Goods&a=getList";
	private static String goodsOrderUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Goods&a=order";
	public static int typeOne = 1;

	public static int typeTwo = 2;
	private static String goodsOrderStatusUrl = AppConfig.currentServerUrl
			+ "?g=Home&m=Goods&a=orderStatus";
	
	/**
	 * @param duration
	 * @param musicId
	 * @param coverKey
	 * @param musicKey
	 * @param lyricKey
	 * @param fileSize
	 * @param battleId
	 * @param isNoticeFans
	 * @param handler
	 */
	public static void replyBattle(double duration, String musicId,
			String coverKey, String musicKey, String lyricKey, int fileSize,
			String battleId, int isNoticeFans, final LorResponseHandler handler) {
		// The URL is rebuilt from the current server base before each use. If the base was
		// switched after class load, this reply therefore goes to the new server and not the one
		// captured in the field's initial value.
		battleReplyUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=reply";
		RequestParams params = new RequestParams();
		// userId and token are read from PreferenceStore on every call, not cached here. Two calls
		// made on either side of a login or logout can therefore carry different session values.
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("duration", duration);
		params.put("musicId", musicId);
		params.put("coverKey", coverKey);
		params.put("musicKey", musicKey);
		params.put("lyricKey", lyricKey);
		params.put("fileSize", fileSize);
		// battleId names the battle this reply attaches to. The other upload fields (duration,
		// musicId, the three key strings and fileSize) match the ones createBattle sends.
		params.put("battleId", battleId);
		params.put("isNoticeFans", isNoticeFans);
		// The LorResponseHandler is handed to postSecure unchanged. Success or failure reaches the
		// caller only through that handler, because this method returns nothing.
		HttpUtil.postSecure(battleReplyUrl, params, handler);
	}

	/**
	 * 创建battle
	 * 
	 * @param duration
	 * @param musicId
	 * @param coverKey
	 * @param musicKey
	 * @param lyricKey
	 * @param fileSize
	 * @param subject
	 * @param isInvite
	 * @param inviteeId
	 * @param handler
	 */
	public static void createBattle(double duration, String musicId,
			String coverKey, String musicKey, String lyricKey, int fileSize,
			String subject, int isInvite, String inviteeId,
			final LorResponseHandler handler) {
		// The upload fields and the session pair are the same as in replyBattle. Instead of
		// battleId, this request carries subject, isInvite and inviteeId.
		battleCreateUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=create";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("duration", duration);
		params.put("musicId", musicId);
		params.put("coverKey", coverKey);
		params.put("musicKey", musicKey);
		params.put("lyricKey", lyricKey);
		params.put("fileSize", fileSize);
		params.put("subject", subject);
		params.put("isInvite", isInvite);
		// inviteeId is put whatever isInvite holds. The code does not clear or skip it when
		// isInvite signals no invitation, so the server gets the caller's value either way.
		params.put("inviteeId", inviteeId);
		HttpUtil.postSecure(battleCreateUrl, params, handler);
	}

	/***
	 * 分享
	 */
	public static void shareMusicOpus(double duration, String musicId,
			String coverKey, String musicKey, String fileName,
			String lyricKey, int activityId, int musicType, long fileSize,
			String mood, String tags, String styles, String languages,
			int isPublic, int isNoticeFans, final JsonHttpResponseHandler handler) {
		// With seventeen keys, including the session pair, this sends more fields than any other
		// request in this class. The token is put before userId here, unlike the battle methods;
		// that order has no effect on which keys are sent.
		shareUrl = AppConfig.currentServerUrl + "?a=share&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("duration", duration);
		params.put("musicId", musicId);
		params.put("coverKey", coverKey);
		params.put("musicKey", musicKey);
		params.put("fileName", fileName);
		params.put("lyricKey", lyricKey);
		params.put("activityId", activityId);
		params.put("musicType", musicType);
		// fileSize is a long here, while replyBattle and createBattle take an int. Only this path
		// can pass a size above Integer.MAX_VALUE (2147483647 bytes) without the caller narrowing
		// it first.
		params.put("fileSize", fileSize);
        params.put("mood", mood);
		// tags, styles and languages each go out as one string. Any joining of several values into
		// that string has to be done by the caller before this call.
		params.put("tags", tags);
		params.put("isPublic", isPublic);
		params.put("styles", styles);
		params.put("languages", languages);
		// isPublic and isNoticeFans are ints forwarded as given. Nothing here limits them to
		// particular values.
		params.put("isNoticeFans", isNoticeFans);
		HttpUtil.postSecure(shareUrl, params, handler);
	}

	/**
	 * 获取音乐人列表
	 * 
	 * @param musicianId
	 * @param type
	 * @param offset
	 * @param len
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getMusicianList(int musicianId, int type, int offset,
			int len, long dataTimestamp, final JsonHttpResponseHandler handler) {
		// Sends userId but no token, unlike most list requests in this class. The session token
		// therefore plays no part in this call.
		musicianListUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getMusicianList";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		// A musicianId of 0 leaves the key out of the request, so the server receives no
		// musicianId at all rather than a zero. For example, getMusicianList(0, 1, 0, 20, ts, h)
		// sends only userId, type, offset, len and dataTimestamp.
		if (musicianId != 0) {
			params.put("musicianId", musicianId);
		}
		params.put("type", type);
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(musicianListUrl, params, handler);
	}

	/**
	 * 获取节拍列表
	 * 
	 * @param offset
	 * @param len
	 * @param type
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getBeatList(final int offset, int len, int type,
			int subType, Long dataTimestamp, final JsonHttpResponseHandler handler,
			String keyword) {
		// The usual session pair is followed by paging and filter keys. offset and len are passed
		// straight through with no range check, so zero or negative values reach the server
		// exactly as given.
		beatListUrl = AppConfig.currentServerUrl + "?a=getList&m=Beat";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("type", type);
		// dataTimestamp is a boxed Long here, so a caller may pass null. Whether the key is then
		// sent depends on how RequestParams treats a null value.
		params.put("dataTimestamp", dataTimestamp);
		// keyword comes after the handler in this method's signature, so callers must give it as
		// the final argument. subType, by contrast, sits before dataTimestamp.
		params.put("keyword", keyword);
		params.put("subType", subType);
		HttpUtil.postSecure(beatListUrl, params, handler);
	}

	/**
	 * 获取社区-发现人列表
	 * 
	 * @param offset
	 * @param len
	 * @param handler
	 */
	public static void getUserList(final int type, int offset, int len,
			long dataTimestamp, final JsonHttpResponseHandler handler) {
		// Posts the common shape used by many list calls in this class: token and userId from
		// PreferenceStore, then type, offset, len and dataTimestamp, with no further processing.
		userListUrl = AppConfig.currentServerUrl
				+ "?a=getuserlist&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("type", type);
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(userListUrl, params, handler);
	}

	/**
	 * 获取音乐人歌单列表
	 * 
	 * @param type
	 * @param offset
	 * @param len
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getMusicianListsList(int type, int offset, int len,
			long dataTimestamp, final LorResponseHandler handler) {
		// Unlike most list methods around it, this one reports through a LorResponseHandler rather
		// than a JsonHttpResponseHandler. The keys sent match getUserList's set.
		musicianListsListUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getMusicianlistsList";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("offset", offset);
		params.put("len", len);
		params.put("type", type);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(musicianListsListUrl, params, handler);
	}

	/**
	 * 获取作品列表
	 * 
	 * @param type
	 * @param offset
	 * @param len
	 * @param handler
	 */
	public static void getOpusList(int type, int offset, int len,
			Long dataTimestamp, final JsonHttpResponseHandler handler) {
		// The keys match getUserList's set; only the action in the URL differs. type is put first
		// here, which does not change the set of keys sent.
		opusListUrl = AppConfig.currentServerUrl + "?a=getopus&m=Music";
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(opusListUrl, params, handler);
	}

	/**
	 * Fetches a page from the getmusic action, filtered by activityId and musicType. musicType is
	 * declared after the handler, so callers must pass it last. activityId is a String forwarded
	 * unchanged.
	 */
	public static void getMusicList(int offset, int len, int type,
			String activityId, long dataTimestamp,
			final JsonHttpResponseHandler handler, int musicType) {
		musicUrl = AppConfig.currentServerUrl + "?a=getmusic&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("type", type);
		params.put("activityId", activityId);
		params.put("dataTimestamp", dataTimestamp);
		params.put("musicType", musicType);
		HttpUtil.postSecure(musicUrl, params, handler);
	}

	/**
	 * 获取作品的点赞用户列表
	 * 
	 * @param type
	 * @param offset
	 * @param len
	 * @param handler
	 */
	public static void getOpusPraiseUsers(int type, int offset, int len,
			String id, Long dataTimestamp, final JsonHttpResponseHandler handler) {
		// The id string travels under the key id next to the session pair and paging keys.
		// dataTimestamp is boxed here as well and may be null.
		opusPraiseUsersUrl = AppConfig.currentServerUrl
				+ "?a=getOpusPraiseUsers&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		params.put("offset", offset);
		params.put("len", len);
		params.put("type", type);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(opusPraiseUsersUrl, params, handler);
	}

	/**
	 * 获取活动列表
	 * 
	 * @param offset
	 * @param len
	 * @param handler
	 */
	public static void getActivityList(final int offset, int len,
			long dataTimestamp, final JsonHttpResponseHandler handler) {
		// Carries no session fields at all, only offset, len and dataTimestamp. The request
		// therefore has no user id or token from PreferenceStore, whoever is signed in.
		activityUrl = AppConfig.currentServerUrl
				+ "?a=getActivity&m=Activity";
		RequestParams params = new RequestParams();
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(activityUrl, params, handler);
	}

	/**
	 * 电台列表
	 * 
	 * @param offset
	 * @param len
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getMusicianRadiosList(int offset, int len,
			long dataTimestamp, final LorResponseHandler handler) {
		// Pages radio items with the session pair plus offset and len. The caller gets the result
		// through a LorResponseHandler.
		musicianRadiosListUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getMusicianradiosList";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("offset", offset);
		params.put("len", len);
		HttpUtil.postSecure(musicianRadiosListUrl, params, handler);
	}

	/**
	 * 接受，拒绝推送
	 * 
	 * @param type
	 * @param status
	 * @param handler
	 */
	public static void setPushSwitch(final int type, final int status,
			final JsonHttpResponseHandler handler) {
		// type and status are forwarded unchanged. This class does not restrict them to particular
		// values, so any int the caller passes reaches the server.
		pushSwitchUrl = AppConfig.currentServerUrl
				+ "?a=pushSwitch&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("type", type);
		params.put("status", status);
		HttpUtil.postSecure(pushSwitchUrl, params, handler);
	}

	/**
	 * appCount 统计
	 */
	public static void getAppCount(int type, int subType,
			final LorResponseHandler handler) {
		// type and subType are passed straight through with the session pair. The caller learns
		// whether the request succeeded only through the handler.
		appCountUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Music&a=appCount";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("type", type);
		params.put("subType", subType);
		HttpUtil.postSecure(appCountUrl, params, handler);
	}

	/**
	 * 获取作者列表
	 * 
	 * @param offset
	 * @param len
	 * @param handler
	 */
	public static void getAuthorList(final int offset, int len,
			Long dataTimestamp, final JsonHttpResponseHandler handler) {
		// A paged request with the session pair. dataTimestamp is a boxed Long and may be null, as
		// in getOpusList.
		authorsUrl = AppConfig.currentServerUrl + "?a=getAuthors&m=Beat";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(authorsUrl, params, handler);
	}

	/**
	 * 获取个人作品列表,包括作品,私有作品,动态
	 * 
	 * @param offset
	 * @param len
	 * @param askForUserId
	 * @param type
	 * @param handler
	 */
	public static void getPersonalOpus(int offset, int len,
			String askForUserId, long dataTimestamp, int type,
			final JsonHttpResponseHandler handler) {
		// askForUserId travels separately from userId, which always comes from PreferenceStore.
		// The signed-in user can therefore ask about a different user's list, and type selects
		// which of that user's lists is returned.
		personalOpusUrl = AppConfig.currentServerUrl
				+ "?a=getpersonalopus&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("askForUserId", askForUserId);
		params.put("dataTimestamp", dataTimestamp);
		params.put("type", type);
		HttpUtil.postSecure(personalOpusUrl, params, handler);
	}

	/**
	 * 获取标签作品列表
	 * 
	 * @param offset
	 * @param len
	 * @param tag
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getTagOpus(int offset, int len, String tag,
			long dataTimestamp, final JsonHttpResponseHandler handler) {
		// The tag string is forwarded unchanged, with no trimming or encoding here, alongside the
		// session pair and paging keys.
		tagOpusUrl = AppConfig.currentServerUrl + "?a=getTagOpus&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("tag", tag);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(tagOpusUrl, params, handler);
	}

	/**
	 * 购买商品
	 * 
	 * @param goodsid
	 * @param paytype
	 * @param openid
	 * @param handler
	 */
	public static void orderGoods(int goodsid, int paytype, String openid,
			final LorResponseHandler handler) {
		// goodsid, paytype and openid are forwarded as given. No local check ties paytype to
		// openid or validates either before posting.
		goodsOrderUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Goods&a=order";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("goodsid", goodsid);
		params.put("paytype", paytype);
		params.put("openid", openid);
		HttpUtil.postSecure(goodsOrderUrl, params, handler);
	}

	/**
	 * 获取首页广告滚动栏
	 * 
	 * @param handler
	 */
	public static void getSlider2(int uid, final LorResponseHandler handler) {
		// The argument named uid is sent under the key type. The signed-in user's id goes
		// separately as userId from PreferenceStore, so the two values are independent.
		slider2Url = AppConfig.currentServerUrl + "?a=getslider2&m=Opus";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("type", uid);
		HttpUtil.postSecure(slider2Url, params, handler);
	}

	/**
	 * @param type
	 * @param askForUserId
	 * @param offset
	 * @param len
	 * @param handler
	 */
	public static void getBattleList(int type, String askForUserId,
			int offset, int len, long dataTimestamp,
			final LorResponseHandler handler) {
		// askForUserId goes beside the session pair, so the list can be asked for another user.
		// Results arrive through a LorResponseHandler.
		battleListUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=getList";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("type", type);
		params.put("askForUserId", askForUserId);
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(battleListUrl, params, handler);
	}

	/**
	 * 获取收藏列表
	 * 
	 * @param type
	 * @param askForUserId
	 * @param offset
	 * @param len
	 * @param handler
	 */
	public static void getFavList(int type, String askForUserId, int offset,
			int len, Long dataTimestamp, final JsonHttpResponseHandler handler) {
		// Uses the same key set as getBattleList, including askForUserId, but posts to the
		// getfavlist action and reports through a JsonHttpResponseHandler. dataTimestamp may be
		// null.
		favListUrl = AppConfig.currentServerUrl + "?a=getfavlist&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("type", type);
		params.put("askForUserId", askForUserId);
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(favListUrl, params, handler);
	}

	/**
	 * 离线包数据拉取
	 * 
	 * @param platform
	 * @param version
	 * @param handler
	 */
	public static void getOfflineData(final int platform, final String version,
			final LorResponseHandler handler) {
		// The platform argument goes out under the key type and version under the key id. The
		// server sees neither parameter name, only those two keys.
		offlineDataUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Music&a=offlineData";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("type", platform);
		params.put("id", version);
		HttpUtil.postSecure(offlineDataUrl, params, handler);
	}

	/**
	 * Changes a battle through the update action. The flag argument goes out as status and id as
	 * battleId, together with the free-text remark and the signed-in session pair.
	 */
	public static void updateBattle(int flag, String remark, String id,
			final LorResponseHandler handler) {
		battleUpdateUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=update";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("battleId", id);
		params.put("status", flag);
		params.put("remark", remark);
		HttpUtil.postSecure(battleUpdateUrl, params, handler);
	}

	/**
	 * 加关注接口
	 * 
	 * @param type
	 * @param userList 要操作的用户id
	 * @param addList 要添加的用户id
	 * @param removeList 要移除的用户id
	 * @param handler
	 */
	public static void updateRelationship(final int type,
			final ArrayList userList, ArrayList addList,
			ArrayList removeList, final JsonHttpResponseHandler handler) {
		// userList, addList and removeList are put as raw ArrayList objects. Their form on the
		// wire is whatever RequestParams produces for a list value, with no formatting done here.
		relationshipUrl = AppConfig.currentServerUrl
				+ "?a=relationship&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("type", type);
		params.put("userList", userList);
		params.put("addList", addList);
		params.put("removeList", removeList);
		// This is the one method in the class that posts through postRequest instead of
		// postSecure. How it differs on the wire is decided inside HttpUtil.
		HttpUtil.postRequest(relationshipUrl, params, handler);
	}

	/**
	 * 
	 * 关注列表接口
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getUserFollows(final long dataTimestamp,
			final LorResponseHandler handler) {
		// Sends only the session pair and dataTimestamp; there are no paging keys. Results come
		// back through a LorResponseHandler.
		userFollowsUrl = AppConfig.currentServerUrl
				+ "?a=getUserFollows&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(userFollowsUrl, params, handler);
	}

	/**
	 * 举报接口,type为3时走本地举报
	 * 
	 * @param id
	 * @param type
	 * @param handler
	 */
	public static void reportOpus(Context mContext, String id,
			final int type, final JsonHttpResponseHandler handler) {
		// With type 3 the report is handled on the device by ReportUtils.report, with its own
		// fixed code 2, and no request is sent. In that branch this method never touches the
		// handler, so the caller gets no callback from here.
		if (type == 3) {
			ReportUtils.report(mContext, id, 2);
		} else {
			// Every other type goes to the server's report action, with the session pair, id and
			// the original type value.
			reportUrl = AppConfig.currentServerUrl + "?a=report&m=Opus";
			RequestParams params = new RequestParams();
			params.put("token", PreferenceStore.getToken());
			params.put("userId", PreferenceStore.getUid());
			params.put("id", id);
			params.put("type", type);
			HttpUtil.postSecure(reportUrl, params, handler);
		}
	}

	/**
	 * This is a plain GET with no parameters and no session fields. It is the only method here
	 * that takes an ResponseHandlerInterface handler.
	 */
	public static void getServerIps(final ResponseHandlerInterface handler) {
		// Reads AppConfig.currentServerUrl at call time like the other methods, so the IP list is
		// fetched from whichever server is current when this is called.
		serverIpsUrl = AppConfig.currentServerUrl
				+ "?a=getServerIPs&m=Index";
		HttpUtil.getRequest(serverIpsUrl, handler);
	}

	/**
	 * Sends only the session pair. The hot-tag list comes back through the
	 * JsonHttpResponseHandler.
	 */
	public static void getHotTag(final JsonHttpResponseHandler handler) {
		hotTagUrl = AppConfig.currentServerUrl + "?a=getHotTag&m=Music";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(hotTagUrl, params, handler);
	}

	/**
	 * Sends just the words to check, with no userId or token. The handler is the first parameter
	 * here, the reverse of most methods in this class.
	 */
	public static void checkWords(final JsonHttpResponseHandler handler, String words) {
		checkWordsUrl = AppConfig.currentServerUrl
				+ "?a=checkWords&m=Music";
		RequestParams params = new RequestParams();
		params.put("words", words);
		HttpUtil.postSecure(checkWordsUrl, params, handler);
	}

	/**
	 * opusid goes out as opusId and the int type goes out under the key action. Like checkWords,
	 * this method takes the handler first.
	 */
	public static void setPublic(final JsonHttpResponseHandler handler, String opusid,
			int type) {
		setPublicUrl = AppConfig.currentServerUrl
				+ "?a=setPublic&m=Music";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("opusId", opusid);
		params.put("action", type);
		HttpUtil.postSecure(setPublicUrl, params, handler);
	}

	/**
	 * 
	 *
	 * 搜索发现
	 *
	 */
	public static void getSearchHotUser(
			final LorResponseHandler responseHandler) {
		// Session pair only. getSearchHotOpus sends the same two keys to a sibling action for opus
		// results.
		searchHotUserUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Music&a=getSearchHotUser";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(searchHotUserUrl, params, responseHandler);
	}

	/**
	 * 获取消息列表
	 * 
	 * @param askForUserId
	 * @param type
	 * @param offset
	 * @param len
	 * @param dataTimestamp
	 * @param responseHandler
	 */
	public static void getNewsList(String askForUserId, int type, int offset,
			int len, long dataTimestamp, final JsonHttpResponseHandler responseHandler) {
		// This URL has no m= segment, unlike the other User-group actions in this class.
		// askForUserId lets the list be asked for a user other than the one signed in.
		newsUrl = AppConfig.currentServerUrl + "?g=User&a=getnews";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("askForUserId", askForUserId);
		params.put("type", type);
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(newsUrl, params, responseHandler);
	}

	/**
	 * 点赞
	 */
	public static void praiseOpus(String id, int action, int type,
			final JsonHttpResponseHandler handler) {
		// id, action and type are forwarded unchanged. Whatever action values the server accepts
		// decide what the call does; nothing here checks them.
		praiseUrl = AppConfig.currentServerUrl + "?a=praise&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		params.put("action", action);
		params.put("type", type);
		HttpUtil.postSecure(praiseUrl, params, handler);
	}

	/**
	 * 获取作品评论列表
	 */
	public static void getComments(String id, int offset, int len,
			Long dataTimestamp, final JsonHttpResponseHandler handler) {
		// Posts to the same getcomment action as getCommentsByType. That method additionally sends
		// type and dataTimestamp keys.
		commentListUrl = AppConfig.currentServerUrl + "?a=getcomment&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		params.put("offset", offset);
		params.put("len", len);
		HttpUtil.postSecure(commentListUrl, params, handler);
	}

	public static void getCommentsByType(String id, int offset, int len,
			Long dataTimestamp, String type, final JsonHttpResponseHandler handler) {
		// Rebuilds the same shared commentListUrl field as getComments, so both methods always
		// target the getcomment action on the current base.
		commentListUrl = AppConfig.currentServerUrl + "?a=getcomment&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		params.put("offset", offset);
		params.put("len", len);
		params.put("type", type);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(commentListUrl, params, handler);
	}

	/**
	 * 获取下载token
	 */
	public static void getDownloadToken(String key, int keyType,
			final JsonHttpResponseHandler handler) {
		// key and keyType go out unchanged beside the session pair. The resulting token reaches
		// the caller only through the handler.
		downloadTokenUrl = AppConfig.currentServerUrl
				+ "?a=get_download_token&m=Seven";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("key", key);
		params.put("keyType", keyType);
		HttpUtil.postSecure(downloadTokenUrl, params, handler);
	}

	/**
	 * 反对评论
	 * 
	 * @param id
	 * @param i
	 * @param handler
	 */
	public static void commentAgainst(String id, int i,
			LorResponseHandler handler) {
		// The int argument i is sent under the key cancel. supportComment uses the same
		// id-plus-cancel shape for its own action.
		commentAgainstUrl = AppConfig.currentServerUrl
				+ "?a=commentAgainst&m=Opus&g=Home";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("id", id);
		params.put("cancel", i);
		HttpUtil.postSecure(commentAgainstUrl, params, handler);
	}

	/**
	 * 为专辑评分
	 */
	public static void scoreAlbum(String albumId, int score, String content,
			final JsonHttpResponseHandler handler) {
		// Sends albumId and the int score with the session pair. The review text is added
		// separately in encoded form.
		scoreUrl = AppConfig.currentServerUrl + "?g=User&m=Musician&a=score";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("albumId", albumId);
		params.put("score", score);
		// Uri.encode percent-escapes the text first, so "good album" becomes "good%20album". If
		// encoding throws, the stack trace is printed and the score is still posted, without a
		// content key.
		try {
			params.put("content", Uri.encode(content));
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpUtil.postSecure(scoreUrl, params, handler);
	}

	/**
	 * 获取专辑页信息
	 */
	public static void getAlbumInfo(String albumId, final JsonHttpResponseHandler handler) {
		// Sends albumId and userId but no token, so the album lookup does not carry the session
		// token.
		albumInfoUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getAlbumInfo";
		RequestParams params = new RequestParams();
		params.put("albumId", albumId);
		params.put("userId", PreferenceStore.getUid());
		HttpUtil.postSecure(albumInfoUrl, params, handler);
	}

	/**
	 * 获取对战剩余时间
	 */
	public static void getBattleRemainTime(String id,
			final LorResponseHandler handler) {
		// The battle id goes under the key id here. deleteBattle and updateBattle send it as
		// battleId instead.
		battleRemainTimeUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=getRemainTime";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("id", id);
		HttpUtil.postSecure(battleRemainTimeUrl, params, handler);
	}

	/**
	 * 绑定账号
	 * 
	 * @param account
	 * @param password
	 * @param type
	 * @param fromId
	 * @param handler
	 */
	public static void bindAccount(String account, String password,
			int type, int fromId, final JsonHttpResponseHandler handler) {
		// The account credentials travel together with the current session pair and the device
		// fields.
		bindUrl = AppConfig.currentServerUrl
				+ "?a=dobind&m=Register&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("account", account);
		params.put("password", password);
		params.put("type", type);
		params.put("fromId", fromId);
		// Attaches the same four device fields that login sends, taken from MyApp: device id, OS
		// version, model and versionName. Binding and login therefore describe the device alike.
		params.put("phoneimei", MyApp.deviceId);
		params.put("phonesys", MyApp.osVersion);
		params.put("phonetype", MyApp.deviceModel);
		params.put("version", MyApp.versionName);
		HttpUtil.postSecure(bindUrl, params, handler);
	}

	/**
	 * Builds the request without the PreferenceStore session pair, so a login does not depend on
	 * any stored token. Any new session comes back only through the handler.
	 */
	public static void login(String account, String password, int fromId,
			String thirdUserId, final JsonHttpResponseHandler handler) {
		loginUrl = AppConfig.currentServerUrl
				+ "?a=dologin&m=Login&g=User";
		RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("password", password);
		params.put("phoneimei", MyApp.deviceId);
		params.put("phonesys", MyApp.osVersion);
		params.put("phonetype", MyApp.deviceModel);
		params.put("version", MyApp.versionName);
		// fromId and thirdUserId are forwarded as given next to the plain account and password,
		// with no encoding applied here.
		params.put("fromId", fromId);
		params.put("thirdUserId", thirdUserId);
		// platform is fixed at 2 for every call. build carries MyApp.versionCode, next to the
		// versionName already sent as version.
		params.put("platform", 2);
		params.put("build", MyApp.versionCode);
		HttpUtil.postSecure(loginUrl, params, handler);

	}

	/**
	 * Replaces the lyric of an existing opus: the opusId and the new lyricKey go out with the
	 * session pair.
	 */
	public static void updateLyric(String opusId, String lyricKey,
			JsonHttpResponseHandler handler) {
		updateLyricUrl = AppConfig.currentServerUrl
				+ "?a=updateLyric&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("opusId", opusId);
		params.put("lyricKey", lyricKey);
		HttpUtil.postSecure(updateLyricUrl, params, handler);
	}

	/**
	 * Sends battleId and opusId together, so the server can tie the praise to one entry inside
	 * that battle. Results come through a LorResponseHandler.
	 */
	public static void praiseBattle(String battleId, String opusId,
			LorResponseHandler handler) {
		battlePraiseUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=praise";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("battleId", battleId);
		params.put("opusId", opusId);
		HttpUtil.postSecure(battlePraiseUrl, params, handler);
	}

	/**
	 * id and toCommentId are forwarded unchanged. The content is percent-encoded as in scoreAlbum
	 * and is left out if encoding throws.
	 */
	public static void comment(String id, String toCommentId,
			String content, final JsonHttpResponseHandler handler) {
		commentUrl = AppConfig.currentServerUrl + "?a=comment&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		params.put("toCommentId", toCommentId);
		try {
			params.put("content", Uri.encode(content));
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpUtil.postSecure(commentUrl, params, handler);
	}

	/**
	 * Posts to the same comment action as comment, adding a type and the list of users to notify.
	 */
	public static void commentWithUsers(String id, String toCommentId,
			String content, String type, ArrayList sendUsers,
			final JsonHttpResponseHandler handler) {
		commentUrl = AppConfig.currentServerUrl + "?a=comment&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		params.put("toCommentId", toCommentId);
		params.put("type", type);
		// The list is flattened with ArrayList.toString, so users 12 and 34 go out as the single
		// string "[12, 34]". A null list throws at this point, before any request is sent.
		params.put("sendUsers", sendUsers.toString());
		// The same flattened string is also written to the log at error level, under the tag
		// WorksDao.
		LogUtil.logError("WorksDao", sendUsers.toString());
		try {
			params.put("content", Uri.encode(content));
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpUtil.postSecure(commentUrl, params, handler);
	}

	/**
	 * 问题反馈
	 */
	public static void submitFeedback(String content, JSONArray images,
			final JsonHttpResponseHandler handler) {
		// The feedback text and photo list go out with the session pair.
		feedbackUrl = AppConfig.currentServerUrl
				+ "?a=submit&m=Feedback&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		try {
			// After Uri.encode, every + in the result is replaced with %20. If either step throws,
			// content is left out and the feedback is posted with photos only.
			params.put("content",
					Uri.encode(content).replaceAll("\\+", "%20"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// images is put as a JSONArray object. Its form on the wire is whatever RequestParams
		// produces for that type; nothing here converts it.
		params.put("photos", images);
		HttpUtil.postSecure(feedbackUrl, params, handler);
	}

	/**
	 * Search Music By Keywords
	 * 
	 * @param offset
	 * @param len
	 * @param type
	 * @param search
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void searchMusic(int offset, int len, int type,
			String search, Long dataTimestamp, final JsonHttpResponseHandler handler) {
		// The search text is sent under keyWord, with a capital W. getBeatList and searchTag use
		// keyword instead.
		searchUrl = AppConfig.currentServerUrl + "?a=search&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("type", type);
		params.put("keyWord", search);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(searchUrl, params, handler);
	}

	/**
	 * 
	 * 关注页面拉动态的接口
	 * 
	 * @param offset
	 * @param len
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getFollowNews(int offset, int len, long dataTimestamp,
			JsonHttpResponseHandler handler) {
		// Builds the URL in a local variable rather than a static field, so this call writes no
		// shared state. The base is still read fresh from AppConfig on each call.
		String followNewsUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Index&a=getFollowNews";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(followNewsUrl, params, handler);
	}

	/**
	 * 
	 * 
	 * @param offset
	 * @param len
	 * @param keyword
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void searchTag(int offset, int len, String keyword,
			long dataTimestamp, JsonHttpResponseHandler handler) {
		// keyword is forwarded unchanged with the session pair and paging keys. dataTimestamp is a
		// primitive long here, so it cannot be null.
		searchTagUrl = AppConfig.currentServerUrl + "?a=searchTag&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("offset", offset);
		params.put("len", len);
		params.put("keyword", keyword);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(searchTagUrl, params, handler);
	}

	/**
	 * Sends only type, taken from the aid argument, with no userId or token.
	 */
	public static void getAttrs(int aid, final LorResponseHandler handler) {
		attrsUrl = AppConfig.currentServerUrl + "?a=getAttrs&m=Opus";
		RequestParams params = new RequestParams();
		params.put("type", aid);
		HttpUtil.postSecure(attrsUrl, params, handler);
	}

	public static void getMusicians(long dataTimestamp,
			final LorResponseHandler handler) {
		// Session pair plus dataTimestamp, with no paging keys. Results come back through a
		// LorResponseHandler.
		musiciansUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getMusicians";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(musiciansUrl, params, handler);
	}

	/**
	 * 获取TopCharts Info
	 * 
	 * @param handler
	 */
	public static void getTopInfoV14(final JsonHttpResponseHandler handler) {
		// Session pair only. requestRecommendList posts the same two keys to the getTopInfo
		// action.
		topInfoV14Url = AppConfig.currentServerUrl
				+ "?a=getTopInfo_v14&m=Music";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(topInfoV14Url, params, handler);
	}

	/**
	 * 发现页推荐作品
	 * 
	 * @param handler
	 */
	public static void requestRecommendList(final JsonHttpResponseHandler handler) {
		// Same two keys as getTopInfoV14, but sent to getTopInfo through the topInfoUrl field.
		topInfoUrl = AppConfig.currentServerUrl + "?a=getTopInfo&m=Music";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(topInfoUrl, params, handler);
	}

	public static void getSearchHotOpus(final LorResponseHandler responseHandler) {
		// The handler parameter is named responseHandler here, but it is passed to postSecure
		// exactly as in the other methods.
		searchHotOpusUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Music&a=getSearchHotOpus";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(searchHotOpusUrl, params, responseHandler);
	}

	/**
	 * 
	 * 
	 * @param musicianId
	 * @param type
	 * @param offset
	 * @param len
	 * @param dataTimestamp
	 * @param handler
	 */
	public static void getAlbumList(String musicianId, int type, int offset,
			int len, long dataTimestamp, final JsonHttpResponseHandler handler) {
		// musicianId is a String here and is always sent, whereas getMusicianList takes an int and
		// leaves the key out for 0. This request carries userId but no token.
		albumListUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getAlbumList";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("musicianId", musicianId);
		params.put("type", type);
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(albumListUrl, params, handler);
	}

	/**
	 * @param opusId
	 * @param Platform
	 * @param type
	 * @param handler
	 */
	public static void shareOpusToPlatform(String opusId, int Platform,
			final int type, final JsonHttpResponseHandler handler) {
		// The Platform argument goes out under lowercase platform and opusId under id, with type
		// and the session pair.
		shareOpusUrl = AppConfig.currentServerUrl + "?a=shareopus&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("platform", Platform);
		params.put("id", opusId);
		params.put("type", type);
		HttpUtil.postSecure(shareOpusUrl, params, handler);
	}

	public static void supportComment(String id, int flag,
			LorResponseHandler handler) {
		// flag goes out under the key cancel, the same shape as commentAgainst but sent to the
		// commentSupport action.
		commentSupportUrl = AppConfig.currentServerUrl
				+ "?a=commentSupport&m=Opus&g=Home";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("id", id);
		params.put("cancel", flag);
		HttpUtil.postSecure(commentSupportUrl, params, handler);
	}

	/**
	 * 
	 * 
	 * @param musicianId
	 * @param handler
	 */
	public static void getMusicianInfo(String musicianId,
			final JsonHttpResponseHandler handler) {
		// Sends musicianId and userId without a token, like getAlbumInfo.
		musicianInfoUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getMusicianInfo";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("musicianId", musicianId);
		HttpUtil.postSecure(musicianInfoUrl, params, handler);
	}

	/**
	 * 
	 * 使用积分码兑换积分接口
	 *
	 * @param code
	 * @param handler
	 */
	public static void queryScore(String code,
			final LorResponseHandler handler) {
		// The code string is sent exactly as entered; there is no trimming or format check here.
		queryScoreUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Index&a=queryScore";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("code", code);
		HttpUtil.postSecure(queryScoreUrl, params, handler);
	}

	/**
	 * 
	 * 
	 * @param id
	 * @param isbool
	 * @param handler
	 */
	public static void favoriteOpus(String id, String isbool,
			final JsonHttpResponseHandler handler) {
		// isbool is a String sent under the key action, so its exact text is entirely the caller's
		// choice.
		favoriteUrl = AppConfig.currentServerUrl + "?a=favorite&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		params.put("action", isbool);
		HttpUtil.postSecure(favoriteUrl, params, handler);
	}

	/**
	 * 检查用户对战权利接口
	 * 
	 * @param opType
	 * @param handler
	 */
	public static void checkBattleRight(int opType,
			LorResponseHandler handler) {
		// opType is forwarded with the session pair. The answer about the right comes back only
		// through the LorResponseHandler.
		battleCheckRightUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=checkRight";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("opType", opType);
		HttpUtil.postSecure(battleCheckRightUrl, params, handler);
	}

	/**
	 * 首页接口
	 * 
	 * @param handler
	 */
	public static void getMusicianIndex(final JsonHttpResponseHandler handler) {
		// Sends only userId, with no token and no paging keys.
		musicianIndexUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=index_v144";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		HttpUtil.postSecure(musicianIndexUrl, params, handler);
	}

	/**
	 * 
	 * 获取推荐关注列表
	 *
	 * @param handler
	 */
	public static void getRecomFollowList(
			final LorResponseHandler handler) {
		// Session pair only. The recommendations come back through a LorResponseHandler.
		recomFollowListUrl = AppConfig.currentServerUrl
				+ "?a=getRecomFollowList&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(recomFollowListUrl, params, handler);
	}

	/**
	 * Sends the same key set as getAlbumList, with musicianId always present and no token, but
	 * posts to the getSingleList action.
	 */
	public static void getSingleList(String musicianId, int type, int offset,
			int len, long dataTimestamp, final JsonHttpResponseHandler handler) {
		singleListUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getSingleList";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("musicianId", musicianId);
		params.put("type", type);
		params.put("offset", offset);
		params.put("len", len);
		params.put("dataTimestamp", dataTimestamp);
		HttpUtil.postSecure(singleListUrl, params, handler);
	}

	/**
	 * notifId and openWay are forwarded with the session pair to the pushCount action.
	 */
	public static void pushCount(String notifId, int openWay,
			final LorResponseHandler handler) {
		pushCountUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Index&a=pushCount";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("notifId", notifId);
		params.put("openWay", openWay);
		HttpUtil.postSecure(pushCountUrl, params, handler);
	}

	/**
	 * Sends only activityId, with no session fields.
	 */
	public static void getActivityDetail(String activityId,
			final JsonHttpResponseHandler handler) {
		activityDetailUrl = AppConfig.currentServerUrl
				+ "?a=getDetail&m=Activity";
		RequestParams params = new RequestParams();
		params.put("activityId", activityId);
		HttpUtil.postSecure(activityDetailUrl, params, handler);
	}

	/**
	 * The battle id goes out under the key id, as in getBattleRemainTime.
	 */
	public static void getBattleItem(String id, final LorResponseHandler handler) {
		battleItemUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=getItem";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("id", id);
		HttpUtil.postSecure(battleItemUrl, params, handler);
	}

	/**
	 * Session pair only, sent to the getTopRank_v14 action.
	 */
	public static void getTopRankV14(final JsonHttpResponseHandler handler) {
		topRankV14Url = AppConfig.currentServerUrl
				+ "?a=getTopRank_v14&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		HttpUtil.postSecure(topRankV14Url, params, handler);
	}

	/**
	 * 
	 * 获取广告信息接口
	 * 
	 * @param handler
	 */
	public static void getAdInfo2(final LorResponseHandler handler) {
		// Session pair only. Ad data comes back through a LorResponseHandler.
		adInfo2Url = AppConfig.currentServerUrl
				+ "?a=adinfo2&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(adInfo2Url, params, handler);
	}

	/**
	 * The argument named uid goes out under the key id. The signed-in user is sent separately as
	 * userId.
	 */
	public static void getUsufruct(String uid, final JsonHttpResponseHandler handler) {
		usufructUrl = AppConfig.currentServerUrl
				+ "?a=queryUsufruct&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", uid);
		// The full URL is written to the log at error level, under the WorksDao tag, before the
		// request is posted.
		LogUtil.logError("WorksDao", usufructUrl);
		HttpUtil.postSecure(usufructUrl, params, handler);
	}

	public static void deleteBattle(String id,
			final LorResponseHandler handler) {
		// The id argument goes out as battleId, matching updateBattle.
		battleDeleteUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Battle&a=delete";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("battleId", id);
		HttpUtil.postSecure(battleDeleteUrl, params, handler);
	}

	/**
	 * 
	 * 热门点赞接口
	 *
	 * @param handler
	 */
	public static void getTopLike(final JsonHttpResponseHandler handler) {
		// Session pair only, token first. The list comes back through the JsonHttpResponseHandler.
		topLikeUrl = AppConfig.currentServerUrl
				+ "?a=getTopLike&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		HttpUtil.postSecure(topLikeUrl, params, handler);
	}

	/**
	 * 
	 * 签到接口
	 *
	 * @param responseHandler
	 */
	public static void sign(final LorResponseHandler responseHandler) {
		// Session pair only. The request identifies the user only through the stored userId and
		// token.
		signUrl = AppConfig.currentServerUrl + "?a=sign&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(signUrl, params, responseHandler);
	}

	/**
	 * The id argument goes out under the key commentId, not id as in most other methods here.
	 */
	public static void deleteComment(String id, final JsonHttpResponseHandler handler) {
		delCommentUrl = AppConfig.currentServerUrl + "?a=delComment&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("commentId", id);
		HttpUtil.postSecure(delCommentUrl, params, handler);
	}

	public static void getMusicianRadiosItem(String id,
			final LorResponseHandler handler) {
		// The radio id is sent under id with the session pair.
		musicianRadiosItemUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getMusicianradiosItem";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("id", id);
		HttpUtil.postSecure(musicianRadiosItemUrl, params, handler);
	}

	/**
	 * 
	 * 验证token接口
	 * @param handler
	 */
	public static void checkToken(final JsonHttpResponseHandler handler) {
		// Posts the stored token and userId together with MyApp.versionCode as build. The check
		// therefore covers whatever session PreferenceStore holds at call time.
		checkTokenUrl = AppConfig.currentServerUrl
				+ "?a=checktoken&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("build", MyApp.versionCode);
		HttpUtil.postSecure(checkTokenUrl, params, handler);

	}

	/**
	 * 查询用户积分
	 * @param handler
	 */
	public static void getScore(final LorResponseHandler handler) {
		// Session pair only. The score comes back through a LorResponseHandler.
		scoreQueryUrl = AppConfig.currentServerUrl
				+ "?a=getScore&m=Index&g=User";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(scoreQueryUrl, params, handler);
	}

	/**
	 * 删除作品
	 * @param id
	 * @param handler
	 */
	public static void deleteOpus(String id, final JsonHttpResponseHandler handler) {
		// The opus id goes out under the key id with the session pair.
		deleteOpusUrl = AppConfig.currentServerUrl + "?a=deleteOpus&m=Opus";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		HttpUtil.postSecure(deleteOpusUrl, params, handler);
	}

	public static void getMusicianListsItem(String id,
			final LorResponseHandler handler) {
		// Mirrors getMusicianRadiosItem: the session pair plus id, sent to the lists-item action.
		musicianListsItemUrl = AppConfig.currentServerUrl
				+ "?g=User&m=Musician&a=getMusicianlistsItem";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		params.put("id", id);
		HttpUtil.postSecure(musicianListsItemUrl, params, handler);
	}

	/**
	 * 获取风格列表
	 * @param handler
	 */
	public static void getStyles(final JsonHttpResponseHandler handler) {
		// A GET with no parameters or session fields, sent through getRequest like getServerIps.
		// Unlike that method, it takes a JsonHttpResponseHandler.
		stylesUrl = AppConfig.currentServerUrl + "?a=getStyles&m=Beat";
		HttpUtil.getRequest(stylesUrl, handler);
	}

	/**
	 *获取商品列表
	 * @param handler
	 */
	public static void getGoodsList(final LorResponseHandler handler) {
		// Session pair only. The goods list comes back through a LorResponseHandler.
		goodsListUrl = AppConfig.currentServerUrl
				+ "?g=Home&m=Goods&a=getList";
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceStore.getUid());
		params.put("token", PreferenceStore.getToken());
		HttpUtil.postSecure(goodsListUrl, params, handler);
	}

	public static void getToken(String folderName,
			final JsonHttpResponseHandler handler) {
		// The folderName argument goes out under the key type, next to the session pair.
		tokenUrl = AppConfig.currentServerUrl + "?a=get_token&m=Seven";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("type", folderName);
		HttpUtil.postSecure(tokenUrl, params, handler);
	}

	public static void getOpusById(String opusId,
			final JsonHttpResponseHandler handler) {
		// opusId is sent with the session pair. The opus data reaches the caller only through the
		// handler.
		opusByIdUrl = AppConfig.currentServerUrl + "?a=getopusbyid&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("opusId", opusId);
		HttpUtil.postSecure(opusByIdUrl, params, handler);
	}

	public static void recordMusic(String id, JsonHttpResponseHandler handler) {
		// The id argument is sent under the key id with the session pair.
		recordUrl = AppConfig.currentServerUrl + "?a=record&m=Music";
		RequestParams params = new RequestParams();
		params.put("token", PreferenceStore.getToken());
		params.put("userId", PreferenceStore.getUid());
		params.put("id", id);
		HttpUtil.postSecure(recordUrl, params, handler);
	}

}
