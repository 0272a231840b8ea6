/*
 * Robolectric tests for private letters, the message centre and push notifications, played out
 * between two accounts, A and B, against the server that ServerTestBase provides. A single test
 * switches between A and B by calling signIn again, which rewrites the stored session. Screens
 * opened under one user stay alive after the switch, so a test can check that a letter or push
 * reaches the other user's open conversation. Conversations open the way a user opens them, from a
 * profile's letter button, and rows are located by the text they show.
 */
package com.solnelix.lor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.baidu.push.BaiduPushMessageReceiver;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.letter.PrivateletterActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.message.CommentActivity;
import com.solnelix.lor.message.ReplyCommentActivity;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.PreferenceStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** J24-J25: private letters, the message centre and push. Accounts: 甲 (A) and 乙 (B). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ServerTestBase {

    /**
     * A is the sender with nickname 甲, and B is the receiver with nickname 乙.
     */
    private static final String A = "13800000011", B = "13800000012";

    /** Registers (once) and signs in the way LoginCallback stores a session; returns the user id. */
    private String signIn(String account, String nick) throws Exception {
        // An account is registered only when the server holds no verification code for it. That
        // lets a test switch back to an account that already exists without registering it a
        // second time.
        if (server.verificationCode(account) == null) {
            register(account, "pw123456");
        }
        JSONObject r = call(h -> ApiRequests.login(account, "pw123456", 0, null, h));
        UserBean user = JsonParseUtils.parseUser(r);
        PreferenceStore.setUserInfo(user.getUid(), user.getTimeStamp(), user.getToken(), user.getNickName(),
                user.getAccount(), "true", user.getAvatarUrl());
        // A null nick keeps the current nickname, which is how tests switch users without renaming
        // them.
        if (nick != null) {
            call(h -> AccountApi.editUserInfo(nick, null, null, null, null, null, null, null, null, null, null, h));
        }
        return user.getUid();
    }

    /** The chat screen as the signed-in user opens it from the other's profile (button_letter). */
    private PrivateletterActivity chatFromProfile(String otherId, String otherNick) throws Exception {
        HotSingerBean bean = new HotSingerBean();
        bean.setUid(otherId);
        SingerActivity_140 profile = Robolectric.buildActivity(SingerActivity_140.class,
                new Intent().putExtra("bean", bean)).setup().get();
        profile.findViewById(R.id.button_letter).performClick();
        // The intent that the profile recorded is used to build the chat, so the chat receives the
        // same extras as a real navigation.
        PrivateletterActivity chat = Robolectric.buildActivity(PrivateletterActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        TextView title = chat.findViewById(R.id.nav_title);
        // The title changes to the other user's nickname once the chat has loaded that user, so
        // returning only after this wait means the chat is ready.
        waitFor(() -> otherNick.equals(title.getText().toString()));
        return chat;
    }

    private static void send(PrivateletterActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.message_edittext)).setText(text);
        chat.findViewById(R.id.send_button).performClick();
    }

    /** The first row of a list (past its headers) that holds a TextView with this text, else null. */
    private static View row(ListView list, String text) {
        // Idling the main looper first lets any pending adapter updates run, so the scan sees the
        // latest rows. Only rows that are laid out are scanned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View find(View v, Predicate<View> p) {
        // The search is depth-first pre-order and the root itself is tested first. The first match
        // found is returned.
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** The main screen's message tab for the signed-in user. */
    private static MainActivity messageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.message_text_tag).performClick();
        return main;
    }

    @Test
    public void aLetterFromAShowsForB() throws Exception {
        // B signs in first so that B's id and nickname exist before A opens the chat.
        String b = signIn(B, "乙");
        signIn(A, "甲");
        PrivateletterActivity chat = chatFromProfile(b, "乙");
        ListView rows = chat.findViewById(R.id.message_list);

        chat.findViewById(R.id.send_button).performClick();
        assertEquals("发送内容不能为空！", ShadowToast.getTextOfLatestToast());
        // If the adapter holds only headers and footers, no message row was added for the empty
        // send.
        assertEquals("nothing sent", rows.getHeaderViewsCount() + rows.getFooterViewsCount(), rows.getAdapter().getCount());

        send(chat, "hi");
        // The row appears at once while sending, so the wait also requires its progress bar to be
        // hidden before the send counts as done.
        waitFor(() -> row(rows, "hi") != null && visibility(row(rows, "hi"), R.id.sending_progressbar) != View.VISIBLE);
        View sent = row(rows, "hi");
        assertNotNull(sent);
        assertEquals("no failed mark", View.INVISIBLE, visibility(sent, R.id.failed_icon));
        assertEquals(View.INVISIBLE, visibility(sent, R.id.sending_progressbar));
        assertEquals("", ((EditText) chat.findViewById(R.id.message_edittext)).getText().toString());

        // Kept in SQLite: the conversation opens again with the letter.
        PrivateletterActivity again = chatFromProfile(b, "乙");
        assertNotNull(row(again.findViewById(R.id.message_list), "hi"));

        // B's message centre fetches the letter; the conversation opens with it.
        signIn(B, null);
        MainActivity main = messageTab();
        ListView chats = main.findViewById(R.id.chatlist);
        waitFor(() -> chats.getAdapter().getCount() > chats.getHeaderViewsCount());
        // Scrolling to the last item lays the newest conversations out, because row only scans
        // rows that are laid out.
        chats.setSelection(chats.getAdapter().getCount() - 1);
        waitFor(() -> row(chats, "甲") != null);
        View conversation = row(chats, "甲");
        assertEquals("hi", ((TextView) conversation.findViewById(R.id.tv_sth_pl)).getText().toString());
        assertEquals("unread", View.VISIBLE, visibility(conversation, R.id.iv_unread_dot_pl));
        chats.performItemClick(conversation, chats.getPositionForView(conversation), 0);
        PrivateletterActivity bChat = Robolectric.buildActivity(PrivateletterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View received = row(bChat.findViewById(R.id.message_list), "hi");
        assertNotNull("the received letter shows", received);
        // Received rows use a layout without a failed_icon, so findViewById returns null for them.
        assertNull("a received row has no send state", received.findViewById(R.id.failed_icon));
    }

    @Test
    public void aBlockedSenderGetsTheRefusalAndTheFailedMark() throws Exception {
        String a = signIn(A, "甲");
        String b = signIn(B, "乙");
        PrivateletterActivity bChat = chatFromProfile(a, "甲");
        // The drawer button opens a dialog with menu items. The block item is found by its text,
        // and the confirm button of the following alert is then clicked.
        bChat.findViewById(R.id.drawer_menu_button).performClick();
        TextView blockItem = (TextView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && "屏蔽此人消息".equals(((TextView) v).getText().toString()));
        blockItem.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "屏蔽成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("屏蔽成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bChat.findViewById(R.id.icon_title_image).getVisibility());

        signIn(A, null);
        PrivateletterActivity chat = chatFromProfile(b, "乙");
        ListView rows = chat.findViewById(R.id.message_list);
        send(chat, "hi");
        // A blocked send still adds a row to the list, but the row ends up with the failed mark,
        // and the refusal appears as an alert message.
        waitFor(() -> row(rows, "hi") != null && visibility(row(rows, "hi"), R.id.failed_icon) == View.VISIBLE);
        assertEquals("the failed mark", View.VISIBLE, visibility(row(rows, "hi"), R.id.failed_icon));
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("对方已将你加入黑名单，无法发送私信", shadowOf(refusal).getMessage().toString());
    }

    @Test
    public void aLetterPushShowsTheLetterInTheOpenConversation() throws Exception {
        String a = signIn(A, "甲");
        String b = signIn(B, "乙");
        // B's chat with A is opened and kept open while the session switches to A and back to B.
        PrivateletterActivity bChat = chatFromProfile(a, "甲");
        ListView rows = bChat.findViewById(R.id.message_list);

        signIn(A, null);
        PrivateletterActivity aChat = chatFromProfile(b, "乙");
        send(aChat, "在吗");
        waitFor(() -> row(aChat.findViewById(R.id.message_list), "在吗") != null
                && visibility(row(aChat.findViewById(R.id.message_list), "在吗"), R.id.sending_progressbar) != View.VISIBLE);

        signIn(B, null);
        Context app = RuntimeEnvironment.getApplication();
        // Type 20 with A's id as the payload is handled by the receiver, and the letter then
        // appears in B's conversation that is still open.
        new BaiduPushMessageReceiver().onNotificationArrived(app, "说唱之王", "甲给你发了私信",
                "{\"type\":20,\"id\":\"" + a + "\",\"content\":\"甲给你发了私信\"}");
        waitFor(() -> row(rows, "在吗") != null);
        assertNotNull("the letter shows in B's open conversation", row(rows, "在吗"));
    }

    @Test
    public void theMessageCentreListsCommentsAndRepliesGoBack() throws Exception {
        String b = signIn(B, "乙");
        // The sid of the shared work is the target of the comment and the praise below.
        String work = call(h -> ApiRequests.shareMusicOpus(30, "", "", "w.mp3", "w", "", 0, 1, 100, "", "", "", "", 1, 0, h))
                .getString("sid");
        signIn(A, "甲");
        java.util.ArrayList<String> mention = new java.util.ArrayList<>();
        mention.add(b);
        // Mentioning B's id in the comment adds to B's mention count as well as B's comment count.
        call(h -> ApiRequests.commentWithUsers(work, "", "好听 @乙", "1", mention, h));
        call(h -> ApiRequests.praiseOpus(work, 1, 0, h));

        signIn(B, null);
        MainActivity main = messageTab();
        TextView comments = main.findViewById(R.id.tv_comment_count);
        waitFor(() -> comments.getVisibility() == View.VISIBLE);
        assertEquals("1", comments.getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_atme_count)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_praise_count)).getText().toString());

        main.findViewById(R.id.message_comment_lay).performClick();
        CommentActivity list = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.message_list);
        waitFor(() -> row(rows, "好听 @乙") != null);
        View comment = row(rows, "好听 @乙");
        assertNotNull(comment);
        assertNotNull(find(comment, v -> v instanceof TextView && "甲".equals(((TextView) v).getText().toString())));
        assertEquals("the loading view goes", View.GONE, list.findViewById(R.id.loading_container).getVisibility());
        // A pull on the list (what the list view calls) loads, and the pull stays offered afterwards.
        list.onRefresh();
        // The condition never holds, so this call only lets the refresh run for about 1.5 seconds.
        waitFor(() -> false, 1500);
        assertEquals(View.VISIBLE, rows.findViewById(R.id.xlistview_header_content).getVisibility());

        comment.performClick();
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        reply.findViewById(R.id.send_button).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.content_edit)).setText("谢谢");
        reply.findViewById(R.id.send_button).performClick();
        // A successful reply closes the reply screen, so isFinishing marks the reply as sent.
        waitFor(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // A sees the reply in A's comments.
        signIn(A, null);
        MainActivity aMain = messageTab();
        TextView aComments = aMain.findViewById(R.id.tv_comment_count);
        waitFor(() -> aComments.getVisibility() == View.VISIBLE);
        // B's reply to A's comment shows up as one comment in A's message centre.
        assertEquals("1", aComments.getText().toString());
    }

    @Test
    public void aCommentPushNotifiesAndItsTapOpensTheComments() throws Exception {
        signIn(B, "乙");
        Context app = RuntimeEnvironment.getApplication();
        new BaiduPushMessageReceiver().onNotificationArrived(app, "说唱之王", "甲评论了你的作品",
                "{\"type\":4,\"id\":\"1\",\"content\":\"甲评论了你的作品\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one notification is expected from the single type-4 push.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("甲评论了你的作品", shadowOf(shown).getContentText().toString());

        // The saved intent of the notification's PendingIntent is the intent that tapping it would
        // deliver. Starting MainActivity with that intent should lead on to CommentActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), opened.getComponent().getClassName());
    }
}
