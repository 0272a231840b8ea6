/*
 * Drives the battle features through real activities under Robolectric, with several accounts
 * signing in on the password screen in turn so that one test can play sponsor, opponent and voter.
 * Server state is set up either through the screens or directly through ApiRequests calls wrapped
 * by lor(), and checked by reading the battle back with battle(id). data() provides one battle
 * beat, 701, backed by a generated MP3. device() makes MediaPlayer report 32 s and AudioRecord
 * deliver a tone, so the recording screens can run. The helpers next(), tab(), rows() and the
 * dialog helpers bridge asynchronous screen openings, pager tabs and alert dialogs.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.battle.AccompanyFragment;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.battle.BattleListActivity;
import com.solnelix.lor.battle.InviteBattleActivity;
import com.solnelix.lor.battle.MyBattleActivity;
import com.solnelix.lor.battle.PublishBattleActivity;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.login.InputPasswordActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.record.MixActivity;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import net.sourceforge.lame.Lame;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J21 browse, vote, reject, comment, share; J22 create, join, invite, give up, my battles. */
@RunWith(RobolectricTestRunner.class)
public class BattlesTest extends ServerTestBase {

    @Override
    protected JSONObject data() throws Exception {
        // Beat 701 is flagged isBattle 1 with a duration of 32, and "files" maps its musicKey to
        // the path of a freshly made 32-second MP3.
        return new JSONObject().put("beats", new JSONArray().put(new JSONObject().put("sid", "701").put("name", "Clash")
                .put("authorName", "DJ B").put("musicKey", "beat701.mp3").put("duration", 32).put("isBattle", 1)))
                .put("files", new JSONObject().put("beat701.mp3", mp3(32).getPath()));
    }

