/*
 * Fragment for the hot-singer entry. It inflates a single item layout and, once the view exists,
 * makes the R.id.hot view open SingerListActivity with flag 1 and log an analytics click event.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.rank.SingerListActivity;

/**
 * 热门歌手条目
 */
public class HotSingerFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound here and not in onCreateView, because findViewById needs the view
        // that onCreateView returned.
        bindListeners(view);
    }

    private void bindListeners(View view) {
        view.findViewById(R.id.hot).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from the XML root are not applied against a
        // container.
        View view = inflater.inflate(R.layout.item_hot_singer, null);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot: {
                Intent intent = new Intent(getActivity(),
                        SingerListActivity.class);
                // Flag 1 tells SingerListActivity which list to show; its meaning is defined
                // there.
                intent.putExtra("flag", 1);
                startActivity(intent);
                com.umeng.analytics.MobclickAgent
                        .onEvent(getActivity(),
                                "Rank_hotsinger_clicks");
            }
            break;
            default:
                break;
        }
    }
}
