/*
 * Pulls values out of strings shaped like Java toString output rather than real JSON, using
 * regular expressions. parseTypes treats each brace-delimited chunk as one Type, splitting it on
 * single quotes; buildJsonArray runs it and joins up to the first three titles into a bracketed
 * list. parseMusicians matches a fixed field order to fill MusicianBean objects.
 */
package com.solnelix.lor.utils;

import b2.sortlistview.MusicianBean;
import com.solnelix.lor.bean.Type;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtil {
	/**
	 * 取三个一构建数组
	 */
	public static final String buildJsonArray(String jsonStr) {
		ArrayList<Type> list=new ArrayList<Type>();
		
		parseTypes(jsonStr,list);
		StringBuffer temp=new StringBuffer("[");
		// Stops after index 2; a title ends with ']' when it is the last one kept, otherwise ','.
		// Example: titles A, B, C, D give "[A,B,C]"; with no types only "[" remains and null is
		// returned.
		for(int i = 0; i < list.size()&&i<=2; i++) {
			temp.append(list.get(i).getTitle()).append((i==list.size()-1||i==2)?']':',');
		}
		String result = temp.toString();
		return result.length()==1?null:result;
	}

	/**
	 * 取出所有type
	 */
	public static void parseTypes(String jsonStr, ArrayList<Type> beans) {
		if (jsonStr == null || beans == null) {
			return;
		}
		beans.clear();

		String regexp = "\\{.*?\\}";// 匹配花括号里面非转义符字符,除了回车和换行符
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(jsonStr);
		while (matcher.find()) {
			Type bean = new Type();
			LogUtil.logError("JsonUtil", matcher.group());
			// For a chunk like {id='7', title='Pop'} the pieces are "{id=", "7", ", title=",
			// "Pop", "}", so index 1 is taken as the id and index 3 as the title.
			String[] jsonValues = matcher.group().toString().split("'");
			LogUtil.logError("JsonUtil", "什么鬼：" + jsonValues[1] + "==" + jsonValues[3]);
			bean.setTitle(jsonValues[3]);
			bean.setId(jsonValues[1]);
			beans.add(bean);
		}
		LogUtil.logError("JsonUtil", beans.toString());
	}

	/**
	 * 取出所有的音乐人
	 */
	public static void parseMusicians(String jsonStr, ArrayList<MusicianBean> beans){
		if (beans == null){
			return;
		}
		beans.clear();

		// Each value ends only where the next field's name follows, so a quote or brace inside a
		// nickname or signature stays in its value.
		String regexp = "\\{uid='(.*?)', nickName='(.*?)', avatarUrl='(.*?)', sign='(.*?)', fansCount='(.*?)', workCount='(.*?)', followCount='(.*?)'\\}";
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(jsonStr);
		while (matcher.find()) {
			MusicianBean bean = new MusicianBean();
			LogUtil.logError("JsonUtil", matcher.group());


			for(int i = 1; i <= matcher.groupCount(); i ++){
				LogUtil.logError("JsonUtil", "音乐人：" + matcher.group(i));
			}

			bean.setUid(matcher.group(1));
			bean.setNickName(matcher.group(2));
			bean.setAvatarUrl(matcher.group(3));
			bean.setSign(matcher.group(4));
			bean.setFansCount(matcher.group(5));
			bean.setWorkCount(matcher.group(6));
			bean.setFollowCount(matcher.group(7));
			beans.add(bean);
		}
		LogUtil.logError("JsonUtil", beans.toString());
	}

}
