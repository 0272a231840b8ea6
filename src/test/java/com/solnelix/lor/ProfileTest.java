/*
 * Robolectric tests that drive the app's profile screens against a test server: works, other
 * users' pages, profile editing, the photo album, collections and phone friends. Each test logs in
 * through the app's own password screen with loggedInAs, prepares server data with API calls
 * wrapped in call, then builds activities, clicks views and checks both the screen and the
 * server's replies. A click that starts another screen is followed with nextStarted or open, which
 * take the intent from the Robolectric shadow and build that activity. The Pictures and Contacts
 * providers serve device data from static lists that tests fill before registering the provider.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListViewUpFast;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.letter.PrivateletterActivity;
import com.solnelix.lor.login.BindEmailActivity;
import com.solnelix.lor.login.InputPasswordActivity;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.UserAlbumActivity;
import com.solnelix.lor.photoalbum.AlbumActivity;
import com.solnelix.lor.photoalbum.AlbumDao;
import com.solnelix.lor.photoalbum.PhotoDetailActivity;
import com.solnelix.lor.photoalbum.PhotoManager;
import com.solnelix.lor.photoalbum.SelectImageActivity;
import com.solnelix.lor.photoalbum.TestPicActivity;
import com.solnelix.lor.record.CropActivity;
import com.solnelix.lor.user.CityActivity;
import com.solnelix.lor.user.CollectionActivity;
import com.solnelix.lor.user.EditUesrInfoActivity;
import com.solnelix.lor.user.FindFriendActivity;
import com.solnelix.lor.user.FindPhoneFriendActivity;
import com.solnelix.lor.user.FindSinaFriendActivity;
import com.solnelix.lor.user.ModifyLyricActivity;
import com.solnelix.lor.user.ProvinceActivity;
import com.solnelix.lor.user.SortUserWorkActivity;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.user.UserInfoActivity;
import com.solnelix.lor.user.ViewAvatarActivity;
import com.solnelix.lor.user.WorkActivity_145;
import com.solnelix.lor.utils.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J20, J23, J28-J30: my works, user profiles, editing the profile, the photo album, collections and friends. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTestBase {

    // ---- J20 manage my works ----

    @Test
    public void myWorksListPraiseSetPublicAndDelete() throws Exception {
        // Each test signs up its own account, so the works, fans and photos counted below come
        // from this test's own data.
        loggedInAs("13800000001", "secret1");
        // The second argument of newWork is the public flag: this work lands on the public tab and
        // the next one on the private tab.
        newWork("公开的歌", 1);
        newWork("私藏的歌", 0);

        MainActivity main = myPage();
        // The count arrives from the server after the page opens, so the test waits for it before
        // asserting.
        waitFor(() -> "(2)".equals(text(main, R.id.work_count_textview)));
        assertEquals("(2)", text(main, R.id.work_count_textview));
        main.findViewById(R.id.person_work).performClick();
        WorkActivity_145 works = open(main, WorkActivity_145.class);

        // The pull-to-refresh wrapper is not itself the list; its rows live in the ListView
        // returned by getRefreshableView.
        ListView publicList = (ListView) ((PullToRefreshListView) works.findViewById(R.id.pullListView)).getRefreshableView();
        waitFor(() -> rowCount(publicList) == 1);
        assertEquals("公开的歌", text(row(publicList, 0), R.id.title));
        // labels gives the visibility of private_label, then locked_label; VISIBLE then GONE is
        // what a public row shows.
        assertEquals("the public label, not 未公开", List.of(View.VISIBLE, View.GONE), labels(row(publicList, 0)));

        // Praise: the count on the row goes from "赞" to 1.
        assertEquals("赞", text(row(publicList, 0), R.id.praise_count));
        // The row is looked up again on every check, because the list can rebuild its row views
        // once the praise reply comes back.
        row(publicList, 0).findViewById(R.id.praiseArea).performClick();
        waitFor(() -> "1".equals(text(row(publicList, 0), R.id.praise_count)));
        assertEquals("1", text(row(publicList, 0), R.id.praise_count));

        // The private tab lists the other work; 公开 moves it to the public list.
        works.findViewById(R.id.tab_text_two).performClick();
        // The private tab uses a plain ListView, not a pull-to-refresh wrapper.
        ListView privateList = (ListView) works.findViewById(R.id.list_server);
        waitFor(() -> rowCount(privateList) == 1);
        assertEquals("私藏的歌", text(row(privateList, 0), R.id.private_work_item_title));
        // The like toggle on a private work sends the like; the count goes from "赞" to 1.
        row(privateList, 0).findViewById(R.id.sound_like_btn).performClick();
        waitFor(() -> "1".equals(text(row(privateList, 0), R.id.sound_like_text)));
        assertEquals("1", text(row(privateList, 0), R.id.sound_like_text));
        // Clicking item_private_delete publishes the work: the toast and the two counts checked
        // below show it.
        row(privateList, 0).findViewById(R.id.item_private_delete).performClick();
        // Waiting on the public list is enough; by then the private list must already be empty,
        // which the next asserts check.
        waitFor(() -> rowCount(publicList) == 2);
        assertEquals("公开成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rowCount(privateList));
        assertEquals(2, rowCount(publicList));
        // The published work lands in the second row and shows the same labels as a work that was
        // public from the start.
        assertEquals(List.of(View.VISIBLE, View.GONE), labels(row(publicList, 1)));

        // A long press deletes a work after the prompt; it leaves the list and the server.
        works.findViewById(R.id.tab_text_one).performClick();
        // The order of the two rows comes from the server, so the test records whichever title is
        // first rather than assuming it.
        View first = row(publicList, 0);
        String deleted = text(first, R.id.title);
        first.findViewById(R.id.title).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // For example, if 公开的歌 is deleted, 私藏的歌 is the title that must remain.
        String kept = deleted.equals("公开的歌") ? "私藏的歌" : "公开的歌";
        // titles returns null while the list lags behind its data, so the comparison fails and the
        // wait continues instead of throwing.
        waitFor(() -> List.of(kept).equals(titles(publicList, R.id.title)));
        assertEquals(List.of(kept), titles(publicList, R.id.title));
        // Asks the server directly, as the logged-in user, so the delete is checked beyond the
        // screen.
        JSONObject mine = call(h -> ApiRequests.getPersonalOpus(0, 20, PreferenceStore.getUid(), 0, 0, h));
        assertEquals(1, mine.getJSONArray("list").length());
        // Searching the whole reply text covers every field, not just the list's titles.
        assertFalse(mine.toString().contains(deleted));
        // ... and my page counts one work.
        waitFor(() -> "(1)".equals(text(main, R.id.work_count_textview)));
        assertEquals("(1)", text(main, R.id.work_count_textview));
    }

    @Test
    public void lyricEditorSavesTheLyricOnTheWork() throws Exception {
        // This test builds the works screen directly, without going through my page.
        loggedInAs("13800000002", "secret2");
        String sid = newWork("有词的歌", 1);
        WorkActivity_145 works = Robolectric.buildActivity(WorkActivity_145.class).setup().get();
        ListView publicList = (ListView) ((PullToRefreshListView) works.findViewById(R.id.pullListView)).getRefreshableView();
        waitFor(() -> rowCount(publicList) == 1);

        // On a public row, delete_button opens the lyric editor, as the next line expects.
        row(publicList, 0).findViewById(R.id.delete_button).performClick();
        ModifyLyricActivity editor = open(works, ModifyLyricActivity.class);
        // The editor fills its title from the work without blocking, so the text is set only once
        // the title has arrived.
        waitFor(() -> "有词的歌".equals(text(editor, R.id.lyricTitle)));
        ((EditText) editor.findViewById(R.id.lyricEdit)).setText("第一行\n第二行");
        // Back with an edit asks first and keeps the editor open.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("是否放弃修改？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(editor.isFinishing());
        // Dismissing the prompt leaves the edit in place, so the save button below still sends it.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        editor.findViewById(R.id.right).performClick();
        // Saving closes the editor and shows 操作成功.
        waitFor(editor::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The work now carries the lyric: the editor opened again shows it.
        JSONObject work = call(h -> ApiRequests.getOpusById(sid, h));
        assertFalse(work.getString("lyricLink").isEmpty());
        // The editor is reopened from the same row. Showing both lines, newline included, proves
        // the saved lyric was read back.
        row(publicList, 0).findViewById(R.id.delete_button).performClick();
        ModifyLyricActivity again = open(works, ModifyLyricActivity.class);
        waitFor(() -> text(again, R.id.lyricEdit).length() > 0);
        assertEquals("第一行\n第二行", text(again, R.id.lyricEdit));
    }

    @Test
    public void draftsAreListedAndTooShortADraftIsNotPublished() throws Exception {
        loggedInAs("13800000003", "secret3");
        // A real temporary file stands in the draft's song path, so the delete below can be
        // checked with exists.
        java.io.File song = java.io.File.createTempFile("draft", ".mp3");
        RecorderBean draft = new RecorderBean();
        draft.setId("draft1");
        draft.setMusicName("我的草稿");
        // The save time is in milliseconds, written as a string; the subtitle's day word is
        // derived from it.
        draft.setCreateTime(String.valueOf(System.currentTimeMillis()));
        draft.setAuthorId(PreferenceStore.getUid());
        draft.setSongPath(song.getPath());
        // Twelve seconds gives the subtitle's 时长：00:12 and is short enough for the upload to be
        // refused.
        draft.setDuration(12);
        // The draft is stored locally through UserDao, not on the server.
        UserDao.saveWork(RuntimeEnvironment.getApplication(), draft, 3);

        // pager_select 1 opens the works screen on the drafts page.
        WorkActivity_145 works = Robolectric.buildActivity(WorkActivity_145.class, new Intent().putExtra("pager_select", 1)).setup().get();
        ListView drafts = (ListView) works.findViewById(R.id.list_song);
        waitFor(() -> rowCount(drafts) == 1);
        View row = row(drafts, 0);
        assertEquals("我的草稿", text(row, R.id.work3_title));
        // A draft keeps its own save time (milliseconds): it was made today.
        String subtitle = text(row, R.id.work3_subtitle);
        // Either day word passes, so a run that crosses midnight between saving and drawing still
        // holds.
        assertTrue(subtitle, (subtitle.startsWith("今天") || subtitle.startsWith("昨天")) && subtitle.endsWith("时长：00:12"));

        // Trying to upload the twelve-second draft only shows a toast; nothing is sent.
        row.findViewById(R.id.work3_social_repliy).performClick();
        assertEquals("作品太短，无法上传服务器", ShadowToast.getTextOfLatestToast());

        // A long press deletes the draft and its recording.
        row.performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowCount(drafts) == 0);
        assertEquals(0, rowCount(drafts));
        // Deleting a draft also removes its recording file from disk.
        assertFalse(song.exists());
        // With no local work left, the local works page says so.
        com.solnelix.lor.user.NativeWorkActivity local = Robolectric.buildActivity(com.solnelix.lor.user.NativeWorkActivity.class).setup().get();
        assertEquals(View.VISIBLE, local.findViewById(R.id.emptyLayout).getVisibility());
    }

    // ---- J23 user profile ----

    @Test
    public void profileOfAnotherUserFollowRaisesTheFanCount() throws Exception {
        // User B is created first and its uid kept. The profile edit sets the nickname 小B and the
        // signature 说唱歌手 that B's page shows below.
        String b = loggedInAs("13800000011", "secretb");
        call(h -> AccountApi.editUserInfo("小B", "1", null, null, null, null, null, null, null, "说唱歌手", null, h));
        newWork("B的歌", 1);
        // One photo for B, so UserAlbumActivity has exactly one cell to show.
        JSONArray photo = new JSONArray("[{\"photoName\":\"\",\"photoDesc\":\"\",\"photoUrl\":\"b.jpg\"}]");
        call(h -> AlbumDao.uploadPhotos(photo, h));
        // From here the session belongs to A; every later call and screen acts as A.
        loggedInAs("13800000012", "secreta");

        // profileOf waits for the name, so counts and signature are loaded before these asserts.
        SingerActivity_140 profile = profileOf(b);
        assertEquals("说唱歌手", text(profile, R.id.textview_signature));
        assertEquals("作品 1", text(profile, R.id.worksnotecountshowtext));
        assertEquals("粉丝 0", text(profile, R.id.fansnotecountshow));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.looklayoutid).getVisibility());
        ListView works = (ListView) ((PullToRefreshListViewUpFast) profile.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        waitFor(() -> rowCount(works) == 1);
        assertEquals("B的歌", text(row(works, 0), R.id.txt_songname));

        // 关注: the button stays checked and the page shows one fan more.
        ToggleButton follow = (ToggleButton) profile.findViewById(R.id.button_follow);
        // The follow goes to the server in the background; fansOf polls B's server profile until
        // it counts the fan.
        follow.performClick();
        waitFor(() -> fansOf(b) == 1);
        assertTrue(follow.isChecked());
        // A freshly built page reads everything from the server, so its fan count and the checked
        // button show the follow was stored.
        SingerActivity_140 again = profileOf(b);
        assertEquals("粉丝 1", text(again, R.id.fansnotecountshow));
        assertTrue(((ToggleButton) again.findViewById(R.id.button_follow)).isChecked());

        // Avatar, album and private letter open their screens for this user.
        again.findViewById(R.id.image_head).performClick();
        UserInfoActivity details = open(again, UserInfoActivity.class);
        waitFor(() -> "小B的资料".equals(text(details, R.id.user_name)));
        assertEquals("小B的资料", text(details, R.id.user_name));
        details.findViewById(R.id.avatar).performClick();
        assertNotNull(nextStarted(details, ViewAvatarActivity.class));
        again.findViewById(R.id.looklayoutid).performClick();
        UserAlbumActivity photos = open(again, UserAlbumActivity.class);
        GridView photoGrid = (GridView) photos.findViewById(R.id.gv_user);
        waitFor(() -> photoGrid.getAdapter().getCount() == 1);
        assertEquals(1, photoGrid.getAdapter().getCount());
        // The works count opens B's sorted works, passing B's uid as singerId.
        again.findViewById(R.id.worksnotecountshowtext).performClick();
        assertEquals(b, nextStarted(again, SortUserWorkActivity.class).getStringExtra("singerId"));
        // The letter intent carries B's uid and nickname for the chat screen.
        again.findViewById(R.id.button_letter).performClick();
        Intent letter = nextStarted(again, PrivateletterActivity.class);
        assertEquals(b, letter.getStringExtra("id"));
        assertEquals("小B", letter.getStringExtra("userName"));

        // My own page counts the follow and offers editing instead of following.
        HotSingerBean me = new HotSingerBean();
        me.setUid(PreferenceStore.getUid());
        UserActivity mine = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("bean", me)).setup().get();
        // A has followed exactly one user, B, so A's page shows 关注 1.
        waitFor(() -> "关注 1".equals(text(mine, R.id.focusnotecountshow)));
        assertEquals("关注 1", text(mine, R.id.focusnotecountshow));
        assertEquals(View.GONE, mine.findViewById(R.id.button_follow).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.modify_user_info_btn).getVisibility());
    }

    @Test
    public void followingNeedsALogin() throws Exception {
        String b = loggedInAs("13800000015", "secretb");
        // Empty fields and "false" leave the store logged out while B's account still exists on
        // the server.
        PreferenceStore.setUserInfo("", "", "", "", "", "false", ""); // logged out, as the app's logout leaves it
        SingerActivity_140 page = profileOf(b);
        ToggleButton follow = (ToggleButton) page.findViewById(R.id.button_follow);
        // Without a login the toggle springs back unchecked and a dialog with the loginfirst
        // string appears in its place.
        follow.performClick();
        assertFalse(follow.isChecked());
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(page.getString(R.string.loginfirst), shadowOf(ask).getMessage().toString());
        // Nothing reached the server: B still has no fans.
        assertEquals(0, fansOf(b));
    }

    @Test
    public void blockingFromTheLetterScreenIsUndoneFromTheProfile() throws Exception {
        // B is registered only to have a target; A then logs in and does the blocking.
        String b = loggedInAs("13800000013", "secretb");
        loggedInAs("13800000014", "secreta");
        SingerActivity_140 page = profileOf(b);
        page.findViewById(R.id.button_letter).performClick();
        PrivateletterActivity chat = open(page, PrivateletterActivity.class);
        // The chat screen fills its title after loading, so the menu is opened only after that.
        waitFor(() -> !text(chat, R.id.nav_title).isEmpty());

        // 屏蔽此人消息 in the letter screen's menu blocks B.
        chat.findViewById(R.id.drawer_menu_button).performClick();
        // clickText finds the item by its text inside the menu dialog's view tree; the next line
        // confirms the prompt that follows.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽此人消息");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "屏蔽成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("屏蔽成功！", ShadowToast.getTextOfLatestToast());
        // isdisturber in B's profile, as A sees it, flags the block: 1 after blocking, 0 after
        // lifting it.
        assertEquals(1, info(b).optInt("isdisturber"));

        // B's page now offers to lift the block instead of the letter screen.
        SingerActivity_140 again = profileOf(b);
        // With B blocked, the letter button prompts 是否解除黑名单？ instead of opening the chat.
        again.findViewById(R.id.button_letter).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否解除黑名单？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "解除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, info(b).optInt("isdisturber"));
        // Once unblocked, the same button starts the chat screen again.
        again.findViewById(R.id.button_letter).performClick();
        assertNotNull(nextStarted(again, PrivateletterActivity.class));
    }

    // ---- J28 edit profile ----

    @Test
    public void editedProfileShowsOnMyPage() throws Exception {
        String me = loggedInAs("13800000021", "secret21");
        MainActivity main = myPage();
        main.findViewById(R.id.edit_button).performClick();
        EditUesrInfoActivity edit = open(main, EditUesrInfoActivity.class);
        // The form is prefilled from the server, so edits are typed only after the nickname has
        // loaded.
        waitFor(() -> !text(edit, R.id.nick_edit).isEmpty());

        ((EditText) edit.findViewById(R.id.nick_edit)).setText("新名字");
        ((EditText) edit.findViewById(R.id.intro)).setText("写歌的人");
        edit.findViewById(R.id.edit_gender).performClick();
        // Choosing 男 is saved as sex 1, checked at the end.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");

        // Province, then city, as the two list screens hand them back.
        edit.findViewById(R.id.edit_area).performClick();
        // Each list screen is built from the intent its parent started, with the first row picked.
        Intent toProvince = nextStarted(edit, ProvinceActivity.class);
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class, toProvince).setup().get();
        ListView provinces = (ListView) province.findViewById(R.id.provinceList);
        String provinceName = ((TextView) row(provinces, 0).findViewById(R.id.name_view)).getText().toString();
        provinces.performItemClick(row(provinces, 0), 0, 0);
        Intent toCity = nextStarted(province, CityActivity.class);
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        ListView cities = (ListView) city.findViewById(R.id.style_list);
        cities.performItemClick(row(cities, 0), 0, 0);
        // Separately built activities don't deliver results to each other, so results go back by
        // hand, innermost first: city to province, then province to the edit screen.
        shadowOf(province).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        shadowOf(edit).receiveResult(toProvince, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        String area = text(edit, R.id.edit_area);
        // The area shows the province name, a space, then the city.
        assertTrue(area, area.startsWith(provinceName + " "));

        // A new avatar from the album, as the crop screen hands it back.
        java.io.File picture = picture();
        edit.findViewById(R.id.avatar_view).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        // The album pick is answered with the picture's file URI, which makes the edit screen
        // start CropActivity.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = nextStarted(edit, CropActivity.class);
        // The crop result passes the picture's path as uploadPath; the saved avatar URL checked
        // below comes from this upload.
        shadowOf(edit).receiveResult(crop, 102, new Intent().putExtra("uploadPath", picture.getPath()));

        // 绑定邮箱: the email field, code field and 获取验证码 show, and a code and 确定 bind the email.
        edit.findViewById(R.id.bind_email).performClick();
        BindEmailActivity bind = open(edit, BindEmailActivity.class);
        // All three fields of the email form must be on screen before it is used.
        for (int id : new int[] {R.id.phoneNumer, R.id.codeOrPass, R.id.getCodeOrOK}) assertTrue(bind.findViewById(id).isShown());
        ((EditText) bind.findViewById(R.id.phoneNumer)).setText("me21@example.com");
        bind.findViewById(R.id.getCodeOrOK).performClick();
        // The code is sent in the background; the test waits until the test server has one for
        // this address, then types it.
        waitFor(() -> server.verificationCode("me21@example.com") != null);
        ((EditText) bind.findViewById(R.id.codeOrPass)).setText(server.verificationCode("me21@example.com"));
        bind.findViewById(R.id.confirm_code).performClick();
        waitFor(bind::isFinishing);
        // Binding is checked on the server, not only by the screen closing.
        assertEquals("me21@example.com", info(me).getString("email"));

        // Saving sends the whole form and closes the edit screen.
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertTrue("saved and closed", edit.isFinishing());

        // My page shows the new profile.
        waitFor(() -> "新名字".equals(text(main, R.id.nickname_textview)));
        assertEquals("新名字", text(main, R.id.nickname_textview));
        assertEquals("写歌的人", text(main, R.id.singtature_textview));
        JSONObject saved = info(me);
        assertEquals(1, saved.getInt("sex"));
        assertEquals(area, saved.getString("address"));
        String avatar = saved.getString("avatarUrl");
        // The avatar URL points into the test server's image files, so the cropped picture was
        // uploaded.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.getPort() + "/files/img"));
        // The view's URI is the saved URL with an image query appended. The wait matches the
        // prefix; the assert then checks the exact query.
        waitFor(() -> ((SimpleDraweeView) main.findViewById(R.id.avatar_view)).getUri().toString().startsWith(avatar));
        assertEquals(avatar + "?imageView2/2/w/400/h/400", ((SimpleDraweeView) main.findViewById(R.id.avatar_view)).getUri().toString());
    }

    @Test
    public void anEmptyNicknameIsNotSaved() throws Exception {
        loggedInAs("13800000022", "secret22");
        EditUesrInfoActivity edit = Robolectric.buildActivity(EditUesrInfoActivity.class).setup().get();
        waitFor(() -> !text(edit, R.id.nick_edit).isEmpty());
        ((EditText) edit.findViewById(R.id.nick_edit)).setText(" ");
        edit.findViewById(R.id.btn_save).performClick();
        // The toast appears and the screen stays open, so nothing was saved.
        assertEquals("请设置昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    // ---- J29 photo album ----

    /** The device's pictures: one folder with the files a test puts in. */
    public static class Pictures extends ReadOnlyProvider {
        static final List<String> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Thumbnail queries get an empty cursor; other queries get one row per file.
            if (!uri.getPath().contains("thumbnails")) {
                // Each row has four values, so the caller's projection must have four columns in
                // this order, or MatrixCursor rejects the row. With two files the rows are
                // ("1","1","Camera",first path) and ("2","1","Camera",second path).
                for (int n = 0; n < files.size(); n++) c.addRow(new Object[] {String.valueOf(n + 1), "1", "Camera", files.get(n)});
            }
            return c;
        }
    }

    @Test
    public void addingTwoPhotosShowsTwoThumbnailsAndOneCanBeDeleted() throws Exception {
        String me = loggedInAs("13800000031", "secret31");
        // Three device pictures, all in one folder, for the picker below.
        devicePictures(3);

        MainActivity main = myPage();
        main.findViewById(R.id.my_album).performClick();
        AlbumActivity album = open(main, AlbumActivity.class);
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        // An empty album shows one cell, the add tile.
        waitFor(() -> grid.getAdapter().getCount() == 1);

        // The add tile leads to the folders, then to the pictures of one folder.
        SelectImageActivity pictures = picturesOfFirstFolder(album, cell(grid, 0));
        GridView pictureGrid = (GridView) pictures.findViewById(R.id.gridview);
        assertEquals(3, pictureGrid.getAdapter().getCount());
        cell(pictureGrid, 0).findViewById(R.id.select_image).performClick();
        cell(pictureGrid, 1).findViewById(R.id.select_image).performClick();
        pictures.findViewById(R.id.confirm_button).performClick();

        // Two thumbnails before the add tile; both reach the server.
        waitFor(() -> photosOf(me) == 2 && grid.getAdapter().getCount() == 3 && !uploading(grid));
        assertEquals(3, grid.getAdapter().getCount());
        for (int n = 0; n < 2; n++) {
            SimpleDraweeView thumb = (SimpleDraweeView) cell(grid, n).findViewById(R.id.photo_view);
            // Each thumbnail shows a local device file, found by the path part of its URI.
            assertTrue(Pictures.files.contains(thumb.getUri().getPath()));
            assertEquals(View.INVISIBLE, cell(grid, n).findViewById(R.id.upload_mask_view).getVisibility());
        }
        assertEquals(2, photosOf(me));

        // A tap shows the photos full screen, from the one tapped.
        cell(grid, 1).findViewById(R.id.photo_view).performClick();
        // The detail pager holds both photos and starts on the one tapped, position 1.
        PhotoDetailActivity detail = open(album, PhotoDetailActivity.class);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // In edit mode a tap deletes a photo after the prompt.
        album.findViewById(R.id.edit_button).performClick();
        cell(grid, 0).findViewById(R.id.photo_view).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> photosOf(me) == 1);
        // One photo and the add tile remain.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(1, photosOf(me));
    }

    /** Taps the album's add tile, then the first picture folder. */
    private SelectImageActivity picturesOfFirstFolder(AlbumActivity album, View addTile) throws Exception {
        addTile.findViewById(R.id.photo_view).performClick();
        TestPicActivity folders = open(album, TestPicActivity.class);
        GridView folderGrid = (GridView) folders.findViewById(R.id.gridview);
        folderGrid.performItemClick(cell(folderGrid, 0), 0, 0);
        return open(folders, SelectImageActivity.class);
    }

    @Test
    public void theAlbumTakesTwelvePhotosAtMost() throws Exception {
        loggedInAs("13800000032", "secret32");
        // Eleven photos on the server leave room for one more in an album of twelve.
        JSONArray eleven = new JSONArray();
        for (int n = 0; n < 11; n++) eleven.put(new JSONObject().put("photoName", "").put("photoDesc", "").put("photoUrl", "p" + n + ".jpg"));
        call(h -> AlbumDao.uploadPhotos(eleven, h));
        devicePictures(2);

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        // Twelve cells are the eleven photos plus the add tile, which is why the tile is cell 11.
        waitFor(() -> grid.getAdapter().getCount() == 12);
        SelectImageActivity pictures = picturesOfFirstFolder(album, cell(grid, 11));
        GridView pictureGrid = (GridView) pictures.findViewById(R.id.gridview);
        cell(pictureGrid, 0).findViewById(R.id.select_image).performClick();
        cell(pictureGrid, 1).findViewById(R.id.select_image).performClick();
        // The first selection takes the last free slot (12 − 11 = 1); the second is refused with
        // the toast.
        assertEquals("最多只能添加1张图片", ShadowToast.getTextOfLatestToast());
    }

    // ---- J30 collections and friends ----

    @Test
    public void likedWorksAreListedInMyCollection() throws Exception {
        loggedInAs("13800000041", "secret41");
        // B, set up as an account with the nickname 小B, owns the work that A then likes through
        // the API.
        call(h -> AccountApi.editUserInfo("小B", null, null, null, null, null, null, null, null, null, null, h));
        String sid = newWork("B的歌", 1);
        loggedInAs("13800000042", "secret42");
        call(h -> ApiRequests.praiseOpus(sid, 1, 0, h));

        MainActivity main = myPage();
        main.findViewById(R.id.my_collection).performClick();
        CollectionActivity collection = open(main, CollectionActivity.class);
        ListView list = (ListView) collection.findViewById(R.id.xlv_collections);
        waitFor(() -> rowCount(list) == 1);
        // The collection row shows the work's name and its owner's nickname.
        assertEquals("B的歌", text(row(list, 0), R.id.opus_name));
        assertEquals("小B", text(row(list, 0), R.id.nick_name));
        assertEquals(View.GONE, collection.findViewById(R.id.include_empty_view).getVisibility());

        // ListView positions count header views, so the first row's position is the header count.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        // The work opens in NewSongActivity, carried as a RecorderBean whose id is the work's sid.
        RecorderBean opened = (RecorderBean) nextStarted(collection, NewSongActivity.class).getSerializableExtra("bean");
        assertEquals(sid, opened.getId());
    }

    /** The device's contacts: a name and a number each. */
    public static class Contacts extends ReadOnlyProvider {
        static final List<String[]> people = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Each row holds name, number, 0 and an id counting from 1, in projection order. Like
            // Pictures, this needs a projection with exactly four columns.
            for (int n = 0; n < people.size(); n++) c.addRow(new Object[] {people.get(n)[0], people.get(n)[1], 0, n + 1});
            return c;
        }
    }

    @Test
    public void phoneContactsWhoUseTheAppCanBeFollowed() throws Exception {
        String b = loggedInAs("13800000043", "secret43");
        call(h -> AccountApi.editUserInfo("小B", null, null, null, null, null, null, null, null, null, null, h));
        loggedInAs("13800000044", "secret44");
        // The list is static and shared, so it is cleared before this test's two contacts are
        // added.
        Contacts.people.clear();
        // The first contact's number is B's account written with a country code and spaces; the
        // first row below shows it still matches B.
        Contacts.people.add(new String[] {"老同学", "+86 138 0000 0043"});
        Contacts.people.add(new String[] {"路人", "13900000000"});
        // The provider is registered under the contacts authority, so the app's contact queries
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");

        MainActivity main = myPage();
        main.findViewById(R.id.call_friend).performClick();
        FindFriendActivity find = open(main, FindFriendActivity.class);
        find.findViewById(R.id.use_phone_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FindPhoneFriendActivity phone = open(find, FindPhoneFriendActivity.class);
        ListView list = (ListView) phone.findViewById(R.id.listView);
        // The server's match comes after the contacts are read, so the wait includes the matched
        // name.
        waitFor(() -> rowCount(list) == 2 && text(row(list, 0), R.id.name_view).startsWith("小B"));

        // The contact who uses the app shows under both names with 关注; the other is invited.
        assertEquals("小B(老同学)", text(row(list, 0), R.id.name_view));
        assertEquals("关注", text(row(list, 0), R.id.recommend_item_button));
        assertEquals("路人", text(row(list, 1), R.id.name_view));
        assertEquals("邀请", text(row(list, 1), R.id.recommend_item_button));

        // Follow is sent to the server; the button then reads 已关注 and B has one fan.
        row(list, 0).findViewById(R.id.recommend_item_button).performClick();
        waitFor(() -> "已关注".equals(text(row(list, 0), R.id.recommend_item_button)));
        assertEquals("已关注", text(row(list, 0), R.id.recommend_item_button));
        assertEquals(1, fansOf(b));

        // A second tap on 已关注 does not follow again: it opens B's page, as the row does.
        row(list, 0).findViewById(R.id.recommend_item_button).performClick();
        assertEquals(b, ((HotSingerBean) nextStarted(phone, SingerActivity_140.class).getSerializableExtra("bean")).getAccount());
        assertEquals(1, fansOf(b));
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(b, ((HotSingerBean) nextStarted(phone, SingerActivity_140.class).getSerializableExtra("bean")).getAccount());

        // Weibo friends: authorised through the sign-in, their own list.
        find.findViewById(R.id.btn_sina).performClick();
        FindSinaFriendActivity sina = open(find, FindSinaFriendActivity.class);
        assertEquals("微博好友", text(sina, R.id.title));
    }

    // ---- helpers ----

    /** Registers an account and logs in through the app's password screen; answers the user id. */
    private String loggedInAs(String account, String password) throws Exception {
        register(account, password);
        InputPasswordActivity login = Robolectric.buildActivity(InputPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText(password);
        login.findViewById(R.id.button_login_login).performClick();
        waitFor(login::isFinishing);
        assertTrue("logged in", login.isFinishing() && PreferenceStore.isOnLogin());
        return PreferenceStore.getUid();
    }

    /**
     * optInt gives 0 when the field is absent, so a profile without fansCount reads as no fans.
     */
    private int fansOf(String uid) {
        return info(uid).optInt("fansCount");
    }

    /** The server's profile of a user, as the logged-in user sees it. */
    private JSONObject info(String uid) {
        try {
            return call(h -> AccountApi.getUserInfo(uid, h));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Catches Exception because getJSONArray also throws the checked JSONException.
     */
    private int photosOf(String uid) {
        try {
            return call(h -> AlbumDao.fetchPhotos(uid, h)).getJSONArray("list").length();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts pictures on the device; the app's picture reader starts afresh, as in a new process. */
    private static void devicePictures(int count) throws Exception {
        Pictures.files.clear();
        for (int n = 0; n < count; n++) Pictures.files.add(picture().getPath());
        Robolectric.setupContentProvider(Pictures.class, "media");
        java.lang.reflect.Field instance = PhotoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * True while any cell's upload mask is visible; cell lays the grid out first, so every child
     * exists.
     */
    private static boolean uploading(GridView grid) {
        for (int n = 0; n < grid.getAdapter().getCount(); n++) {
            if (cell(grid, n).findViewById(R.id.upload_mask_view).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /** A small picture file. */
    private static java.io.File picture() throws Exception {
        java.io.File file = java.io.File.createTempFile("picture", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Another user's page, opened the way the app opens it (the user id in the bean's account). */
    private SingerActivity_140 profileOf(String uid) throws Exception {
        HotSingerBean bean = new HotSingerBean();
        bean.setAccount(uid);
        SingerActivity_140 page = Robolectric.buildActivity(SingerActivity_140.class, new Intent().putExtra("bean", bean)).setup().get();
        waitFor(() -> page.findViewById(R.id.textview_name) != null && !text(page, R.id.textview_name).isEmpty());
        return page;
    }

    /** A work of the logged-in user, sent the way the upload sends it. */
    private String newWork(String name, int isPublic) throws Exception {
        JSONObject reply = call(h -> ApiRequests.shareMusicOpus(40, "", "", "song.mp3", name, "", 0, 1, 1000L,
                "", "", "", "", isPublic, 0, h));
        return reply.getString("sid");
    }

    /** The app from its start, on the "my page" tab. */
    private MainActivity myPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.profile_tab)).performClick();
        waitFor(() -> main.findViewById(R.id.person_work) != null);
        return main;
    }

    /** Builds the activity of the given class that `from` started. */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextStarted(from, type)).setup().get();
    }

    /** The next intent `from` starts for the given class (waiting for it if need be). */
    private static Intent nextStarted(Activity from, Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // An intent without a component counts as no match.
                if (type.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // If the wait ends without a match, found stays null and this assertion names the missing
        // class.
        assertNotNull(type.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** The text of one view in each row the list shows, or null while the list has not caught up with its data. */
    private static List<String> titles(ListView list, int id) {
        List<String> out = new ArrayList<>();
        try {
            for (int n = 0; n < rowCount(list); n++) out.add(text(row(list, n), id));
        } catch (RuntimeException e) {
            return null;
        }
        return out;
    }

    /** A works row's public label and 未公开 label, as their visibility. */
    private static List<Integer> labels(View row) {
        // The first entry is private_label, the second locked_label.
        return List.of(row.findViewById(R.id.private_label).getVisibility(), row.findViewById(R.id.locked_label).getVisibility());
    }

    /** The cell a grid shows at a position. */
    private static View cell(GridView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
        // Children are indexed from the first visible position: with 0 first, position 11 is child
        // 11.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }
}
