// Stand-in for the SortListView demo's PinyinComparator (in-house b2.sortlistview): by sort letter, "@" first and "#" last.
package b2.sortlistview;

import java.util.Comparator;

public class PinyinComparator implements Comparator<MusicianBean> {

    @Override
    public int compare(MusicianBean first, MusicianBean second) {
        String a = first.getSortLetter();
        String b = second.getSortLetter();
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals("@") || b.equals("#")) {
            return -1;
        }
        if (a.equals("#") || b.equals("@")) {
            return 1;
        }
        return a.compareTo(b);
    }
}
