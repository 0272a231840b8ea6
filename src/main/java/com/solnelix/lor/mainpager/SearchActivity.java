/*
 * Runs a search screen where one query goes to three fragments held as pages of a ViewPager, with
 * tab labels and a sliding indicator above them. Queries come from the IME search key, the action
 * button or a String event. A non-empty "search" extra is put in the box, and a SearchRunnable is
 * posted 300 ms later. Tab clicks and page changes both recolor the labels, while onPageSelected
 * and the first layout pass move the indicator to the active page's anchor. A timer started in
 * initViews ticks every second and is cancelled in onDestroy.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;

import java.util.ArrayList;
import java.util.Timer;

public class SearchActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {

    private ViewPager pager;
    private RankPagerAdapter pagerAdapter;
    SearchFragment songFragment;
    SearchAuthorFragment opusFragment;
    HotMusicFragment singerFragment;
    EditText searchInput;
    TextView cancelButton;
    private View tabAnchorOne;
    private View tabAnchorTwo;
    private View tabAnchorThree;
    private View indicatorView;
    private TextView secondTabLabel;
    private TextView thirdTabLabel;
    private TextView firstTabLabel;
    ImageView clearButton;
    private Timer refreshTimer;
    private String initialQuery;
    String lastQuery;
    private ArrayList fragments = new ArrayList<>();

    /**
     * 是否已有搜索过内容
     */
    private boolean hasSearched = false;

    int currentTab = 0;
    Handler searchHandler = new SearchHandler(this);

    private void initViews() {

        initialQuery = getIntent().getStringExtra("search");

        pager = (ViewPager) findViewById(R.id.pager);
        songFragment = new SearchFragment();
        opusFragment = new SearchAuthorFragment();
        singerFragment = new HotMusicFragment();

        // This order fixes the page indexes: songFragment is 0, singerFragment 1, opusFragment 2.
        // Tab clicks and onPageSelected depend on it.
        fragments.add(songFragment);
        fragments.add(singerFragment);
        fragments.add(opusFragment);

        pagerAdapter = new RankPagerAdapter(this,
                getSupportFragmentManager(), fragments);

        // 设置预加载页面数量
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        searchInput = (EditText) findViewById(R.id.edt_search_input);
        searchInput.setText(initialQuery);
        searchInput.setOnEditorActionListener(this);
        cancelButton = (TextView) findViewById(R.id.btn_search_tip);
        cancelButton.setOnClickListener(this);
        cancelButton.setText("取消");

        // initials ui
        tabAnchorOne = findViewById(R.id.tab_anchor_one);
        // Only the first anchor is observed; onGlobalLayout uses its first pass to place the
        // indicator once views have screen positions.
        tabAnchorOne.getViewTreeObserver().addOnGlobalLayoutListener(this);
        tabAnchorTwo = findViewById(R.id.tab_anchor_two);
        tabAnchorThree = findViewById(R.id.tab_anchor_three);
        indicatorView = findViewById(R.id.tab_indicator);
        // Label names do not match their ids: secondTabLabel is txt_tab_one (page 1),
        // thirdTabLabel is txt_tab_two (page 2), and firstTabLabel is txt_tab_three (page 0),
        // which starts green.
        secondTabLabel = (TextView) findViewById(R.id.txt_tab_one);
        secondTabLabel.setOnClickListener(this);

        thirdTabLabel = (TextView) findViewById(R.id.txt_tab_two);
        thirdTabLabel.setOnClickListener(this);
        firstTabLabel = (TextView) findViewById(R.id.txt_tab_three);
        firstTabLabel.setOnClickListener(this);
        firstTabLabel.setTextColor(Color.parseColor("#139d54"));

        if (!TextUtils.isEmpty(initialQuery)) {
            // Posts a SearchRunnable 300 ms after setup, and only when the intent carried a
            // non-empty query.
            searchHandler.postDelayed(new SearchRunnable(this), 300);
        }

        clearButton = (ImageView) findViewById(R.id.clear);
        clearButton.setOnClickListener(this);

        refreshTimer = new Timer();
        SearchTimerTask task = new SearchTimerTask(this);
        // First tick after 2000 ms, then every 1000 ms until onDestroy cancels the timer.
        refreshTimer.schedule(task, 2000, 1000);

    }

    /**
     * Returns the screen x of the anchor for page 0, 1 or 2; any other position returns 0, the
     * default of the fresh array.
     */
    private int getTabLocationX(int position) {

        int[] coordinate = new int[2];
        if (position == 0) {
            tabAnchorOne.getLocationOnScreen(coordinate);
        } else if (position == 1) {
            tabAnchorTwo.getLocationOnScreen(coordinate);
        } else if (position == 2) {
            tabAnchorThree.getLocationOnScreen(coordinate);
        }
        return coordinate[0];
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    /**
     * For the given page index, passes the indicator and that tab's x to ViewHelper.setTranslationX. The
     * matching label turns green (#139d54) and the others turn white. Indexes outside 0 to 2
     * change nothing.
     */
    @Override
    public void onPageSelected(int pageIndex) {

        switch (pageIndex) {
            case 0:
                com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorView, getTabLocationX(0));
                firstTabLabel.setTextColor(Color.parseColor("#139d54"));
                secondTabLabel.setTextColor(Color.parseColor("#ffffff"));
                thirdTabLabel.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorView, getTabLocationX(1));
                firstTabLabel.setTextColor(Color.parseColor("#ffffff"));
                secondTabLabel.setTextColor(Color.parseColor("#139d54"));
                thirdTabLabel.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorView, getTabLocationX(2));
                firstTabLabel.setTextColor(Color.parseColor("#ffffff"));
                secondTabLabel.setTextColor(Color.parseColor("#ffffff"));
                thirdTabLabel.setTextColor(Color.parseColor("#139d54"));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_tip:
                // The trimmed input is both tested and sent. An empty string is still sent to all
                // three fragments, but only a non-empty one marks hasSearched and shows the clear
                // button.
                String cancel = searchInput.getText().toString().trim();
                // The button's text picks the action: text containing "取消" closes the screen and
                // hides the keyboard, and any other text runs a search.
                if (cancelButton.getText().toString().contains("取消")) {
                    finish();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                } else {
                    opusFragment.search(cancel);
                    singerFragment.search(cancel);
                    songFragment.search(cancel);
                    if (!"".equals(cancel)) {
                        hasSearched = true;
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.clear:
                // Each fragment resets its content views before the box is emptied.
                songFragment.ensureContentViews();
                opusFragment.ensureContentViews();
                singerFragment.ensureContentViews();
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            case R.id.txt_tab_one:
                // Tab clicks set the page and colors directly. When the page actually changes,
                // onPageSelected recolors the same way and also moves the indicator.
                pager.setCurrentItem(1);
                firstTabLabel.setTextColor(Color.parseColor("#ffffff"));
                secondTabLabel.setTextColor(Color.parseColor("#139d54"));
                thirdTabLabel.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.txt_tab_two:
                pager.setCurrentItem(2);
                firstTabLabel.setTextColor(Color.parseColor("#ffffff"));
                secondTabLabel.setTextColor(Color.parseColor("#ffffff"));
                thirdTabLabel.setTextColor(Color.parseColor("#139d54"));
                break;
            case R.id.txt_tab_three:
                pager.setCurrentItem(0);
                firstTabLabel.setTextColor(Color.parseColor("#139d54"));
                secondTabLabel.setTextColor(Color.parseColor("#ffffff"));
                thirdTabLabel.setTextColor(Color.parseColor("#ffffff"));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Installs a keyboard listener on the root layout before the views are set up.
        KeyboardListenRelativeLayout root = (KeyboardListenRelativeLayout) findViewById(R.id.root);
        root.setKeyboardListener(new SearchKeyboardStateListener(SearchActivity.this));

        initViews();
    }

    @Override
    protected void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // The empty check uses trimmed text but the untrimmed text is searched, unlike the
            // action-button path.
            if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                opusFragment.search(searchInput.getText().toString());
                singerFragment.search(searchInput.getText().toString());
                songFragment.search(searchInput.getText().toString());

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state with HIDE_NOT_ALWAYS, rather than
                // hiding by window token as the cancel path does.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                hasSearched = true;
                clearButton.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showShortToast("搜索内容不能为空");

            }
        }
        // Returning false lets the editor's default handling still run.
        return false;
    }

    /**
     * Counts handled layout passes; only the pass with count 0 moves the indicator.
     */
    int layoutPassCount = 0;

    /**
     * Fills the box with the received key, puts the cursor at its end and searches the opus and
     * singer pages; songFragment is not called here. Empty or null keys are ignored.
     */
    public void onEventMainThread(String searchKey) {
        if (!TextUtils.isEmpty(searchKey)) {
            searchInput.setText(searchKey);
            searchInput.setSelection(searchInput.getText().toString().length());
            if (opusFragment != null) {
                opusFragment.search(searchInput.getText().toString());
            }
            if (singerFragment != null) {
                singerFragment.search(searchInput.getText().toString());
            }
            clearButton.setVisibility(View.VISIBLE);
            hasSearched = true;
        }
    }

    @Override
    public void onGlobalLayout() {

        if (layoutPassCount == 0) {
            com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorView, getTabLocationX(0));
            layoutPassCount++;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-level analytics end on pause and start on resume, both under the name
        // "SearchActivity".
        AppUtils.endAnalyticsPage(this, "SearchActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "SearchActivity");
    }
}
