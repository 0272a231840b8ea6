/*
 * Shows the signed-in user's profile page: counts, avatar, level icons, VIP or musician badge,
 * sign-in button and offline-work badge. On view creation it restores the last UserBean from the
 * private file user.s and renders it at once. It then asks the server for a fresh profile through
 * UserInfoResponseHandler2, which parses into the same userBean, calls updateUserInfo and rewrites
 * the file. Pull-to-refresh, the sign-in button and EventBus events drive later reloads and
 * partial updates. The helper classes reach in through the package-private fields userBean,
 * signInButton, scrollView, refreshLayout and needSave.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.MyBattleActivity;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.ScoreBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.bean.ValueBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.musician.MusicianActivity;
import com.solnelix.lor.musician.OfflineWorkActivity;
import com.solnelix.lor.musician.OfflineWorkScanner;
import com.solnelix.lor.photoalbum.AlbumActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Registered on the default EventBus from onCreate until onDestroy, which is longer than the view
 * exists; that is why several event handlers check view fields for null first.
 */
public class UserFragment extends BaseFragment implements OnClickListener {

    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private ImageView genderIcon;
    private TextView signatureView;
    private TextView dynamicCountView;
    private TextView followCountView;
    private TextView fansCountView;
    private TextView workCountView;
    private TextView collectCountView;
    private TextView albumCountView;
    private TextView titleNameView;

    private View offlineBadge;
    private SimpleDraweeView headBlurView;
    /**
     * Package-private so SignInResponseHandler can restyle it and switch its clickability after a
     * tap.
     */
    TextView signInButton;
    private TextView musicianCountView;
    /**
     * Avatar URL last sent to the image loader; updateUserInfo compares it with the bean's URL to
     * avoid reloading both avatar images when nothing changed.
     */
    private String headUrl;
    private ImageView vipLevelIcon;

    /**
     * The profile on screen. It is set in bindViews, either from user.s or as an empty bean, and
     * then filled in place by UserInfoResponseHandler2, so every handler works on the same object.
     */
    UserBean userBean;
    private TextView battleNoticeView;
    private TextView emptyHint;
    private TextView levelText;
    /**
     * Read by UserPtrHandler to decide whether a pull-down may start a refresh.
     */
    ScrollView scrollView;
    private ImageView levelIconLeft;
    private ImageView levelIconRight;
    /**
     * UserInfoResponseHandler2 calls refreshComplete on it after a response arrives, so it must be
     * bound before any profile request is sent.
     */
    PtrClassicFrameLayout refreshLayout;
    private ImageView avatarBadgeIcon;
    /**
     * Set by UserInfoResponseHandler2 before it saves the profile and cleared once the file is
     * written; while it stays set, UserRefreshListener.a() renders and writes the bean again.
     */
    boolean needSave;

    private TextView worksCountView;
    /**
     * Animated while a valid-type track plays; it opens the player screen when tapped.
     */
    private TitlePlayWaveView playWaveView;

    /**
     * Returns "title count" with only the count tinted grey (0xff818181). For example, ("粉丝",
     * "12") gives "粉丝 12" with just "12" coloured. The TrackBean case 4 handler reads this text
     * back through AppUtils.extractNumber.
     */
    private SpannableStringBuilder buildLabel(final String title,
            final String count) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(title + " ");

        SpannableString num = new SpannableString(count);
        num.setSpan(new ForegroundColorSpan(0xff818181), 0, num.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(num);

        return ssb;
    }

