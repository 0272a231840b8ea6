/*
 * Drives a horizontal strip of praise images and a count label inside a given view. It opens
 * SeePraisedActivity with the work id and type when the view or the strip is tapped. init must run
 * first; until then refresh and setCount do nothing.
 */
package com.solnelix.lor.musician;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleImageAdapter;
import com.solnelix.lor.mainpager.SeePraisedActivity;

import java.util.ArrayList;

public class PraiseListHolder implements View.OnClickListener {

    private BattleImageAdapter adapter;
    private Activity activity;
    private int type;
    private String workId;
    private TextView countView;

    public void refresh()
    {
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The outer view and the RecyclerView both get this holder as their click listener, and the
     * adapter receives it too.
     */
    public void init(View view, Activity activity,ArrayList dataList,int type,String workId) {
        this.workId=workId;
        this.activity = activity;
        this.type = type;
        view.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv__container);
        recyclerView.setOnClickListener(this);
        android.support.v7.widget.LinearLayoutManager linearLayoutManager = new android.support.v7.widget.LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(android.support.v7.widget.LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BattleImageAdapter(activity, dataList, this);
        recyclerView.setAdapter(adapter);
        countView=(TextView)view.findViewById(R.id.tv_praisedlist_count);
    }

    public void setCount(String count)
    {
        if(countView!=null){
            countView.setText(count);
        }
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            // An analytics event is recorded before the screen opens; the extras "id" and "type"
            // carry the values given to init, and nothing happens if init was never called.
            com.umeng.analytics.MobclickAgent.onEvent(activity, "Workpage_enterpraise_times");
            Intent intent = new Intent(activity, SeePraisedActivity.class);
            intent.putExtra("id",workId);
            intent.putExtra("type",type);
            activity.startActivity(intent);
        }
    }
}
