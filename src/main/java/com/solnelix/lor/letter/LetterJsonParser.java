/*
 * Turns server JSON replies into the letter screens' data objects: a conversation list of
 * ChatListBean rows, each carrying its PrivateLetter messages, and a single BaseUserInfo. Both
 * methods read fields with the strict org.json getters, so any missing or mistyped field throws
 * JSONException and aborts the whole parse. Message content is URL-decoded to match the encoding
 * that LetterApi.sendMessage applies.
 */
package com.solnelix.lor.letter;

import android.net.Uri;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterJsonParser {
    /**
	 * 将json解析为私信列表信息
	 * @param jsonObject	json原数据
	 * @return	解析好后的列表
	 * @throws JSONException
	 */
    public static ArrayList parseChatList(JSONObject jsonObject)
            throws JSONException {

        ArrayList chatListBeans = new ArrayList();
        LogUtil.logError("LetterJsonParse", jsonObject.toString());

        // The reply must hold a "list" array, with each element being one conversation.
        JSONArray listJson = jsonObject.getJSONArray("list");

        for (int i = 0; i < listJson.length(); i++) {
            ArrayList messages = new ArrayList();

            ChatListBean listBean = new ChatListBean();
            JSONObject chatListJson = listJson.getJSONObject(i);

            listBean.setChatUserId(chatListJson.getString("chatUserId"));
            // Read a second time as an int for the messages' userId, so chatUserId must be
            // numeric.
            int chatUserId = chatListJson.getInt("chatUserId");
            listBean.setChatUserName(chatListJson.getString("chatUserName"));
            listBean.setChatUserAvatarUrl(chatListJson
                    .getString("chatUserAvatarUrl"));
            listBean.setChatLen(chatListJson.getInt("chatLen"));
            listBean.setChatLastTime(chatListJson.getString("chatLastTime"));
			// Musician takes precedence: with isOfficial 1 and isMusician 1, identity is first set
			// to 1 and then to 2. With neither flag, identity stays 0.
			if (chatListJson.getInt("isOfficial")==1) {
				listBean.setIdentity(1);
			} 
			if (chatListJson.getInt("isMusician")==1) {
				listBean.setIdentity(2);
			} 
			
            // Read once per conversation; a null uid leaves currentUid unset on the row and on its
            // messages.
            String currentUid = PreferenceStore.getUid();
            if (currentUid != null) {
                listBean.setCurrentUid(currentUid);
            }
            JSONArray chatMessageJson = chatListJson
                    .getJSONArray("chatMessage");

            for (int j = 0; j < chatMessageJson.length(); j++) {
                JSONObject privateLetterJson = chatMessageJson
                        .getJSONObject(j);
                PrivateLetter privateLetter = new PrivateLetter();

                String decodedContent = privateLetterJson.getString("content");
                try {
                    // Undoes the percent-encoding, turning "a%20b" into "a b"; if decoding throws,
                    // the raw text is kept.
                    decodedContent = Uri.decode(decodedContent);
                } catch (Exception e) {

                }

                privateLetter.setContent(decodedContent);

                // Every message from this list gets sendByMe 0, the value that UserClickListener
                // treats as the partner's.
                privateLetter.setSendByMe(0);

                privateLetter.setTimestamp(privateLetterJson.getInt("sendTime"));
                privateLetter.setUserId(chatUserId);
                if (currentUid != null) {
                    privateLetter.setCurrentUid(currentUid);
                }
                messages.add(privateLetter);

            }

            listBean.setChatMessage(messages);
            LogUtil.logError("LetterJsonParse", messages.toString());
            // The first message becomes the row's last message, so each chatMessage array needs at
            // least one element.
            listBean.setLastMsg(((PrivateLetter) messages.get(0)).getContent());
            chatListBeans.add(listBean);

        }

        return chatListBeans;
    }

    /**
     * 将json解析为用户基础信息
     * @param jsonObject	json原数据
     * @return	解析好后的基础信息
     * @throws JSONException
     */
    public static BaseUserInfo parseUserInfo(JSONObject jsonObject)
            throws JSONException {
        BaseUserInfo questionTarget = new BaseUserInfo();
        questionTarget.setUserId(jsonObject.getString("userId"));
        questionTarget.setAvatarUrl(jsonObject.getString("avatarUrl"));
        questionTarget.setDisturber(jsonObject.getInt("isdisturber"));
        questionTarget.setNickName(jsonObject.getString("nickName"));
        questionTarget.setSex(jsonObject.getInt("sex"));
        // Same rule as in parseChatList: musician overrides official.
        if(jsonObject.getInt("isOfficial")==1){
        	questionTarget.setIdentity(1);
        }
        if(jsonObject.getInt("isMusician")==1){
        	questionTarget.setIdentity(2);
        }
        return questionTarget;
    }
}
