/*
 * A fragment that offers the login choices: account login, phone registration and three
 * third-party platforms. onCreateView gets the social SDK controller and registers two platform
 * handlers. onViewCreated then wires the buttons, reads the hasTitle argument and sends the
 * avatar-source request. Each platform button shows the progress dialog, deletes any stored
 * authorization for that platform and starts a new authorization whose listener holds this
 * fragment. The non-private queryUser, loginWithThirdParty and registerWithThirdParty send the
 * server requests, each with a callback that also gets this fragment.
 */
package com.solnelix.lor.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelrito.ytcore.util.AppHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

/**
 * 登录选项界面
 */
public class LoginOptionsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 头像
     */
    SimpleDraweeView avatarView;

    /**
     * 进度条
     */
    LoadingDialog progressDialog;

    /**
     * The social SDK controller is set in onCreateView, and the three platform login methods call
     * it, so they depend on onCreateView having run first.
     */
    com.umeng.socialize.controller.UMSocialService shareController;

    /**
     * Defaults to true and changes only through a hasTitle argument; false hides the back text.
     */
    private boolean hasTitle = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //初始化
        shareController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");
        com.umeng.socialize.weixin.controller.UMWXHandler wxPlatformConfig = new com.umeng.socialize.weixin.controller.UMWXHandler(getActivity(), "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxPlatformConfig.addToSocialSDK();

        View view = inflater.inflate(R.layout.fragment_login_options, null);

        //QQ平台配置
        com.umeng.socialize.sso.UMQQSsoHandler qqPlatformConfig = new com.umeng.socialize.sso.UMQQSsoHandler(getActivity(), "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqPlatformConfig.addToSocialSDK();
        return view;
    }

    /**
     * 使用第三方帐号登录
     *
     * @param bindType 绑定类型
     * @param bindId   第三方的id
     */
    final void queryUser(int bindType, String bindId) {

        // Username and password are null, so the login rests on bindType and bindId alone; the
        // callback also keeps bindType.
        ApiRequests.login(null, null, bindType, bindId, new ThirdLoginCallback(this,
                bindType));
    }

    /**
     * 验证第三方帐号
     *
     * @param type  第三方类型
     * @param bg    第三方id
     * @param name  昵称
     * @param icon  头像
     */
    final void loginWithThirdParty(int type, String bg, String name, long time,
                                   String icon, String token) {
        // Only the type and third-party id are sent; the name, time, icon and token are held by
        // the callback instead of being sent.
        AccountApi.checkAccount(type, null, bg, new CheckAccountCallback(this, type, bg,
                name, time, icon, token));
    }

    /**
     * 通过第三方注册
     *
     * @param type  第三方类型
     * @param bg    第三方id
     * @param name  昵称
     * @param icon  头像
     */
    final void registerWithThirdParty(int type, String bg, String name,
                                      long time, String icon, String token) {

        // Sends the type, id, nickname and time; the token and icon go only to the callback,
        // together with the type and id.
        AccountApi.register(null, null, type, bg, name, time, new ThirdAuthCallback(this,
                token, icon, type, bg));
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        avatarView = (SimpleDraweeView) view.findViewById(R.id.avatar_view);
        // The avatar-source request is sent before the arguments are read; its reply goes to an
        // AvatarUploadHandler that holds this fragment.
        loadConfig();


        Bundle bundle = getArguments();
        if (bundle != null) {
            hasTitle = bundle.getBoolean("hasTitle", true);
        }

        // All three platform logins share this one dialog instance.
        progressDialog = new LoadingDialog(getActivity(), true);

        TextView backView = (TextView) view.findViewById(R.id.back_text);
        backView.setOnClickListener(this);
        if (!hasTitle) {
            backView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.use_username_button).setOnClickListener(this);
        view.findViewById(R.id.use_phone_button).setOnClickListener(this);
        view.findViewById(R.id.weixin_button).setOnClickListener(this);
        view.findViewById(R.id.sina_button).setOnClickListener(this);
        view.findViewById(R.id.qq_button).setOnClickListener(this);
        view.findViewById(R.id.txt_title).setOnClickListener(this);
    }

    /**
     * 查询是否有设置头像
     */
    private void loadConfig() {
        AccountApi.registerSource(new AvatarUploadHandler(LoginOptionsFragment.this));
    }

    /**
     * 新浪登陆
     */
    private void loginWithSina() {
        progressDialog.show();
        // The deletion is passed no listener, so its outcome is not checked before verification
        // starts.
        shareController.deleteOauth((Context) getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.SINA, (com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener) null);
        shareController.doOauthVerify(getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.SINA, new SinaAuthListener(LoginOptionsFragment.this));
    }

    /**
     * 微信登陆
     */
    private void loginWithWeixin() {
        progressDialog.show();

        shareController.deleteOauth((Context) getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, (com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener) null);
        shareController.doOauthVerify(getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, new WeixinAuthListener(LoginOptionsFragment.this));
    }

    /**
     * QQ登陆
     */
    private void loginWithQQ() {
        progressDialog.show();

        shareController.deleteOauth((Context) getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.QQ, (com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener) null);
        shareController.doOauthVerify(getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.QQ, new QqAuthListener(LoginOptionsFragment.this));
    }

    @Override
    public void onClick(View v) {
        // txt_title closes the host activity. The weixin and QQ options first check that the app
        // is installed and show a toast if it isn't, while the Sina option starts at once.
        switch (v.getId()) {
            case R.id.txt_title:
                getActivity().finish();
                break;

            case R.id.use_phone_button:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Register_button_clicks");
                Intent intent = new Intent(getActivity(), PhoneRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.use_username_button:
                Intent intent2 = new Intent(getActivity(), InputPasswordActivity.class);
                EventTracker.onEvent("login_buttonclicks");
                startActivity(intent2);
                break;
            case R.id.sina_button:
                loginWithSina();
                break;
            case R.id.weixin_button:
                if (AppHelper.isWeixinExisted(getActivity())) {
                    loginWithWeixin();
                } else {
                    ToastUtil.showShortToast("未安装微信");
                }
                break;
            case R.id.qq_button:
                if (AppHelper.isTencentQQExisted(getActivity())) {
                    loginWithQQ();
                } else {
                    ToastUtil.showShortToast("未安装QQ");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons are wired only here, after onCreateView has returned the inflated view.
        initViews(view);
    }
}
