/*
 * Drives the comment section of a BattleDetailActivity. The constructor wires the adapter, the
 * reply bar, the @ input filter and the pull-to-refresh and load-more handlers, then requests the
 * first 20 comments. Response handlers write back into the package-visible comments, newComments
 * and timeStamp fields. Sending needs a login and text that is not empty after cleanText; it
 * submits that text, its mention ids and the draft's reply target.
 */
package com.solnelix.lor.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.message.NotificationHelper;
import com.solnelix.lor.upload.MentionHelper;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.KeyboardStateListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 评论界面操作中心，负责评论列表加载/评论，评论写入框。
 */
public class CommentController implements View.OnClickListener, CommentActionListener, KeyboardStateListener {
    /**
     * When true, keyboard state -2 hides the reply bar; when false, the bar stays visible.
     */
    private boolean commentEnabled = false;
    CommentAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    ArrayList comments = new ArrayList<CommentBean>();
    ArrayList<CommentBean> newComments = new ArrayList<CommentBean>();
    /**
     * Taken from the latest refresh response and sent with each load-more request.
     */
    long timeStamp;
    /**
     * Holds the reply target: its toCommentId is sent with a new comment, and its commenter name
     * feeds the input hint.
     */
    CommentBean draft = new CommentBean();
    private boolean hasReplyTarget = false;
    com.loopj.android.http.JsonHttpResponseHandler responseHandler = new ReportResponseHandler(this);
    MentionHelper inputHelper;
    Refreshable refreshable;
    Activity activity;
    LinearLayout replyBar;
    EditText inputBox;
    TextView sendButton;
    InputMethodManager inputMethodManager;
    private String targetId;
    private String ownerId;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * requestComments runs before refreshLayout and loadMoreContainer are stored, and
     * CommentLoadCallback uses both, so its response must arrive after the constructor returns.
     */
    public CommentController(final String targetId, ListView pullRefreshList, int listItemId,
                             BattleDetailActivity activity, String ownerId, boolean enabled,
                             PtrClassicFrameLayout refreshLayout, LoadMoreListViewContainer loadMoreContainer) {
        initAdapter(pullRefreshList, listItemId, activity, comments);
        inputHelper = new MentionHelper(activity);
        this.activity = activity;
        replyBar = (LinearLayout) this.activity.findViewById(R.id.reply_bar);
        inputBox = (EditText) this.activity.findViewById(R.id.input_et);
        replyBar.setOnClickListener(this);
        ImageView mention = (ImageView) this.activity.findViewById(R.id.complex_action_mention);
        mention.setOnClickListener(this);
        sendButton = (TextView) this.activity.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.targetId = targetId;
        this.ownerId = ownerId;
        requestComments(20);
        commentEnabled = enabled;
        inputBox.setOnClickListener(this);
        // setFilters replaces any filters already on the EditText, including length limits
        // declared in the layout.
        inputBox.setFilters(new InputFilter[]{new AtInputFilter(CommentController.this)});
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setPtrHandler(new CommentPullRefreshHandler(this, pullRefreshList, activity));
        this.loadMoreContainer = loadMoreContainer;
        this.loadMoreContainer.setLoadMoreHandler(new CommentLoadMoreListener(this));
    }

    /**
     * Removes whatever the pattern matches and maps null to an empty string. The send check uses
     * it to reject text that is empty after cleaning.
     */
    public static String cleanText(String text) {
        return text != null ? Pattern.compile("").
                matcher(text).replaceAll("") : "";
    }

