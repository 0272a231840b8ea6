/*
 * Profile screen for another user. onCreate reads the id extra and looks up the views. If the id
 * is present, it asks AccountApi.getUserInfo for the profile, with a UserInfoLoadHandler bound to
 * this activity. The display views and userInfo are package-visible. The avatar click opens
 * ViewAvatarActivity with userInfo's avatar URL.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.LogUtil;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Not assigned anywhere in this class; the avatar click reads its avatar URL.
     */
    UserBean userInfo;

    private ImageView backButton;
    SimpleDraweeView avatarView;
    TextView nameText;
    TextView signatureText;
    TextView followText;
    TextView worksCountText;
    TextView fansCountText;
    private String userId;

    private void loadUserInfo() {
        UserInfoLoadHandler fetchHandler = new UserInfoLoadHandler(this);
        AccountApi.getUserInfo(userId, fetchHandler);
    }
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.user_name);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
        signatureText = (TextView) findViewById(R.id.signature);
        followText = (TextView) findViewById(R.id.follow_count);
        worksCountText = (TextView) findViewById(R.id.work_count);
        fansCountText = (TextView) findViewById(R.id.vermicelli_count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.avatar:
                com.umeng.analytics.MobclickAgent.onEvent(this,"OtherInfo_enter_avater_clicks");
                Intent intent = new Intent(this, ViewAvatarActivity.class);
                // "url" is the extra key that ViewAvatarActivity reads in its onCreate.
                intent.putExtra("url", userInfo.getAvatarUrl());
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        userId = getIntent().getExtras().getString("id");
        LogUtil.logError("UserInfoActivity", userId);
        // Views are looked up before the request is sent.
        initViews();
        // A null id skips the request and leaves the views as the layout defines them.
        if(userId!=null){
            loadUserInfo();
        }
    }
}
