/*
 * Lists locally stored battle recordings loaded through UserDao and keeps them current from
 * EventBus events. initViews treats the root view as the load-more container, attaches a
 * NativeBattleAdapter and loads the whole list once. Because there is no paging, the container is
 * only told that the list is empty or finished. Upload state events update or remove matching
 * items, and playback events only redraw rows. Registration happens in onCreate, before initViews
 * creates battleList, so the battle event handler relies on the view having been built.
 */
package com.solnelix.lor.battle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class NativeBattleFragment extends BaseFragment {
    /**
     * Raw list of BattleWorkInfo items, cast where used. The delete listener changes this same
     * instance.
     */
    ArrayList battleList;
    NativeBattleAdapter battleAdapter;

    /**
     * Single listener instances reused for every row; each one finds its row through the view's
     * NativeBattleViewHolder tag.
     */
    View.OnClickListener clickListener = new NativeBattleClickListener(this);
    View.OnLongClickListener longClickListener = new NativeBattleLongClickListener(this);
    private LoadMoreListViewContainer loadMoreContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_native_battle, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        // The layout's root view must be a LoadMoreListViewContainer, or this cast fails.
        loadMoreContainer = (LoadMoreListViewContainer) view;

        loadMoreContainer.useDefaultFooter();

        ListView listView= (ListView) view.findViewById(R.id.lv_fragment_onlinebattle_list);
        battleList = new ArrayList<BattleWorkInfo>();

        battleAdapter = new NativeBattleAdapter(this);

        listView.setAdapter(battleAdapter);
        refreshData();
    }

    private void refreshData() {
        // The list the adapter already holds is passed to UserDao, and the adapter is then
        // redrawn.
        UserDao.loadNativeBattles(getActivity(), battleList);
        battleAdapter.notifyDataSetChanged();
        // Both branches report no further pages, since the whole set is loaded at once; an empty
        // list also shows a no-data tip.
        if(battleList.size() == 0){
            loadMoreContainer.loadMoreFinish(true, false,"暂无数据");
        } else {
            loadMoreContainer.loadMoreFinish(false, false);
        }
    }


    /**
     * Applies the event to each item whose opusId equals the event's. State 2 stores the state and
     * uses detail as progress; states 3 and 1 store the state and reset progress to 0; state 4
     * removes the item. Any other state changes nothing but still triggers a redraw.
     */
    public void onEventMainThread(BattleStateEvent event) {
        LogUtil.logError("NativeBattleFragment", "BattleUploadEvent : "+event.getDetail());
        LogUtil.logError("NativeBattleFragment", "BattleUploadEvent : "+event.getBattleInfo().getOpusId());
        boolean hasChanged = false;
        for (int i = 0; i < battleList.size(); i++) {
            ((BattleWorkInfo)battleList.get(i)).getOpusId();

            // Requires every item to have a non-null opusId, since equals is called on it.
            if(((BattleWorkInfo)battleList.get(i)).getOpusId().equals(event.getBattleInfo().getOpusId())) {
                if (event.getState() == 2) {
                    ((BattleWorkInfo)battleList.get(i)).setUploadStatus(event.getState());
                    ((BattleWorkInfo)battleList.get(i)).setUpProgress(event.getDetail());
                    hasChanged = true;
                } else if (event.getState() == 4) {
                    battleList.remove(i);
                    hasChanged = true;
                } else if (event.getState() == 3) {
                    ((BattleWorkInfo)battleList.get(i)).setUploadStatus(event.getState());
                    ((BattleWorkInfo)battleList.get(i)).setUpProgress(0);
                    hasChanged = true;
                }else {
                    if (event.getState() == 1) {
                        ((BattleWorkInfo)battleList.get(i)).setUploadStatus(event.getState());
                        ((BattleWorkInfo)battleList.get(i)).setUpProgress(0);
                    }
                    hasChanged = true;
                }
            }
        }

        if(hasChanged){
            battleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every playback status from 0 to 5 only redraws the list so rows can show the new play state.
     * The null check covers events that arrive before initViews has created the adapter.
     */
    public void onEventMainThread(PlayBean event) {
        switch (event.getStatus()) {
            case 0:
                if (battleAdapter != null) {
                    battleAdapter.notifyDataSetChanged();
                }

                break;
            case 1:
                if (battleAdapter != null) {
                    battleAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (battleAdapter != null) {
                    battleAdapter.notifyDataSetChanged();
                }

                break;
            case 3:
                if (battleAdapter != null) {
                    battleAdapter.notifyDataSetChanged();
                }

                break;
            case 4:
                if (battleAdapter != null) {
                    battleAdapter.notifyDataSetChanged();
                }

                break;
            case 5:
                if (battleAdapter != null) {
                    battleAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
