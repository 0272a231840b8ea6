/*
 * Robolectric tests that drive the discover tab, the follow feed, the chart, new-work and event
 * pages, links and search against the fixture returned by data(), asserting on the text that
 * actually reaches the screen. Each test builds real activities, clicks views, waits for
 * asynchronous loads with waitFor, and checks which activity would be started next. The static
 * helpers read results back: shown collects visible texts by view id, row and list locate list
 * rows, and started drains the recorded start queue until the wanted class appears. Sessions are
 * written to PreferenceStore the same way a login would, and each signing-in test uses its own
 * account number.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.solnelix.lor.bannar.AutoScrollViewPager;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.battle.BattleListActivity;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.FindActActivity;
import com.solnelix.lor.mainpager.FindNewActivity;
import com.solnelix.lor.mainpager.FindRankActivity;
import com.solnelix.lor.mainpager.LaberOpusActivity;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SearchActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.musician.SongFormDetailActivity;
import com.solnelix.lor.rank.RecommendActvity;
import com.solnelix.lor.rank.SingerListActivity;
import com.solnelix.lor.rank.ThreeRankActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.upload.LinkJumper;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J6-J9: the discover feed, follow feed, charts and events, search. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends ServerTestBase {

    @Override
    protected JSONObject data() throws Exception {
        // Event times in the fixture are Unix seconds, so the current time is taken in seconds to
        // match. For example, activity 701 runs from 100 seconds ago until about 27 hours from
        // now, while 702 ended at second 2.
        long now = System.currentTimeMillis() / 1000;
        // Musician 501 authors both songs. Song 601 has musicType 1 and shows as the DEMO, and 602
        // has musicType 2 and shows as the FreeStyle. Beat 801 is free and 802 costs 6. The two
        // banner urls use the same link scheme that LinkJumper.handleUrl parses in the tests
        // below, with type 100 for a song and type 108 for a battle.
        return new JSONObject("{\"musicians\":[{\"userId\":\"501\",\"nickName\":\"老炮儿\"}],"
                + "\"songs\":[{\"sid\":\"601\",\"name\":\"夜行\",\"authorId\":\"501\",\"musicType\":1},"
                + "{\"sid\":\"602\",\"name\":\"即兴一段\",\"authorId\":\"501\",\"musicType\":2}],"
                + "\"beats\":[{\"sid\":\"801\",\"name\":\"免费伴奏\",\"price\":0},{\"sid\":\"802\",\"name\":\"付费伴奏\",\"price\":6}],"
                + "\"activities\":[{\"activityId\":\"701\",\"activityName\":\"说唱大赛\",\"logo\":\"\",\"activityUrl\":\"http://127.0.0.1:1/act701\",\"beginTime\":" + (now - 100) + ",\"endTime\":" + (now + 100000) + ",\"isLimitBeat\":0,\"activityBeatType\":1},"
                + "{\"activityId\":\"702\",\"activityName\":\"去年的比赛\",\"logo\":\"\",\"activityUrl\":\"\",\"beginTime\":1,\"endTime\":2,\"isLimitBeat\":0,\"activityBeatType\":1}],"
                + "\"banners\":[{\"url\":\"solnelix://?action=100&type=100&id=601\",\"imageLink\":\"\"},"
                + "{\"url\":\"solnelix://?action=100&type=108&id=9\",\"imageLink\":\"\"}]}");
    }

    /** Registers and signs in the way LoginCallback stores a session; returns the user id. */
    private String signIn(String account) throws Exception {
        // The account is new for each caller, so the registration step is not guarded. Each test
        // that signs in uses a different phone number.
        register(account, "pw123456");
        UserBean user = JsonParseUtils.parseUser(call(h -> ApiRequests.login(account, "pw123456", 0, null, h)));
        // The "true" argument and the argument order are the values passed to
        // PreferenceStore.setUserInfo here. The screens then read the signed-in user from that
        // store.
        PreferenceStore.setUserInfo(user.getUid(), user.getTimeStamp(), user.getToken(), user.getNickName(),
                user.getAccount(), "true", user.getAvatarUrl());
        return user.getUid();
    }

    /** The next activity the screen started of the given class, skipping others. */
    private static Intent started(Activity from, Class<?> wanted) {
        // getNextStartedActivity removes each intent it returns, so any intents skipped here are
        // lost to later calls. The method returns null once the queue is empty, and tests use that
        // to assert that nothing of the class was started.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !wanted.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The row a list shows with the text in the view with the given id. */
    private static View row(ListView list, int id, String text) {
        // getChildCount counts only the rows that are currently laid out, so a row that has
        // scrolled off the screen is not found.
        for (int n = 0; n < list.getChildCount(); n++) {
            if (shown(list.getChildAt(n), id).contains(text)) {
                return list.getChildAt(n);
            }
        }
        return null;
    }

    private static ListView list(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Pull-to-refresh screens wrap their ListView in a PullToRefreshAdapterViewBase, so the
        // inner view is taken out here. Any other view is cast directly and must already be a
        // ListView.
        return v instanceof PullToRefreshAdapterViewBase ? (ListView) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView() : (ListView) v;
    }

    @Test
    public void discoverFeed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView demos = main.findViewById(R.id.recommend_demo_grid);
        GridView freeStyles = main.findViewById(R.id.recommend_free_style_grid);
        // Both grids load asynchronously, so the test waits until each one shows a title before it
        // compares the lists.
        waitFor(() -> !shown(demos, R.id.title).isEmpty() && !shown(freeStyles, R.id.title).isEmpty());
        assertEquals(List.of("夜行"), shown(demos, R.id.title));
        assertEquals(List.of("即兴一段"), shown(freeStyles, R.id.title));

        AutoScrollViewPager banners = main.findViewById(R.id.find_banner_pager);
        waitFor(() -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        // Banner 0 carries type 100 with id 601, so clicking its image should start
        // NewSongActivity.
        banners.getChildAt(0).findViewById(R.id.image).performClick();
        Intent song = started(main, NewSongActivity.class);
        assertNotNull("the first banner opens its song", song);
        int first = banners.getCurrentItem();
        // Auto-scrolling runs on a timer, so this wait allows 15000 ms instead of the default
        // timeout.
        waitFor(() -> banners.getCurrentItem() != first, 15000);
        assertTrue("the banner scrolls", banners.getCurrentItem() != first);

        // Each row pairs a button id with the activity class that a click on it should start. The
        // started helper skips any other intents that come in between.
        Object[][] buttons = {{R.id.recommend_demo_more, RecommendActvity.class}, {R.id.btn_battle, BattleListActivity.class},
                {R.id.btn_rank, FindRankActivity.class}, {R.id.btn_new, FindNewActivity.class}, {R.id.btn_act, FindActActivity.class}};
        for (Object[] b : buttons) {
            main.findViewById((Integer) b[0]).performClick();
            assertNotNull(b[1].toString(), started(main, (Class<?>) b[1]));
        }
    }

    @Test
    public void linksOpenTheirTargets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The type 103 link carries an encoded JSON object with a url as its id. The test expects
        // that url to arrive unchanged as the WebViewActivitty "url" extra.
        String web = android.net.Uri.encode("{\"url\":\"http://127.0.0.1:1/page\"}");
        Object[][] links = {{"100&id=601", NewSongActivity.class}, {"101&id=501", SingerActivity_140.class},
                {"102", AccompanyActivity_150.class}, {"103&id=" + web, WebViewActivitty.class, "http://127.0.0.1:1/page"},
                {"104&id=701", WebViewActivitty.class, "http://127.0.0.1:1/act701"}, {"105&id=1", AlbumDetailActivity.class},
                {"106&id=1", SongFormDetailActivity.class}, {"107&id=1", RapRadioActivity.class},
                {"108&id=9", BattleDetailActivity.class}};
        for (Object[] link : links) {
            LinkJumper.handleUrl(null, "solnelix://?action=100&type=" + link[0], main);
            Intent[] opened = new Intent[1];
            // Lambdas can only capture effectively final locals, so the one-element array carries
            // the intent out of the wait condition. The same pattern appears again further down.
            waitFor(() -> (opened[0] = started(main, (Class<?>) link[1])) != null);
            assertNotNull("type " + link[0], opened[0]);
            if (link.length > 2) {
                assertEquals(link[2], opened[0].getStringExtra("url"));
            }
        }
    }

    @Test
    public void aBeatLinkRecordsOnlyAPaidForBeat() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Beat 802 has price 6. The not-purchased toast appears, and the test asserts that no
        // RecordActivity_151 is started.
        LinkJumper.handleUrl(null, "solnelix://?action=104&type=102&id=802", main);
        waitFor(() -> "尚未购买该作品，无法进行录制".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("尚未购买该作品，无法进行录制", ShadowToast.getTextOfLatestToast());
        assertNull(started(main, RecordActivity_151.class));
        // Beat 801 has price 0, so recording starts, and the AccompanyBean extra carries id 801.
        LinkJumper.handleUrl(null, "solnelix://?action=104&type=102&id=801", main);
        Intent[] record = new Intent[1];
        waitFor(() -> (record[0] = started(main, RecordActivity_151.class)) != null);
        assertEquals("801", ((AccompanyBean) record[0].getSerializableExtra("bean")).getId());

        // No activity 799 exists in the fixture, so the link ends in the content-missing toast.
        LinkJumper.handleUrl(null, "solnelix://?action=100&type=104&id=799", main);
        waitFor(() -> "内容不存在或已被删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("内容不存在或已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followFeed() throws Exception {
        // This MainActivity is built before any sign-in, so it shows the guest version of the
        // follow area.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> guest.findViewById(R.id.hot) != null);
        guest.findViewById(R.id.hot).performClick();
        Intent singers = started(guest, SingerListActivity.class);
        assertNotNull("a guest is offered the hot singers", singers);

        signIn("13800000001");
        // Following musician 501 is what fills the feed. Song 601 by that musician then shows
        // first in the signed-in feed.
        call(h -> AccountApi.attention("501", null, h));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = main.findViewById(R.id.listView);
        waitFor(() -> !shown(feed, R.id.txt_songname).isEmpty());
        assertEquals("夜行", shown(feed, R.id.txt_songname).get(0));
    }

    @Test
    public void anEmptyFollowFeedPointsToSingers() throws Exception {
        // This account follows nobody, so the feed stays empty and its empty view becomes visible.
        signIn("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = main.findViewById(R.id.emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        main.findViewById(R.id.button_look_for_singer).performClick();
        assertNotNull(started(main, SingerListActivity.class));
    }

    @Test
    public void chartsNewWorksAndEvents() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_rank).performClick();
        FindRankActivity rank = Robolectric.buildActivity(FindRankActivity.class, started(main, FindRankActivity.class)).setup().get();
        TextView demoOne = rank.findViewById(R.id.tv_demo_info_one);
        waitFor(() -> demoOne.getText().toString().contains("夜行"));
        // The first line of the DEMO summary has the form "1. title - author nickname". It
        // combines song 601 with the nickname of musician 501.
        assertEquals("1. 夜行 - 老炮儿", demoOne.getText().toString());
        assertEquals("老炮儿", ((TextView) rank.findViewById(R.id.tv_hot_singer_one)).getText().toString());
        rank.findViewById(R.id.container_demo).performClick();
        ThreeRankActivity demoChart = Robolectric.buildActivity(ThreeRankActivity.class, started(rank, ThreeRankActivity.class)).setup().get();
        View chartRoot = demoChart.getWindow().getDecorView();
        waitFor(() -> shown(chartRoot, R.id.list_item_rank_title).size() >= 3);
        // The only DEMO is 601, so each of the three chart lists has that single title.
        assertEquals("day, week and all-time DEMO lists", List.of("夜行", "夜行", "夜行"), shown(chartRoot, R.id.list_item_rank_title));

        rank.findViewById(R.id.container_hot_singer).performClick();
        SingerListActivity singers = Robolectric.buildActivity(SingerListActivity.class, started(rank, SingerListActivity.class)).setup().get();
        waitFor(() -> !shown(singers.getWindow().getDecorView(), R.id.rank_name).isEmpty());
        assertEquals(List.of("老炮儿"), shown(singers.getWindow().getDecorView(), R.id.rank_name));

        // 推荐DEMO 更多 (31) lists the DEMO only, 推荐FreeStyle 更多 (32) the FreeStyle only.
        for (Object[] page : new Object[][] {{31, "夜行"}, {32, "即兴一段"}}) {
            // The page type is passed as the "flag" extra on an Intent that is built by hand, not
            // taken from a click.
            RecommendActvity recommended = Robolectric.buildActivity(RecommendActvity.class, new Intent().putExtra("flag", (int) page[0])).setup().get();
            waitFor(() -> !shown(recommended.getWindow().getDecorView(), R.id.title).isEmpty());
            assertEquals(List.of(page[1]), shown(recommended.getWindow().getDecorView(), R.id.title));
        }
        FindNewActivity newWorks = Robolectric.buildActivity(FindNewActivity.class).setup().get();
        waitFor(() -> shown(newWorks.getWindow().getDecorView(), R.id.title).size() >= 2);
        // New works include both songs whatever their musicType, so order is not checked here.
        assertTrue(shown(newWorks.getWindow().getDecorView(), R.id.title).containsAll(List.of("夜行", "即兴一段")));

        FindActActivity events = Robolectric.buildActivity(FindActActivity.class).setup().get();
        ListView eventRows = list(events, R.id.listview_kind);
        waitFor(() -> row(eventRows, R.id.item_find_subtitle, "说唱大赛") != null);
        // The event row is found by its subtitle, but the click goes to its cover image. The
        // started WebViewActivitty is expected to load that event's activityUrl.
        row(eventRows, R.id.item_find_subtitle, "说唱大赛").findViewById(R.id.item_find_cover).performClick();
        WebViewActivitty web = Robolectric.buildActivity(WebViewActivitty.class, started(events, WebViewActivitty.class)).setup().get();
        assertEquals("http://127.0.0.1:1/act701", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void joiningAnEventChecksItIsOn() throws Exception {
        // Event 702 ended at second 2, so opening it shows the ended toast, and the test asserts
        // that no beat list is started.
        WebViewActivitty ended = Robolectric.buildActivity(WebViewActivitty.class, new Intent().putExtra("id", "702")).setup().get();
        waitFor(() -> "该活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(started(ended, AccompanyActivity_150.class));

        WebViewActivitty running = Robolectric.buildActivity(WebViewActivitty.class, new Intent().putExtra("id", "701")).setup().get();
        Intent[] beats = new Intent[1];
        waitFor(() -> (beats[0] = started(running, AccompanyActivity_150.class)) != null);
        // The id was passed as the string "701", but the beat list receives activityId as an int
        // extra.
        assertEquals(701, beats[0].getIntExtra("activityId", 0));
    }

    @Test
    public void searchFindsANicknameAndATitle() throws Exception {
        // An empty "search" extra shows the hot users and hot works instead of results.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", "")).setup().get();
        ListView hotUsers = search.findViewById(R.id.common_list_view);
        ListView hotWorks = search.findViewById(R.id.lv_hot_music_search);
        waitFor(() -> hotUsers.getChildCount() > 0 && hotWorks.getChildCount() > 0);
        assertEquals(List.of("老炮儿"), shown(hotUsers, R.id.rank_name));
        assertEquals(List.of("夜行", "即兴一段"), shown(hotWorks, R.id.music_title));

        EditText input = search.findViewById(R.id.edt_search_input);
        // "老炮" is only a prefix of the nickname "老炮儿", so this checks that a partial nickname
        // match is found.
        input.setText("老炮");
        // Calling onEditorAction with IME_ACTION_SEARCH has the same effect as pressing search on
        // the keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView users = search.findViewById(R.id.list);
        ListView works = search.findViewById(R.id.list_view);
        waitFor(() -> !shown(users, R.id.rank_name).isEmpty());
        assertEquals(List.of("老炮儿"), shown(users, R.id.rank_name));
        // Tapping the first found musician opens that musician's page.
        users.performItemClick(users.getChildAt(0), 0, 0);
        assertEquals("老炮儿", ((HotSingerBean) started(search, SingerActivity_140.class).getSerializableExtra("bean")).getNickName());
        input.setText("夜行");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shown(works, R.id.music_title).isEmpty());
        assertEquals(List.of("夜行"), shown(works, R.id.music_title));

        // An input of a single space gets the empty-input toast, the same result as an empty box.
        input.setText(" ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHotTagListsItsWorks() throws Exception {
        signIn("13800000002");
        // The work is shared with the tag "冬天", which becomes the only hot tag and shows with a
        // leading "#".
        call(h -> ApiRequests.shareMusicOpus(30, "", "", "k1.mp3", "雪夜", "", 0, 1, 1000, "", "冬天", "", "", 1, 0, h));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", "")).setup().get();
        GridView hotTags = search.findViewById(R.id.search_grid_view);
        waitFor(() -> !shown(hotTags, R.id.tag).isEmpty());
        assertEquals(List.of("#冬天"), shown(hotTags, R.id.tag));
        hotTags.getChildAt(0).findViewById(R.id.tag).performClick();
        ListView tags = search.findViewById(R.id.search_list_view);
        waitFor(() -> row(tags, R.id.signel_item_name, "冬天") != null);
        View card = row(tags, R.id.signel_item_name, "冬天");
        // The tag card reports one work, namely the work shared above.
        assertEquals("已有1首作品", ((TextView) card.findViewById(R.id.signel_item_proportion)).getText().toString());
        card.findViewById(R.id.signel_item_fix).performClick();

        LaberOpusActivity label = Robolectric.buildActivity(LaberOpusActivity.class, started(search, LaberOpusActivity.class)).setup().get();
        ListView works = list(label, R.id.list_opus);
        waitFor(() -> !shown(works, R.id.music_title).isEmpty());
        assertEquals(List.of("雪夜"), shown(works, R.id.music_title));
    }

    /** The texts a screen shows in views with the given id (rows of lists and grids included). */
    private static List<String> shown(View root, int id) {
        List<String> out = new ArrayList<>();
        // A view counts only when it matches the id, is a TextView and isShown() holds, so hidden
        // views and their ancestors are skipped. The recursion below adds children in depth-first
        // order, which fixes the order of the returned list.
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        for (int n = 0; root instanceof ViewGroup && n < ((ViewGroup) root).getChildCount(); n++) {
            out.addAll(shown(((ViewGroup) root).getChildAt(n), id));
        }
        return out;
    }
}
