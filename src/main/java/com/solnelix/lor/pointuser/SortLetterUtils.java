/*
 * Gives each user a one-character sort letter from the first character of PinyinConverter's output
 * for their nickname: that letter uppercased when it is A to Z, otherwise "#". Users are changed
 * in place; a null list is left alone.
 */
package com.solnelix.lor.pointuser;

import com.solnelix.lor.bean.UserBean;

import java.util.List;

public class SortLetterUtils {

    public static void fillSortLetters(List<UserBean> users) {
        PinyinConverter converter = PinyinConverter.getInstance();
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                String pinyin = converter.getPinyin(users.get(i).getNickName());
                // Example: converted text starting with "w" gives "W".
                String sortLetter = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortLetter.matches("[A-Z]")) {
                    if (sortLetter.toUpperCase() == null) {
                        users.get(i).setSortLetter("#");
                    } else {
                        users.get(i).setSortLetter(sortLetter.toUpperCase());
                    }
                } else {
                    users.get(i).setSortLetter("#");
                }
            }
        }
    }
}
