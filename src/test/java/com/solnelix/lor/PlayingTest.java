/*
 * Robolectric tests cover playing works and the work page against a seeded test server. They
 * exercise the player queue, the foreground notification, the headset button and phone calls,
 * lyrics, comments with mentions, replies, votes, reports and deletes, praise and share counts,
 * the offline cache, the message centre's reply screen and the VIP-gated export. data() seeds the
 * server and maps file keys to temp files that file() writes. device() fakes what the system
 * provides and has to run before any activity is built. Most tests then call signIn and openWork;
 * the helpers read the static MusicPlayer state and unwrap list adapters to reach the data rows.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.login.InputPasswordActivity;
import com.solnelix.lor.mainpager.DownloadPopupWindow;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SeePraisedActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.message.ReplyCommentActivity;
import com.solnelix.lor.musician.MusicianListFragment;
import com.solnelix.lor.musician.MusicianSingleListActivity;
import com.solnelix.lor.musician.MusicianSongAdapter;
import com.solnelix.lor.musician.OfflineWorkActivity;
import com.solnelix.lor.pay.VipPurchaseDialog;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.PlayerService;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.pointuser.OnNetSearchUserActivity;
import com.solnelix.lor.pointuser.PointUserActivity;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.PullZoomView.PullToZoomListViewEx;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** J13-J16: play a work, the work's page, comments, the offline cache. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest extends ServerTestBase {

    /**
     * The temp file is removed when the JVM exits, and the returned path is stored under a key in
     * data()'s files map.
     */
    private static String file(byte[] content) throws Exception {
        File f = File.createTempFile("lor-play", ".bin");
        f.deleteOnExit();
        Files.write(f.toPath(), content);
        return f.getPath();
    }

    @Override
    protected JSONObject data() throws Exception {
        JSONObject d = new JSONObject();
        d.put("musicians", new JSONArray().put(new JSONObject().put("userId", "801").put("nickName", "老K")));
        // Song 901 has everything the work page shows: album 专辑一, beat 501, a lyric file and a
        // cover. Song 902 has only its sound and the shared cover, which keeps its cached copy and
        // export plain.
        d.put("songs", new JSONArray()
                .put(new JSONObject().put("sid", "901").put("name", "第一首").put("authorId", "801")
                        .put("albumId", "701").put("albumName", "专辑一").put("bgMusicId", "501").put("musicKey", "s901.mp3")
                        .put("lyricLink", "l901.txt").put("imageLink", "c901.png").put("duration", 60).put("listenCount", 9))
                .put(new JSONObject().put("sid", "902").put("name", "第二首").put("authorId", "801")
                        .put("musicKey", "s902.mp3").put("imageLink", "c901.png").put("duration", 60)));
        // Beat 501 is the one song 901's bgMusicId names, and the record button passes it on as an
        // AccompanyBean with id 501.
        d.put("beats", new JSONArray().put(new JSONObject().put("sid", "501").put("name", "夜行").put("musicKey", "s902.mp3")));
        d.put("goods", new JSONArray().put(new JSONObject().put("goodsid", "1").put("title", "VIP一个月").put("price", 6).put("month", 1)));
        d.put("albums", new JSONArray().put(new JSONObject().put("albumId", "701").put("albumName", "专辑一")
                .put("authorId", "801").put("musicList", new JSONArray().put("901"))));
        // 4096 zero bytes: the shadowed media player takes its length from the provider in
        // device(), so only the byte count matters, and the offline test checks it after caching.
        byte[] mp3 = new byte[4096];
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 8x8 PNG written with ImageIO, so the cover decodes as an image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        d.put("files", new JSONObject().put("c901.png", file(png.toByteArray())).put("s901.mp3", file(mp3)).put("s902.mp3", file(mp3))
                .put("l901.txt", file("我是第一句\n我是第二句".getBytes(StandardCharsets.UTF_8))));
        return d;
    }

    /**
     * What the device does for the app: the system binds PlayerService when asked, reports the task
     * on top, it is on Wi-Fi, and its media player plays any file for ten minutes.
     */
    private PlayerService device() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate, then onBind is called once and its binder registered for the
        // PlayerService component.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, PlayerService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), binder);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // 600000 ms makes a ten-minute work, so a seek to 50 percent lands at 300000 ms and the
        // length reads 10:00. The 50 ms preparation delay means a started work is not playing at
        // once, which is why playingNow waits.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 50));
        return service;
    }

    /**
     * Returns the current bean only while the player is playing, and null when paused or stopped.
     */
    private static PlayBean playing() {
        PlayBean bean = MusicPlayer.getCurrentBean();
        return MusicPlayer.isPlaying() ? bean : null;
    }

    /** The popup window the screen showed last. */
    private static View popup() {
        // getLatestPopupWindow returns null when no popup has been shown yet, so this throws
        // NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * A tap on a notification button: the broadcast its PendingIntent holds (tag 0 play/pause,
     * 1 previous, 2 next). Sent here because Robolectric keeps a PendingIntent's Intent by
     * reference, and PlayerService fills one Intent for all three buttons (a device copies it).
     */
    private static void notificationButton(int tag) {
        // The action and the extra key must match the receiver's filter and key exactly, so both
        // are spelled here as the receiver expects.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.solnelix.lor.play.NotifyReceiver.atcion.notification.button").putExtra("notification.buuton.tag", tag));
    }

    /** A press of the headset button, as the system hands it to the registered receiver. */
    private static void headsetPress(long at) {
        // Both event times are at, so the caller sets the gap between presses; calling onReceive
        // directly needs no receiver registration.
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(at, at, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0));
        new MediaButtonIntentReceiver().onReceive(RuntimeEnvironment.getApplication(), press);
    }

    /** The system's broadcast of a call state. */
    private static void phone(int state) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries no state extra, so the state is set on the TelephonyManager shadow
        // before it is sent.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    /** Waits until the named work plays (status 0: its own media started, not just queued). */
    private static void playingNow(String name) throws InterruptedException {
        waitFor(() -> playing() != null && name.equals(playing().getName()) && playing().getStatus() == 0);
        // After the wait, these asserts name what is actually playing if the wait gave up.
        assertEquals(name, playing() == null ? null : playing().getName());
        assertEquals(0, playing().getStatus());
    }

    /**
     * One playback session, step by step; each step expects the player in the state the one before
     * left it.
     */
    @Test
    public void playsAWorkFromAListWithItsPagesNotificationHeadsetAndCalls() throws Exception {
        PlayerService service = device();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Playback steps begin only once MusicPlayer.getCurrentPosition() no longer returns -1.
        waitFor(() -> MusicPlayer.getCurrentPosition() != -1);

        // The hot singles list: tap the first row; the list becomes the playlist.
        MusicianSingleListActivity list = Robolectric.buildActivity(MusicianSingleListActivity.class).setup().get();
        // The song list lives in a fragment, so its adapter is taken from the fragment, not from a
        // ListView.
        MusicianSongAdapter songs = ((MusicianListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.list_fragment_content_layout)).getAdapter();
        waitFor(() -> songs.getCount() >= 2);
        // The row comes from getView with no parent, yet its play area still plays the tapped work
        // and queues the whole list, hence a playlist of 2.
        songs.getView(0, null, null).findViewById(R.id.musician_song_play_area).performClick();
        playingNow("第一首");
        assertEquals(2, MusicPlayer.playlist.size());

        // The notification shows the song (once its cover has loaded).
        waitFor(() -> shadowOf(service).getLastForegroundNotification() != null);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull("a foreground notification", notification);
        // contentView is a RemoteViews; apply inflates it against the service, so its TextViews
        // can be read.
        View shown = notification.contentView.apply(service, null);
        assertEquals("第一首", ((TextView) shown.findViewById(R.id.songName)).getText().toString());

        // The player page: the song, lyrics and info pages.
        list.findViewById(R.id.recordlist_play_wave).performClick();
        SongPlayPagerActivity player = Robolectric.buildActivity(SongPlayPagerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("第一首", text(player, R.id.song_play_title));
        // The lyric view may not exist until the lyric file loads, so the condition checks for
        // null before reading it.
        waitFor(() -> player.findViewById(R.id.lyrics_content_tv) != null
                && text(player, R.id.lyrics_content_tv).startsWith("我是第一句"));
        assertEquals("我是第一句\n我是第二句", text(player, R.id.lyrics_content_tv));
        // The subtitle wraps the author's nickname from the seed in its fixed decoration.
        assertEquals("-作者：老K-", text(player, R.id.song_play_subtitle_tv));
        assertEquals("专辑一", text(player, R.id.bg_album_name));

        // Play mode: sequence, from the mode popup.
        player.findViewById(R.id.play_mode_container).performClick();
        popup().findViewById(R.id.sequence_mode).performClick();
        assertEquals(0, MusicPlayer.getPlayMode());

        // The notification's play/pause button pauses and resumes.
        notificationButton(0);
        waitFor(() -> !MusicPlayer.isPlaying());
        assertFalse(MusicPlayer.isPlaying());
        notificationButton(0);
        playingNow("第一首");

        // A headset double-press skips to the next work; the player page follows.
        long now = SystemClock.uptimeMillis();
        headsetPress(now);
        headsetPress(now + 150);
        playingNow("第二首");
        // The player page updates its title on its own after the skip, so it needs its own wait.
        waitFor(() -> "第二首".equals(text(player, R.id.song_play_title)));
        assertEquals("第二首", text(player, R.id.song_play_title));
        player.findViewById(R.id.send_song_btn).performClick();
        // The send button passes the current work as a RecorderBean; id 902 shows the page follows
        // the player rather than the work it opened on.
        assertEquals("902", ((RecorderBean) shadowOf(player).getNextStartedActivity().getSerializableExtra("bean")).getId());

        // The notification's "previous" button goes back.
        notificationButton(1);
        playingNow("第一首");

        // The playlist popup lists both works; a tap plays one.
        player.findViewById(R.id.btn_play_list).performClick();
        View playlist = popup();
        // The popup title counts the two works in the playlist.
        assertEquals("播放列表（2首）", ((TextView) playlist.findViewById(R.id.playlist_popup_title)).getText().toString());
        android.widget.ListView rows = (android.widget.ListView) playlist.findViewById(R.id.playlist_content_listview);
        // Row 1 is the second work, and clicking its newly built view plays it.
        rows.getAdapter().getView(1, null, rows).performClick();
        playingNow("第二首");

        // A ringing phone pauses; the end of the call resumes.
        phone(TelephonyManager.CALL_STATE_RINGING);
        waitFor(() -> !MusicPlayer.isPlaying());
        assertFalse(MusicPlayer.isPlaying());
        phone(TelephonyManager.CALL_STATE_IDLE);
        playingNow("第二首");

        // "Next" on the last work of the list is refused with the player's message.
        player.findViewById(R.id.btn_next_play).performClick();
        // Sequence mode was chosen above, and with it next on the last work shows this toast while
        // 第二首 keeps playing.
        assertEquals("已经是最后一首了", ShadowToast.getTextOfLatestToast());
        assertEquals("第二首", playing().getName());
    }

    /** Registers, then signs in on the app's password screen. */
    private void signIn(String account) throws Exception {
        // Every account uses the same password; only the account number differs between tests.
        register(account, "pw123456");
        InputPasswordActivity login = Robolectric.buildActivity(InputPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("pw123456");
        login.findViewById(R.id.button_login_login).performClick();
        // The password screen finishes after a successful login, and PreferenceStore then reports
        // a login.
        waitFor(login::isFinishing);
        assertTrue(PreferenceStore.isOnLogin());
    }

    /** A work's page, as the lists open it for a tapped work. */
    private NewSongActivity openWork(String id) throws InterruptedException {
        // Only the id is set, so the page has to fetch the title and everything else itself; the
        // wait ends once the title is filled.
        RecorderBean bean = new RecorderBean();
        bean.setId(id);
        NewSongActivity page = Robolectric.buildActivity(NewSongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSongActivity.class).putExtra("bean", bean)).setup().get();
        waitFor(() -> text(page, R.id.title).length() > 0);
        return page;
    }

    /** The page's comment rows, as its list shows them. */
    private static java.util.List<CommentBean> comments(NewSongActivity page) {
        android.widget.ListView list = ((PullToZoomListViewEx) page.findViewById(R.id.list_viewex)).getPullRootView();
        // The list wraps its adapter in a HeaderViewListAdapter; the wrapped adapter holds only
        // CommentBean items, starting at position 0.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        java.util.List<CommentBean> out = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) out.add((CommentBean) rows.getItem(i));
        return out;
    }

    /**
     * Opens the input with comment_entry before the text is set, then sends whatever the edit
     * holds.
     */
    private static void comment(NewSongActivity page, String content) {
        page.findViewById(R.id.comment_entry).performClick();
        ((EditText) page.findViewById(R.id.comment_edit)).setText(content);
        page.findViewById(R.id.comment_send).performClick();
    }

    @Test
    public void worksPageShowsLyricsAndCommentsAndCountsAPraise() throws Exception {
        device();
        signIn("13700000001");
        NewSongActivity page = openWork("901");
        assertEquals("第一首", text(page, R.id.title));
        // No praise yet, so the count reads 0人赞.
        assertEquals("0人赞", text(page, R.id.tv_praisedlist_count));

        // Lyrics: the folded line opens them.
        waitFor(() -> page.findViewById(R.id.lyrics).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.lyrics_layout).performClick();
        assertEquals("我是第一句\n我是第二句", text(page, R.id.lyrics));

        // A comment shows in the list.
        comment(page, "好听");
        waitFor(() -> comments(page).size() == 1);
        assertEquals("好听", comments(page).get(0).getContent());
        NotificationManager nm = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        // A successful send posts a notification with id 2 whose ticker text confirms it.
        assertEquals("发送成功！", shadowOf(nm).getNotification(2).tickerText.toString());
        // The new row's commenter is the nickname signIn stored.
        assertEquals(PreferenceStore.getNickName(), comments(page).get(0).getCommenterName());

        // A praise raises the count and lists the user.
        page.findViewById(R.id.praise).performClick();
        waitFor(() -> "1人赞".equals(text(page, R.id.tv_praisedlist_count)));
        assertEquals("1人赞", text(page, R.id.tv_praisedlist_count));
        page.findViewById(R.id.praise_list_layout).performClick();
        SeePraisedActivity praised = Robolectric.buildActivity(SeePraisedActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        android.widget.ListView praisedList = (android.widget.ListView) praised.findViewById(R.id.lv_warm_task);
        // The wait needs more than two adapter entries before position 1 is read, where the
        // praising user's row is expected.
        waitFor(() -> praisedList.getAdapter().getCount() > 2);
        View first = praisedList.getAdapter().getView(1, null, praisedList);
        assertTrue(viewTexts(first).contains(PreferenceStore.getNickName()));

        // Share to WeChat: the server counts it.
        page.findViewById(R.id.song_share).performClick();
        popup().findViewById(R.id.btn_weixin).performClick();
        waitFor(() -> shareCount("901") == 1);
        assertEquals(1, shareCount("901"));

        // Record this beat: the recording screen opens with the work's accompaniment.
        page.findViewById(R.id.record_at).performClick();
        // The record button starts RecordActivity_151 with the work's beat as its bean.
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordActivity_151.class.getName(), record.getComponent().getClassName());
        assertEquals("501", ((AccompanyBean) record.getSerializableExtra("bean")).getId());

        // An empty comment is refused with the page's own message.
        comment(page, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the seek bar's percent-to-time mapping on the ten-minute work from device().
     */
    @Test
    public void worksPageSeeksByPercentAndShowsPositionOverLength() throws Exception {
        device();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MusicPlayer.getCurrentPosition() != -1);
        NewSongActivity page = openWork("901");
        // tablayout starts this work here, and the second click further down pauses it.
        page.findViewById(R.id.tablayout).performClick();
        playingNow("第一首");

        // Dragging the page's bar to the middle seeks to the middle of the ten-minute work.
        SeekBar bar = (SeekBar) page.findViewById(R.id.progress);
        bar.setProgress(50);
        // setProgress does not call onStopTrackingTouch, where the seek is made, so the listener
        // is called by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // 50 on the bar is half of 600000 ms, so the value read back reaches 300000.
        waitFor(() -> MusicPlayer.getDuration() >= 300000);
        assertTrue(MusicPlayer.getDuration() >= 300000);
        assertTrue(MusicPlayer.isPlaying());

        // Paused, the page shows where the work stands out of its length.
        page.findViewById(R.id.tablayout).performClick();
        waitFor(() -> !MusicPlayer.isPlaying());
        // The time shows position over length as mm:ss; the seconds are left open because playback
        // ran on between the seek and the pause.
        assertTrue(text(page, R.id.time), text(page, R.id.time).matches("05:\\d\\d/10:00"));
        assertEquals(50, bar.getProgress());
    }

    private int shareCount(String id) {
        try {
            // optInt gives 0 while shareCount is missing, so a wait on it keeps asking the server.
            return call(h -> ApiRequests.getOpusById(id, h)).optInt("shareCount");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text a row shows. */
    private static java.util.List<String> viewTexts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Walks depth-first: a TextView adds its own text, and a ViewGroup adds the texts of all
        // its children in order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(viewTexts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** A row of the work page's comment list, as the list draws it. */
    private static View commentRow(NewSongActivity page, int position) {
        android.widget.ListView list = ((PullToZoomListViewEx) page.findViewById(R.id.list_viewex)).getPullRootView();
        // Uses the wrapped adapter as comments() does, so position 0 is the first comment, not a
        // header.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return rows.getView(position, null, list);
    }

    /** Taps an option of the action sheet the screen showed last. */
    private static void option(String label) {
        // lLayout_content holds one TextView per option; the label must match exactly, and a label
        // that isn't there fails the test.
        android.view.ViewGroup items = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private JSONObject serverComment(String workId, String content) {
        JSONArray list;
        try {
            // Reads the comments the server holds for the work, not the page's list.
            list = call(h -> ApiRequests.getComments(workId, 0, 30, 0L, h)).optJSONArray("list");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; list != null && i < list.length(); i++) {
            // Contents are compared after Uri.decode, so percent-escaped text from the server
            // matches the plain string.
            if (android.net.Uri.decode(list.optJSONObject(i).optString("content")).equals(content)) return list.optJSONObject(i);
        }
        // null when no comment matches, which the delete step uses as proof that the server
        // removed it.
        return null;
    }

    /**
     * One user's comment thread on work 901, each step building on the rows the step before left.
     */
    @Test
    public void commentsMentionAFollowedUserAndTakeRepliesVotesReportsAndDeletes() throws Exception {
        device();
        signIn("13700000002");
        NewSongActivity page = openWork("901");

        // Follow the author, then "@" picks him from the followed users.
        page.findViewById(R.id.follow).performClick();
        // The click goes to R.id.follow, but the state is read from the follow_button toggle.
        waitFor(() -> ((android.widget.ToggleButton) page.findViewById(R.id.follow_button)).isChecked());
        page.findViewById(R.id.comment_entry).performClick();
        page.findViewById(R.id.at_btn).performClick();
        // The picker is started for a result, so its Intent comes from the for-result queue.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        PointUserActivity picker = Robolectric.buildActivity(PointUserActivity.class, pick).setup().get();
        android.widget.ListView followed = (android.widget.ListView) picker.findViewById(R.id.country_lvcountry);
        waitFor(() -> followed.getAdapter().getCount() == 1);
        View user = followed.getAdapter().getView(0, null, followed);
        assertEquals("老K", ((TextView) user.findViewById(R.id.sort_title)).getText().toString());
        user.findViewById(R.id.itemLayout).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the page by hand, as Robolectric does not deliver
        // it.
        shadowOf(page).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        EditText edit = (EditText) page.findViewById(R.id.comment_edit);
        // The chosen user is put into the edit as @ plus the nickname.
        assertEquals("@老K", edit.getText().toString());
        edit.append(" 这首歌的伴奏很棒");
        page.findViewById(R.id.comment_send).performClick();
        waitFor(() -> comments(page).size() == 1);

        // The mention links to the user's page.
        TextView content = (TextView) commentRow(page, 0).findViewById(R.id.comment_item_content);
        assertEquals("@老K 这首歌的伴奏很棒", content.getText().toString());
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) content.getText())
                .getSpans(0, 3, android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(SingerActivity_140.class.getName(), profile.getComponent().getClassName());
        // The profile's HotSingerBean carries the author's id, 801, as its account.
        assertEquals("801", ((HotSingerBean) profile.getSerializableExtra("bean")).getAccount());

        // Reply to the comment from its options.
        commentRow(page, 0).findViewById(R.id.item_background).performClick();
        option("回复");
        // The first comment is this user's own, so the hint names the user themself.
        assertEquals("回复@" + PreferenceStore.getNickName(), edit.getHint().toString());
        edit.setText("谢谢大家的支持和喜欢");
        page.findViewById(R.id.comment_send).performClick();
        waitFor(() -> comments(page).size() == 2);
        // The reply is now at position 0: the list shows newest first, and the first comment moves
        // to 1.
        assertEquals(PreferenceStore.getNickName(), comments(page).get(0).getToAuthorNickName());
        // The reply names the user it answers, and the link covers that name.
        android.text.Spanned reply = (android.text.Spanned) ((TextView) commentRow(page, 0).findViewById(R.id.comment_item_content)).getText();
        Object link = reply.getSpans(0, reply.length(), android.text.style.ClickableSpan.class)[0];
        assertEquals(PreferenceStore.getNickName(), reply.subSequence(reply.getSpanStart(link), reply.getSpanEnd(link)).toString());

        // Like the reply and dislike the first comment: each goes to its own action.
        commentRow(page, 0).findViewById(R.id.action_favor).performClick();
        // The reply at 0 gets a like and the first comment at 1 gets a dislike, and the server
        // checks below show each landed on its own counter.
        commentRow(page, 1).findViewById(R.id.action_against).performClick();
        waitFor(() -> serverComment("901", "谢谢大家的支持和喜欢").optInt("countSupport") == 1
                && serverComment("901", "@老K 这首歌的伴奏很棒").optInt("countAgainst") == 1);
        assertEquals(1, serverComment("901", "谢谢大家的支持和喜欢").optInt("countSupport"));
        assertEquals(0, serverComment("901", "谢谢大家的支持和喜欢").optInt("countAgainst"));
        assertEquals(1, serverComment("901", "@老K 这首歌的伴奏很棒").optInt("countAgainst"));
        // A second page for the same work shows the counts the server returns, not the first
        // page's local state.
        NewSongActivity again = openWork("901");
        waitFor(() -> comments(again).size() == 2);
        assertEquals("1", ((TextView) commentRow(again, 0).findViewById(R.id.agree_cnt)).getText().toString());
        assertEquals("1", ((TextView) commentRow(again, 1).findViewById(R.id.against_cnt)).getText().toString());

        // Report a comment: the report page opens and the server takes it.
        commentRow(page, 1).findViewById(R.id.item_background).performClick();
        option("举报");
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivitty.class.getName(), report.getComponent().getClassName());
        // The report URL is fetched directly from the test server, and its text shows the report
        // was taken.
        String reportPage = new String(new java.net.URL(report.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reportPage, reportPage.contains("举报已提交"));

        // Delete one's own comment, after confirming.
        commentRow(page, 0).findViewById(R.id.item_background).performClick();
        option("删除");
        // Deleting asks for confirmation first; the positive button sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments(page).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server no longer returns the reply.
        assertEquals(null, serverComment("901", "谢谢大家的支持和喜欢"));
    }

    @Test
    public void aWorkCachedOnWifiPlaysWithoutTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        device();
        signIn("13700000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main activity has to be ready first, because the offline list is reached from its
        // profile tab later.
        waitFor(() -> MusicPlayer.getCurrentPosition() != -1);

        // Cache the work from its page.
        NewSongActivity page = openWork("902");
        // c_status caches the work, and its text changes to 已缓存 once the download finishes.
        page.findViewById(R.id.c_status).performClick();
        waitFor(() -> "已缓存".equals(text(page, R.id.c_status)));
        assertEquals("已缓存", text(page, R.id.c_status));
        assertEquals("下载文件成功", ShadowToast.getTextOfLatestToast());
        File cached = new File(AppConfig.offlineDir, "902");
        // The cached file is named by the work id inside AppConfig.offlineDir and holds all 4096
        // bytes of s902.mp3.
        assertEquals(4096, cached.length());

        // No network and no server: the cached work plays from the offline list on the "me" tab.
        server.stop();
        // With no active network info the device looks offline, on top of the stopped server.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.profile_tab).performClick();
        main.findViewById(R.id.my_offline_work).performClick();
        OfflineWorkActivity offline = Robolectric.buildActivity(OfflineWorkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        android.widget.ListView list = ((PullToRefreshListView) offline.findViewById(R.id.offline_work_listview)).getRefreshableView();
        // The list's adapter may or may not be wrapped for headers, so both cases are handled.
        android.widget.ListAdapter rows = list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, list);
        assertEquals("第二首", ((TextView) row.findViewById(R.id.music_title)).getText().toString());
        row.findViewById(R.id.music_play_area).performClick();
        playingNow("第二首");
        // The player plays the cached file's path, not a server URL.
        assertEquals(cached.getAbsolutePath(), MusicPlayer.getCurrentBean().getPath());
    }

    @Test
    public void repliesFromTheMessageCentreAndFindsAUserToMentionOnTheServer() throws Exception {
        device();
        signIn("13700000005");
        NewSongActivity page = openWork("901");
        comment(page, "第一条评论");
        waitFor(() -> comments(page).size() == 1);

        // The message centre's reply screen: an empty reply is refused, a reply is sent.
        Bundle extras = new Bundle();
        // The reply screen gets the page's first comment as its bean, as the message centre passes
        // it.
        extras.putSerializable("bean", comments(page).get(0));
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class,
                new Intent(page, ReplyCommentActivity.class).putExtras(extras)).setup().get();
        reply.findViewById(R.id.send_button).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.content_edit)).setText("回复一下这条评论");
        reply.findViewById(R.id.send_button).performClick();
        waitFor(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The server links the reply to the first comment through toCommentId.
        assertEquals(comments(page).get(0).getCommentId(), serverComment("901", "回复一下这条评论").optString("toCommentId"));

        // "@" with no followed users: search the server for the user by name.
        page.findViewById(R.id.comment_entry).performClick();
        page.findViewById(R.id.at_btn).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        PointUserActivity picker = Robolectric.buildActivity(PointUserActivity.class, pick).setup().get();
        picker.findViewById(R.id.user_byname).performClick();
        // Searching with an empty keyword is refused with a toast.
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.user_search_input)).setText("老");
        picker.findViewById(R.id.user_byname).performClick();
        // The search screen is also started for a result, one level below the picker.
        Intent search = shadowOf(picker).getNextStartedActivityForResult().intent;
        OnNetSearchUserActivity found = Robolectric.buildActivity(OnNetSearchUserActivity.class, search).setup().get();
        android.widget.ListView results = (android.widget.ListView) found.findViewById(R.id.et_music_list);
        waitFor(() -> rowCount(results) > 0);
        android.widget.ListAdapter rows = results.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) results.getAdapter()).getWrappedAdapter() : results.getAdapter();
        View user = rows.getView(0, null, results);
        assertEquals("老K", ((TextView) user.findViewById(R.id.profile_name)).getText().toString());
        user.findViewById(R.id.rl_search_result).performClick();
        // The chosen user travels back in two steps: from search results to the picker, then from
        // the picker to the work page.
        shadowOf(picker).receiveResult(search, android.app.Activity.RESULT_OK, shadowOf(found).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("@老K", ((EditText) page.findViewById(R.id.comment_edit)).getText().toString());
    }

    @Test
    public void exportStaysBehindTheMembership() throws Exception {
        device();
        signIn("13700000006");
        NewSongActivity page = openWork("902");
        RecorderBean work = new RecorderBean();
        work.setId("902");
        work.setMusicName("第二首");
        // The download popup is built directly, with a bean holding only the work's id and name.
        new DownloadPopupWindow(page, work).show();
        popup().findViewById(R.id.share).performClick();
        // The export option opens the VIP purchase dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipPurchaseDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipPurchaseDialog);
        assertEquals("成为VIP会员,歌曲导出", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.vip_purchase_detail_text)).getText().toString());
        // No export named as name_id.mp3 exists, so the refusal came before any file was written.
        assertFalse(new File(AppConfig.exportDir, "第二首_902.mp3").exists());
    }
}