    private void initAdapter(ListView listView, int itemLayoutId, Context context, List dataList) {
        adapter = new CommentAdapter(context, dataList, itemLayoutId);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 请求评论列表
     */
    void requestComments(int cnt) {
        // Always asks from the start, passing 0 and 0L where loadMoreComments passes an offset and
        // timeStamp; CommentLoadCallback then replaces the whole list.
        CommentLoadCallback callback = new CommentLoadCallback(CommentController.this);
        LogUtil.logError("CommentControler", "requestRefresh");
        ApiRequests.getCommentsByType(targetId, 0, cnt, 0L,
                ownerId, callback);
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        SendCommentResponseHandler commentRH = new SendCommentResponseHandler(this);
        // Mention ids are extracted from the same text that is sent.
        ApiRequests.commentWithUsers(targetId, draft.getToCommentId(), inputBox.getEditableText().toString(),
                ownerId, inputHelper.findMentionIds(inputBox.getEditableText().toString()),
                commentRH);
    }

    /**
     * 没有登陆的提示
     */
    private void showLoginDialog() {
        new AlertDialog.Builder(activity).setTitle("").setMessage("未登录无法完成此操作。")
                .setPositiveButton("", new LoginRedirectListener(CommentController.this))
                .setNegativeButton("", null).show();
    }

    final void loadMoreComments() {
        CommentListResponseHandler loadMoreListener = new CommentListResponseHandler(this);
        // The offset is the loaded count minus what MentionHelper.countSelected returns for the
        // list. With 25 loaded and 5 counted, the next page of 20 starts at 20.
        ApiRequests.getCommentsByType(targetId, comments.size() - inputHelper.countSelected(comments),
                20, timeStamp, ownerId, loadMoreListener);
    }

    public CommentAdapter getAdapter() {
        return adapter;
    }

    /**
     * 根据输入状态切换回复栏的显示与提示
     */
    @Override
    public void onKeyboardStateChanged(int state) {
        // State -3 always shows the reply bar and sets hasReplyTarget, while state -2 shows or
        // hides the bar by commentEnabled and clears it. Both set the hint from the draft's
        // commenter name when one is present.
        switch (state) {
            case -3:
                LogUtil.logError("CommentControler", "");
                if (draft.getCommenterName() != null)
                    inputBox.setHint("" + draft.getCommenterName());
                replyBar.setVisibility(View.VISIBLE);
                hasReplyTarget = true;
                break;
            case -2:
                if (commentEnabled)
                    replyBar.setVisibility(View.GONE);
                else
                    replyBar.setVisibility(View.VISIBLE);
                if (draft.getCommenterName() != null)
                    inputBox.setHint("" + draft.getCommenterName());
                else {
                    inputBox.setHint("");
                }
                LogUtil.logError("CommentControler", "");
                hasReplyTarget = false;

                break;
            default:
                break;
        }

    }

    public void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    public void insertMention(UserBean user) {
        inputHelper.insertMention(user, inputBox);
    }

    @Override
    public void onItemClick(final CommentBean comment) {
        // The action sheet holds a reply item and a like item, and gets a delete item only when
        // the comment's author id equals the stored uid. getAuthorId must not be null; a null uid
        // simply leaves the delete item out.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build().
                setTitle("").setCancelable(false).setCanceledOnTouchOutside(false).addItem(
                "", ActionSheetColor.Blue, new ReplyClickListener(this, comment)).addItem("",
                ActionSheetColor.Blue, new CommentLikeListener(this, comment));
        actionSheetDialog.setOnItemClickListener(new NoOpActionListener(this));
        if (comment.getAuthorId().equals(PreferenceStore.getUid())) {
            actionSheetDialog.addItem("", ActionSheetColor.Blue,
                    new DeleteCommentListener(this, comment));
        }
        actionSheetDialog.show();
    }

    @Override
    public void onItemLongClick(CommentBean comment) {

    }

    public void reset() {

    }

    @Override
    public void onClick(View v) {
        // The reply bar and input box also route here but match no case, so their taps do nothing.
        switch (v.getId()) {
            case R.id.send_btn:
                if (PreferenceStore.isOnLogin()) {
                    if (!cleanText(inputBox.getText().toString()).equals("")) {
                        NotificationHelper.showNotification(activity, 1, "");
                        submitComment();
                        // Disabled right after submitting so that repeated taps cannot resend the
                        // text; nothing in this method re-enables it.
                        sendButton.setClickable(false);
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else {
                        ToastUtil.showShortToast("评论内容不能为空");
                    }
                } else
                    showLoginDialog();
                break;
            case R.id.complex_action_mention:
                // Appending "@" passes through AtInputFilter, so this button opens the user picker
                // just as typing "@" does.
                inputBox.append("@");
                break;
        }
    }
}
