/*
 * Shows a user's albums in a grid for the id passed as the "singerId" extra. onCreate shows a
 * loading dialog and builds the grid with its AlbumAdapter. It then calls AlbumDao.fetchPhotos
 * with an AlbumLoadCallback bound to this activity.
 */
package com.solnelix.lor.mainpager;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.photoalbum.AlbumDao;
import com.solnelix.lor.utils.LoadingDialog;

import java.util.ArrayList;

public class UserAlbumActivity extends BaseActivity implements View.OnClickListener {

    String singerId;
    ArrayList items = new ArrayList();


    AlbumAdapter adapter;

    LoadingDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_album);
        singerId = getIntent().getStringExtra("singerId");
        // initViews sets this view's listener again, and setOnClickListener keeps only the last
        // one, so the view ends up on clickListener.
        findViewById(R.id.btn_left).setOnClickListener(this);
        pd = new LoadingDialog(this, false);
        // initViews runs before loadAlbums, so the adapter is in place before the request starts.
        initViews();
        loadAlbums();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when initViews attaches it.
     */
    View.OnClickListener clickListener = new AlbumClickListener(this);

    private void loadAlbums() {
        pd.show();
        AlbumLoadCallback loadCallback = new AlbumLoadCallback(this);
        AlbumDao.fetchPhotos(singerId, loadCallback);
    }


    private void initViews() {
        findViewById(R.id.btn_left).setOnClickListener(clickListener);
        TextView talkView = ((TextView) findViewById(R.id.txt_label));
        talkView.setVisibility(View.GONE);
        ImageView lockView = (ImageView) findViewById(R.id.iv_helper);
        lockView.setVisibility(View.VISIBLE);
        lockView.setOnClickListener(clickListener);
        GridView gridView = (GridView) findViewById(R.id.gv_user);

        adapter = new AlbumAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

}
