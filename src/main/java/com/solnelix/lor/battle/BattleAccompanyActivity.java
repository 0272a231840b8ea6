/*
 * Shows the accompaniment screen of one battle. It reads the BattleWorkInfo passed as the "battle"
 * extra and hands it to a BattleAccompanyFragment. It also starts a Timer that runs an
 * AccompanyTimerTask every second until onDestroy. The back key and the title back button both
 * open a confirmation dialog instead of leaving directly, and confirming goes to
 * AccompanyExitListener. loadBattle sends a battle update for this battle with a GiveUpCallback.
 */
package com.solnelix.lor.battle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.SongPlayPagerActivity;

import java.util.Timer;

public class BattleAccompanyActivity extends BaseActivity implements
        android.view.View.OnClickListener
{
    /**
     * Created during construction, before onCreate, and given this activity.
     */
    Handler handler = new AccompanyHandler(this);

    TextView timerText;

    private Timer timer;

    View placeholderView;

    BattleWorkInfo battle;

    private TitlePlayWaveView playWaveView;

    private void initViews()
    {
        // The caller must supply the "battle" extra; loadBattle later reads battle.getBattleId().
        battle = (BattleWorkInfo) getIntent().getSerializableExtra("battle");
        ((TextView) findViewById(R.id.title_text_view)).setText("对战伴奏");
        findViewById(R.id.title_layout_back).setOnClickListener(this);

        playWaveView = (TitlePlayWaveView) this
                .findViewById(R.id.title_play_wave);
        playWaveView.setOnClickListener(this);

        placeholderView = findViewById(R.id.common_placeholder_layout);
        // The shared placeholder layout is hidden from the start on this screen.
        placeholderView.setVisibility(View.GONE);

        timerText = (TextView) findViewById(R.id.battle_accmpany_timer);

        BattleAccompanyFragment accmpanyFragment = new BattleAccompanyFragment();
        Bundle args = new Bundle();
        args.putSerializable("battle", battle);
        accmpanyFragment.setArguments(args);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment_container, accmpanyFragment);
        transaction.commit();
        timer = new Timer();
        AccompanyTimerTask task = new AccompanyTimerTask(this);
        // The first run is immediate and then repeats every 1000 ms; a java.util.Timer task runs
        // on the Timer's own thread, not the UI thread.
        timer.schedule(task, 0, 1000);
    }

    private void showGiveUpDialog()
    {
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
                .setMessage("确定要放弃对战吗？");
        builder.setPositiveButton("确定",
                new AccompanyExitListener(this));
        // A null listener just lets the dialog dismiss, so cancelling keeps the battle screen
        // open.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    final void loadBattle()
    {
        GiveUpCallback callback = new GiveUpCallback(
                this);
        ApiRequests
                .updateBattle(4, null, battle.getBattleId(), callback);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.title_layout_back:
            // 取消对战
            showGiveUpDialog();
            break;
        case R.id.title_play_wave:
            Intent playIntent = new Intent(this, SongPlayPagerActivity.class);
            this.startActivity(playIntent);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activit_battle_accompaniment);
        initViews();
    }

    @Override
    protected void onDestroy()
    {

        if (timer != null)
        {
            // Cancelling the Timer stops further ticks once the activity is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showGiveUpDialog();
        }
        super.onKeyDown(keyCode, event);
        // not handled, so the back key does not close the screen by itself
        return false;
    }

}
