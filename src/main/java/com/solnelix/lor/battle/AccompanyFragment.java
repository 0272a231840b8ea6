/*
 * Builds a three-page pager of hot, style and collected accompaniment lists, with one tab label
 * per page, and keeps the highlighted tab in step with the page through select. The style tab and
 * its row open a genre pop-up filled from styles that XmlUtil saved. Picking a genre shows the
 * style page and posts the chosen bean on the default EventBus. ApiRequests.getStyles is then
 * called with a callback that holds this fragment.
 */
package com.solnelix.lor.battle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyStyleBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.solnelix.lor.record.CollectAccompanyFragment;
import com.solnelix.lor.record.HotAccompanyFragment;
import com.solnelix.lor.record.StyleAccompanyFragment;
import com.solnelix.lor.utils.StylePopWindow;
import com.solnelix.lor.utils.StyleSelectListener;
import com.solnelix.lor.utils.XmlUtil;
import com.solnelix.lor.widget.BanSlideViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The battle tab of the accompaniment screen: battle beats by heat, by style (the genre pop-up
 * under the style tab) and from one's collection. A beat picked here starts a battle recording
 * (the accompaniment lists' "battle" source).
 */
public class AccompanyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The same list object is handed to the pop-up, so adding to it changes what the pop-up lists.
     */
    List genres = new ArrayList();
    /**
     * Created only when saved styles load; while it is null, onClick ignores style taps.
     */
    StylePopWindow genreDialog;
    ImageView arrowIcon;
    private BanSlideViewPager viewPager;
    private TextView[] tabs;
    StyleSelectListener genreListener = new StyleSelectListener() {
        @Override
        public void onStyleSelected(AccompanyStyleBean styleBean) {
            // Page 1 is the style list, so a genre pick leaves that page shown and its tab
            // highlighted before the bean is posted.
            select(1);
            EventBus.getDefault().post(styleBean);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_accompany_battle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Array order matches page order, because select uses the same index for the pager item
        // and the tab.
        tabs = new TextView[]{(TextView) view.findViewById(R.id.accompany_48),
                (TextView) view.findViewById(R.id.accompany_style),
                (TextView) view.findViewById(R.id.accompany_collect)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // The style row and the style tab share one click case.
        view.findViewById(R.id.ly_style).setOnClickListener(this);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow);

        HotAccompanyFragment hot = new HotAccompanyFragment();
        StyleAccompanyFragment style = new StyleAccompanyFragment();
        CollectAccompanyFragment collect = new CollectAccompanyFragment();
        hot.setType(1);
        style.setMode(1);
        collect.setType(1);
        ArrayList pages = new ArrayList();
        // Each page gets its own Bundle carrying the same key and value.
        for (android.support.v4.app.Fragment page : new android.support.v4.app.Fragment[]{hot, style, collect}) {
            Bundle args = new Bundle();
            args.putInt("musicType", 100);
            page.setArguments(args);
            pages.add(page);
        }
        viewPager = (BanSlideViewPager) view.findViewById(R.id.accompany_activity_viewpager);
        viewPager.setAdapter(new RankPagerAdapter(getActivity(), getChildFragmentManager(), pages));
        // With three pages, a limit of 2 keeps both other pages alive whichever one is shown, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // Starts on page 0 with its tab highlighted.
        select(0);

        // A failure reading saved styles is printed and ignored, leaving genreDialog null; the
        // request below runs either way.
        try {
            List saved = XmlUtil.loadStyles();
            if (saved != null) {
                genres.addAll(saved);
                genreDialog = new StylePopWindow(getActivity(), genres);
                genreDialog.setItemListener(genreListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequests.getStyles(new AccompanyLoadCallback(this));
    }

    private void select(int position) {
        viewPager.setCurrentItem(position);
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the first color and every other tab the second.
            tabs[i].setTextColor(Color.parseColor(i == position ? "#139d54" : "#efefef"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accompany_48:
                select(0);
                break;
            case R.id.accompany_style:
            case R.id.ly_style:
                if (genreDialog != null) {
                    // The pop-up anchors on the style tab, and its dismiss listener is replaced on
                    // every tap.
                    genreDialog.toggleDropDown(tabs[1]);
                    genreDialog.setOnDismissListener(new PopupDismissListener(this));
                    // The arrow points up only if the toggle left the pop-up showing.
                    if (genreDialog.isShowing()) {
                        arrowIcon.setBackgroundResource(R.drawable.arrow_up);
                    }
                }
                break;
            case R.id.accompany_collect:
                select(2);
                break;
            default:
                break;
        }
    }
}
