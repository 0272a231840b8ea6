/*
 * Robolectric tests drive the app's musician screens against a local test server seeded from
 * data(): the discover tab's cards, the album and song-table grids, hot singles, the musician
 * sort, album detail with rating, song lists and rap radio. Each test clicks real views and takes
 * the Intent an activity started through nextStarted. It builds the target activity from that
 * Intent, then checks views, the static MusicPlayer queue and follow-up API replies. Playback
 * tests call bindPlayer before building any activity, and logged-in tests call login first.
 * freshPlayer empties MusicPlayer's static lists before every test, because they outlive a single
 * test in the same process.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.musician.AlbumClassificationActivity;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.GradeActivity;
import com.solnelix.lor.musician.MusicianActivity;
import com.solnelix.lor.musician.MusicianSingleListActivity;
import com.solnelix.lor.musician.RadioListActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.musician.SongFormDetailActivity;
import com.solnelix.lor.musician.SongTableClassificationActivity;
import com.solnelix.lor.musician.SortMusicianActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.PlayerService;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import b2.sortlistview.MusicianBean;

import org.json.JSONObject;
import org.junit.Before;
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

import java.util.List;

/** J10-J12: the musician tab, albums, song lists and rap radio. */
@RunWith(RobolectricTestRunner.class)
public class MusiciansTest extends ServerTestBase {

    /**
     * Seed for the test server and the source of the expected numbers below. Album 300 holds songs
     * 200 and 201, so playing it queues [200, 201] and its page reads 2首. Song list 400 puts 202
     * before 201, so it queues [202, 201]. Radio 500 has periods 3, shown as 第3期. The musicians
     * come 老王 first, and the sort page and its cache keep that order.
     */
    @Override
    protected JSONObject data() throws Exception {
        return new JSONObject("""
                {"musicians": [{"userId": "100", "nickName": "老王", "realname": "王"},
                               {"userId": "101", "nickName": "Lil' 李"}],
                 "songs": [{"sid": "200", "name": "第一首", "authorId": "100", "musicKey": "200.mp3", "duration": 60, "albumId": "300"},
                           {"sid": "201", "name": "第二首", "authorId": "100", "musicKey": "201.mp3", "duration": 60, "albumId": "300"},
                           {"sid": "202", "name": "单曲", "authorId": "101", "musicKey": "202.mp3", "duration": 60}],
                 "albums": [{"albumId": "300", "albumName": "首张专辑", "authorId": "100", "imageLink": "",
                             "remark": "说明", "publish": "1500000000000", "musicList": ["200", "201"]}],
                 "songLists": [{"id": "400", "title": "热歌单", "imageLink": "", "remark": "好歌", "musicList": ["202", "201"]}],
                 "radios": [{"id": "500", "title": "说唱电台", "imageLink": "", "periods": "3", "duration": 60,
                             "remark": "本期", "musicKey": "500.mp3"}],
                 "recommends": [{"id": "300", "title": "推荐专辑", "type": "1", "typeName": "专辑", "authorNickName": "老王"},
                                {"id": "400", "title": "推荐歌单", "type": "2", "typeName": "歌单"}]}
                """);
    }

    /** J10: the musician tab fills its cards; each card's play button fetches what it shows and plays it. */
    @Test
    public void musicianTabLoadsAndPlaysItsCards() throws Exception {
        // Runs before MainActivity is built, so any bindService call the app makes during setup
        // receives PlayerService's binder and playback can start.
        bindPlayer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discover_tab).performClick();
        GridView albums = main.findViewById(R.id.album_gridview);
        // The grid fills from a server reply after setup returns, so the assertions below wait for
        // its first cell.
        waitFor(() -> albums.getAdapter().getCount() > 0);
        assertEquals("推荐专辑", ((TextView) main.findViewById(R.id.title1)).getText().toString());
        assertEquals("推荐歌单", ((TextView) main.findViewById(R.id.title2)).getText().toString());
        assertEquals("说唱电台", ((TextView) main.findViewById(R.id.rap_radio_name)).getText().toString());
        // The seed holds exactly one album, so the grid shows one cell.
        assertEquals(1, albums.getAdapter().getCount());

