/*
 * Orders users by sort letter, placing "@" ahead of every other letter and "#" after every other
 * letter; all other letters compare as strings. Example: "@" vs "B" gives -1, "#" vs "B" gives 1,
 * and "A" vs "B" gives a negative compareTo.
 */
package com.solnelix.lor.pointuser;

import com.solnelix.lor.bean.UserBean;

import java.util.Comparator;

public class UserComparator implements Comparator {

    public int compareUsers(UserBean bean1, UserBean bean2) {
        // equal letters must compare as equal to keep the comparator consistent
        if (bean1.getSortLetter().equals(bean2.getSortLetter())) {
            return 0;
        }
        // Because "@" on the left and "#" on the right are tested together, "@" vs "#" returns -1
        // and "#" vs "@" returns 1, so swapping the arguments gives the opposite result.
        if (bean1.getSortLetter().equals("@")
                || bean2.getSortLetter().equals("#")) {
            return -1;
        } else if (bean1.getSortLetter().equals("#")
                || bean2.getSortLetter().equals("@")) {
            return 1;
        } else {
            return bean1.getSortLetter().compareTo(bean2.getSortLetter());
        }
    }

    @Override
    public int compare(Object first, Object second) {
        return compareUsers((UserBean) first, (UserBean) second);
    }

}
