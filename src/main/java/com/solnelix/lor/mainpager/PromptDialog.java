/*
 * Dialog that shows a path under AppConfig.exportDir ending in the given title, with a close
 * button and a button that opens a web page. The static show and dismissInstance methods share one
 * instance through the static field: show builds it only when the field is empty and shows it if
 * hidden, and the dismiss override clears the field so the next show builds a new dialog. Back-key
 * handling is left to BackKeyListener, which reads backKeyEnabled.
 */
package com.solnelix.lor.mainpager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.R;

public class PromptDialog extends Dialog implements OnClickListener {
    private String title;
    private Context context;
    public static PromptDialog instance;
    boolean backKeyEnabled;

    public PromptDialog(Context context, boolean backEnabled, String title) {
        super(context,R.style.MyDialogStyleTop);
        this.backKeyEnabled = backEnabled;
        this.context = context;
        this.title = title;
        initViews();
    }

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismiss();
        }
    }
    
    /**
     * When an instance already exists, the context, backEnabled and title passed here are ignored.
     */
    public static void show(Context context, boolean backEnabled, String title) {
        if (instance == null)
            instance = new PromptDialog(context, backEnabled,title);
        if (!instance.isShowing())
            instance.show();
    }

    private void initViews() {
        setContentView(R.layout.dialog_prompt);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dismissDialog).setOnClickListener(this);
        findViewById(R.id.dialog_back_lrap).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.upload_dir_path);
        tv.setText(AppConfig.exportDir+"/" + title);
        setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void dismiss() {
        // Clearing the field here means dismissInstance after a dismissal does nothing, and the
        // next show builds a fresh dialog.
        instance = null;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismissDialog:
                dismissInstance();
                break;
            // Opens WebViewActivitty with a fixed page address in the url extra; the dialog stays
            // open.
            case R.id.dialog_back_lrap:
                Intent it = new Intent(context, WebViewActivitty.class);
                it.putExtra("url", "http://www.service.example/appservices/index.php?g=Home&m=Index&a=about&id=7");
                context.startActivity(it);
                break;
            default:
                break;
        }
    }
}
