/*
 * A screen where a user coming from a third-party login sets a nickname, avatar, gender and area
 * before saving. The launch extras supply the starting nickname and an image URL, which is fetched
 * with 400 by 400 limits into the avatar view. Album, camera and crop results all return through
 * onActivityResult, and a crop result sets avatarPath and the preview. Saving checks the nickname
 * and avatar, then requests a public upload token; uploadFile and submitProfile are not private,
 * so other classes in this package can call them.
 */
package com.solnelix.lor.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pelrito.ytcore.util.ImageRequest;
import cn.pelrito.ytcore.util.RequestQueue;
import cn.pelrito.ytcore.util.Volley;

import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.record.CropActivity;
import com.solnelix.lor.user.ProvinceActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.FileUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.CircleImageView;

import java.io.File;
import java.io.IOException;

/**
 * 第三方登录，设置昵称和头像
 */
public class SetThirdNickActivity extends BaseLoginActivity implements
        View.OnClickListener {

    /*
     * 昵称
     */
    EditText nickEdit;
    /**
     * The starting nickname from the launch intent; later edits exist only in nickEdit.
     */
    private String nickName;
    /*
     * 头像
     */
    CircleImageView avatarView;
    /**
     * The local path of the cropped avatar. It stays null until a crop returns, and save is
     * refused while it is null.
     */
    String avatarPath;
    /**
     * The image URL from the launch intent, fetched once by loadAvatar.
     */
    private String imageUrl;

    private View saveButton;
    private View provinceButton;
    TextView provinceCityText;

    private View cameraButton;

    private RadioGroup genderGroup;

    int mode = 1;

    LoadingDialog progressDialog;

    /**
     * 用于裁切图片，拍照
     */
    File tmpPhotoFile;

    /**
     * 初始化界面
     */
    private void initViews() {
        // The extras are read first, because the nickname fills the edit box and the URL feeds
        // loadAvatar below.
        nickName = getIntent().getStringExtra("nickName");
        imageUrl = getIntent().getStringExtra("imageUrl");

        nickEdit = (EditText) findViewById(R.id.nick_edit);
        nickEdit.setText(nickName);
        // Puts the cursor after the prefilled nickname.
        nickEdit.setSelection(nickEdit.getText().length());
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        cameraButton = findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(this);

        avatarView = (CircleImageView) findViewById(R.id.avatar_view);
        avatarView.setOnClickListener(this);
        loadAvatar();

        genderGroup = (RadioGroup) findViewById(R.id.sex_group);
        // Gender changes go to ThirdNickGenderListener, which holds this activity.
        genderGroup.setOnCheckedChangeListener(new ThirdNickGenderListener(this));

        provinceButton = findViewById(R.id.area_button);
        provinceButton.setOnClickListener(this);
        provinceCityText = (TextView) findViewById(R.id.province_city_tv);
    }

    /**
     * 头像上传
     */
    final void uploadFile(File imgFile, String key, String token) {

        // A new upload manager, callback and progress listener are made on each call, and each is
        // given this activity.
        com.qiniu.android.storage.UploadManager uploader = new com.qiniu.android.storage.UploadManager();
        SetThirdNickUploadCallback callback = new SetThirdNickUploadCallback(SetThirdNickActivity.this);

        SetThirdNickProgressListener progressListener = new SetThirdNickProgressListener(SetThirdNickActivity.this);

        com.qiniu.android.storage.UploadOptions uploadOptions = new com.qiniu.android.storage.UploadOptions(null, null, false,
                progressListener,
                null
        );

        try {
            // The key argument is replaced by img, the compact date, a slash, the file key and the
            // current millis, ending in .jpg; the millis suffix keeps apart uploads of the same
            // file on one day.
            key = "img"
                    + AppUtils.formatDateCompact(System.currentTimeMillis())
                    + "/" + FileUtils.getFileKey(imgFile)
                    + System.currentTimeMillis() + ".jpg";
            uploader.put(imgFile, key, token, callback, uploadOptions);
        } catch (IOException e) {
            // An IOException from building the key or starting the upload shows the picture error
            // toast and ends the call.
            ToastUtil.showShortToast(getResources().getString(R.string.picworry));
            e.printStackTrace();
        }
    }

    /**
     * 提交信息
     *
     * @param userId
     * @param token
     * @param imgKey
     * @param name
     * @param sex
     */
    final void submitProfile(String userId, String token, String imgKey,
                             String name, String sex) {
        // Only the sex, avatar key and name are sent with the user id and token; the other profile
        // fields are sent as null.
        AccountApi.editUserInfo(userId, token, null, null,
                null, null, null, null, sex, imgKey, name,
                new ThirdNickResponseHandler(SetThirdNickActivity.this));

    }

    /**
     * 加载头像
     */
    private void loadAvatar() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // A new request queue is made for each call; success and error go to listeners that hold
        // this activity.
        ImageRequest imageRequest = new ImageRequest(imageUrl,
                new AvatarBitmapListener(SetThirdNickActivity.this), 400, 400,
                null,
                new ThirdNickErrorListener(SetThirdNickActivity.this));
        requestQueue.add(imageRequest);

    }

    /**
     * 请求公共的上传空间UPTOKEN
     */
    private void requestPublicData() {
        // The token is requested with scope public, and SetThirdNickUptokenCallback receives the
        // reply.
        ApiRequests.getToken("public", new SetThirdNickUptokenCallback(SetThirdNickActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album branch needs request 100, RESULT_OK and non-null data before it reads the
        // content URI.
        if (requestCode == 100 && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            String picturePath;
            if (cursor != null) {// 如果是本地的图片
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // Falls back to the URI's own path when the query returns no row or lacks the data
                // column.
                picturePath = cursor.moveToFirst() && columnIndex >= 0
                        ? cursor.getString(columnIndex) : selectedImage.getPath();
                cursor.close();
            } else
                // 如果是QQ里面的或者是网络上的图片
                picturePath = selectedImage.getPath();
            // 启动图片裁切
            Intent intent2 = new Intent(SetThirdNickActivity.this,
                    CropActivity.class);
            intent2.putExtra("path", picturePath);

            // The album and camera paths both feed CropActivity with request 102.
            startActivityForResult(intent2, 102);

        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {// 拍照获取返回
                // 启动图片裁切
                Intent intent3 = new Intent(SetThirdNickActivity.this,
                        CropActivity.class);
                // The camera wrote to tmpPhotoFile through EXTRA_OUTPUT, so that file's absolute
                // path goes to the cropper.
                intent3.putExtra("path", tmpPhotoFile.getAbsolutePath());
                startActivityForResult(intent3, 102);
            }
        } else if (resultCode == 102) {// 图片裁切返回
            // This branch checks for the result code 102 that the crop screen returns; a missing
            // or empty uploadPath leaves the avatar unchanged.
            String path = data.getExtras().getString("uploadPath");
            if (path != null && !path.equals("")) {
                avatarPath = path;
                // The preview is decoded with 800 by 800 limits; avatarPath keeps the file path
                // itself.
                Bitmap avatarBitmap = AppUtils.getBitmapFromFile(new File(
                        avatarPath), 800, 800);
                avatarView.setImageBitmap(avatarBitmap);
            }
        }
        // 获取省市信息
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // This province check runs separately from the chain above. The province and city are
            // joined with a hyphen, so A and B show as A-B.
            String province = data.getExtras().getString("province");
            String city = data.getExtras().getString("city");
            provinceCityText.setText(province + "-" + city);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_view:
                // The album and camera items use listeners that hold this activity, and the sheet
                // can't be dismissed by back or by an outside touch.
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addItem("相册", ActionSheetColor.Blue, new AlbumPickListener2(SetThirdNickActivity.this))
                        .addItem("拍照", ActionSheetColor.Blue, new CameraPickListener2(SetThirdNickActivity.this)).show();
                break;
            case R.id.camera_button:
                // The camera writes straight into tmpPhotoFile, whose path the 101 result later
                // hands to the cropper.
                Intent intent = new Intent(
                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(tmpPhotoFile));
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, 101);
                break;
            case R.id.area_button:
                Intent intent2 = new Intent(SetThirdNickActivity.this,
                        ProvinceActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.save_button:

                // The checks run in order: empty nickname, missing avatar, then validateName. A
                // result of 0 starts the token request, 1 or 2 shows a specific message, and any
                // other value shows nothing.
                if (nickEdit.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请设置昵称");

                } else if (avatarPath == null) {
                    ToastUtil.showShortToast("请设置头像");

                } else if (AppUtils.validateName(nickEdit.getText().toString()) == 0) {
                    requestPublicData();
                    progressDialog.show();
                } else if (AppUtils.validateName(nickEdit.getText().toString()) == 1) {
                    ToastUtil.showShortToast("名字应为有效的中英文，且不能包含中文标点符号和空格");
                } else if (AppUtils.validateName(nickEdit.getText().toString()) == 2) {
                    ToastUtil.showShortToast("名字不可以包含 !,@,#,? 等特殊字符");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick);
        // The dialog is created before initViews, so save clicks can show it.
        progressDialog = new LoadingDialog(SetThirdNickActivity.this, false);
        // Photos go under a pic folder on external storage, made if absent; the temp file name
        // carries the current millis, so each onCreate gets a new file.
        String dirPath = Environment.getExternalStorageDirectory()
                + "/solnelix/pic/";
        File file = new File(dirPath);
        if (!file.exists())
            file.mkdirs();
        // 创建临时拍照文件
        tmpPhotoFile = new File(dirPath, "tmp_pic_"
                + System.currentTimeMillis() + ".jpg");

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("还没有保存头像和昵称，确定退出吗？");
            builder.setNegativeButton("取消", null);
            // Confirming runs ExitAppDialogListener; the negative button just closes the dialog.
            builder.setPositiveButton("继续退出", new ExitAppDialogListener(SetThirdNickActivity.this));
            builder.show();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page is ended on pause and started on resume under the name
        // SetNickActivity.
        AppUtils.endAnalyticsPage(this, "SetNickActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "SetNickActivity");
    }

}
