/*
 * Test screen with five buttons that exercise the local user store and the payment presenter. The
 * two add buttons build UserBean records from fixed sample values and insert them through UserDao.
 * The two query buttons have UserDao fill a new list and then log it. The pay button creates an
 * order through AlipayPresenter, and the PayResultListener callbacks show the outcome as toasts.
 */
package com.solnelix.lor.mainpager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.pay.AlipayPresenter;
import com.solnelix.lor.pay.PayResultListener;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.CustomEditText;

import java.util.ArrayList;

public class BtwoTestActivity extends BaseNetworkActivity implements PayResultListener {

    private Button addAdButton;
    private Button addSingleAdButton;
    private Button queryAdButton;
    private Button queryByNameButton;

    private Button payButton;

    private CustomEditText resultInput;

    /**
     * Built in onCreate with this activity, which implements PayResultListener, passed in both
     * argument positions.
     */
    private AlipayPresenter paymentManager;

    @Override
    public void onPaySuccess() {
        ToastUtil.showShortToast("支付成功");
    }

    @Override
    public void onPayFailure() {
        ToastUtil.showShortToast("支付失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "at" entry is read only with RESULT_OK, non-null data and a non-null extras bundle.
        if (Activity.RESULT_OK == resultCode && null != data && data.getExtras() != null) {
            UserBean at = (UserBean) data.getExtras().getSerializable("at");
            resultInput.setText(at.getAccount().trim());
            LogUtil.logError(BtwoTestActivity.class.getSimpleName(), at.getIntroduction());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_btwo);
        // The presenter is created before any click listener is attached.
        paymentManager = new AlipayPresenter(this, this);

        addAdButton = (Button) findViewById(R.id.activity_btwo_btn_add);
        // onClick below dispatches on the view id, so every button shares this activity as its
        // listener.
        addAdButton.setOnClickListener(this);
        addSingleAdButton = (Button) findViewById(R.id.activity_btwo_btn_add_single);
        addSingleAdButton.setOnClickListener(this);
        queryAdButton = (Button) findViewById(R.id.activity_btwo_btn_queryAd);
        queryAdButton.setOnClickListener(this);
        queryByNameButton = (Button) findViewById(R.id.activity_btwo_btn_queryByName);
        queryByNameButton.setOnClickListener(this);
        payButton = (Button) findViewById(R.id.activity_btwo_pay_btn_pay);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch then handles this screen's own buttons.
        super.onClick(v);
        // All four beans are built on every click, though only the add cases fill them.
        UserBean at1 = new UserBean();
        UserBean at2 = new UserBean();
        UserBean at3 = new UserBean();
        UserBean at4 = new UserBean();
        switch (v.getId()) {
            case R.id.activity_btwo_btn_add:
                // The uids are the stored uid plus the suffixes "1" to "3", which keeps them
                // distinct. For example, stored uid "42" gives "42", "421", "422" and "423".
                at1.setUid(PreferenceStore.getUid());
                at1.setPhone("13000000000");
                at1.setNickname("DEMO");
                at1.setIntroduction("我什么时候怕过了");
                at1.setWebsite("site.example");
                at1.setType(1);
                at1.setSex(0);
                at1.setStatus(1);
                at1.setFlag(1);

                at2.setUid(PreferenceStore.getUid() + "1");
                at2.setPhone("13000000000");
                at2.setNickname("张三");
                at2.setIntroduction("我什么时候怕过了");
                at2.setWebsite("site.example");
                at2.setType(1);
                at2.setSex(0);
                at2.setStatus(1);
                at2.setFlag(1);

                at3.setUid(PreferenceStore.getUid() + "2");
                at3.setPhone("13000000000");
                at3.setNickname("张三2");
                at3.setIntroduction("我什么时候怕过了");
                at3.setWebsite("site.example");
                at3.setType(1);
                at3.setSex(0);
                at3.setStatus(1);
                at3.setFlag(1);

                at4.setUid(PreferenceStore.getUid() + "3");
                at4.setPhone("13000000000");
                at4.setNickname("李四");
                at4.setIntroduction("我什么时候怕过了");
                at4.setWebsite("site.example");
                at4.setType(1);
                at4.setSex(0);
                at4.setStatus(1);
                at4.setFlag(1);

                UserDao.insertUser(this, at1);
                UserDao.insertUser(this, at2);
                UserDao.insertUser(this, at3);
                UserDao.insertUser(this, at4);
                break;

            case R.id.activity_btwo_btn_add_single:
                // Uses the plain stored uid with type 0, whereas the batch add uses type 1 for all
                // four beans.
                at1.setUid(PreferenceStore.getUid());
                at1.setPhone("13000000000");
                at1.setNickname("DEMO1");
                at1.setIntroduction("我什么时候怕过了");
                at1.setWebsite("site.example");
                at1.setType(0);
                at1.setSex(0);
                at1.setStatus(1);
                at1.setFlag(1);

                UserDao.insertUser(this, at1);
                break;

            case R.id.activity_btwo_btn_queryAd:
                ArrayList<UserBean> atList = new ArrayList<UserBean>();
                // The DAO fills the passed list in place, using a fixed search term.
                UserDao.searchFollowedUsers(this, atList, "黄");
                LogUtil.logError(BtwoTestActivity.class.getSimpleName(), atList.toString());
                break;
            case R.id.activity_btwo_btn_queryByName:
                ArrayList<UserBean> atList1 = new ArrayList<UserBean>();
                // Same in-place fill as above, but without a search term.
                UserDao.loadFollowedUsers(this, atList1);
                LogUtil.logError(BtwoTestActivity.class.getSimpleName(), atList1.toString());
                break;

            case R.id.activity_btwo_pay_btn_pay:
                paymentManager.createOrder(10001);
                break;

            default:
                break;
        }
    }

}
