/*
 * Lets the user rate an album and leave a comment. onCreate reads the album name, id and rating
 * count from the launch extras, fills the header, and wires up the rating bar and the two buttons.
 * On submit with neither a rating nor a comment, onClick asks for confirmation. Otherwise it shows
 * the loading dialog and sends albumId, scoreType and the trimmed comment through
 * ApiRequests.scoreAlbum with a GradeSubmitCallback. Cancel closes the page and hides the
 * keyboard.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.RatingBarView;

public class GradeActivity extends BaseActivity implements View.OnClickListener {

    private String albumName;
    private String albumId;
    /**
     * Shown in the title as the number of people who have already rated; it stays 0 when the
     * launch extras are missing.
     */
    private int    scoreNum;

    private TextView submitButton;
    private TextView cancelButton;
    private EditText commentInput;

    /**
     * Package-visible; onClick treats the value 0 as no rating chosen.
     */
    int        scoreType;
    LoadingDialog loadingDialog;

    private void initViews() {
        RatingBarView ratingBarView = (RatingBarView) findViewById(R.id.grade_scoring_barview);
        ((TextView) findViewById(R.id.grade_dialog_title_text)).setText("已有" + scoreNum + "人评分");
        ((TextView) findViewById(R.id.grade_album_name_text)).setText(albumName);
        submitButton = (TextView) findViewById(R.id.grade_submit_btn);
        submitButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.grade_cancel_btn);
        cancelButton.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.grade_et_message);

        // Lets the bar accept touches so a rating can be picked; each selection goes to a
        // GradeSelectListener built with this activity.
        ratingBarView.setEditable(true);
        ratingBarView.setItemTag(1);
        ratingBarView.setRatingListener(new GradeSelectListener(this));
    }

    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        // Without extras, the three fields keep null, null and 0, so the title reads 已有0人评分.
        if (b != null) {
            albumName = b.getString("albumName");
            LogUtil.logError("GradeActivity", albumName);
            albumId = b.getString("albumId");
            LogUtil.logError("GradeActivity", albumId);
            scoreNum = b.getInt("scoreNum");
            LogUtil.logError("GradeActivity", scoreNum + "");
        }
    }

    // 关闭页面并收起软键盘
    final void finishAndHideKeyboard() {
        finish();

        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
        imManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grade_submit_btn:
                String comment = commentInput.getText().toString();
                String stripString = AppUtils.removeWhitespace(comment);

                // The emptiness test strips whitespace, so a comment of only spaces counts as
                // empty; the text sent to scoreAlbum is only trimmed at both ends. The confirm
                // button has a null listener, so it just closes the dialog and leaves the page
                // open.
                if (scoreType == 0 && (stripString == null || stripString.equals(""))) {
                    // 既没有评分也没有评论时提示用户
                    new AlertDialog.Builder(GradeActivity.this).setMessage("你还没有添加评分或评论，是否继续添加？").setPositiveButton("确认", null)
                            .setNegativeButton("取消", new GradeDismissListener(this)).show();
                }
                else if (NetworkUtil.isNetworkAvailable(this)) {
                    GradeSubmitCallback callback = new GradeSubmitCallback(this);
                    // loadingDialog is created in onCreate before any click can arrive, so it is
                    // set here.
                    loadingDialog.showMessage("正在提交...");
                    ApiRequests.scoreAlbum(albumId, scoreType, commentInput.getText().toString().trim(), callback);
                }
                else {
                    // While offline, no request is made and only a short toast appears.
                    ToastUtil.showShortToast(getResources().getString(R.string.network_unavailable));
                }
                break;
            case R.id.grade_cancel_btn:
                finishAndHideKeyboard();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        loadingDialog = new LoadingDialog(this, true);
        // Extras must be read before initViews, which writes albumName and scoreNum into the
        // header texts.
        readIntentExtras();
        initViews();
    }
}
