/*
 * Fragment for the author tab of search. Before a query it shows a placeholder list of suggested
 * users loaded through a KeywordSearchDelegate; after a query it shows paged author results.
 * loadData starts a request whose AuthorSearchResponseHandler fills results and updates the
 * refresh layout, the no-result view and the load-more footer. Load-more appends a page. Views are
 * looked up only in onActivityCreated, so an earlier search stops after the empty-query check.
 * Tapping a result opens the user's own page or the author page.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchAuthorFragment extends ProgressContentFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Shown by the response handler when a search finds no authors; the progress fragment's own
     * empty view is used for retry instead.
     */
    View emptyView2;
    InputMethodManager inputMethodManager;
    PtrClassicFrameLayout refreshLayout;

    LoadMoreListViewContainer loadMoreContainer;
    private ListView listView;

    /**
     * The adapter and AuthorSearchResponseHandler share this same list instance: the handler
     * clears and fills it, and the adapter reads it.
     */
    ArrayList<HotSingerBean> results = new ArrayList<HotSingerBean>();

    com.solnelix.lor.rank.HotSingerAdapter adapter;
    private View placeholderView;
    private View rootView;

    private KeywordSearchDelegate keywordDelegate;

    /**
     * Server timestamp from the latest first page, sent with appended pages; fresh loads send 0
     * instead.
     */
    long timestamp = 0;
    private String keyword ;
    /**
     * Requests 20 authors for the current keyword. An append starts at the current result count
     * with the stored timestamp, so 40 results asks from row 40; a fresh load starts at 0 with
     * timestamp 0. The handler is told which mode it serves.
     */
    final void loadData(boolean append){
        AuthorSearchResponseHandler handler = new AuthorSearchResponseHandler(this,append);
        if(append){
            ApiRequests.searchMusic(results.size(),20,1,keyword, timestamp, handler);
        }else{
            ApiRequests.searchMusic(0,20,1,keyword,0l, handler);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView was inflated in onCreateView and becomes the progress fragment's content.
        setContentView(rootView);

        inputMethodManager =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The progress fragment's empty view acts as a retry button through onClick.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);
        listView = (ListView) rootView.findViewById(R.id.list);

        // A second empty view, with its own image and hint, is set up for searches that return no
        // authors.
        emptyView2 = rootView.findViewById(R.id.empty2);
        ImageView emptyImageView = (ImageView)rootView.findViewById(R.id.empty_image);
        TextView emptyHintView = (TextView)rootView.findViewById(R.id.empty_hint);
        emptyImageView.setImageResource(R.drawable.search_no_friend);
        emptyHintView.setText("搜索不到任何内容");

        adapter = new com.solnelix.lor.rank.HotSingerAdapter(getActivity(), results, false,0);
        adapter.setSource(com.solnelix.lor.rank.HotSingerAdapter.SOURCE_SEARCH);
        listView.setAdapter(adapter);

        // 刷新显示区域
        refreshLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setPtrHandler(new AuthorRefreshListener(this));
        PtrClassicDefaultHeader ptrClassicDefaultHeader = (PtrClassicDefaultHeader)refreshLayout.getHeaderView();
        ptrClassicDefaultHeader.a(new RefreshUiCallback(this));

        // 加载更多区域
        loadMoreContainer = (LoadMoreListViewContainer)rootView.findViewById(R.id.load_more_container);
        loadMoreContainer.setOnScrollListener(new ListScrollKeyboardListener(this));

        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler2(this));

        listView.setOnItemClickListener(this);

        placeholderView = rootView.findViewById(R.id.placeholder_layout);


        ListView keywordListView = (ListView) rootView.findViewById(R.id.common_list_view);
        // Scrolling the suggestion list also hides the keyboard.
        keywordListView.setOnScrollListener(new KeyboardScrollListener(this));

        TextView placeHolderTitle = (TextView) rootView.findViewById(R.id.placeholder_title);
        placeHolderTitle.setText("热门用户");
        // Starts in placeholder mode: suggestions visible, results and the no-result view hidden.
        ensureContentViews();
        keywordDelegate = new KeywordSearchDelegate();
        // View type 1 binds the suggestion adapter to the placeholder list.
        keywordDelegate.init(getActivity(), keywordListView, 1);

        // refresh uses keywordDelegate, so it has to follow the delegate's creation.
        refresh();
    }

    public void search(String query){
        // 执行真正的查询操作。

        if("".equals(query)){
            // Only the exact empty string is rejected; a whitespace-only or null query passes this
            // check.
            ToastUtil.showShortToast("搜索内容不能为空");
            return;
        }

        // Before onActivityCreated both views are null, and the query is dropped without being
        // stored.
        if(listView != null && placeholderView != null){
            placeholderView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            LogUtil.logError("SearchAuthorFragment", "search : 129");
            keyword = query;
            loadData(false);
        }
    }

    public void setKeyword(String keyword){
        // Unlike a bare search call, this keeps the keyword even when the views are not ready yet.
        this.keyword = keyword;
        search(this.keyword);
    }

    /**
     * Returns to placeholder mode; each view is null-checked, so this may run before the views
     * exist.
     */
    public void ensureContentViews(){
        if(placeholderView != null){
            placeholderView.setVisibility(View.VISIBLE);
        }

        if(listView != null){
            listView.setVisibility(View.GONE);
        }

        if(emptyView2 != null){
            emptyView2.setVisibility(View.GONE);
        }
    }

    public void refresh(){
        // Shows the progress state, then loads the suggested users; HotUserLoadCallback ends it
        // with content or with the retry view.
        setContentShown(false);
        ensureContentViews();

        keywordDelegate.loadKeywords(new HotUserLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.empty:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept for onActivityCreated; the returned view comes from
        // the progress fragment.
        rootView =  inflater.inflate(R.layout.common_list_refresh_layout_with_search, null);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        LogUtil.logError("SearchAuthorFragment","点击");
        // 跳转到个人详情页,列表无数据时不能跳转
        if (results != null && results.size() > 0) {
            Intent intent;
            String uid = PreferenceStore.getUid();

            // A match with the logged-in uid opens the user's own page; a null uid always leads to
            // the author page.
            if (uid != null && uid.equals(results.get(position - listView.getHeaderViewsCount()).getUid())) {
                // 说明点击的是自己
                intent = new Intent(getActivity(), UserActivity.class);
            } else {
                intent = new Intent(getActivity(), SingerActivity_140.class);
            }
            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Search_author_and_enter");
            // The selected bean goes to either activity as the Serializable extra bean.
            intent.putExtra("bean", (Serializable) results.get(position - listView.getHeaderViewsCount()));
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics session named after this fragment is ended here and started again in
        // onResume.
        AppUtils.endAnalyticsSession("SearchAuthorFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.startAnalyticsSession("SearchAuthorFragment");
    }
}