        // The album card's button queues the album's musicList in its stored order and starts with
        // its first song, 200.
        main.findViewById(R.id.play_button0).performClick();
        waitFor(() -> "200".equals(playing()));
        assertEquals(List.of("200", "201"), queue());

        // The song list card fetches that list (it deletes nothing) and plays it from the top.
        main.findViewById(R.id.play_button1).performClick();
        // The list's own order sets the queue, so 202 plays first although 201 has the smaller id.
        waitFor(() -> "202".equals(playing()));
        assertEquals(List.of("202", "201"), queue());
        assertEquals(200, call(h -> ApiRequests.getOpusById("202", h)).getInt("ret"));

        main.findViewById(R.id.radio_play_button).performClick();
        // The current bean's id becomes the radio's id, 500, not any song id.
        waitFor(() -> "500".equals(playing()));

        main.findViewById(R.id.album_more_button).performClick();
        // nextStarted throws away intents queued by the earlier play clicks, if there are any,
        // until it reaches the one for this activity.
        AlbumClassificationActivity grid = Robolectric.buildActivity(AlbumClassificationActivity.class,
                nextStarted(main, AlbumClassificationActivity.class)).setup().get();
        GridView albumGrid = (GridView) ((PullToRefreshGridView) grid.findViewById(R.id.pull2gride_view)).getRefreshableView();
        // The pull-to-refresh wrapper's inner grid can have no adapter before its first load, so
        // the condition checks for null before counting.
        waitFor(() -> albumGrid.getAdapter() != null && albumGrid.getAdapter().getCount() > 0);
        assertEquals(1, albumGrid.getAdapter().getCount());
    }

    /** J10: following a musician from the tab needs a login; the toggle stays off. */
    @Test
    public void followingFromTheTabAsksToLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discover_tab).performClick();
        ListView musicians = main.findViewById(R.id.musician_listview);
        waitFor(() -> musicians.getAdapter().getCount() > 0);
        // getView with a null convertView inflates a fresh row for the first musician, and its
        // follow button has the adapter's click handling even though the row is not attached to
        // the list.
        ToggleButton follow = musicians.getAdapter().getView(0, null, musicians).findViewById(R.id.btn_follow);
        follow.performClick();
        // With no stored user, the click shows an alert carrying the loginfirst string, and the
        // toggle is left unchecked.
        assertEquals(main.getString(R.string.loginfirst),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(follow.isChecked());
    }

    /** J10: the tab's song tables, hot singles, musician sort and a musician's page. */
    @Test
    public void musicianTabLeadsToListsAndAMusicianPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discover_tab).performClick();
        ListView musicians = main.findViewById(R.id.musician_listview);
        waitFor(() -> musicians.getAdapter().getCount() > 0);

        main.findViewById(R.id.rap_form_title).performClick();
        SongTableClassificationActivity tables = Robolectric.buildActivity(SongTableClassificationActivity.class,
                nextStarted(main, SongTableClassificationActivity.class)).setup().get();
        GridView tableGrid = (GridView) ((PullToRefreshGridView) tables.findViewById(R.id.grid_view)).getRefreshableView();
        waitFor(() -> tableGrid.getAdapter() != null && tableGrid.getAdapter().getCount() > 0);
        // The seed holds one song list, so the table grid shows one cell.
        assertEquals(1, tableGrid.getAdapter().getCount());

        main.findViewById(R.id.playlist_more_Button).performClick();
        MusicianSingleListActivity singles = Robolectric.buildActivity(MusicianSingleListActivity.class,
                nextStarted(main, MusicianSingleListActivity.class)).setup().get();
        ListView singleList = (ListView) ((PullToRefreshListView) singles.findViewById(R.id.lv_work_list)).getRefreshableView();
        // rows() leaves out headers and footers, so 3 matches the three seeded songs: the album
        // tracks and the single alike.
        waitFor(() -> rows(singleList) == 3);
        assertEquals(3, rows(singleList));

        main.findViewById(R.id.musician_more_button).performClick();
        SortMusicianActivity sorted = Robolectric.buildActivity(SortMusicianActivity.class,
                nextStarted(main, SortMusicianActivity.class)).setup().get();
        ListView sortedList = sorted.findViewById(R.id.listview);
        TextView topName = sorted.findViewById(R.id.top_name1);
        // The list and the separate top-name view fill from the reply, and waiting on both keeps
        // the top name from being read while still empty.
        waitFor(() -> rows(sortedList) == 2 && topName.getText().length() > 0);
        assertEquals(2, rows(sortedList));
        // 老王 is the first musician in the seed, so he takes the top slot.
        assertEquals("老王", topName.getText().toString());

        // A musician's row opens the profile; its identity line opens the musician page.
        musicians.getAdapter().getView(0, null, musicians).findViewById(R.id.text_nickname).performClick();
        SingerActivity_140 profile = Robolectric.buildActivity(SingerActivity_140.class,
                nextStarted(main, SingerActivity_140.class)).setup().get();
        View identity = profile.findViewById(R.id.identity_showtext);
        // The click waits until identity_showtext is shown, which happens once the profile has
        // loaded.
        waitFor(identity::isShown);
        identity.performClick();
        MusicianActivity page = Robolectric.buildActivity(MusicianActivity.class,
                nextStarted(profile, MusicianActivity.class)).setup().get();
        TextView albumTab = page.findViewById(R.id.musician_album_text);
        // The album tab's label carries the musician's album count, 1 for 老王 in the seed.
        waitFor(() -> albumTab.getText().toString().contains("1"));
        assertEquals("老王", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

        // Opened again without the server, the list comes from the cache, names as they were.
        server.stop();
        // Built without an Intent, after the server has stopped, so the only data it can show is
        // what the earlier visit left behind.
        ListView cached = Robolectric.buildActivity(SortMusicianActivity.class).setup().get().findViewById(R.id.listview);
        List<String> names = new java.util.ArrayList<>();
        // Header positions hold header views, not MusicianBean items, so the loop starts after
        // them.
        for (int i = cached.getHeaderViewsCount(); i < cached.getAdapter().getCount(); i++) {
            names.add(((MusicianBean) cached.getAdapter().getItem(i)).getName());
        }
        // The apostrophe in Lil' 李 survives the cache, and the order is the seed's.
        assertEquals(List.of("老王", "Lil' 李"), names);
    }

    /** J11: from the tab to an album: play from track 1, comment, rate, follow the musician, report, share. */
    @Test
    public void albumPlaysCommentsRatesFollowsReportsAndShares() throws Exception {
        bindPlayer();
        // Logged in before MainActivity is built, so every page opened afterwards reads a stored
        // user.
        login("13800000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discover_tab).performClick();
        GridView albums = main.findViewById(R.id.album_gridview);
        waitFor(() -> albums.getAdapter().getCount() > 0);
        // The cover of the grid's first cell opens AlbumDetailActivity for album 300.
        albums.getAdapter().getView(0, null, albums).findViewById(R.id.cover).performClick();
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class,
                nextStarted(main, AlbumDetailActivity.class)).setup().get();
        TextView title = album.findViewById(R.id.title_textview);
        waitFor(() -> "首张专辑".equals(title.getText().toString()));
        // 2首 comes from the two entries in album 300's musicList.
        assertEquals("2首", ((TextView) album.findViewById(R.id.song_num)).getText().toString());

        album.findViewById(R.id.play_button).performClick();
        waitFor(() -> "200".equals(playing()));
        assertEquals(List.of("200", "201"), queue());

        album.findViewById(R.id.bottom_comment_button).performClick();
        ((EditText) album.findViewById(R.id.comment_input)).setText("好专辑");
        album.findViewById(R.id.send_button).performClick();
        ListView list = album.findViewById(R.id.list);
        waitFor(() -> rows(list) > 0);
        // The comment is read back through the list's adapter at the first position after the
        // headers.
        assertEquals("好专辑", shownText(list, list.getHeaderViewsCount(), R.id.comment_item_content));

        album.findViewById(R.id.rating_panel).performClick();
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, nextStarted(album, GradeActivity.class)).setup().get();
        ((ViewGroup) grade.findViewById(R.id.grade_scoring_barview)).getChildAt(3).performClick();
        grade.findViewById(R.id.grade_submit_btn).performClick();
        // The rating page finishes itself after a successful submit, so the toast is read only
        // after that.
        waitFor(grade::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The score comes straight from the server, and the 0.01 delta allows for floating-point
        // rounding.
        assertEquals(4.0, call(h -> ApiRequests.getAlbumInfo("300", h)).getDouble("score"), 0.01);

        ToggleButton follow = album.findViewById(R.id.follow);
        follow.performClick();
        // optInt gives 0 while isFollowed is missing, so the condition keeps asking the server
        // until the background follow of author 100 lands.
        waitFor(() -> reply(h -> AccountApi.getUserInfo("100", h)).optInt("isFollowed") == 1);
        assertTrue(follow.isChecked());
        assertEquals(1, reply(h -> AccountApi.getUserInfo("100", h)).optInt("fansCount"));

        // A long press on a comment offers 举报, which opens the report page for that comment.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_background).performLongClick();
        // The option is chosen by its label inside the latest dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        String reportUrl = nextStarted(album, WebViewActivitty.class).getStringExtra("url");
        // Only the URL prefix is checked: the server's base URL followed by the Report controller
        // query.
        assertTrue(reportUrl, reportUrl.startsWith(server.getBaseUrl() + "?g=Home&m=Report&a=index"));

        album.findViewById(R.id.share_button).performClick();
        // The share sheet is a popup window, so its WeChat button is pressed through the latest
        // popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_weixin).performClick();
        // The share count reaches the server in the background, so the wait keeps reading album
        // 300's shareCount.
        waitFor(() -> reply(h -> ApiRequests.getAlbumInfo("300", h)).optInt("shareCount") == 1);
        assertEquals(1, call(h -> ApiRequests.getAlbumInfo("300", h)).getInt("shareCount"));
    }

    /** J11: an album is rated once: the page says so, and a stale rating page shows the server's reason. */
    @Test
    public void anAlbumIsRatedOnce() throws Exception {
        login("13800000004", "secret4");
        // The album page gets only albumId in its Intent and loads its title and the rest from the
        // server.
        Intent open = new Intent().putExtra("albumId", "300");
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class, open).setup().get();
        TextView title = album.findViewById(R.id.title_textview);
        waitFor(() -> "首张专辑".equals(title.getText().toString()));
        album.findViewById(R.id.rating_panel).performClick();
        // This one rating Intent is reused below for three GradeActivity instances, each acting as
        // a separately opened rating page.
        Intent rate = nextStarted(album, GradeActivity.class);

        GradeActivity empty = Robolectric.buildActivity(GradeActivity.class, rate).setup().get();
        // Submitting with no star chosen asks in a dialog whether to continue, instead of sending
        // a rating.
        empty.findViewById(R.id.grade_submit_btn).performClick();
        assertEquals("你还没有添加评分或评论，是否继续添加？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, rate).setup().get();
        ((ViewGroup) grade.findViewById(R.id.grade_scoring_barview)).getChildAt(4).performClick();
        grade.findViewById(R.id.grade_submit_btn).performClick();
        waitFor(grade::isFinishing);
        // Robolectric does not hand results back to the caller by itself, so the grade page's
        // result code and Intent are passed to the album by hand; the album then shows 5.0, from
        // child index 4.
        shadowOf(album).receiveResult(rate, shadowOf(grade).getResultCode(), shadowOf(grade).getResultIntent());
        waitFor(() -> "5.0".equals(((TextView) album.findViewById(R.id.album_score)).getText().toString()));
        album.findViewById(R.id.rating_panel).performClick();
        // Once the album holds this user's rating, its own panel refuses a second rating with a
        // toast.
        assertEquals("不能重复评分", ShadowToast.getTextOfLatestToast());

        GradeActivity stale = Robolectric.buildActivity(GradeActivity.class, rate).setup().get();
        ((ViewGroup) stale.findViewById(R.id.grade_scoring_barview)).getChildAt(0).performClick();
        stale.findViewById(R.id.grade_submit_btn).performClick();
        waitFor(() -> "你已经评过分了".equals(ShadowToast.getTextOfLatestToast()));
        // The stale page shows the server's refusal as a toast and does not finish, unlike a
        // successful submit.
        assertFalse(stale.isFinishing());
    }

    /** J12: a song list from the tab loads its own detail, plays from its first song and takes comments. */
    @Test
    public void songListLoadsPlaysAndTakesComments() throws Exception {
        bindPlayer();
        login("13800000002", "secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discover_tab).performClick();
        GridView lists = main.findViewById(R.id.rap_form_gridview);
        waitFor(() -> lists.getAdapter().getCount() > 0);
        // fl_album is the clickable frame of the first list card and opens SongFormDetailActivity
        // for list 400.
        lists.getAdapter().getView(0, null, lists).findViewById(R.id.fl_album).performClick();
        SongFormDetailActivity songList = Robolectric.buildActivity(SongFormDetailActivity.class,
                nextStarted(main, SongFormDetailActivity.class)).setup().get();
        TextView title = songList.findViewById(R.id.head_text);
        waitFor(() -> "热歌单".equals(title.getText().toString()));
        ListView tracks = songList.findViewById(R.id.comment_list);
        // The two tracks come from list 400's musicList; on this page comment_list holds the
        // tracks and overlay_list holds the comments.
        assertEquals(2, tracks.getAdapter().getCount());

        songList.findViewById(R.id.play_button).performClick();
        waitFor(() -> "202".equals(playing()));
        assertEquals(List.of("202", "201"), queue());

        ((EditText) songList.findViewById(R.id.comment_input)).setText("好歌单");
        songList.findViewById(R.id.send_button).performClick();
        ListView comments = songList.findViewById(R.id.overlay_list);
        waitFor(() -> rows(comments) > 0);
        assertEquals("好歌单", shownText(comments, comments.getHeaderViewsCount(), R.id.comment_item_content));
        // Loading and playing the list deleted none of its songs.
        assertEquals(200, call(h -> ApiRequests.getOpusById("202", h)).getInt("ret"));
        assertEquals(200, call(h -> ApiRequests.getOpusById("201", h)).getInt("ret"));
    }

    /** J12: the rap radio card opens the radio: its detail, playback, comments, praise and the radio list. */
    @Test
    public void rapRadioPlaysTakesCommentsAndPraise() throws Exception {
        bindPlayer();
        login("13800000003", "secret3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discover_tab).performClick();
        TextView radioName = main.findViewById(R.id.rap_radio_name);
        // The card is clicked only after the radio's name shows, which means the tab's data has
        // arrived.
        waitFor(() -> radioName.getText().length() > 0);
        main.findViewById(R.id.radio_card).performClick();
        RapRadioActivity radio = Robolectric.buildActivity(RapRadioActivity.class,
                nextStarted(main, RapRadioActivity.class)).setup().get();
        TextView title = radio.findViewById(R.id.toolbar_title);
        waitFor(() -> "说唱电台".equals(title.getText().toString()));
        // 第3期 is built from the radio's periods value, 3.
        assertEquals("第3期", ((TextView) radio.findViewById(R.id.episodeText)).getText().toString());

        radio.findViewById(R.id.playLayout).performClick();
        waitFor(() -> "500".equals(playing()));

        radio.findViewById(R.id.addComment2).performClick();
        radio.findViewById(R.id.sendComment).performClick();
        // Sending while the input is still empty gives this toast and adds no row.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) radio.findViewById(R.id.editComment)).setText("好电台");
        radio.findViewById(R.id.sendComment).performClick();
        ListView comments = radio.findViewById(R.id.source_list);
        waitFor(() -> rows(comments) > 0);
        assertEquals("好电台", shownText(comments, comments.getHeaderViewsCount(), R.id.comment_item_content));

        radio.findViewById(R.id.praiseLayout).performClick();
        ToggleButton praise = radio.findViewById(R.id.praiseToggle);
        waitFor(praise::isChecked);
        // likeCount is read through lorCall because getMusicianRadiosItem takes a
        // LorResponseHandler; the server returns it as the string "1".
        assertEquals("1", lorCall(h -> ApiRequests.getMusicianRadiosItem("500", h)).getString("likeCount"));

        radio.findViewById(R.id.recommendMoreButton).performClick();
        RadioListActivity radios = Robolectric.buildActivity(RadioListActivity.class,
                nextStarted(radio, RadioListActivity.class)).setup().get();
        ListView radioList = (ListView) ((PullToRefreshListView) radios.findViewById(R.id.pvlv_contact)).getRefreshableView();
        waitFor(() -> rows(radioList) > 0);
        // The seed holds a single radio, so the radio list has one row.
        assertEquals(1, rows(radioList));
    }

    /** The player's lists are per process: each test starts as a fresh start of the app. */
    @Before
    public void freshPlayer() {
        // The lists are static, so without this another test's queue would leak into queue() and
        // playing() here.
        MusicPlayer.playlist.clear();
        MusicPlayer.history.clear();
        MusicPlayer.position = 0;
    }

    /** The id of what the player is playing, or null. */
    private static String playing() {
        // Also returns null when the player has no current bean, so callers can compare with
        // equals without checking for null.
        return MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null ? MusicPlayer.getCurrentBean().getId() : null;
    }

    /** The ids in the player's queue. */
    private static List<String> queue() {
        List<String> ids = new java.util.ArrayList<>();
        // Each entry is cast to PlayBean and read in queue order, so comparing with List.of checks
        // the order too.
        for (Object bean : MusicPlayer.playlist) ids.add(((PlayBean) bean).getId());
        return ids;
    }

    /** A device on Wi-Fi with the player service bound (as Android binds it) and a task on top. */
    private static void bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service, and its onBind binder is registered for the
        // PlayerService component so the app's bind requests connect to it.
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(new Intent(app, PlayerService.class)));
        // Every media source reports a length of 60000 ms and no preparation delay, so playback
        // starts without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Registers and logs in through the app's own calls, storing the user as the app does. */
    private void login(String account, String password) throws Exception {
        register(account, password);
        JSONObject reply = call(h -> ApiRequests.login(account, password, 0, null, h));
        // The reply's text becomes the failure message, so a refused login shows the server's
        // answer.
        assertEquals(reply.toString(), 200, reply.getInt("ret"));
        UserBean user = JsonParseUtils.parseUser(reply);
        // Stored through PreferenceStore, so activities built afterwards find a logged-in user.
        PreferenceStore.setUserInfo(user.getUid(), user.getTimeStamp(), user.getToken(), user.getNickName(),
                user.getAccount(), "true", user.getAvatarUrl());
    }

    /** Rows of a list besides its headers and footers. */
    private static int rows(ListView list) {
        // A list's adapter count includes its headers and footers, and both are taken off here.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The text a list row shows in one of its views (the row is drawn by the list's own adapter). */
    private static String shownText(ListView list, int position, int viewId) {
        // getView with a null convertView builds a new row from the adapter's data, whether or not
        // the list has drawn that row.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    /** call() for the requests that take the app's LorResponseHandler. */
    private static JSONObject lorCall(java.util.function.Consumer<LorResponseHandler> request) throws InterruptedException {
        // A one-element array lets the anonymous handler hand its reply out of the callback.
        final JSONObject[] reply = new JSONObject[1];
        request.accept(new LorResponseHandler() {
            @Override
            public void onLorSuccess(JSONObject response) {
                reply[0] = response;
            }

            @Override
            public void onLorFail(int statusCode, org.apache.http.Header[] headers, Throwable t) {
                // A failure stores an empty object, so the wait also ends; reading a field from it
                // then throws JSONException.
                reply[0] = new JSONObject();
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** call() for use inside a waitFor condition. */
    private JSONObject reply(java.util.function.Consumer<com.loopj.android.http.JsonHttpResponseHandler> request) {
        try {
            return call(request);
        } catch (InterruptedException e) {
            // Rethrown as an unchecked exception, so the call fits inside a waitFor condition.
            throw new IllegalStateException(e);
        }
    }

    private static Intent nextStarted(android.app.Activity from, Class<?> target) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && !target.getName().equals(i.getComponent().getClassName()));
        // Fails with the target's simple name when no matching Intent was started.
        assertNotNull(target.getSimpleName() + " opens", i);
        return i;
    }
}
