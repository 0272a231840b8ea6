/*
 * Robolectric tests that drive the app's real screens against the local test server from
 * ServerTestBase. data() seeds that server with two membership goods and one level note. Each test
 * first registers and logs in through the login screen so PreferenceStore holds a session. Screens
 * are then built directly with screen, or by following the intent a click started with open.
 * waitFor polls until asynchronous server answers have reached the UI before the matching
 * assertions run. Server-side effects are checked afterwards through API calls, raw GET requests
 * or the server's request log.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshListViewUpFast;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.login.InputPasswordActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.pay.PayMemberActivity;
import com.solnelix.lor.pay.WxPayUtils;
import com.solnelix.lor.user.CustomFeedBackActivity;
import com.solnelix.lor.user.MyLevelActivity;
import com.solnelix.lor.user.PushSettingActivity;
import com.solnelix.lor.user.SettingActivity;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.wxapi.WXPayEntryActivity;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** J26, J27, J31-J33: sign-in and level, membership, sharing a work, settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountExtrasTest extends ServerTestBase {

    @Override
    protected JSONObject data() throws Exception {
        // Seeds the fixtures these tests read: goods 1 and 2 with their titles, prices and month
        // counts, and one about entry whose link the level page opens.
        return new JSONObject()
                .put("goods", new JSONArray()
                        .put(new JSONObject().put("goodsid", 1).put("title", "月度会员").put("price", 12).put("month", 1))
                        .put(new JSONObject().put("goodsid", 2).put("title", "年度会员").put("price", 98).put("month", 12)))
                .put("aboutList", new JSONArray().put(new JSONObject().put("title", "等级说明").put("link", "http://127.0.0.1/levels")));
    }

    // ---- J26 daily sign-in and my level ----

    @Test
    public void signInOnMyPageThenMyLevelShowsThePoints() throws Exception {
        // Each test registers a different account number.
        loggedIn("13800000031", "secret31");
        MainActivity main = myPage();
        // Opening my page signs in once a day by itself and says what it earned.
        waitFor(() -> ShadowToast.showedToast("登录自动签到\n 获得5积分"));
        // The toast is awaited first because the sign-in answer arrives asynchronously.
        assertTrue(ShadowToast.showedToast("登录自动签到\n 获得5积分"));

        TextView sign = main.findViewById(R.id.signin_button);
        sign.performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // After signing in, the button shows its signed text in grey and stops taking taps.
        assertEquals("已签到", sign.getText().toString());
        assertEquals(Color.parseColor("#818181"), sign.getCurrentTextColor());
        assertFalse("a second tap is not taken", sign.isClickable());

        // My level: the score actions' level and points; the second sign-in of the day earned nothing.
        main.findViewById(R.id.my_level).performClick();
        MyLevelActivity level = open(main, MyLevelActivity.class);
        // The 5 points from the automatic sign-in leave 45 to go in the hint, so the next level
        // sits at 50 points.
        waitFor(() -> "积分：5".equals(text(level, R.id.pointsText)));
        assertEquals("积分：5", text(level, R.id.pointsText));
        assertEquals("LV1", text(level, R.id.levelText));
        assertEquals("距离LV  2还需45积分", text(level, R.id.nextLevelHint));
        // The toggle is already checked because today's sign-in happened on my page.
        assertTrue(((ToggleButton) level.findViewById(R.id.signToggle)).isChecked());

        // The level notes open as web pages.
        ListView notes = level.findViewById(R.id.levelList);
        assertEquals("等级说明", text(row(notes, 0), R.id.title_text));
        row(notes, 0).findViewById(R.id.work_item).performClick();
        // The note's link from data() is handed to the web screen as the url extra.
        assertEquals("http://127.0.0.1/levels", nextStarted(level, WebViewActivitty.class).getStringExtra("url"));
    }

    @Test
    public void theLevelPageSignsInWithItsToggleOnce() throws Exception {
        loggedIn("13800000032", "secret32");
        MyLevelActivity level = screen(MyLevelActivity.class, null);
        // At 0 points the hint needs 50, so waiting on it shows the page has loaded before the
        // toggle is checked.
        waitFor(() -> "距离LV  2还需50积分".equals(text(level, R.id.nextLevelHint)));
        ToggleButton toggle = level.findViewById(R.id.signToggle);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        waitFor(() -> "积分：5".equals(text(level, R.id.pointsText)));
        // The toggle signs in on its own and earns the same 5 points as my page.
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(toggle.isChecked());
        assertFalse("signed: the toggle takes no more taps", toggle.isClickable());
    }

    // ---- J27 buy membership ----

    @Test
    public void buyingMembershipMakesOrdersButGrantsNothingUnpaid() throws Exception {
        String me = loggedIn("13800000033", "secret33");
        MainActivity main = myPage();
        main.findViewById(R.id.my_level).performClick();
        MyLevelActivity level = open(main, MyLevelActivity.class);
        level.findViewById(R.id.awardLayout).performClick();
        PayMemberActivity pay = open(level, PayMemberActivity.class);

        ListView goods = pay.findViewById(R.id.list);
        // Both goods from data() must arrive before rows are read.
        waitFor(() -> rowCount(goods) == 2);
        assertEquals("月度会员", text(row(goods, 0), R.id.vip_item_title));
        // The integer price 12 from data() is shown as a float, hence 12.0.
        assertEquals("¥12.0", text(row(goods, 0), R.id.vip_item_price));
        assertEquals("年度会员", text(row(goods, 1), R.id.vip_item_title));
        // A user who is not a member sees no expiry line.
        assertEquals(View.GONE, pay.findViewById(R.id.member_expire).getVisibility());

        // The choice shows the price and can be closed.
        row(goods, 0).findViewById(R.id.buy_vip_item).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The payment choice dialog shows the same price without the currency sign.
        assertEquals("12.0", ((TextView) choice.findViewById(R.id.ali_pay_amount)).getText().toString());
        choice.findViewById(R.id.vip_purchase_close).performClick();
        // Closing the dialog dismisses it without creating an order.
        assertFalse(choice.isShowing());

        // Alipay: an order, then the pay task answers unpaid and the app says so.
        row(goods, 0).findViewById(R.id.buy_vip_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay).performClick();
        // The Alipay path ends with a failure toast because the order is never paid.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // WeChat: an order, the client is asked to pay, and its answer (unpaid) comes back to the app.
        WxPayUtils.lastTradeNo = null;
        row(goods, 1).findViewById(R.id.buy_vip_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_pay).performClick();
        // The payment answer is caught as the intent started for WXPayEntryActivity, then built as
        // that screen to see how it handles the unpaid result.
        Intent answer = nextStarted(pay, WXPayEntryActivity.class);
        // A set trade number shows that an order was created for the WeChat payment.
        assertNotNull(WxPayUtils.lastTradeNo);
        WXPayEntryActivity result = screen(WXPayEntryActivity.class, answer);
        assertEquals("支付失败,请重试", ShadowToast.getTextOfLatestToast());
        // The answer screen reports the failure and closes itself.
        assertTrue(result.isFinishing());

        // The server holds the order unpaid, and the user is no member.
        JSONObject order = ask("?g=Home&m=Goods&a=orderStatus&userId=" + me + "&token="
                + Uri.encode(PreferenceStore.getToken()) + "&out_trade_no=" + WxPayUtils.lastTradeNo);
        // The order exists on the server (ret 200) but is unpaid (isPaid 0), and the account is
        // still not a member.
        assertEquals(200, order.getInt("ret"));
        assertEquals(0, order.getInt("isPaid"));
        assertEquals(0, call(h -> AccountApi.getUserInfo(null, h)).getInt("isVip"));
    }

    // ---- J31 share a work ----

    @Test
    public void sharingAWorkToWeChatCountsTheShare() throws Exception {
        loggedIn("13800000034", "secret34");
        // The work is created through the API so its sid is known for the share-count check and
        // the link in the card.
        String sid = call(h -> ApiRequests.shareMusicOpus(40, "", "cover.jpg", "song.mp3", "分享的歌", "", 0, 1, 1000L,
                "", "", "", "", 1, 0, h)).getString("sid");
        MainActivity main = myPage();
        main.findViewById(R.id.in_work_action).performClick();
        SingerActivity_140 profile = open(main, SingerActivity_140.class);
        // The works list is the inner ListView of the pull-to-refresh wrapper.
        ListView works = (ListView) ((PullToRefreshListViewUpFast) profile.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        waitFor(() -> rowCount(works) == 1);
        // Before any share, the count cell shows a label in place of a number.
        assertEquals("分享", text(row(works, 0), R.id.txt_share));

        // Cancel shares nothing.
        row(works, 0).findViewById(R.id.funcbtn).performClick();
        popup().findViewById(R.id.btn_cancle).performClick();
        // Cancelling closes the share popup without sharing.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Clearing the log first means exactly one share entry is expected below.
        ShadowLog.clear();
        row(works, 0).findViewById(R.id.funcbtn).performClick();
        popup().findViewById(R.id.btn_weixin).performClick();
        // The row's count turns into 1 once the share is counted, and the server's shareCount
        // agrees.
        waitFor(() -> "1".equals(text(row(works, 0), R.id.txt_share)));
        assertEquals("1", text(row(works, 0), R.id.txt_share));
        JSONObject work = call(h -> ApiRequests.getOpusById(sid, h));
        assertEquals(1, work.getInt("shareCount"));

        // The WeChat card: the title, the author, the work's link and its cover.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("UMSocialService");
        assertEquals(1, shared.size());
        String card = shared.get(0).msg;
        // The logged card reads title, nickname, link and image, separated by " / ".
        assertTrue(card, card.startsWith("share to WEIXIN: 分享的歌 / " + PreferenceStore.getNickName() + " / "));
        assertTrue(card, card.contains("?a=share&m=Music&workId=" + sid + " / "));
        assertTrue(card, card.endsWith("image " + work.getString("imageLink")));
    }

    // ---- J32 settings ----

    @Test
    public void settingsPushWifiCacheUpdateFaqAboutAndLogout() throws Exception {
        loggedIn("13800000035", "secret35");
        // A 3 MB file in the picture cache gives the shown cache size a known lower bound.
        new File(AppConfig.picDir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(AppConfig.picDir, "cached.jpg"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        MainActivity main = myPage();
        main.findViewById(R.id.setting_action).performClick();
        SettingActivity settings = open(main, SettingActivity.class);

        // Push: the page shows the server's switches (praise was turned off elsewhere); a switch
        // turned off here is sent to the server and stays off when the page opens again.
        call(h -> ApiRequests.setPushSwitch(2, 0, h));
        settings.findViewById(R.id.push_setting_item).performClick();
        PushSettingActivity push = open(settings, PushSettingActivity.class);
        // Waits until the page shows the switch that was turned off through the API before
        // touching anything.
        waitFor(() -> !((ToggleButton) push.findViewById(R.id.comment_toggle)).isChecked());
        ToggleButton comments = push.findViewById(R.id.old_msg_toggle);
        // The switch held in comments starts on; turning it off must reach the server as
        // switchComment 0.
        assertTrue(comments.isChecked());
        comments.performClick();
        waitFor(() -> PreferenceStore.getCommentPush() == 0);
        assertEquals(0, call(h -> AccountApi.getUserInfo(null, h)).getInt("switchComment"));
        push.finish();
        settings.findViewById(R.id.push_setting_item).performClick();
        PushSettingActivity again = open(settings, PushSettingActivity.class);
        // A freshly opened page shows both off switches and the untouched follow switch still on.
        assertFalse(((ToggleButton) again.findViewById(R.id.old_msg_toggle)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.comment_toggle)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.follow_toggle)).isChecked());

        // Wi-Fi only: chosen in the sheet, kept when the page opens again.
        assertEquals("是", text(settings, R.id.wifi_setting_state));
        settings.findViewById(R.id.wifi_setting_item).performClick();
        // The sheet is a dialog, and clickText finds the option by its text among the dialog's
        // views.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        assertEquals("否", text(settings, R.id.wifi_setting_state));
        assertFalse(PreferenceStore.isOnlyWifi());
        // A newly built settings screen shows the stored choice.
        SettingActivity reopened = screen(SettingActivity.class, null);
        assertEquals("否", text(reopened, R.id.wifi_setting_state));

        // Clear cache: the size, then nothing after clearing.
        waitFor(() -> text(settings, R.id.text_cache).endsWith("MB"));
        String size = text(settings, R.id.text_cache);
        // The size text is whole megabytes, at least the 3 MB written above.
        assertTrue(size, Integer.parseInt(size.replace("MB", "")) >= 3);
        settings.findViewById(R.id.cache_item).performClick();
        // Confirming the dialog's positive button clears the cache, and the test file is then
        // gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "0MB".equals(text(settings, R.id.text_cache)));
        assertEquals("0MB", text(settings, R.id.text_cache));
        assertFalse(new File(AppConfig.picDir, "cached.jpg").exists());

        // Update check: the latest version already.
        settings.findViewById(R.id.check_update_item).performClick();
        // The dialog appears asynchronously, so the latest alert is polled until it carries the
        // expected message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "已经是最新版本了".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("已经是最新版本了", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // FAQ: the server's page; about: name and version.
        settings.findViewById(R.id.faq_item).performClick();
        WebViewActivitty faq = open(settings, WebViewActivitty.class);
        String faqUrl = shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl();
        // The FAQ is the server's about page with id 4, loaded from the server's base URL.
        assertEquals(server.getBaseUrl() + "?g=Home&m=Index&a=about&id=4", faqUrl);
        settings.findViewById(R.id.about_item).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The about dialog title is the app name, a line break, then v and the version name.
        assertEquals("说唱家\nv" + MyApp.getInstance().versionName, shadowOf(about).getTitle().toString());

        // Log out: the session is gone; push settings then ask to log in.
        settings.findViewById(R.id.rate_item).performClick();
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出当前账号，确定退出？", shadowOf(logout).getMessage().toString());
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !PreferenceStore.isOnLogin());
        assertFalse(PreferenceStore.isOnLogin());
        // Opening push settings without a session shows the login prompt toast.
        screen(PushSettingActivity.class, null);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- J33 feedback ----

    @Test
    public void feedbackWithAnImageIsUploadedAndSent() throws Exception {
        String me = loggedIn("13800000036", "secret36");
        SettingActivity settings = screen(SettingActivity.class, null);
        settings.findViewById(R.id.feedback_item).performClick();
        CustomFeedBackActivity feedback = open(settings, CustomFeedBackActivity.class);

        File picture = picture();
        feedback.findViewById(R.id.iv_pick).performClick();
        // The pick request is captured and answered with the file's URI, as a gallery would answer
        // it.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picked image hides the pick button and shows its thumbnail instead.
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_pick).getVisibility());
        ImageView thumb = feedback.findViewById(R.id.iv_pick_thumb);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        assertNotNull(thumb.getDrawable());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("播放时偶尔卡顿");
        feedback.findViewById(R.id.tv_edit_submit).performClick();
        // Waits for the screen to finish, which it does only after the feedback has been sent.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // The server's request log holds exactly one feedback call, sent with this user's id and
        // its params.
        List<JSONObject> sent = server.logged("feedback");
        assertEquals(1, sent.size());
        assertEquals(me, sent.get(0).getString("userId"));
        JSONObject params = sent.get(0).getJSONObject("params");
        // The content arrives URL-encoded.
        assertEquals("播放时偶尔卡顿", Uri.decode(params.getString("content")));
        String key = new JSONArray(params.getString("photos")).getJSONObject(0).getString("key");
        // photos is a JSON array in string form. The file uploaded under the first key must be as
        // long as the picture.
        assertEquals(picture.length(), fetch("/files/" + key).length);
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        loggedIn("13800000037", "secret37");
        CustomFeedBackActivity feedback = screen(CustomFeedBackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.tv_edit_submit).performClick();
        // Text of only spaces counts as empty: a toast appears, the screen stays open and nothing
        // reaches the server.
        assertEquals("请输入反馈的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.logged("feedback").isEmpty());
    }

    // ---- helpers ----

    /** Registers, then logs in on the app's login screen (which stores the user for later screens). */
    private String loggedIn(String account, String password) throws Exception {
        // register creates the account on the server; the UI login then stores the session in
        // PreferenceStore.
        register(account, password);
        InputPasswordActivity login = screen(InputPasswordActivity.class, null);
        ((EditText) login.findViewById(R.id.edittext_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText(password);
        login.findViewById(R.id.button_login_login).performClick();
        waitFor(PreferenceStore::isOnLogin);
        assertTrue("logged in", PreferenceStore.isOnLogin());
        // The returned uid is the id the server checks, as in the order query and the feedback
        // log.
        return PreferenceStore.getUid();
    }

    /** The app from its start, on the "my page" tab. */
    private MainActivity myPage() throws Exception {
        MainActivity main = screen(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.profile_tab)).performClick();
        // Waits until the profile tab's views exist before returning.
        waitFor(() -> main.findViewById(R.id.my_level) != null);
        return main;
    }

    private <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // Builds the screen from the intent that from started for that class.
        return screen(type, nextStarted(from, type));
    }

    /** Opens a screen the way the system does; it is let go after the test. */
    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(a);
        return a;
    }



    /** The next intent `from` starts for the given class (waiting for it if need be). */
    private static Intent nextStarted(Activity from, Class<?> type) throws Exception {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains started intents until one targets the class; intents for other screens are
            // used up and dropped along the way.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(type.getSimpleName() + " opens", found[0]);
        return found[0];
    }

    private static View popup() {
        // The content of the most recent popup window shown in the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A small picture file. */
    private static File picture() throws Exception {
        File file = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap saved as JPEG at quality 90 gives a small, valid image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A raw GET to the server replacement (for what the app shows nowhere). */
    private JSONObject ask(String query) throws Exception {
        // Strips scheme, host and port from the base URL, keeping its path, then appends the query
        // and parses the UTF-8 answer as JSON.
        return new JSONObject(new String(fetch(server.getBaseUrl().replace("http://127.0.0.1:" + server.getPort(), "") + query), "UTF-8"));
    }

    private byte[] fetch(String path) throws Exception {
        // Reads the whole response body from the local server at the given path.
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + path).openStream()) {
            return in.readAllBytes();
        }
    }
}
