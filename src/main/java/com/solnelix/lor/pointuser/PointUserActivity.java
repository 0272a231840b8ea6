/*
 * Lets the user pick one of the accounts they follow, or search the network for one, and returns
 * the choice as the "at" extra with RESULT_OK. On start it reads the stored sync timestamp.
 * PointUserHandler then loads the followed users from PointUserDao, sorts them by sort letter and
 * asks the server for changes through FollowFetchCallback. FollowSortRunnable writes the fetched
 * users to the store on a worker thread and posts REFRESH_LIST back to the handler. Typing filters
 * the local follows into a second list, and the footer button opens OnNetSearchUserActivity, whose
 * result is passed back.
 */
package com.solnelix.lor.pointuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class PointUserActivity extends BaseNetworkActivity implements UserSelectListener {
    private final String TAG = "PointUserActivity";
    /**
     * Sorted followed users shown in the main list through SortAdapter; refreshList refills it
     * from PointUserDao.
     */
    ArrayList<UserBean> followedUsers = new ArrayList<>();
    /**
     * Users parsed from the latest server response; FollowFetchCallback writes it and
     * FollowSortRunnable reads it on its worker thread.
     */
    ArrayList<UserBean> fetchedUsers = new ArrayList<>();
    /**
     * Local matches for the typed text, rebuilt by SearchTextWatcher on every change.
     */
    ArrayList<UserBean> filteredUsers = new ArrayList<>();
    private EditText searchInput;
    ListView searchResultList;
    //全部用户列表
    ListView listView;
    UserSearchAdapter searchAdapter;
    private SideBar sideBar;
    private TextView letterHint;

    SortAdapter adapter;

    /**
     * Sync timestamp read once from PreferenceStore in onCreate and sent with each follow request;
     * FollowFetchCallback stores the new server value in PreferenceStore, not in this field.
     */
    long requestTimeStamp;
    //用户管理
    PointUserDao userManager;
    private UserComparator comparator;

    /**
     * The handler is created along with the activity, so its messages are handled on the thread
     * that built it; this lets FollowSortRunnable's worker thread hand list refreshes back to that
     * thread.
     */
    Handler handler = new PointUserHandler(this);

    private void bindSearchButton(View view) {
        view.findViewById(R.id.user_byname).setOnClickListener(this);
    }

    private void initUserViews() {
        comparator = new UserComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterHint = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterHint);
        sideBar.setOnSortLetterListener(new LetterListener(this));
        listView = (ListView) findViewById(R.id.country_lvcountry);
        //添加搜索按钮
        View header = LayoutInflater.from(this).inflate(R.layout.header_user_search, null);
        bindSearchButton(header);
        adapter = new SortAdapter(this, followedUsers);
        adapter.setOnUserClickListener(this);
        listView.setAdapter(adapter);
        // The first load is delayed 500 ms and goes through the handler, which reads the local
        // store first and then asks the server for changes.
        handler.sendEmptyMessageDelayed(REFRESH_FOLLOWS, 500);

        searchResultList = (ListView) findViewById(R.id.history_list);
        // The inflated search header is added as a footer of the filtered list, so the
        // network-search button appears below the local matches.
        searchResultList.addFooterView(header);
        searchInput = (EditText) findViewById(R.id.user_search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchAdapter = new UserSearchAdapter(this, filteredUsers, R.layout.item_profile);
        searchAdapter.setUserSelectListener(this);
        searchResultList.setAdapter(searchAdapter);
        // The filtered list stays hidden until some text is typed.
        searchResultList.setVisibility(View.GONE);
        findViewById(R.id.top_more).setVisibility(View.GONE);
    }

    /**
     * Message codes handled by PointUserHandler: REFRESH_FOLLOWS reloads locally and then queries
     * the server, REFRESH_LIST reloads only while the list is empty, and REFRESH_FETCHED always
     * reloads.
     */
    static final int REFRESH_FOLLOWS = 300;
    static final int REFRESH_LIST = 100;
    static final int REFRESH_FETCHED = 200;

    //请求线程从服务器更新用户信息
    final void requestRefresh() {
        // Sends requestTimeStamp with the follow request; FollowFetchCallback handles the
        // response.
        LogUtils.logError(TAG, "requestRefresh");
        FollowFetchCallback callback = new FollowFetchCallback(this);
        ApiRequests.getUserFollows(requestTimeStamp, callback);
    }

    //从本地刷新用户列表
    final void refreshList() {
        // Gives each user a sort letter before sorting, because UserComparator reads those
        // letters; "@" entries end up first and "#" entries last before the adapter is notified.
        userManager.loadFollowedUsers(followedUsers);
        SortLetterUtils.fillSortLetters(followedUsers);
        Collections.sort(followedUsers, comparator);
        adapter.notifyDataSetChanged();
        if (followedUsers.size() > 0) {
            showLoading();
        }
    }


    @Override
    public void onUserSelected(UserBean user) {
        Intent intent = new Intent();
        // The selected user goes back to the caller as a serializable "at" extra.
        intent.putExtra("at", user);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK that carries extras, as returned by OnNetSearchUserActivity (started with
        // request code 2), is passed on: the "at" user is put into a new result and this screen
        // closes too.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            UserBean user = (UserBean) data.getExtras().getSerializable("at");
            Intent intent = new Intent();
            intent.putExtra("at", user);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_row:
                finish();
                break;
            case R.id.errorButton:
                progressView.showLoading();
                // Retrying takes the same REFRESH_FOLLOWS path as startup, after 300 ms.
                handler.sendEmptyMessageDelayed(REFRESH_FOLLOWS, 300);
                break;
            case R.id.user_byname:
                // Blank or whitespace-only input shows a toast; otherwise the untrimmed text is
                // passed on as the search keyword.
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    Intent intent = new Intent(this, OnNetSearchUserActivity.class);
                    intent.putExtra("searchString", searchInput.getText().toString());
                    startActivityForResult(intent, 2);
                } else {
                    ToastUtil.showShortToast("搜索关键字不能为空");
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initUserViews so that the delayed first request uses it.
        requestTimeStamp = PreferenceStore.getUserTimeStamp();
        setContentView(R.layout.activity_pointuser);
        userManager = new PointUserDao(this);
        initViews();
        setTitleText("搜索用户");
        initUserViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
