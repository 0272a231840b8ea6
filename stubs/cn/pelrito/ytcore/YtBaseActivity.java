// Stand-in for the ytcore sign-in library's YtBaseActivity (base of its sign-in pages).
package cn.pelrito.ytcore;

import android.app.Activity;

public class YtBaseActivity extends Activity {
}
