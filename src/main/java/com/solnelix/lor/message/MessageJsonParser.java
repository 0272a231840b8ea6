/*
 * Static helpers that turn the server's JSON replies for the message screens into lists of beans
 * or a map of counts. Each list parser walks the "list" array in order and builds one bean per
 * element, so the result keeps the server's order. A missing required key throws JSONException and
 * ends the whole parse with no partial result. Optional keys are guarded with isNull.
 * parseCountMap reads a "detail" array of type and count pairs instead.
 */
package com.solnelix.lor.message;

import android.net.Uri;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.SystemMsgBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageJsonParser{
	
	/**
	 * Builds one PraiseBean for each element of "list". Every getString and getInt call here is
	 * required, so one absent key in any element throws and the method returns no list at all.
	 */
	public static ArrayList<PraiseBean> parsePraiseList(JSONObject json) throws JSONException {
		ArrayList<PraiseBean> arrayList=new ArrayList<PraiseBean>();
		JSONArray array = json.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			PraiseBean record=new PraiseBean();
			JSONObject object = array.getJSONObject(i);
			
			record.setSid(object.getInt("sid"));
			record.setUserId(object.getString("userId"));
			record.setAvatarUrl(object.getString("avatarUrl"));
			record.setNickName(object.getString("nickName"));
			record.setOpusId(object.getString("opusId"));
			record.setOpusName(object.getString("opusName"));
			record.setOpusPic(object.getString("opusCover"));
			record.setStatus(object.getInt("isRead"));
			record.setTime(object.getString("sendTime"));
			record.setBgMusicAuthorNickName(object.getString("bgMusicAuthorNickName"));
			record.setBgMusicName(object.getString("bgMusicNmae"));
			record.setBgMusicId(object.getString("bgMusicId"));
			record.setIsWhat(object.getInt("type"));
			record.setContent(object.getString("albumId"));
			// isOfficial, isMusician and duration may be absent or null. When they are, the
			// matching setter is simply not called for that record.
			if (!object.isNull("isOfficial")) {
				record.setPraiseCount(object.getInt("isOfficial"));
			}
			if (!object.isNull("isMusician")) {
				record.setPosition(object.getInt("isMusician"));
			}
			if (!object.isNull("duration")) {
				record.setScore(object.getDouble("duration"));
			}
			arrayList.add(record);
		}
		return arrayList;
	}
	
	/**
	 * Builds SystemMsgBean entries from "list", keeping the server's order. The content is
	 * URL-decoded where possible.
	 */
	public static ArrayList<SystemMsgBean> parseInformList(JSONObject json) throws JSONException {
		ArrayList<SystemMsgBean> arrayList=new ArrayList<SystemMsgBean>();
		JSONArray array = json.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			SystemMsgBean record=new SystemMsgBean();
			record.setSendTime(object.getString("sendTime"));
			// Uri.decode turns percent escapes such as %20 into characters. If decoding throws,
			// the catch reads the raw string again so the message still has content. A missing
			// content key throws in both places, so that JSONException still leaves the method.
			try {
				record.setContent(Uri.decode(object.getString("content")));
			} catch (Exception e) {
				e.printStackTrace();
				record.setContent(object.getString("content"));
			}
			record.setState(object.getInt("isRead"));
			record.setExtra(object.getString("type"));
			record.setInformId(object.getString("informId"));
			record.setSubType(object.getInt("subType"));
			record.setSubId(object.getString("subId"));
			arrayList.add(record);
		}
		return arrayList;
	}
	
	/**
	 * Maps each numeric "detail" type to a named counter. For example, {"type":2,"count":5} stores
	 * praise as 5. Types not listed are ignored. A repeated type overwrites the earlier count, so
	 * the last one wins. Types absent from the reply have no key in the map, so callers get null
	 * for them, not 0.
	 */
	public static HashMap<String, Integer> parseCountMap(JSONObject json) throws JSONException {
		HashMap<String, Integer> map=new HashMap<String, Integer>();
		JSONArray array = json.getJSONArray("detail");
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			int type = object.getInt("type");
			if (type == 1) {
				map.put("system", object.getInt("count"));
			}else if (type == 2) {
				map.put("praise", object.getInt("count"));
			}else if (type == 3) {
				map.put("battle", object.getInt("count"));
			}else if (type == 4) {
				map.put("comment", object.getInt("count"));
			}else if (type == 8) {
				map.put("reply", object.getInt("count"));
			}else if (type == 5) {
				map.put("response", object.getInt("count"));
			}else if (type == 17) {
				map.put("atme", object.getInt("count"));
			}else if (type == 18) {
				map.put("dongtai", object.getInt("count"));
			}
		}
		return map;
	}


	/**
	 * Reads the "list" array. "subType" is read as a string here, unlike the int read in
	 * parseInformList. UnsupportedEncodingException is declared for the callers that handle it;
	 * Uri.decode does not throw it.
	 */
	public static ArrayList<CommentBean> parseCommentList(JSONObject json) throws JSONException, UnsupportedEncodingException {
		ArrayList<CommentBean> arrayList=new ArrayList<CommentBean>();
		JSONArray array = json.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			CommentBean record=new CommentBean();
			JSONObject object = array.getJSONObject(i);
			
			// Any exception here is swallowed, including a missing content key. The record is
			// still built and added, just without content.
			try {
				record.setContent(Uri.decode(object.getString("content")));
			} catch (Exception e) {
				
			}
			record.setCommenterName(object.getString("nickName"));
			record.setCommenterPic(object.getString("avatarUrl"));
			record.setAuthorId(object.getString("userId"));
			record.setCommentId(object.getString("commentId"));
			record.setTime(object.getString("sendTime"));
			record.setWorkName(object.getString("opusName"));
			record.setMsgType(object.getString("type"));
			record.setSid(object.getString("opusId"));
			record.setIsRead(object.getInt("isRead"));
			record.setSubType(object.getString("subType"));
			// isMusician and isOfficial are optional. MyBattleMessageAdapter shows the role label
			// or the verify badge only when the value equals 1.
			if (!object.isNull("isMusician")) {
				record.setIsMusician(object.getInt("isMusician"));
			}
			if (!object.isNull("isOfficial")) {
				record.setIsOfficial(object.getInt("isOfficial"));
			}
			arrayList.add(record);
		}
		return arrayList;
	}
}
