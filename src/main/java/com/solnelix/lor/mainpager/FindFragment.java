/*
 * Builds the discovery page: a pull-to-refresh scroll view holding an auto-scrolling banner, three
 * song grids and shortcut buttons that open other screens. onViewCreated wires the views, then
 * loadData fires two requests, the banner slider and the recommendation lists. Their callbacks,
 * BannerCallback and RecommendListCallback, write straight into this fragment's package-private
 * fields and adapters. A pull, the network-error view and onRetry all rerun loadData.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MainActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.RetryFragment;
import com.solnelix.lor.bannar.AutoScrollViewPager;
import com.solnelix.lor.battle.BattleListActivity;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.RecommendActvity;
import com.solnelix.lor.rank.SongListAdapter;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.CirclePageIndicator2;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class FindFragment extends RetryFragment implements
        View.OnClickListener {

    /**
     * Package-private so BannerCallback can set its adapter, interval and indicator.
     */
    AutoScrollViewPager bannerPager;
    CirclePageIndicator2 bannerIndicator;

    private GridView recommendDemoGrid;
    /**
     * Backing list handed to demoAdapter; RecommendListCallback clears and refills this same
     * instance, so reassigning the field would cut it off from the grid.
     */
    ArrayList demoList = new ArrayList();
    SongListAdapter demoAdapter;

    private GridView freeStyleGrid;
    ArrayList freeStyleList = new ArrayList();
    SongListAdapter freeStyleAdapter;

    private GridView randomGrid;
    ArrayList randomList = new ArrayList();
    SongListAdapter randomAdapter;

    /**
     * Read by FindRefreshHandler to decide whether the content is at its top and a pull may begin.
     */
    ScrollView scrollView;
    /**
     * RecommendListCallback ends the refresh animation through this field on both success and
     * failure.
     */
    PtrClassicFrameLayout refreshLayout;


    /**
     * Runs after initViews in onViewCreated; it finds the views, attaches listeners and adapters,
     * and ends by starting the first load.
     */
    private void initViews10(View view) {

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_refresh_container);

        refreshLayout.autoRefresh();
        refreshLayout.setPtrHandler(new FindRefreshHandler(this));


        ((PtrClassicDefaultHeader) refreshLayout.getHeaderView())
                .a(new FindHeaderListener(this));

        // This fragment is the single click listener for every shortcut, and onClick dispatches on
        // the view id.
        view.findViewById(R.id.recommend_demo_more).setOnClickListener(this);
        view.findViewById(R.id.recommend_free_style_more).setOnClickListener(
                this);
        view.findViewById(R.id.recommend_random_more).setOnClickListener(this);

        view.findViewById(R.id.btn_battle).setOnClickListener(this);
        view.findViewById(R.id.btn_rank).setOnClickListener(this);
        view.findViewById(R.id.btn_new).setOnClickListener(this);
        view.findViewById(R.id.btn_act).setOnClickListener(this);

        recommendDemoGrid = (GridView) view.findViewById(R.id.recommend_demo_grid);
        // Grid spacing is 2 dp, converted to pixels for the current display density.
        recommendDemoGrid.setVerticalSpacing(AppUtils.dipToPx(getActivity(), 2.0F));
        recommendDemoGrid.setHorizontalSpacing(AppUtils.dipToPx(getActivity(), 2.0F));

        // Each grid gets its own adapter over its own list, all built with the same tag string and
        // the same two false flags.
        demoAdapter = new SongListAdapter(getActivity(), demoList, "FindFragment_152", false, false);
        recommendDemoGrid.setAdapter(demoAdapter);

        freeStyleGrid = (GridView) view.findViewById(R.id.recommend_free_style_grid);
        freeStyleGrid.setVerticalSpacing(AppUtils.dipToPx(getActivity(), 2.0F));
        freeStyleGrid.setHorizontalSpacing(AppUtils.dipToPx(getActivity(), 2.0F));
        freeStyleAdapter = new SongListAdapter(getActivity(), freeStyleList, "FindFragment_152", false, false);

        freeStyleGrid.setAdapter(freeStyleAdapter);

        randomGrid = (GridView) view.findViewById(R.id.recommend_random_grid);
        randomGrid.setVerticalSpacing(AppUtils.dipToPx(getActivity(), 2.0F));
        randomGrid.setHorizontalSpacing(AppUtils.dipToPx(getActivity(), 2.0F));

        randomAdapter = new SongListAdapter(getActivity(), randomList, "FindFragment_152", false, false);

        randomGrid.setAdapter(randomAdapter);

        // The banner views must be assigned before loadData so BannerCallback finds bannerPager
        // and bannerIndicator set.
        initBanner(view);

        loadData();

    }

    /**
     * Sizes the banner at two fifths of the screen width, so a width of 1080 gives 1080 * 2 / 5 =
     * 432. When the width is 0 or less, the inflated height is kept.
     */
    private void initBanner(View view) {
        bannerPager = (AutoScrollViewPager) view
                .findViewById(R.id.find_banner_pager);
        if (MainActivity.getScreenWidth() > 0) {
            LogUtil.debug("FindFragment_152", "banner height : " + MainActivity.getScreenWidth() * 2 / 5);
            ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
            layoutParams.height = MainActivity.getScreenWidth() * 2 / 5;
            bannerPager.setLayoutParams(layoutParams);
        }
        bannerIndicator = (CirclePageIndicator2) view
                .findViewById(R.id.banner_indicator);

        view.findViewById(R.id.btn_battle).setOnClickListener(this);
        view.findViewById(R.id.btn_rank).setOnClickListener(this);
        view.findViewById(R.id.btn_new).setOnClickListener(this);
        view.findViewById(R.id.btn_act).setOnClickListener(this);
    }

    /**
     * Called on first display, on retry and on every pull; each call builds fresh callbacks, and
     * all of them write into the same views.
     */
    final void loadData() {
        loadBanner();
        ApiRequests
                .requestRecommendList(new RecommendListCallback(this));
    }


    private void loadBanner() {
        ApiRequests.getSlider2(0,
                new BannerCallback(this));
    }

    /**
     * A retry reloads both the banner and the recommendation lists.
     */
    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent, the root element's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_find, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass's initViews runs before this fragment's own view setup.
        initViews(view);
        initViews10(view);
    }

    @Override
    public void onClick(View v) {
        // The superclass sees the click first; the switch handles this screen's ids and ignores
        // any other.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.recommend_demo_more:
                Intent recommendIntent = new Intent(getActivity(), RecommendActvity.class);
                // The three "more" buttons open the same activity and differ only in the value of
                // the flag extra.
                recommendIntent.putExtra("flag", 31);
                getActivity().startActivity(recommendIntent);
                break;
            case R.id.recommend_free_style_more:
                Intent freeStyleIntent = new Intent(getActivity(), RecommendActvity.class);
                freeStyleIntent.putExtra("flag", 32);
                getActivity().startActivity(freeStyleIntent);
                break;
            case R.id.recommend_random_more:
                Intent randomIntent = new Intent(getActivity(), RecommendActvity.class);
                randomIntent.putExtra("flag", 6);
                getActivity().startActivity(randomIntent);
                break;
            // Each shortcut logs an analytics event before starting its activity.
            case R.id.btn_battle:
                //对战
                EventTracker.onEvent("dongtai14");
                Intent loadBtlIntent = new Intent(getActivity(), BattleListActivity.class);
                getActivity().startActivity(loadBtlIntent);
                break;
            case R.id.btn_rank:
                EventTracker.onEvent("dongtai02");
                //排行榜
                Intent loadRankIntent = new Intent(getActivity(), FindRankActivity.class);
                getActivity().startActivity(loadRankIntent);
                break;
            case R.id.btn_new:
                EventTracker.onEvent("dongtai08");
                Intent instruIntent = new Intent(getActivity(), FindNewActivity.class);
                getActivity().startActivity(instruIntent);
                break;
            case R.id.btn_act:
                EventTracker.onEvent("dongtai09");
                Intent actIntent = new Intent(getActivity(), FindActActivity.class);
                getActivity().startActivity(actIntent);
                break;
            // Tapping the network-error view reloads everything through onRetry.
            case R.id.net_error_container:
                onRetry();
                break;
        }
    }

}
