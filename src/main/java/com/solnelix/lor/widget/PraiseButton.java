/*
 * A ToggleButton that plays a one-shot praise animation while locking itself in the checked state,
 * and can queue a delayed state message to its own handler.
 */
package com.solnelix.lor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ToggleButton;

import com.solnelix.lor.R;

public class PraiseButton extends ToggleButton {
	private Handler handler=new PraiseHandler(this);
	private Animation animation;
	public PraiseButton(Context context) {
		super(context);
		initView();
	}

	public PraiseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PraiseButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PraiseButton(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView() {

	}

	public void playPraiseAnimation() {
		// Clearing clickability before checking keeps taps from toggling it back off once praised;
		// nothing in this class makes it clickable again.
		setClickable(false);
		setChecked(true);
		// The animation is reloaded from resources on every call.
		animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.praise_anim);
		setAnimation(animation);
		startAnimation(animation);
	}

	public void sendPraiseState(boolean b) {
		// Message.obtain takes a pooled message; what is 100 and arg1 carries the flag as 1 for
		// true, 0 for false.
		Message message = Message.obtain();
		message.what=100;
		if (b) {
			message.arg1=1;
		}else {
			message.arg1=0;
		}
		// Delivered to the handler 800 ms later.
		handler.sendMessageDelayed(message, 800);
	}
}
