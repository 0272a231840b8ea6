// Stand-in for the SortListView demo's letter listener (in-house b2.sortlistview): onSectionSelected(letter) as SideBar is touched.
package b2.sortlistview;

public interface OnSectionSelectedListener {
    void onSectionSelected(String s);
}
