/*
 * Drives the account screens end to end under Robolectric against a local test server: password
 * login and logout, forced re-login, third-party login, phone and email registration, and password
 * recovery. Each test taps real views and waits for the asynchronous server replies. It then
 * checks the stored session in PreferenceStore, toasts, dialogs and the Me tab, and sometimes the
 * server itself through the app's own API calls or a raw GET. Screens the app starts are not
 * launched automatically: find drains the started intents into the opened list, and open builds
 * the matching activity from its intent, so each next step of a flow has to be opened explicitly.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.login.EmaiRegisterActivity;
import com.solnelix.lor.login.FindPasswordActivity;
import com.solnelix.lor.login.InputAuthcodeActivity;
import com.solnelix.lor.login.InputPasswordActivity;
import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.login.LoginOptionsFragment;
import com.solnelix.lor.login.PhoneRegisterActivity;
import com.solnelix.lor.login.ReCommendUserActivity;
import com.solnelix.lor.login.SetNickActivity;
import com.solnelix.lor.login.SetPasswordActivity;
import com.solnelix.lor.login.SetThirdNickActivity;
import com.solnelix.lor.record.CropActivity;
import com.solnelix.lor.user.CityActivity;
import com.solnelix.lor.user.NameItem;
import com.solnelix.lor.user.ProvinceActivity;
import com.solnelix.lor.user.SettingActivity;
import com.solnelix.lor.user.UserFragment;
import com.solnelix.lor.user.UserHomeFragment;
import com.solnelix.lor.utils.PreferenceStore;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J2-J5: log in and out, third-party login, register, recover a password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends ServerTestBase {

    /** Rappers an admin put on the server, for the recommendations after registering. */
    @Override
    protected JSONObject data() throws Exception {
        // Nine musicians get user ids 501 to 509 (the empty-string concatenation makes them
        // strings) and nicknames rapper1 to rapper9; the phone registration test relies on that
        // count of 9 for both the recommendation grid and the follow list.
        JSONArray musicians = new JSONArray();
        for (int n = 1; n <= 9; n++) musicians.put(new JSONObject().put("userId", "" + (500 + n)).put("nickName", "rapper" + n));
        return new JSONObject().put("musicians", musicians);
    }

    // ---- J2: account and password, logout, forced re-login ----

    @Test
    public void logsInWithPasswordAndTheMeTabShowsTheNick() throws Exception {
        // The account is created first so that only the login path is under test here.
        register("13800000001", "secret1");
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.profile_tab)).performClick();
        // Tapping the profile radio button first makes the Me tab the current page, so meTab finds
        // the login options fragment with its view.
        meTab(main).getView().findViewById(R.id.use_username_button).performClick();

        InputPasswordActivity login = open(InputPasswordActivity.class);
        type(login, R.id.edittext_login_username, "13800000001");
        type(login, R.id.edittext_login_password, "secret1");
        login.findViewById(R.id.button_login_login).performClick();
        // The login reply arrives asynchronously; the screen finishing is the sign that the
        // success path has run.
        waitFor(login::isFinishing);

        assertTrue(PreferenceStore.isOnLogin());
        assertTrue(login.getFileStreamPath("user.s").exists());
        // The expected nick is the default one built from a fixed prefix and the new uid, e.g. uid
        // 42 gives 用户42, so it is read only after login has stored the uid.
        String nick = "用户" + PreferenceStore.getUid();
        // The Me tab swaps from the login options to UserFragment after the login, so the nick is
        // polled until it shows rather than read once.
        waitFor(() -> nick.equals(meNick(main)));
        assertEquals(nick, meNick(main));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        register("13800000002", "secret2");
        InputPasswordActivity login = start(InputPasswordActivity.class, null);
        login.findViewById(R.id.button_login_login).performClick();
        // No waitFor here: the empty-username toast is checked right after the tap, so it comes
        // from a check on the device before any request.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edittext_login_username, "13800000002");
        type(login, R.id.edittext_login_password, "wrong");
        login.findViewById(R.id.button_login_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login must leave the screen open and no session stored.
        assertFalse(login.isFinishing());
        assertFalse(PreferenceStore.isOnLogin());
    }

    @Test
    public void logsOutFromSettingsAndTheMeTabOffersLoginAgain() throws Exception {
        String token = logIn("13800000003", "secret3");
        MainActivity main = start(MainActivity.class, null);
        // The stored session makes MainActivity show UserFragment in the Me tab; waiting for it
        // proves the starting state before logging out.
        waitFor(() -> meTab(main) instanceof UserFragment);

        SettingActivity settings = start(SettingActivity.class, null);
        // The rate_item view is the logout entry; it raises a confirmation dialog rather than
        // logging out at once.
        settings.findViewById(R.id.rate_item).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出当前账号，确定退出？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog button, so the session is
        // cleared before the asserts below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PreferenceStore.isOnLogin());
        assertTrue(settings.isFinishing());
        waitFor(() -> meTab(main) instanceof LoginOptionsFragment);
        assertTrue(meTab(main) instanceof LoginOptionsFragment);
        // The logout request reaches the server asynchronously, so the token check is polled until
        // the server reports the ended session, then asserted once more for a clear failure
        // message.
        waitFor(() -> ask("?a=checktoken&m=Index&g=User&token=" + token).optInt("ret") == 1201);
        assertEquals("the server ended the session", 1201, ask("?a=checktoken&m=Index&g=User&token=" + token).optInt("ret"));
    }

    @Test
    public void aSessionEndedElsewhereBringsTheReLoginDialog() throws Exception {
        logIn("13800000004", "secret4");
        // Logging in again on the same account through the app's request leaves the token stored
        // by logIn out of date.
        call(h -> ApiRequests.login("13800000004", "secret4", 0, null, h)); // another phone logs in
        // The shadow ActivityManager reports no running tasks by default; this gives it one whose
        // top activity is MainActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));

        MainActivity main = start(MainActivity.class, null); // checks its token
        // Both the dialog and its title are checked inside the poll, since an older dialog may
        // still be the latest one until the token check returns.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "重新登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重新登录", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceStore.isOnLogin());
        // The positive button both clears the session and starts the login screen.
        assertTrue(opened(LoginActivity_140.class));
    }

    // ---- J3: QQ, WeChat, Sina ----

    @Test
    public void aNewWeChatUserSetsNickAndAvatarAndIsLoggedIn() throws Exception {
        // Registering a package record with the package manager is enough for the app's installed
        // check; the last test in this section leaves it out to get the not-installed toast.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        MainActivity main = start(MainActivity.class, null);
        meTab(main).getView().findViewById(R.id.weixin_button).performClick();

        waitFor(() -> opened(SetThirdNickActivity.class));
        SetThirdNickActivity nick = open(SetThirdNickActivity.class);
        // The third-party login already stores a session before the nick is set, and the nick
        // field comes prefilled with the name from that login.
        assertEquals("weixin_user", ((EditText) nick.findViewById(R.id.nick_edit)).getText().toString());
        assertTrue(PreferenceStore.isOnLogin());
        type(nick, R.id.nick_edit, "微信说唱");
        pickAvatar(nick, R.id.avatar_view);
        nick.findViewById(R.id.save_button).performClick();

        waitFor(() -> opened(ReCommendUserActivity.class));
        open(ReCommendUserActivity.class);
        JSONObject me = call(h -> AccountApi.getUserInfo(PreferenceStore.getUid(), h));
        assertEquals("微信说唱", me.getString("nickName"));
        // The avatar URL is passed as the assertion message so a failure shows what the server
        // stored.
        assertTrue(me.getString("avatarUrl"), me.getString("avatarUrl").contains("/files/img"));
        waitFor(() -> "微信说唱".equals(meNick(main)));
        assertEquals("微信说唱", meNick(main));
    }

    @Test
    public void aKnownSinaIdLogsInStraightAway() throws Exception {
        LoginActivity_140 first = start(LoginActivity_140.class, null);
        first.findViewById(R.id.sina_button).performClick();
        // Taking the intent removes the first SetThirdNickActivity start from opened, so the check
        // at the end only sees a second start.
        waitFor(() -> find(SetThirdNickActivity.class, true) != null);
        // The uid is kept to prove the second Sina login returns the same account rather than
        // creating a new one.
        String uid = PreferenceStore.getUid();
        PreferenceStore.setUserInfo("", "", "", "", "", "false", ""); // logged out, as the settings do

        LoginActivity_140 again = start(LoginActivity_140.class, null);
        again.findViewById(R.id.sina_button).performClick();
        waitFor(again::isFinishing);
        assertTrue(again.isFinishing());
        assertTrue(PreferenceStore.isOnLogin());
        assertEquals(uid, PreferenceStore.getUid());
        // A known id goes straight to a finished login without asking for a nick again.
        assertFalse(opened(SetThirdNickActivity.class));
    }

    @Test
    public void withoutWeChatInstalledItSaysSo() throws Exception {
        LoginActivity_140 login = start(LoginActivity_140.class, null);
        login.findViewById(R.id.weixin_button).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    // ---- J4: register with phone or email ----

    @Test
    public void registersWithPhoneSetsProfileAndFollowsTheRecommendations() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        meTab(main).getView().findViewById(R.id.use_phone_button).performClick();
        PhoneRegisterActivity phone = open(PhoneRegisterActivity.class);
        type(phone, R.id.edittext_phone_number, "13900000001");
        phone.findViewById(R.id.button_login_getcode).performClick();
        // Getting a code first shows a confirmation dialog; only its positive button sends the
        // request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from the test server, which records what it issued for each
        // account.
        type(phone, R.id.edittext_verification_code, server.verificationCode("13900000001"));
        phone.findViewById(R.id.button_login_next).performClick();

        waitFor(() -> opened(SetPasswordActivity.class));
        SetPasswordActivity password = open(SetPasswordActivity.class);
        type(password, R.id.edittext_setpwd_password, "secret9");
        type(password, R.id.edittext_setpwd_confirm, "secret9");
        password.findViewById(R.id.button_setpwd_register).performClick();

        waitFor(() -> opened(SetNickActivity.class));
        SetNickActivity nick = open(SetNickActivity.class);
        type(nick, R.id.edittext_username, "新人");
        pickAvatar(nick, R.id.imagebutton_setnick_avatar);
        // The chosen province and city are returned so they can be compared with the address the
        // server stored.
        String place = pickPlace(nick);
        nick.findViewById(R.id.button_setnick_next).performClick();

        waitFor(() -> opened(ReCommendUserActivity.class));
        ReCommendUserActivity recommend = open(ReCommendUserActivity.class);
        GridView grid = recommend.findViewById(R.id.gridview_recommend_user);
        // The recommendations load asynchronously; 9 matches the musicians from data.
        waitFor(() -> grid.getAdapter().getCount() == 9);
        assertEquals(9, grid.getAdapter().getCount());
        recommend.findViewById(R.id.button_recommend_submit).performClick();
        waitFor(recommend::isFinishing);

        JSONObject me = call(h -> AccountApi.getUserInfo(PreferenceStore.getUid(), h));
        assertEquals("新人", me.getString("nickName"));
        assertEquals(place, me.getString("address"));
        assertTrue(me.getString("avatarUrl").contains("/files/img"));
        // The follow list holding all 9 shows that the submit button followed every recommended
        // user.
        JSONObject follows = call(h -> AccountApi.getFollowFansList(PreferenceStore.getUid(), "follow", 0, 20, 0L, h));
        assertEquals(9, follows.getJSONArray("list").length());
        waitFor(() -> "新人".equals(meNick(main)));
        assertEquals("新人", meNick(main));
    }

    @Test
    public void registersWithEmail() throws Exception {
        PhoneRegisterActivity phone = start(PhoneRegisterActivity.class, null);
        phone.findViewById(R.id.button_login_email).performClick();
        EmaiRegisterActivity email = open(EmaiRegisterActivity.class);
        // The email screen shows the code field from the start, before a code is requested.
        assertTrue(email.findViewById(R.id.codeOrPass).isShown());
        type(email, R.id.phoneNumer, "rap@example.com");
        email.findViewById(R.id.getCodeOrOK).performClick();
        waitFor(() -> "获取验证码成功，请查看你的邮箱".equals(ShadowToast.getTextOfLatestToast()));
        type(email, R.id.codeOrPass, server.verificationCode("rap@example.com"));
        email.findViewById(R.id.confirm_code).performClick();

        waitFor(() -> opened(SetPasswordActivity.class));
        SetPasswordActivity password = open(SetPasswordActivity.class);
        type(password, R.id.edittext_setpwd_password, "secret8");
        type(password, R.id.edittext_setpwd_confirm, "secret8");
        password.findViewById(R.id.button_setpwd_register).performClick();
        waitFor(() -> opened(SetNickActivity.class));
        assertTrue(PreferenceStore.isOnLogin());
        // A direct login with the new password proves the server stored it, apart from the session
        // the app kept.
        assertEquals(200, call(h -> ApiRequests.login("rap@example.com", "secret8", 0, null, h)).getInt("ret"));
    }

    @Test
    public void aWrongCodeOrAMismatchedPasswordIsRefused() throws Exception {
        PhoneRegisterActivity phone = start(PhoneRegisterActivity.class, null);
        type(phone, R.id.edittext_phone_number, "13900000002");
        phone.findViewById(R.id.button_login_getcode).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code is chosen so it always differs from the real one: if the server issued 000000
        // the test types 111111, otherwise 000000.
        type(phone, R.id.edittext_verification_code, "000000".equals(server.verificationCode("13900000002")) ? "111111" : "000000");
        phone.findViewById(R.id.button_login_next).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(opened(SetPasswordActivity.class));

        // SetPasswordActivity is started directly with the extras it reads, so the mismatch check
        // runs without a verified code.
        Intent intent = new Intent().putExtra("account", "13900000002").putExtra("isPhone", true);
        SetPasswordActivity password = start(SetPasswordActivity.class, intent);
        type(password, R.id.edittext_setpwd_password, "secret9");
        type(password, R.id.edittext_setpwd_confirm, "secret0");
        password.findViewById(R.id.button_setpwd_register).performClick();
        // The mismatch toast is read with no wait, so the check runs before any request is sent.
        assertEquals("两次设置的密码不一致", ShadowToast.getTextOfLatestToast());
    }

    // ---- J5: recover a password ----

    @Test
    public void recoversAPasswordAndLogsInWithTheNewOne() throws Exception {
        register("13800000005", "oldpass5");
        InputPasswordActivity login = start(InputPasswordActivity.class, null);
        login.findViewById(R.id.button_login_forget).performClick();
        FindPasswordActivity find = open(FindPasswordActivity.class);
        type(find, R.id.input_account_to_reset, "13800000005");
        find.findViewById(R.id.next_step).performClick();

        waitFor(() -> opened(InputAuthcodeActivity.class));
        InputAuthcodeActivity code = open(InputAuthcodeActivity.class);
        type(code, R.id.input_account_to_reset, server.verificationCode("13800000005"));
        code.findViewById(R.id.next_step).performClick();

        waitFor(() -> opened(SetPasswordActivity.class));
        SetPasswordActivity reset = open(SetPasswordActivity.class);
        // The same SetPasswordActivity serves registration and reset; the title shows which mode
        // the recovery flow opened.
        assertEquals("忘记密码", ((TextView) reset.findViewById(R.id.textview_title_text)).getText().toString());
        type(reset, R.id.edittext_setpwd_password, "newpass5");
        type(reset, R.id.edittext_setpwd_confirm, "newpass5");
        reset.findViewById(R.id.button_setpwd_register).performClick();

        waitFor(() -> opened(LoginActivity_140.class));
        // Recovery ends on the login screen, not logged in.
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(200, call(h -> ApiRequests.login("13800000005", "newpass5", 0, null, h)).getInt("ret"));
        // The old password must now be refused, with a ret other than the 200 of a good login.
        assertEquals(1104, call(h -> ApiRequests.login("13800000005", "oldpass5", 0, null, h)).getInt("ret"));
    }

    @Test
    public void recoveringAnUnknownAccountShowsTheServersMessage() throws Exception {
        FindPasswordActivity find = start(FindPasswordActivity.class, null);
        type(find, R.id.input_account_to_reset, "13800000099");
        find.findViewById(R.id.next_step).performClick();
        waitFor(() -> "该账号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        // An unknown account must not move on to the code step.
        assertFalse(opened(InputAuthcodeActivity.class));
    }

    // ---- helpers ----

    private final List<Intent> opened = new ArrayList<>();

    /** Opens a screen; after the test none hears the next test's events (MainActivity's onDestroy would exit). */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so its views exist; a null
        // intent is accepted and gets a default one.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // screens comes from ServerTestBase and holds each activity for the cleanup the doc
        // comment describes.
        screens.add(a);
        return a;
    }


    /** Whether a screen of this type has been started (by any screen). */
    private boolean opened(Class<?> type) {
        return find(type, false) != null;
    }

    /**
     * Every started intent is drained into opened before searching, so intents started by any
     * screen, earlier or later, stay findable across calls. Only intents with an explicit
     * component are matched, by class name. With take set, the match is removed so a later open of
     * the same type needs a new start; removing inside the loop is safe only because it returns at
     * once.
     */
    private Intent find(Class<?> type, boolean take) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) opened.add(i);
        for (Intent o : opened) {
            if (o.getComponent() != null && type.getName().equals(o.getComponent().getClassName())) {
                if (take) opened.remove(o);
                return o;
            }
        }
        return null;
    }

    /** Opens the screen of this type that the app started. */
    private <T extends Activity> T open(Class<T> type) {
        // The intent is taken, not just looked up, so opening the same type twice needs two
        // starts.
        Intent i = find(type, true);
        assertNotNull(type.getSimpleName() + " opens", i);
        return start(type, i);
    }

    /** Logs in through the app's own request and stores the session as LoginCallback does. */
    private String logIn(String account, String password) throws Exception {
        // The account is registered first, then logged in with the app's own request; the values
        // are stored in the order setUserInfo takes them, with the literal true as the login flag
        // and optString giving an empty string for an absent timeStamp or avatarUrl.
        register(account, password);
        JSONObject r = call(h -> ApiRequests.login(account, password, 0, null, h));
        PreferenceStore.setUserInfo(r.getString("userId"), r.optString("timeStamp"), r.getString("token"),
                r.getString("nickName"), account, "true", r.optString("avatarUrl"));
        // The token is returned so callers can ask the server about this session later.
        return r.getString("token");
    }

    /** A raw GET to the server replacement (for what the app shows nowhere). */
    private JSONObject ask(String query) {
        // Any failure is rethrown as an AssertionError, so the method throws no checked exception
        // and can be used inside waitFor lambdas.
        try (java.io.InputStream in = new java.net.URL(server.getBaseUrl() + query).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment the Me tab shows now. */
    private static Fragment meTab(MainActivity main) {
        // The Me tab is a UserHomeFragment whose child in user_container is swapped between the
        // login options and UserFragment; null means the tab is not added yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserHomeFragment) {
                return f.getChildFragmentManager().findFragmentById(R.id.user_container);
            }
        }
        return null;
    }

    private static String meNick(MainActivity main) {
        Fragment me = meTab(main);
        // Anything but a UserFragment with a view yields null, so polling comparisons just stay
        // false until the logged-in view appears.
        return me instanceof UserFragment && me.getView() != null
                ? ((TextView) me.getView().findViewById(R.id.nickname_textview)).getText().toString() : null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Avatar: the sheet's 相册, a picture from the gallery, then the crop screen's confirm. */
    private void pickAvatar(Activity a, int avatarId) throws Exception {
        // A 64 by 64 blank PNG on external storage stands in for the gallery picture; its file URI
        // is what the gallery result hands back.
        File png = new File(Environment.getExternalStorageDirectory(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(avatarId).performClick();
        // The avatar tap opens a dialog sheet; clicking its gallery entry by text starts the
        // picker for a result.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Delivering the gallery result is what makes the screen start the crop request, so the
        // crop intent exists only after this line.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop screen really runs with the app's own intent, and its result code and intent
        // are fed back to the calling screen, as the system would.
        CropActivity cropper = start(CropActivity.class, crop.intent);
        cropper.findViewById(R.id.confirm_cut).performClick();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Province and city: picks the 6th province and its first city; returns what the screen shows. */
    private String pickPlace(Activity a) {
        // The location row starts ProvinceActivity for a result, and the province screen in turn
        // starts CityActivity for a result.
        a.findViewById(R.id.linear_setnick_location).performClick();
        ShadowActivity.IntentForResult forPlace = shadowOf(a).getNextStartedActivityForResult();
        ProvinceActivity province = start(ProvinceActivity.class, forPlace.intent);
        ListView provinces = province.findViewById(R.id.provinceList);
        // The name is read from the adapter before the click, since position 5 is the sixth
        // province and the click moves on to its cities.
        String p = ((NameItem) provinces.getAdapter().getItem(5)).getName();
        provinces.performItemClick(null, 5, 5);
        ShadowActivity.IntentForResult forCity = shadowOf(province).getNextStartedActivityForResult();
        CityActivity city = start(CityActivity.class, forCity.intent);
        ListView cities = city.findViewById(R.id.style_list);
        String c = ((NameItem) cities.getAdapter().getItem(0)).getName();
        cities.performItemClick(null, 0, 0);
        // Results go back innermost first: the city result to the province screen, and only then
        // is the province screen's own result read and handed to the caller.
        shadowOf(province).receiveResult(forCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        shadowOf(a).receiveResult(forPlace.intent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        // The province and city are joined with a hyphen, e.g. A and B give A-B, the form the
        // server is expected to store as the address.
        return p + "-" + c;
    }
}
