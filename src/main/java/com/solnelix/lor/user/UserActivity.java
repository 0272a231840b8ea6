package com.solnelix.lor.user;

import android.os.Bundle;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.mainpager.SingerFragment;

public class UserActivity extends BaseActivity {
    private android.support.v4.app.FragmentManager fragmentManager;
    private android.support.v4.app.FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            transaction = fragmentManager.beginTransaction();
            // Only a fresh onCreate builds a new SingerFragment; recreation keeps the restored one.
            // It always uses the tag "SingerFragment_140".
            transaction.add(R.id.user_fragment_layout, new SingerFragment(), "SingerFragment_140");
            transaction.commit();
        }
    }
}
