// Stand-in for ultra-ptr's PtrClassicDefaultHeader, plus the app's a(boolean) and a(h) (written from this app's callers).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Unlike ultra-ptr's classic header, which also shows an arrow and the last update time, this one
 * has only a small spinner and one line of fixed text.
 */
public class PtrClassicDefaultHeader extends LinearLayout {

    private final ProgressBar progress;
    private final TextView title;
    private h refreshListener;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        title = new TextView(context);
        title.setTextColor(Color.GRAY);
        addView(title);
        show(PtrFrameLayout.UI_RESET);
    }

    /** Light text for a header shown over a dark picture. */
    public void a(boolean light) {
        title.setTextColor(light ? Color.WHITE : Color.GRAY);
    }

    /** Told when the header starts refreshing. */
    public void a(h listener) {
        refreshListener = listener;
    }

    void show(int state) {
        progress.setVisibility(state == PtrFrameLayout.UI_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case PtrFrameLayout.UI_RELEASE:
                title.setText("释放刷新");
                break;
            case PtrFrameLayout.UI_REFRESHING:
                title.setText("正在刷新...");
                if (refreshListener != null) {
                    refreshListener.a();
                }
                break;
            default:
                title.setText("下拉刷新");
                break;
        }
    }
}
