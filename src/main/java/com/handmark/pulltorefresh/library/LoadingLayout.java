package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a pull: image, progress and label in one row, built in code. The labels
 * depend on the end it sits at; attrs is not read.
 */
abstract class LoadingLayout extends LinearLayout implements ILoadingLayout {

    final ImageView a;
    final ProgressBar b;
    final TextView c;
    final int d;

    private CharSequence e, f, i;

    LoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        setGravity(Gravity.CENTER);
        d = Math.round(60 * context.getResources().getDisplayMetrics().density);
        a = new ImageView(context);
        b = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        b.setVisibility(View.GONE);
        c = new TextView(context);
        c.setPadding(d / 6, 0, 0, 0);
        addView(a);
        addView(b);
        addView(c);
        boolean start = mode == PullToRefreshBase.Mode.PULL_FROM_START;
        e = start ? "下拉刷新..." : "上拉加载...";
        f = start ? "释放立即刷新..." : "释放立即加载...";
        i = start ? "正在刷新..." : "正在加载...";
        c.setText(e);
    }

    /** Follows the pull; scale is 1 at the refresh threshold. */
    abstract void a(float scale);

    /** Back below the threshold. */
    void d() {
        c.setText(e);
    }

    /** Past the threshold. */
    void e() {
        c.setText(f);
    }

    /** Refreshing: the progress replaces the image. */
    void f() {
        c.setText(i);
        a.setVisibility(View.GONE);
        b.setVisibility(View.VISIBLE);
    }

    void h() {
        c.setText(e);
        a.setRotation(0);
        a.setVisibility(View.VISIBLE);
        b.setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        e = pullLabel;
        if (b.getVisibility() != View.VISIBLE) c.setText(pullLabel);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        f = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        i = refreshingLabel;
        if (b.getVisibility() == View.VISIBLE) c.setText(refreshingLabel);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        a.setImageDrawable(drawable);
    }
}
