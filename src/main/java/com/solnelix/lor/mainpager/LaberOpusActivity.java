/*
 * Lists the works under one search tag in a pull-to-refresh list that loads from both ends.
 * onCreate reads a SearchLabelBean from the "bean" extra. Only when that bean is present does it
 * set the header title and build the list, which triggers loadFirstPage. Pages come from
 * ApiRequests.getTagOpus: the first starts at 0 and later ones start at the current item count,
 * each asking for pageSize items. PlayBean events redraw the rows.
 */
package com.solnelix.lor.mainpager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.SearchLabelBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.HotMusicAdapter;

import java.util.ArrayList;

/**
 * 搜索标签获取的音乐
 */
public class LaberOpusActivity extends BaseActivity implements
        View.OnClickListener {

    private final String tag = "LaberOpusActivity";
    private SearchLabelBean opus;
    PullToRefreshListView listView;
    HotMusicAdapter adapter;
    /**
     * Shared with the adapter; the load callbacks grow it, and its size is the start index of the
     * next page.
     */
    ArrayList items = new ArrayList<>();
    /**
     * Passed unchanged as the last getTagOpus argument on every request in this class.
     */
    long offset = 0;

    boolean hasMore = true;

    /**
     * 默认分页加载数量
     */
    int pageSize = 20;

    private void initList() {
        listView = (PullToRefreshListView) findViewById(R.id.list_opus);

        // Source 9 is passed through to the adapter.
        adapter = new HotMusicAdapter(this, items, false, false, null);
        adapter.setSource(9);
        listView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up. The three labels below apply only to the pull-up
        // (footer) loader, which getLoadingLayoutProxy(false, true) selects.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");

        listView.setOnRefreshListener(new OpusRefreshListener(this));
        loadFirstPage();

    }

    private void initHeader() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_label_title);
        if (opus != null) {
            tvTitle.setText(opus.getTagName());
        }

    }

    /**
     * 加载第一页标签音乐
     */
    final void loadFirstPage() {
        SearchMusicCallback callback = new SearchMusicCallback(LaberOpusActivity.this);
        ApiRequests.getTagOpus(0, pageSize, opus.getTagName(), offset, callback);
    }

    /**
     * 分页加载
     */
    final void loadMore() {

        OpusLoadMoreCallback callback = new OpusLoadMoreCallback(this);
        // Example: after two pages of 20, items.size() is 40, so the next request starts at 40.
        ApiRequests.getTagOpus(items.size(), pageSize, opus.getTagName(), offset, callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opus_list);

        // The list and its first load need the tag name, so nothing is built when the bean is
        // missing.
        opus = (SearchLabelBean) getIntent().getExtras().getSerializable("bean");
        if (opus != null) {
            initHeader();
            initList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every status from 0 to 5 redraws the list so rows can show the new play state; other
     * statuses are ignored.
     */
    public void onEventMainThread(PlayBean playBean) {
        switch (playBean.getStatus()) {
            case 0:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 5:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;


        }
    }

}
