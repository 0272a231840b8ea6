/*
 * Lists users who can be invited to a battle. On start it loads the current user's follow list, 30
 * entries, into a HotSingerAdapter backed by users. A text watcher is attached to the search box,
 * and searchUsers queries by keyword with a RefreshResponseHandler. Pull-to-refresh, scrolling and
 * load-more go to helper classes that receive this activity. Its package-visible fields hold the
 * shared list state.
 */
package com.solnelix.lor.battle;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.HotSingerAdapter;
import com.solnelix.lor.utils.PreferenceStore;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class InviteBattleActivity extends BaseActivity implements
        android.view.View.OnClickListener
{
    PtrClassicFrameLayout refreshLayout;

    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Shared list behind the adapter; its size is the offset for the next lazy search page.
     */
    ArrayList users;

    HotSingerAdapter adapter;

    ListView listView;

    EditText searchEdit;

    InputMethodManager inputManager;

    boolean hasMore;

    String keyword;

    /**
     * Cursor sent with lazy searches; the first search page always sends 0.
     */
    long lastId;

    View emptyView;

    private void initViews()
    {
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        findViewById(R.id.title_layout_right_text).setOnClickListener(this);
        // The right title button gets a click listener but is hidden, and onClick only handles the
        // back button.
        findViewById(R.id.title_layout_right_text).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_text_view)).setText("邀请对战");
        emptyView = findViewById(R.id.invite_empty_layout);
        searchEdit = (EditText) findViewById(R.id.invite_battle_search_edit);
        searchEdit.addTextChangedListener(searchWatcher);
        listView = (ListView) findViewById(R.id.invite_list_view);
        users = new ArrayList();
        adapter = new HotSingerAdapter(this,
                users, false,
                1);
        listView.setAdapter(adapter);
        refreshLayout = (PtrClassicFrameLayout) this
                .findViewById(R.id.common_ptr_layout);
        refreshLayout.setPtrHandler(new InviteRefreshListener(this));
        PtrClassicDefaultHeader headerView = (PtrClassicDefaultHeader) refreshLayout
                .getHeaderView();
        headerView.a(new InviteRefreshStartHandler(this));

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.listview_container);
        loadMoreContainer
                .setOnScrollListener(new InviteScrollListener(
                        this));
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer
                .setLoadMoreHandler(new InviteLoadMoreListener(
                        this));
        // The first page shown is the follow list, not search results.
        loadFollowers(false);
    }

    final void searchUsers(String keyword, boolean lazy)
    {
        RefreshResponseHandler responseHandler = new RefreshResponseHandler(
                this, keyword, lazy);
        // lazy requests the next page at offset users.size() with cursor lastId; otherwise offset
        // 0 and cursor 0. For example, with 30 users loaded, the next request starts at 30.
        if (lazy)
        {
            ApiRequests.searchMusic(users.size(), 30, 1,
                    keyword, lastId, responseHandler);
        } else
        {
            ApiRequests.searchMusic(0, 30, 1, keyword, 0l,
                    responseHandler);
        }
    }

    final void loadFollowers(boolean lazy)
    {
        AttentionResponseHandler respHandler = new AttentionResponseHandler(
                this, lazy);
        // The request always uses offset 0, size 30 and cursor 0; lazy only reaches
        // AttentionResponseHandler.
        AccountApi.getFollowFansList(
                PreferenceStore.getUid(), "follow", 0, 30,
                0l, respHandler);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.title_layout_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_battle);
        initViews();
    }

    /**
     * Field initialisers run during construction, so the watcher exists before onCreate calls
     * initViews, even though it is declared last.
     */
    private final TextWatcher searchWatcher = new InviteSearchWatcher(
            this);

}
