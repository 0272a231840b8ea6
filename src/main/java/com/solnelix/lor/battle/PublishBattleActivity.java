/*
 * Collects the last details of a battle work and starts its upload. onCreate reads the mixed
 * recording and, for an answer, the existing battle. The title bar's right text runs publish,
 * which checks the form, fills a BattleWorkInfo from the recording and the form, saves it and
 * submits it, then leaves for the main screen. Choosing to invite opens InviteBattleActivity for a
 * result, and onActivityResult keeps the picked user in invitee, which publish and showInvitee
 * both read.
 */
package com.solnelix.lor.battle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;
import java.util.Timer;

import nobleworks.libmpg.MP3Decoder;

/**
 * Last step of a battle recording (MixActivity hands over the mixed work as "bean"). A new battle
 * takes a subject and may invite one user; answering a joined battle ("battle", battleType 1)
 * shows the time left. Publishing keeps the work as a local draft and hands it to
 * BattleUploadDelegate, whose progress the main screen shows.
 */
public class PublishBattleActivity extends BaseActivity implements View.OnClickListener {
    BattleWorkInfo battle;
    private RecorderBean work;
    View advancedLayout;
    TextView footerText;
    /** remainTime from the server, in seconds. */
    int retryCount;
    /** The second at which retryCount arrived. */
    long timestamp;
    /** True once the five-minute warning was shown. */
    boolean submitting;
    Timer timer;
    Handler handler = new PublishBattleHandler(this);
    private EditText subjectEdit;
    private EditText lyricEdit;
    private RadioButton inviteButton;
    private TextView inviteText;
    private CompoundButton shareToggle;
    private HotSingerBean invitee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_battle);
        // bean must be present, as publish reads its song path; battle is absent for a new battle
        // and stays null until publish creates one.
        work = (RecorderBean) getIntent().getSerializableExtra("bean");
        battle = (BattleWorkInfo) getIntent().getSerializableExtra("battle");
        ((TextView) findViewById(R.id.title_text_view)).setText("发布对战");
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        findViewById(R.id.title_layout_right_text).setOnClickListener(this);
        advancedLayout = findViewById(R.id.battle_lay);
        footerText = (TextView) findViewById(R.id.battle_alert_time);
        subjectEdit = (EditText) findViewById(R.id.subject_edit);
        subjectEdit.setOnEditorActionListener(new PublishTitleEditorListener(this));
        lyricEdit = (EditText) findViewById(R.id.save_lyric_edit);
        inviteButton = (RadioButton) findViewById(R.id.battle_private);
        inviteButton.setOnClickListener(this);
        findViewById(R.id.battle_public).setOnClickListener(this);
        inviteText = (TextView) findViewById(R.id.invite_text);
        findViewById(R.id.close_invite).setOnClickListener(this);
        shareToggle = (CompoundButton) findViewById(R.id.synch_wx);
        if (battle != null && battle.getBattleType() == 1) {
            // An answer keeps the battle's subject; only its time limit is shown.
            subjectEdit.setText(battle.getSubject());
            subjectEdit.setEnabled(false);
            // Hiding the radio group keeps an answer from inviting anyone; publish also skips the
            // invite fields for battleType 1.
            findViewById(R.id.radioGroup).setVisibility(View.GONE);
            // Only answers ask for the time left; the reply goes to a RemainTimeCallback holding
            // this activity.
            ApiRequests.getBattleRemainTime(battle.getBattleId(), new RemainTimeCallback(this));
        }
        // Called with no invitee yet, so the invite row starts hidden.
        showInvitee();
    }

    private void showInvitee() {
        findViewById(R.id.invite_lay).setVisibility(invitee == null ? View.GONE : View.VISIBLE);
        if (invitee != null) {
            inviteText.setText("邀请 " + invitee.getNickName());
        }
    }

    private void publish() {
        String subject = subjectEdit.getText().toString().trim();
        // The subject is checked after trimming, so blanks alone are refused; for an answer it is
        // the battle's own, preset in onCreate.
        if (TextUtils.isEmpty(subject)) {
            ToastUtil.showShortToast("请输入对战主题");
            return;
        }
        // With the invite option checked and nobody picked, publishing waits until a user is
        // chosen or public is selected.
        if (inviteButton.isChecked() && invitee == null) {
            ToastUtil.showShortToast("请选择要邀请的人");
            return;
        }
        // A new battle gets a fresh BattleWorkInfo; an answer fills in the one passed as the
        // battle extra.
        if (battle == null) {
            battle = new BattleWorkInfo();
        }
        File mp3 = new File(work.getSongPath());
        battle.setSubject(subject);
        battle.setSavePath(work.getSongPath());
        battle.setSize((int) mp3.length());
        battle.setDuration(new MP3Decoder(work.getSongPath()).d());
        battle.setBgId(work.getBgId());
        battle.setSponsorLyric(lyricEdit.getText().toString());
        battle.setShareToWechat(shareToggle.isChecked() ? 1 : 0);
        battle.setAuthor(PreferenceStore.getUid());
        // Creation time is in seconds, the opus id uses milliseconds: uid 42 gives "native_42_"
        // followed by the current millisecond count.
        battle.setCreateTime(System.currentTimeMillis() / 1000);
        battle.setOpusId("native_" + PreferenceStore.getUid() + "_" + System.currentTimeMillis());
        // Sponsor and invite fields are set only for a new battle; with no invitee isInvite is 0
        // and inviteId and responseNick are empty strings.
        if (battle.getBattleType() != 1) {
            battle.setSponsorId(PreferenceStore.getUid());
            battle.setIsInvite(invitee == null ? 0 : 1);
            battle.setInviteId(invitee == null ? "" : invitee.getUid());
            battle.setResponseNick(invitee == null ? "" : invitee.getNickName());
        }
        // The draft stays in the local battle list until the upload succeeds.
        UserDao.saveNativeBattle(this, battle);
        // The upload goes on through its own callbacks; gotoMain(0) follows at once without
        // waiting for them.
        BattleUploadDelegate.getInstance().submitBattle(battle, this);
        gotoMain(0);
    }

    private void confirmExit() {
        // The screen closes only after confirmation; a null negative listener just dismisses the
        // dialog.
        new AlertDialog.Builder(this).setMessage("确定要放弃发布对战吗？")
                .setPositiveButton("确定", new PublishExitDialogListener(this))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                confirmExit();
                break;
            case R.id.title_layout_right_text:
                publish();
                break;
            case R.id.battle_private:
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, InviteBattleActivity.class), 100);
                break;
            case R.id.battle_public:
            case R.id.close_invite:
                // Both the public option and the invite row's close button drop the invitee and
                // check public, so the radio state and invitee agree.
                invitee = null;
                ((RadioButton) findViewById(R.id.battle_public)).setChecked(true);
                showInvitee();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InviteBattleActivity answers 100 with the chosen user under "bean".
        if (requestCode == 100 && resultCode == 100 && data != null) {
            invitee = (HotSingerBean) data.getSerializableExtra("bean");
        }
        // Coming back without a pick and with nobody chosen before would leave the private option
        // checked and no invitee; checking public undoes that. An earlier pick survives a
        // cancelled second pick.
        if (invitee == null) {
            ((RadioButton) findViewById(R.id.battle_public)).setChecked(true);
        }
        showInvitee();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            // Returning true consumes the back key, so the activity closes only through the
            // dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A Timer's thread keeps running scheduled tasks until cancelled, so it is stopped before
        // the views go away; it is null if never started.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
