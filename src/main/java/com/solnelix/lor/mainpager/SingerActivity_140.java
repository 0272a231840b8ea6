/*
 * Hosts a SingerFragment in the R.id.singer container, added in onCreate. It opens the player
 * screen when a view with id play_wave_view is clicked with this activity as its listener.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.play.SongPlayPagerActivity;

public class SingerActivity_140 extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.play_wave_view:
                Intent intent = new Intent(SingerActivity_140.this, SongPlayPagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_singer_fragment_x);
        android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so only one SingerFragment ends
        // up there.
        fragmentManager.replace(R.id.singer, new SingerFragment());
        fragmentManager.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
