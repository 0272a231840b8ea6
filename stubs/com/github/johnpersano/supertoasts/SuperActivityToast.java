// Stand-in for SuperToasts' SuperActivityToast: text, text size (sp) and duration (ms), shown through an android Toast.
package com.github.johnpersano.supertoasts;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

public class SuperActivityToast {

    private final Activity activity;
    private String text = "";
    private float textSize = 14;
    private int duration = 2000;

    public SuperActivityToast(Activity activity) {
        this.activity = activity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** In milliseconds; a Toast knows only short (about 2 s) and long (about 3.5 s). */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        Toast toast = Toast.makeText(activity, text, duration > 2750 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(textSize);
        toast.setView(view);
        toast.show();
    }
}