    /**
     * Shows levels 1–10 on both level icons, using the "_c" drawables whenever isVip is non-zero.
     * A level outside 1–10 matches no case. Both icons then keep their previous image, but the
     * left one is still made visible.
     */
    private void updateLevelIcon(int level) {
        LogUtil.logError("UserFragment_140", "等级：" + level);
        // Read here rather than passed in, so the icon style follows whatever isVip the bean holds
        // at call time.
        int changeStyle = userBean.getIsVip();
        levelIconLeft.setVisibility(View.VISIBLE);
        // For example, grade 4 with isVip 1 puts lv_4_c on both icons, while grade 0 or 11 leaves
        // both images as they were.
        switch (level) {
        case 1:
            if (changeStyle == 0) {

                levelIconLeft.setImageResource(R.drawable.lv_1);
                levelIconRight.setImageResource(R.drawable.lv_1);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_1_c);
                levelIconRight.setImageResource(R.drawable.lv_1_c);
            }
            break;
        case 2:
            if (changeStyle == 0) {

                levelIconLeft.setImageResource(R.drawable.lv_2);
                levelIconRight.setImageResource(R.drawable.lv_2);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_2_c);
                levelIconRight.setImageResource(R.drawable.lv_2_c);
            }
            break;
        case 3:
            if (changeStyle == 0) {

                levelIconLeft.setImageResource(R.drawable.lv_3);
                levelIconRight.setImageResource(R.drawable.lv_3);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_3_c);
                levelIconRight.setImageResource(R.drawable.lv_3_c);
            }

            break;
        case 4:
            if (changeStyle == 0) {
                levelIconLeft.setImageResource(R.drawable.lv_4);
                levelIconRight.setImageResource(R.drawable.lv_4);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_4_c);
                levelIconRight.setImageResource(R.drawable.lv_4_c);
            }
            break;
        case 5:
            if (changeStyle == 0) {
                levelIconLeft.setImageResource(R.drawable.lv_5);
                levelIconRight.setImageResource(R.drawable.lv_5);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_5_c);
                levelIconRight.setImageResource(R.drawable.lv_5_c);
            }

            break;
        case 6:
            if (changeStyle == 0) {
                levelIconLeft.setImageResource(R.drawable.lv_6);
                levelIconRight.setImageResource(R.drawable.lv_6);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_6_c);
                levelIconRight.setImageResource(R.drawable.lv_6_c);
            }

            break;
        case 7:
            if (changeStyle == 0) {
                levelIconLeft.setImageResource(R.drawable.lv_7);
                levelIconRight.setImageResource(R.drawable.lv_7);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_7_c);
                levelIconRight.setImageResource(R.drawable.lv_7_c);
            }

            break;
        case 8:
            if (changeStyle == 0) {
                levelIconLeft.setImageResource(R.drawable.lv_8);
                levelIconRight.setImageResource(R.drawable.lv_8);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_8_c);
                levelIconRight.setImageResource(R.drawable.lv_8_c);
            }

            break;
        case 9:
            if (changeStyle == 0) {
                levelIconLeft.setImageResource(R.drawable.lv_9);
                levelIconRight.setImageResource(R.drawable.lv_9);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_9_c);
                levelIconRight.setImageResource(R.drawable.lv_9_c);
            }

            break;
        case 10:
            if (changeStyle == 0) {
                levelIconLeft.setImageResource(R.drawable.lv_10);
                levelIconRight.setImageResource(R.drawable.lv_10);
            } else {
                levelIconLeft.setImageResource(R.drawable.lv_10_c);
                levelIconRight.setImageResource(R.drawable.lv_10_c);
            }

            break;

        }

    }

    /**
     * Binding order matters. Title, hint, scroll view and right level icon are found here before
     * bindViews because bindViews may call updateUserInfo straight away with a cached profile, and
     * that method reads titleNameView, emptyHint and levelIconRight.
     */
    private void initViews(View actionContainer) {
        titleNameView = (TextView) actionContainer.findViewById(R.id.title_nickname);
        emptyHint = (TextView) actionContainer.findViewById(R.id.id_hint_textview);
        scrollView = (ScrollView) actionContainer.findViewById(R.id.user_scrollview);
        levelIconRight = (ImageView) actionContainer.findViewById(R.id.level_icon_right);
        refreshLayout = (PtrClassicFrameLayout) actionContainer.findViewById(R.id.refresh_layout);
        PtrClassicDefaultHeader refreshHeaderView = (PtrClassicDefaultHeader) refreshLayout.getHeaderView();
        // UserRefreshListener is handed to the header through a; its a() saves the profile only
        // while needSave is set.
        refreshHeaderView.a(new UserRefreshListener(this));
        // UserPtrHandler decides whether a pull may start and reloads the profile when a refresh
        // begins.
        refreshLayout.setPtrHandler(new UserPtrHandler(this));
        bindViews(actionContainer);

        actionContainer.findViewById(R.id.setting_action).setOnClickListener(this);
        playWaveView = (TitlePlayWaveView) actionContainer.findViewById(R.id.music_player_wave);
        playWaveView.setOnClickListener(this);
        // Restores the wave for a track that was already playing before this view existed. It uses
        // the same valid-type test as the PlayBean event handler.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
            playWaveView.startAnimation();
        }
        // Asks for fresh data even when a cached profile was just shown; refreshLayout is bound by
        // now, which the response handler needs.
        loadUserInfo(true);
    }

    /**
     * Recounts offline works for the musician entry and requests the profile. It returns early
     * while musicianCountView is null, which is the case until bindViews has run, for example when
     * a TrackBean or UserBean event arrives after onCreate but before onCreateView.
     */
    void loadUserInfo(boolean bool) {
        if (musicianCountView == null) {
            return;
        }

        ArrayList beans = new ArrayList();
        // The count returned by the scanner is shown in brackets, so 2 gives "(2)".
        musicianCountView.setText("(" + OfflineWorkScanner.countOfflineWorks(getActivity(), beans) + ")");
        // The reply goes to UserInfoResponseHandler2, which updates userBean, redraws the page and
        // saves the file.
        AccountApi.getUserInfo(null, new UserInfoResponseHandler2(this));
    }

    /**
     * Finds the remaining views and then restores the cached profile from user.s. Every view that
     * updateUserInfo touches must be found before the restore below, because a successfully read
     * bean is rendered immediately.
     */
    private void bindViews(View actionContainer) {

        signatureView = (TextView) actionContainer.findViewById(R.id.singtature_textview);

        avatarBadgeIcon = (ImageView) actionContainer.findViewById(R.id.avatar_badge_icon);
        nicknameView = (TextView) actionContainer.findViewById(R.id.nickname_textview);
        genderIcon = (ImageView) actionContainer.findViewById(R.id.avatar_gender_icon);

        actionContainer.findViewById(R.id.edit_button).setOnClickListener(this);

        dynamicCountView = (TextView) actionContainer.findViewById(R.id.dynamic_count_textview);
        dynamicCountView.setOnClickListener(this);

        followCountView = (TextView) actionContainer.findViewById(R.id.follow_count_textview);
        followCountView.setOnClickListener(this);

        fansCountView = (TextView) actionContainer.findViewById(R.id.fans_count_textview);
        fansCountView.setOnClickListener(this);

        workCountView = (TextView) actionContainer.findViewById(R.id.work_count_textview);

        albumCountView = (TextView) actionContainer.findViewById(R.id.album_count_textview);
        musicianCountView = (TextView) actionContainer.findViewById(R.id.musician_count_textview);

        collectCountView = (TextView) actionContainer.findViewById(R.id.collect_count_textview);

        avatarView = (SimpleDraweeView) actionContainer.findViewById(R.id.avatar_view);
        avatarView.setOnClickListener(this);

        actionContainer.findViewById(R.id.person_work).setOnClickListener(this);
        actionContainer.findViewById(R.id.my_collection).setOnClickListener(this);
        actionContainer.findViewById(R.id.my_offline_work).setOnClickListener(this);
        actionContainer.findViewById(R.id.my_album).setOnClickListener(this);
        actionContainer.findViewById(R.id.call_friend).setOnClickListener(this);
        actionContainer.findViewById(R.id.battle_action).setOnClickListener(this);
        actionContainer.findViewById(R.id.my_level).setOnClickListener(this);
        actionContainer.findViewById(R.id.in_work_action).setOnClickListener(this);

        signInButton = (TextView) actionContainer.findViewById(R.id.signin_button);
        signInButton.setOnClickListener(this);

        battleNoticeView = (TextView) actionContainer.findViewById(R.id.new_battle_notice);

        headBlurView = (SimpleDraweeView) actionContainer.findViewById(R.id.head_blur_view);
        headBlurView.setAlpha(20);
        vipLevelIcon = (ImageView) actionContainer.findViewById(R.id.vip_level_icon);
        levelText = (TextView) actionContainer.findViewById(R.id.level_text);
        levelIconLeft = (ImageView) actionContainer.findViewById(R.id.level_icon_left);

        worksCountView = (TextView) actionContainer.findViewById(R.id.works_count);

        FileInputStream fis = null;
        ObjectInputStream os = null;
        try {
            // A read failure, such as an IOException when no file exists yet or a
            // ClassNotFoundException, leaves userBean null, and the fallback below supplies an
            // empty bean.
            fis = getActivity().openFileInput("user.s");
            os = new ObjectInputStream(fis);
            userBean = (UserBean) os.readObject();
            if (userBean != null) {
                LogUtil.logError("UserFragment_140", "bean != null");
                updateUserInfo();

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the object stream also closes fis, so one close is enough. fis is closed
                // on its own only when the ObjectInputStream constructor threw.
                if (os != null) {
                    os.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Ensures userBean is non-null when this method returns, so updateUserInfo and onClick can
        // read it.
        if (userBean == null) {
            userBean = new UserBean();
        }

        offlineBadge = actionContainer.findViewById(R.id.offline_work_notice);
        // Runs only after offlineBadge is found on the line above, since it sets that view's
        // visibility.
        updateOfflineBadge();
    }

    /**
     * Shows the badge when UserDao.loadNativeWorks reports at least one work; a count of 0 or less
     * hides it. Only the returned count is used.
     */
    private void updateOfflineBadge() {
        ArrayList offlineFiles = new ArrayList();
        int offlineCount = UserDao.loadNativeWorks(getActivity(), offlineFiles);
        if (offlineCount > 0) {
            offlineBadge.setVisibility(View.VISIBLE);
        } else {
            offlineBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every profile view from userBean. It is called from bindViews for a cached bean and
     * from both refresh paths. It reads userBean and the bound views without null checks, so it is
     * valid only after bindViews.
     */
    final void updateUserInfo() {
        // The hint shows only for a non-VIP bean, so isVip 0 or below makes it visible.
        if (userBean.getIsVip() > 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }

        // Shows private plus public works; for example, 3 and 2 display "(5)".
        workCountView.setText("(" + (userBean.getOpusPrivateCount() + userBean.getOpusCount()) + ")");
        // Both an empty introduction and an exception while reading it fall back to the default
        // signature text.
        try {
            if (!TextUtils.isEmpty(userBean.getIntroduction())) {
                signatureView.setText(userBean.getIntroduction());
            } else {
                signatureView.setText("这家伙很懒，什么也没有留下");
            }
        } catch (Exception e) {
            signatureView.setText("这家伙很懒，什么也没有留下");
            e.printStackTrace();
        }

        // An empty nickname leaves the previous text in nicknameView, while titleNameView below is
        // set unconditionally, even to an empty value.
        if (!TextUtils.isEmpty(userBean.getNickName())) {
            nicknameView.setText(userBean.getNickName());
        }

        // On the first call headUrl is null, so both images load. Later calls reload them only
        // when the URL differs. The same size query is appended for the avatar and the blurred
        // header.
        if (headUrl == null || !headUrl.equals(userBean.getAvatarUrl())) {
            LogUtil.logError("UserFragment_140", "head_bg refresh");
            ImageViewUtil.loadImage(avatarView, userBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
            ImageViewUtil.loadImage(headBlurView, userBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
            headUrl = userBean.getAvatarUrl();
        }

        // VIP wins over musician: a bean with both positive shows bg_vip.
        if (userBean.getIsVip() > 0) {
            vipLevelIcon.setImageResource(R.drawable.bg_vip);
            vipLevelIcon.setVisibility(View.VISIBLE);
        } else if (userBean.getIsMusician() > 0) {

            vipLevelIcon.setImageResource(R.drawable.icon_expert_diamond);
            vipLevelIcon.setVisibility(View.VISIBLE);
        } else {
            vipLevelIcon.setVisibility(View.GONE);
        }
        // Any sex that is not positive, including 0, shows the female icon.
        if (userBean.getSex() > 0) {
            genderIcon.setImageResource(R.drawable.bg_gender_male);
        } else {
            genderIcon.setImageResource(R.drawable.bg_gender_female);
        }

        // The two int counts are added before the string concatenation, so 4 works and 2 battles
        // show "6", not "42".
        dynamicCountView.setText(buildLabel("动态", userBean.getOpusCount() + userBean.getBattleCount() + ""));
        fansCountView.setText(buildLabel("粉丝", userBean.getFansCount() + ""));
        followCountView.setText(buildLabel("关注", userBean.getFollowCount() + ""));
        albumCountView.setText("(" + userBean.getAlbumCount() + ")");
        collectCountView.setText("(" + userBean.getLikeCount() + ")");
        titleNameView.setText(userBean.getNickName());

        // The official badge beside the avatar follows isOfficial being positive.
        if (userBean.getIsOfficial() > 0) {
            avatarBadgeIcon.setVisibility(View.VISIBLE);
        } else {
            avatarBadgeIcon.setVisibility(View.GONE);
        }
        // The grade is shown as text and as icons, so grade 3 gives "LV3" and lv_3 or lv_3_c.
        levelText.setText("LV" + userBean.getUserGrade());
        updateLevelIcon(userBean.getUserGrade());
        // When hasSignToday is positive, the button is locked in its signed state. Otherwise it is only
        // made clickable again, keeping whatever text colour and background it had before.
        if (userBean.getHasSignToday() > 0) {
            signInButton.setText("已签到");
            signInButton.setTextColor(Color.parseColor("#818181"));
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.btn_sign);
        } else {
            signInButton.setText("签到");
            signInButton.setClickable(true);
        }

        // Unlike workCountView above, this shows only the public count.
        worksCountView.setText("(" + userBean.getOpusCount() + ")");
    }

    /**
     * Sent when a loaded profile has hasSignToday == 0. Its handler only toasts the awarded score; it does
     * not change the button or userBean.
     */
    final void autoSignIn() {
        ApiRequests.sign(new SignScoreResponseHandler(this));
    }

    /**
     * Most branches open a screen and log an EventTracker event; a few also pass data or change
     * the page.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        // 修改用户信息
        case R.id.edit_button:
            getActivity().startActivity(new Intent(getActivity(), EditUesrInfoActivity.class));
            EventTracker.onEvent("person03");
            break;
        case R.id.avatar_view:
            // The avatar screen receives the avatar URL under the extra "url".
            if (userBean != null) {
                Intent viewAvatarIntent = new Intent(getActivity(), ViewAvatarActivity.class);
                viewAvatarIntent.putExtra("url", userBean.getAvatarUrl());
                startActivity(viewAvatarIntent);
                EventTracker.onEvent("person01");
                EventTracker.onEvent("person29");
            }
            break;
        case R.id.my_musician:
            Intent musicianIntent = new Intent(getActivity(), MusicianActivity.class);
            HotSingerBean mSingerBeanEntity = new HotSingerBean();
            mSingerBeanEntity.setAccount(PreferenceStore.getUid());
            musicianIntent.putExtra("bean", mSingerBeanEntity);
            getActivity().startActivity(musicianIntent);
            break;
        // 我的动态点击事件
        case R.id.dynamic_count_textview:

            Intent intent = new Intent(getActivity(), DynamicActivity.class);
            // The current profile goes to DynamicActivity under the extra "bean".
            intent.putExtra("bean", userBean);
            getActivity().startActivity(intent);
            EventTracker.onEvent("person06");
            break;
        case R.id.follow_count_textview:
            Intent intentFocus = new Intent(getActivity(), FocusActivity.class);
            getActivity().startActivity(intentFocus);
            EventTracker.onEvent("person07");
            break;
        case R.id.fans_count_textview:
            Intent intentFans = new Intent(getActivity(), FansActivity.class);
            EventTracker.onEvent("person10");
            getActivity().startActivity(intentFans);
            break;

        case R.id.signin_button:
            // Disabled before the request so repeated taps can't send another sign-in while one is
            // pending. SignInResponseHandler makes it clickable again on every failure path and
            // leaves it disabled on success.
            signInButton.setClickable(false);
            EventTracker.onEvent("person22");
            ApiRequests.sign(new SignInResponseHandler(this));
            break;
        case R.id.setting_action:
            getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
            EventTracker.onEvent("person59");
            break;

        case R.id.person_work:
            Intent workIntent = new Intent(getActivity(), WorkActivity_145.class);
            getActivity().startActivity(workIntent);
            EventTracker.onEvent("person27");
            break;
        case R.id.my_collection:
            EventTracker.onEvent("person42");
            Intent collectionIntent = new Intent(getActivity(), CollectionActivity.class);
            getActivity().startActivity(collectionIntent);
            break;
        case R.id.my_level:
            Intent myLevel = new Intent(getActivity(), MyLevelActivity.class);
            // Passes hasSignToday to MyLevelActivity under the extra "hasSign".
            myLevel.putExtra("hasSign", userBean.getHasSignToday());
            startActivity(myLevel);
            EventTracker.onEvent("person23");
            break;
        case R.id.my_offline_work:
            EventTracker.onEvent("person40");
            startActivity(new Intent(getActivity(), OfflineWorkActivity.class));
            break;
        case R.id.my_album:
            EventTracker.onEvent("person44");
            Intent intenAlbum = new Intent(getActivity(), AlbumActivity.class);
            getActivity().startActivity(intenAlbum);
            break;
        case R.id.call_friend:
            startActivity(new Intent(getActivity(), FindFriendActivity.class));
            EventTracker.onEvent("person46");
            break;
        case R.id.battle_action:
            startActivity(new Intent(getActivity(), MyBattleActivity.class));
            EventTracker.onEvent("person67");
            // Hides the new-battle marker once the battle list is opened; a later ValueBean event
            // can show it again.
            battleNoticeView.setVisibility(View.GONE);
            break;
        case R.id.in_work_action:
            // The singer page is opened for the user's own account, using the uid from
            // PreferenceStore.
            HotSingerBean userInfo = new HotSingerBean();
            userInfo.setAccount(PreferenceStore.getUid());
            Intent singerIntent = new Intent(getActivity(), SingerActivity_140.class);
            singerIntent.putExtra("bean", userInfo);
            startActivity(singerIntent);
            EventTracker.onEvent("person04");
            break;
        case R.id.music_player_wave:
            getActivity().startActivity(new Intent(getActivity(), SongPlayPagerActivity.class));
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so event handlers can run while view fields are still
        // null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View actionContainer = inflater.inflate(R.layout.layout_personal_page_actionbar, null);
        initViews(actionContainer);
        return actionContainer;

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Status 0 starts the wave for a valid type and stops it otherwise. Statuses 1, 2, 3 and 5
     * stop it, and any other status is ignored. Each branch checks playWaveView because events can
     * arrive before onCreateView.
     */
    public void onEventMainThread(PlayBean bean) {
        switch (bean.getStatus()) {
        case 0:
            if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
                playWaveView.startAnimation();
            }
            if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
                playWaveView.stopAnimation();
            }
            break;
        case 1:
            if (playWaveView != null) {
                playWaveView.stopAnimation();
            }
            break;
        case 2:
            if (playWaveView != null) {
                playWaveView.stopAnimation();
            }
            break;
        case 3:
            if (playWaveView != null) {
                playWaveView.stopAnimation();
            }
            break;
        case 5:
            if (playWaveView != null) {
                playWaveView.stopAnimation();
            }
            break;
        }

    }

    /**
     * Ids 0, 3 and 5 reload the profile from the server, and 0 also refreshes the offline badge.
     * Id 6 recounts offline works for the musician entry, 9 and 10 refresh only the badge, and
     * other ids do nothing.
     */
    public void onEventMainThread(TrackBean t) {

        switch (t.getTrackId()) {

        case 3:
            loadUserInfo(true);
            break;
        case 4:
            // Changes the displayed follow count by one without a server call: a positive count adds
            // one, zero or negative subtracts one. For example, "关注 12" becomes "关注 13". Empty
            // text counts as 0, so a decrement then shows -1 until the next profile load.
            int value = t.getTrackCount();
            int countInt = 0;
            if (!TextUtils.isEmpty(followCountView.getText())) {
                countInt = AppUtils.extractNumber(followCountView.getText().toString());
            }
            if (value > 0) {
                countInt++;
                followCountView.setText(buildLabel("关注", countInt + ""));
            } else {
                countInt--;
                followCountView.setText(buildLabel("关注", countInt + ""));
            }
            break;
        case 5:
            loadUserInfo(true);
            break;
        case 6:
            // Null until bindViews has run, in which case the recount is skipped.
            if (musicianCountView != null) {
                ArrayList beans = new ArrayList();
                musicianCountView.setText("(" + OfflineWorkScanner.countOfflineWorks(getActivity(), beans) + ")");
            }
            break;
        case 9:
        case 10:
            updateOfflineBadge();
            break;
        case 0:
            loadUserInfo(true);
            updateOfflineBadge();
            break;

        }
    }

    /**
     * Only type 4 is handled, and it refreshes the offline badge.
     */
    public void onEventMainThread(ScoreBean scoreBean) {
        switch (scoreBean.getType()) {
        case 4:
            updateOfflineBadge();
            break;
        }
    }

    /**
     * Any posted UserBean triggers a reload, but only while PreferenceStore reports a logged-in
     * user; the posted bean itself is not read.
     */
    public void onEventMainThread(UserBean user) {
        if (PreferenceStore.isOnLogin()) {
            loadUserInfo(true);
        }
    }

    /**
     * A non-zero value shows the new-battle marker and 0 hides it.
     */
    public void onEventMainThread(ValueBean v) {
        LogUtil.logError("UserFragment_140", "有新的对战回应");
        if (v.getValue() != 0) {
            battleNoticeView.setVisibility(View.VISIBLE);
        } else {
            battleNoticeView.setVisibility(View.GONE);
        }

    }

}