    /** A stereo 44100 Hz MP3 tone, made with the LAME stand-in. */
    static File mp3(int seconds) throws Exception {
        // Each call writes a new temporary file, so callers get independent copies.
        File f = File.createTempFile("beat", ".mp3");
        Lame.initializeEncoder(44100, 2);
        // 4410 samples is 0.1 s at 44100 Hz, so seconds * 10 blocks gives the requested length;
        // for example, 32 s gives 320 blocks.
        short[] pcm = new short[4410];
        // Output buffer for the encoder; only the byte count each call returns is written out.
        byte[] out = new byte[16384];
        try (FileOutputStream o = new FileOutputStream(f)) {
            for (int block = 0; block < seconds * 10; block++) {
                // A 220 Hz sine at amplitude 8000; indexing by block * 4410 + i keeps the phase
                // continuous across blocks. The same array is passed as both channels.
                for (int i = 0; i < pcm.length; i++) pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 220 * (block * 4410 + i) / 44100.0));
                o.write(out, 0, Lame.encode(pcm, pcm, pcm.length, out, out.length));
            }
            // Flushing after the last encode writes the encoder's remaining frames before the
            // stream closes.
            o.write(out, 0, Lame.flushEncoder(out, out.length));
        }
        return f;
    }

    @Before
    public void device() {
        // the device plays the beat and hears a voice
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(32000, 0));
        // Each read fills the whole request with a sine of amplitude 3000 and a period of about 44
        // samples, and reports all samples read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = (short) (3000 * Math.sin(i / 7.0));
                return size;
            }
        });
    }

    /** Registers once, then signs in on the app's password screen; returns the user id. */
    private String signIn(String account, String nick) throws Exception {
        // A missing verification code is taken to mean the account was never registered, so each
        // number registers only on its first use.
        if (server.verificationCode(account) == null) {
            register(account, "pw123456");
        }
        // The previous token is kept so the wait below detects this login rather than an earlier
        // user's token.
        String before = PreferenceStore.getToken();
        InputPasswordActivity login = Robolectric.buildActivity(InputPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("pw123456");
        // Clicking login starts the sign-in; completion is detected only through the stored token
        // changing.
        login.findViewById(R.id.button_login_login).performClick();
        waitFor(() -> PreferenceStore.getToken() != null && !PreferenceStore.getToken().equals(before));
        // A null nick skips the profile edit; otherwise only the nickname argument is set.
        if (nick != null) {
            call(h -> AccountApi.editUserInfo(nick, null, null, null, null, null, null, null, null, null, null, h));
        }
        // The uid is read from the preferences the login just wrote.
        return PreferenceStore.getUid();
    }

    /** call() for the requests that take the app's LorResponseHandler. */
    private JSONObject lor(java.util.function.Consumer<LorResponseHandler> request) throws InterruptedException {
        // Adapts the app's LorResponseHandler to the handler call() supplies. A failure forwards
        // status, headers and throwable with a null body, and a success is reported as status 200
        // with no headers, so call() yields the response JSON.
        return call(h -> request.accept(new LorResponseHandler() {
            @Override
            public void onLorFail(int statusCode, Header[] headers, Throwable t) {
                h.onFailure(statusCode, headers, t, (JSONObject) null);
            }

            @Override
            public void onLorSuccess(JSONObject response) {
                h.onSuccess(200, null, response);
            }
        }));
    }

    private JSONObject battle(String id) throws InterruptedException {
        // Reads the battle as the server now sees it, for checking status, likeCount, shareCount
        // and the reply list.
        return lor(h -> ApiRequests.getBattleItem(id, h));
    }

    /** A waiting battle by the signed-in user, made through the create action. */
    private String waitingBattle(String subject, String invitee) throws InterruptedException, org.json.JSONException {
        // The private flag is 1 only when an invitee id is given, and the invitee is sent as an
        // empty string otherwise. The created id is read from the response's battleId.
        return lor(h -> ApiRequests.createBattle(30, "701", "", "a.mp3", "", 100, subject, invitee == null ? 0 : 1,
                invitee == null ? "" : invitee, h)).getString("battleId");
    }

    /** The next started activity of the given class, skipping others. */
    private static Intent next(Activity from, Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda record the match.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains every pending started intent; a later match overwrites an earlier
            // one, and other classes are discarded.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        }, 60000);
        assertNotNull(cls.getSimpleName() + " opens", found[0]);
        return found[0];
    }

    /** The list of one tab of BattleListActivity (1 热门, 2 最新, 3 等待, 4 对战中) once it has rows. */
    private static ListView tab(BattleListActivity screen, int type) throws InterruptedException {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(type - 1);
        // Idling the main looper lets the pager create and attach the fragment for the new page
        // before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Tab fragments are recognised by their "BattleListFragment" argument equal to type;
            // for example, type 3 is the waiting tab and page 2.
            if (f.getArguments() != null && f.getArguments().getInt("BattleListFragment") == type) {
                ListView list = f.getView().findViewById(R.id.list);
                waitFor(() -> rows(list) > 0);
                return list;
            }
        }
        // Reached when no attached fragment carries that type.
        throw new AssertionError("no tab " + type);
    }

    /** Rows of a list, without its header and footer views. */
    private static int rows(ListView list) {
        // The adapter's count includes the header and footer views, so they are subtracted; for
        // example, a count of 3 with one header and one footer is 1 row. A missing adapter counts
        // as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Records over the beat on the recording screen, mixes and saves: the publish screen it leads to. */
    private PublishBattleActivity recordAndMix(Intent toRecord) throws InterruptedException {
        RecordActivity_151 rec = Robolectric.buildActivity(RecordActivity_151.class, toRecord).setup().get();
        // The record button is pressed only after the progress bar is hidden.
        waitFor(() -> rec.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        rec.findViewById(R.id.imageButton).performClick();
        // Each step opens the next screen through an intent, which is rebuilt as a real activity
        // before its button is pressed.
        MixActivity mix = Robolectric.buildActivity(MixActivity.class, next(rec, MixActivity.class)).setup().get();
        mix.findViewById(R.id.mix_save).performClick();
        return Robolectric.buildActivity(PublishBattleActivity.class, next(mix, PublishBattleActivity.class)).setup().get();
    }

    private static void clickDialog(int which) {
        // Acts on the dialog shown most recently, whichever screen opened it.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        // Idling runs the click's follow-up work before the caller checks its effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog has been shown, so equality checks in waits simply stay
        // false.
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    // ---- J21 ----

    @Test
    public void browseAndVote() throws Exception {
        // 甲 sponsors the battle and 乙 joins (status 3, as joining produces) and replies; 丙 then
        // signs in as an uninvolved voter.
        signIn("13800000001", "甲");
        String id = waitingBattle("谁更强", null);
        signIn("13800000002", "乙");
        lor(h -> ApiRequests.updateBattle(3, null, id, h));
        lor(h -> ApiRequests.replyBattle(30, "701", "", "b.mp3", "", 100, id, 0, h));
        signIn("13800000003", "丙");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_battle).performClick();
        BattleListActivity list = Robolectric.buildActivity(BattleListActivity.class, next(main, BattleListActivity.class)).setup().get();
        ListView hot = tab(list, 1);
        // row() is used for the first data row of the hot tab; its subtitles show the subject and
        // the opponent's name.
        View first = row(hot, 0);
        assertEquals("谁更强", ((TextView) first.findViewById(R.id.voting_bottom_title)).getText().toString());
        assertEquals("乙", ((TextView) first.findViewById(R.id.voting_center_title)).getText().toString());
        first.performClick();
        Intent open = next(list, BattleDetailActivity.class);
        // The detail screen is opened by the battle id carried in the "id" extra.
        assertEquals(id, open.getStringExtra("id"));

        BattleDetailActivity detail = Robolectric.buildActivity(BattleDetailActivity.class, open).setup().get();
        TextView left = detail.findViewById(R.id.tv_leftpercent);
        waitFor(() -> left.getText().length() > 0);
        assertEquals("甲", ((TextView) detail.findViewById(R.id.tv_topname1)).getText().toString());
        // With no votes cast, each side shows 0 votes and 50%.
        assertEquals("0(50%)", left.getText().toString());
        // Voting for the left side raises it to 1 vote, which is 100% of the votes cast.
        detail.findViewById(R.id.tv_sendgift).performClick();
        waitFor(() -> left.getText().toString().startsWith("1"));
        assertEquals("1(100%)", left.getText().toString());

        // a second vote by the same user is refused with the server's words
        detail.findViewById(R.id.btn_share).performClick();
        // The refusal text comes from the server and is shown as a toast.
        waitFor(() -> "你已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你已经投过票了", ShadowToast.getTextOfLatestToast());
        assertEquals("0(0%)", ((TextView) detail.findViewById(R.id.tv_rightpercent)).getText().toString());
        // The server's likeCount of 1 confirms the second vote was not counted.
        assertEquals(1, battle(id).getInt("likeCount"));
    }

    @Test
    public void commentOnAndShareABattle() throws Exception {
        signIn("13800000001", "甲");
        String id = waitingBattle("谁更强", null);
        BattleDetailActivity detail = Robolectric.buildActivity(BattleDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // The detail view is ready once the subject line shows its label and the subject.
        waitFor(() -> "主题： 谁更强".contentEquals(((TextView) detail.findViewById(R.id.chicken_soup)).getText()));

        detail.findViewById(R.id.send_btn).performClick();
        // An empty comment is refused on the device, so the toast is checked at once without
        // waiting.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.input_et)).setText("来战");
        detail.findViewById(R.id.send_btn).performClick();
        waitFor(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        // A successful send clears the input field.
        assertEquals("", ((EditText) detail.findViewById(R.id.input_et)).getText().toString());
        JSONObject comments = lor(h -> ApiRequests.getCommentsByType(id, 0, 20, 0L, "5", h));
        // Comment content is stored URI-encoded, so it is decoded before being compared.
        assertEquals("来战", android.net.Uri.decode(comments.getJSONArray("list").getJSONObject(0).getString("content")));

        detail.findViewById(R.id.confirm_image).performClick();
        // The share panel is found as the application's latest PopupWindow.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the share panel opens", popup != null && popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_weixin).performClick();
        // Sharing is recorded on the server asynchronously, so shareCount is polled until it
        // reaches 1.
        waitFor(() -> {
            try {
                return battle(id).getInt("shareCount") == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(1, battle(id).getInt("shareCount"));
    }

    // ---- J22 ----

    @Test
    public void createABattle() throws Exception {
        signIn("13800000001", "甲");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.recoder_anim).performClick();
        AccompanyActivity_150 accompany = Robolectric.buildActivity(AccompanyActivity_150.class,
                next(main, AccompanyActivity_150.class)).setup().get();
        ((ViewPager) accompany.findViewById(R.id.viewPager)).setCurrentItem(1);
        View battleTab = null;
        for (Fragment f : accompany.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccompanyFragment) battleTab = f.getView();
        }
        ListView beats = battleTab.findViewById(R.id.xlistview_music_list);
        waitFor(() -> rows(beats) > 0);
        row(beats, 0).findViewById(R.id.listitem_accompany_activity_record).performClick();
        Intent toRecord = next(accompany, RecordActivity_151.class);
        // A musicType of 100 in the bean is the sign that the rights check let the battle
        // recording open.
        assertEquals("the rights check lets the battle recording open", 100,
                ((com.solnelix.lor.bean.AccompanyBean) toRecord.getSerializableExtra("bean")).getMusicType());

        PublishBattleActivity publish = recordAndMix(toRecord);
        publish.findViewById(R.id.title_layout_right_text).performClick();
        // Publishing without a subject is refused with a toast, and nothing is uploaded.
        assertEquals("请输入对战主题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.subject_edit)).setText("谁更强");
        publish.findViewById(R.id.title_layout_right_text).performClick();

        TextView banner = main.findViewById(R.id.upload_progress_text);
        // The upload banner belongs to MainActivity: it appears with the progress text and goes
        // back to GONE when the upload ends.
        waitFor(() -> main.findViewById(R.id.layout_upload).getVisibility() == View.VISIBLE);
        assertTrue(banner.getText().toString().startsWith("作品上传进度"));
        waitFor(() -> main.findViewById(R.id.layout_upload).getVisibility() == View.GONE);

        signIn("13800000002", "乙");
        BattleListActivity list = Robolectric.buildActivity(BattleListActivity.class).setup().get();
        // The second user finds the new battle first in the waiting tab, with the sponsor in the
        // left column.
        View waiting = row(tab(list, 3), 0);
        assertEquals("谁更强", ((TextView) waiting.findViewById(R.id.voting_bottom_title)).getText().toString());
        assertEquals("甲", ((TextView) waiting.findViewById(R.id.left_line1)).getText().toString());
    }

    @Test
    public void joinAndAnswerABattle() throws Exception {
        signIn("13800000001", "甲");
        String id = waitingBattle("谁更强", null);

        // the sponsor can't join their own battle: the server's refusal in the app's dialog
        BattleListActivity own = Robolectric.buildActivity(BattleListActivity.class).setup().get();
        // The sponsor taps join on their own battle; confirming sends the request, and the
        // server's refusal replaces the dialog text.
        row(tab(own, 3), 0).findViewById(R.id.voting_center_subtitle).performClick();
        // In this app the confirming choice is the dialog's negative button.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> "不能加入自己发起的对战".equals(dialogText()));
        assertEquals("不能加入自己发起的对战", dialogText());

        signIn("13800000002", "乙");
        BattleListActivity list = Robolectric.buildActivity(BattleListActivity.class).setup().get();
        row(tab(list, 3), 0).findViewById(R.id.voting_center_subtitle).performClick();
        // The joining user is given 1440 minutes to answer.
        assertEquals("你有1440分钟来完成挑战,确认参加挑战？", dialogText());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        Intent toRecord = next(list, RecordActivity_151.class);
        // Confirming the join moves the battle to status 3 before anything is recorded.
        assertEquals(3, battle(id).getInt("status"));

        PublishBattleActivity publish = recordAndMix(toRecord);
        EditText subject = publish.findViewById(R.id.subject_edit);
        // When answering, the subject is copied from the battle and cannot be edited.
        assertEquals("谁更强", subject.getText().toString());
        assertTrue(!subject.isEnabled());
        // MainActivity is built before publishing so that its upload banner exists to be checked
        // at the end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        publish.findViewById(R.id.title_layout_right_text).performClick();
        waitFor(() -> {
            try {
                // The answer is complete when the second entry of the battle's list carries an
                // opusId.
                return battle(id).getJSONArray("list").getJSONObject(1).has("opusId");
            } catch (Exception e) {
                return false;
            }
        });

        BattleListActivity after = Robolectric.buildActivity(BattleListActivity.class).setup().get();
        // With both sides in, the battle moves to the 对战中 tab, with the sponsor on the left and
        // the opponent in the centre.
        View fighting = row(tab(after, 4), 0);
        assertEquals("甲", ((TextView) fighting.findViewById(R.id.left_line1)).getText().toString());
        assertEquals("乙", ((TextView) fighting.findViewById(R.id.voting_center_title)).getText().toString());
        assertTrue(main.findViewById(R.id.layout_upload).getVisibility() == View.GONE);
    }

    /** The publish screen as the mix screen opens it, for a new battle over beat 701. */
    private PublishBattleActivity publishScreen() throws Exception {
        // Builds the same RecorderBean the mix screen would pass under "bean": a 31-second MP3,
        // beat 701 and musicType 100.
        RecorderBean work = new RecorderBean();
        work.setSongPath(mp3(31).getPath());
        work.setBgId("701");
        work.setMusicType(100);
        return Robolectric.buildActivity(PublishBattleActivity.class, new Intent().putExtra("bean", work)).setup().get();
    }

    @Test
    public void inviteAFollowedUserWhoRejects() throws Exception {
        // 乙 signs in first so that the account exists and its uid is known before 甲 follows it.
        String b = signIn("13800000002", "乙");
        signIn("13800000001", "甲");
        // Following 乙 is what puts 乙 on 甲's invite list.
        call(h -> AccountApi.attention(b, "follow", h));

        PublishBattleActivity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.subject_edit)).setText("单挑");
        // Choosing a private battle opens the user picker.
        publish.findViewById(R.id.battle_private).performClick();
        Intent pick = next(publish, InviteBattleActivity.class);
        InviteBattleActivity invite = Robolectric.buildActivity(InviteBattleActivity.class, pick).setup().get();
        ListView users = invite.findViewById(R.id.invite_list_view);
        waitFor(() -> rows(users) > 0);
        View first = row(users, 0);
        assertEquals("乙", ((TextView) first.findViewById(R.id.rank_name)).getText().toString());
        first.findViewById(R.id.rank_item_area).performClick();
        assertTrue(invite.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result is
        // forwarded to the publish screen here.
        shadowOf(publish).receiveResult(pick, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        assertEquals("邀请 乙", ((TextView) publish.findViewById(R.id.invite_text)).getText().toString());
        publish.findViewById(R.id.title_layout_right_text).performClick();
        JSONObject[] mine = new JSONObject[1];
        waitFor(() -> {
            try {
                // Type 2 lists the signed-in user's battles; the list is polled until the new
                // battle appears.
                return (mine[0] = lor(h -> ApiRequests.getBattleList(2, PreferenceStore.getUid(), 0, 20, 0L, h)))
                        .getJSONArray("list").length() > 0;
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject made = mine[0].getJSONArray("list").getJSONObject(0);
        assertEquals(b, made.getString("inviteeId"));

        signIn("13800000002", "乙");
        BattleDetailActivity detail = Robolectric.buildActivity(BattleDetailActivity.class,
                new Intent().putExtra("id", made.getString("id"))).setup().get();
        TextView reject = detail.findViewById(R.id.reject_btn);
        waitFor(() -> reject.getVisibility() == View.VISIBLE);
        reject.performClick();
        waitFor(() -> "已拒绝".contentEquals(reject.getText()));
        assertEquals("已拒绝", reject.getText().toString());
        // Rejecting moves the invited battle to status 2.
        assertEquals(2, battle(made.getString("id")).getInt("status"));
    }

    @Test
    public void giveUpFromTheStartupDialog() throws Exception {
        signIn("13800000001", "甲");
        String first = waitingBattle("一", null);
        signIn("13800000002", "乙");
        // 乙 joins but never answers, which leaves an unfinished battle for the startup check to
        // find.
        lor(h -> ApiRequests.updateBattle(3, null, first, h));

        // an unanswered battle: the startup dialog, and 放弃
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The unfinished-battle check runs 2 s after start, so the main looper is advanced by that
        // much.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the check runs 2 s after start
        waitFor(() -> "你有未完成对战".equals(dialogText()));
        // The negative button is 放弃, which moves the battle to status 4.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> {
            try {
                return battle(first).getInt("status") == 4;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(4, battle(first).getInt("status"));
    }

    @Test
    public void myBattlesOnlineAndNative() throws Exception {
        signIn("13800000001", "甲");
        waitingBattle("等人来", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // no connection while publishing: the banner offers a retry and the work stays on the device
        String url = AppConfig.currentServerUrl;
        // Port 1 on localhost refuses the connection, so this publish fails and its work stays on
        // the device as a draft.
        AppConfig.currentServerUrl = "http://127.0.0.1:1/appservices/index.php";
        PublishBattleActivity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.subject_edit)).setText("断网");
        publish.findViewById(R.id.title_layout_right_text).performClick();
        waitFor(() -> "作品上传失败".contentEquals(((TextView) main.findViewById(R.id.upload_progress_text)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.retry).getVisibility());
        // The real URL is restored before the retry, so later requests reach the server again.
        AppConfig.currentServerUrl = url;

        // 重试 opens my battles on 未上传对战
        main.findViewById(R.id.retry).performClick();
        MyBattleActivity mine = Robolectric.buildActivity(MyBattleActivity.class, next(main, MyBattleActivity.class)).setup().get();
        ViewPager pager = mine.findViewById(R.id.view_pager);
        // Retry opens my battles on page 2, the tab for works not yet uploaded.
        assertEquals(2, pager.getCurrentItem());
        ListView online = null, drafts = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.solnelix.lor.battle.OnlineBattleFragment) online = f.getView().findViewById(R.id.lv_fragment_onlinebattle_list);
            if (f instanceof com.solnelix.lor.battle.NativeBattleFragment) drafts = f.getView().findViewById(R.id.lv_fragment_onlinebattle_list);
        }
        // Copied into final locals so the lambdas below can use them.
        ListView waiting = online, onDevice = drafts;
        waitFor(() -> rows(waiting) > 0);
        // Only the battle made at the start is online; the failed one is counted in the draft list
        // instead.
        assertEquals(1, rows(waiting));
        assertEquals("等人来", ((TextView) row(waiting, 0).findViewById(R.id.tv_list_item_battle_opponent_name)).getText().toString());
        assertEquals("等待回应", ((TextView) row(waiting, 0).findViewById(R.id.tv_item_battle_status)).getText().toString());
        assertEquals(1, rows(onDevice));
        assertEquals("断网", ((TextView) row(onDevice, 0).findViewById(R.id.subject)).getText().toString());

        // upload the draft again
        row(onDevice, 0).findViewById(R.id.up_progress).performClick();
        waitFor(() -> rows(onDevice) == 0);
        assertEquals(0, rows(onDevice));
        JSONObject list = lor(h -> ApiRequests.getBattleList(3, PreferenceStore.getUid(), 0, 20, 0L, h));
        // Type 3 lists this user's battles, which now number two.
        assertEquals(2, list.getJSONArray("list").length());

        // a long press deletes a waiting battle
        shadowOf(waiting).populateItems();
        waiting.getChildAt(waiting.getHeaderViewsCount()).performLongClick();
        assertEquals("是否删除该对战？", dialogText());
        // The positive button confirms the delete, leaving one battle on the server.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(waiting) == 0);
        assertEquals(0, rows(waiting));
        list = lor(h -> ApiRequests.getBattleList(3, PreferenceStore.getUid(), 0, 20, 0L, h));
        assertEquals(1, list.getJSONArray("list").length());
    }
}
