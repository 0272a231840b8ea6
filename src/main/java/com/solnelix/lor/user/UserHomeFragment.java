/*
 * Hosts either the user's page or the login options in R.id.user_container, choosing by
 * PreferenceStore.isOnLogin(). The choice is made once when the view is created and again whenever
 * a UserBean event arrives, each time replacing the child with a new fragment instance. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.solnelix.lor.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.login.LoginOptionsFragment;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

public class UserHomeFragment extends BaseFragment {

    private UserFragment userHomeFragment;
    private LoginOptionsFragment loginFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private View rootView;

    /**
     * Runs from onViewCreated so the container view exists; it also stores fragmentManager, which
     * the event handler reuses.
     */
    private void initChildFragment() {
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (PreferenceStore.isOnLogin()) {
            userHomeFragment = new UserFragment();
            transaction.replace(R.id.user_container, userHomeFragment);
        } else {

            loginFragment = new LoginOptionsFragment();
            transaction.replace(R.id.user_container, loginFragment);
        }
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_frame_notitle,
                null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The UserBean payload is not read; login state is re-read from PreferenceStore.
     * fragmentManager must already be set by initChildFragment, so the event is expected after
     * onViewCreated.
     */
    public void onEventMainThread(UserBean userBean) {
        transaction = fragmentManager.beginTransaction();
        if (PreferenceStore.isOnLogin()) {
            userHomeFragment = new UserFragment();
            transaction.replace(R.id.user_container, userHomeFragment);
        } else {
            LogUtil.logError("MessageReplaceFragment", "onEventMainThread : not login");
            loginFragment = new LoginOptionsFragment();
            transaction.replace(R.id.user_container, loginFragment);
        }
        // commitAllowingStateLoss lets the swap go through even when the event arrives after the
        // fragment's state was saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initChildFragment();
    }

}
