/*
 * Activity that only sets R.layout.activity_test as its content view when created.
 */
package com.solnelix.lor;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class TestActivity extends Activity {

    private ArrayList items = new ArrayList();
    private int pageSize = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

    }

}
