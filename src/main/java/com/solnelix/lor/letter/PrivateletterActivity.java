/*
 * Runs one private conversation. The partner's id, name and avatar come from the launching intent,
 * and the history comes from the local database through loadMessages. New messages are shown at
 * once, stored, and then posted with LetterApi.sendMessage, and a row's send-failed area opens a
 * confirm dialog that leads to resendMessage. A broadcast receiver registered in onStart and
 * removed in onDestroy reloads the history when a new letter arrives. The menu button offers
 * blocking or unblocking according to blockStatus.
 */
package com.solnelix.lor.letter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;
import com.solnelix.lor.widget.KeyboardListenRelativeLayout;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PrivateletterActivity extends BaseActivity implements
		View.OnClickListener, XListViewListener {
	private EditText inputBox;
	private TextView sendButton;
	private View menuButton;
	private ImageView backButton;
	ImageView titleImage;
	XListView messageListView;
	TextView titleView;

	LetterAdapter2 messageAdapter;
	private List messageList = new ArrayList(); // 对话信息列表
	ArrayList chatMessages = new ArrayList();
	private KeyboardListenRelativeLayout keyboardLayout;
	/**
	 * A value of 1 makes the menu offer unblocking, 0 offers blocking, and any other value shows
	 * no menu.
	 */
	int blockStatus = 0;

	int loadCount = 0;
	public static int pageSize = 10;
	static int chatType;

	String userId;
	String userName;
	String avatar;
	/**
	 * Timestamps are Unix seconds, so gaps are divided by 60 before being compared with this.
	 */
	private static int timeGapMinutes = 60;
	private String inputText;

	private PrivateletterActivity$MessageReceiver messageReceiver;

	BaseUserInfo userInfo;
	private PrivateLetter pendingMessage;
	Handler handler = new RefreshHandler(this);

	
	private void loadUserInfo(String userId) {
		UserInfoHandler loadUserInfo = new UserInfoHandler(this);
		LetterApi.getUserInfo(userId, loadUserInfo);
	}

	@Override
	public void onPullStart() {

	}

	/**
	 * A false argument also shows the conversation-load error toast.
	 */
	void refreshAdapter(boolean scrollToLast) {
		messageAdapter.notifyDataSetChanged();
		if (!scrollToLast) {
			ToastUtil
					.showShortToast(getResources().getString(R.string.load_conversation_error));
		}
	}

	@Override
	public void onLoadMore() {
		LogUtil.logError("PrivateletterActivity", "onLoadMore......");
	}

	/**
	 * Needs userName and avatar already read, because the title and the adapter take them here.
	 */
	private void initViews() {

		menuButton = findViewById(R.id.drawer_menu_button);
		menuButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleImage = (ImageView) findViewById(R.id.icon_title_image);
		messageListView = (XListView) this.findViewById(R.id.message_list);
		inputBox = (EditText) findViewById(R.id.message_edittext);
		inputBox.setOnClickListener(this);

		sendButton = (TextView) findViewById(R.id.send_button);
		titleView = (TextView) findViewById(R.id.nav_title);

		titleView.setText(userName);

		sendButton.setOnClickListener(this);
		messageListView.setXListViewListener(this);
		messageListView.setPullLoadEnable(true);
		messageListView.stopRefresh();
		messageListView.setFooterVisible(false);
		messageAdapter = new LetterAdapter2(this, messageList, avatar);
		messageListView.setAdapter(messageAdapter);
		
		// The adapter attaches this to the send-failed area of each row it binds.
		messageAdapter.addChildClickListener(R.id.letter_send_failed_layout,new ItemActionForwarder(this));
		keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.chat_container);
		keyboardLayout
				.setKeyboardListener(new ScrollToBottomListener(this));

	}

	/**
	 * 隐藏该好友的消息
	 */
	final void blockUser() {
		UnblockHandler blockResponseHandler = new UnblockHandler(this);
		// Posts cancel=1 for the partner, and UnblockHandler gets the reply.
		LetterApi.setUndisturb(userId, 1, blockResponseHandler);
	}

	/**
	 * 解除消息隐藏
	 */
	final void unblockUser() {
		BlockHandler unblockResponseHandler = new BlockHandler(this);
		// Posts cancel=0 for the partner, and BlockHandler gets the reply.
		LetterApi.setUndisturb(userId, 0, unblockResponseHandler);
	}


	/**
	 * pendingMessage must already be set; the input is cleared and the list scrolled to the new
	 * last row.
	 */
	private void appendPendingMessage() {
		inputBox.setText("");
		messageAdapter.addItem(pendingMessage);
		messageListView.setSelection(messageAdapter.getCount() - 1);
	}

	
	protected void showResendDialog(final View bindView, final View childView,
			final Object bindObject) {
		AlertDialog resendDialog = new AlertDialog.Builder(this)
				.setMessage("重新发送信息？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定",
						new ConfirmClickListener(this,bindView,bindObject))
				.show();
	}

	/**
	 * bindObject must be a PrivateLetter. The row's resend icon is swapped for its progress view
	 * before posting, and SendMessageHandler gets both the message and the row.
	 */
	protected void resendMessage(View bindView, Object bindObject) {
		PrivateLetter message = (PrivateLetter) bindObject;
		SendMessageHandler resendMessageHandler = new SendMessageHandler(this, message, bindView);
		bindView.findViewById(R.id.chat_resend).setVisibility(View.INVISIBLE);
		bindView.findViewById(R.id.sending_load).setVisibility(View.VISIBLE);
		LetterApi.sendMessage(userId, message, resendMessageHandler);
	}

	public void registerMessageReceiver() {
		messageReceiver = new PrivateletterActivity$MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority only orders delivery when the broadcast is sent as an ordered one.
		filter.setPriority(1000);
		filter.addAction("com.solnelix.lor.LETTER_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new ScrollToLatestRunnable(this), 1000L);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.send_button:
			MobclickAgent.onEvent(this, "SystemMsg_replyletter_times");
			// Trimmed first, so whitespace-only input counts as empty and the 256 limit applies to
			// the trimmed text in UTF-16 chars.
			inputText = inputBox.getText().toString().trim();

				if (TextUtils.isEmpty(inputText)) {
					ToastUtil.showShortToast("发送内容不能为空！");
					return;
				}
				if(inputText.length()>256){
					ToastUtil.showShortToast("私信内容过长...");
					return;
				}

			int currentTime = (int) (System.currentTimeMillis() / 1000);

			PrivateLetter lastMessage = UserDao.getLastChatLog(this, userId,
					PreferenceStore.getUid());
			LogUtil.logError("PrivateletterActivity", UserDao.getMaxChatId(this) + "");
			LogUtil.logError("PrivateletterActivity", lastMessage.toString() + "最后一条信息");
			// 距上一条超过间隔时才显示时间
			int sendTime = lastMessage.getTimestamp() == 0
					|| Math.abs(currentTime - lastMessage.getTimestamp()) / 60 >= timeGapMinutes ? currentTime
					: 0;
			// The expression above keeps currentTime as sendTime when there is no earlier
			// timestamp or the gap is at least 60 minutes; otherwise it uses 0 to hide the time
			// header. For a last message at 10000 and now 12000, 2000 / 60 = 33, so 0. userId must
			// be decimal digits or parseInt throws.
			pendingMessage = new PrivateLetter(
					Integer.parseInt(userId), 1, inputText, sendTime,
					3, PreferenceStore.getUid());
			// The stored copy always gets currentTime, so the database keeps the real send time
			// even when the shown copy hides it.
			PrivateLetter sendingMessageForDb = new PrivateLetter(
					Integer.parseInt(userId), 1, pendingMessage.getContent(), currentTime,
					3, PreferenceStore.getUid());

			ResendMessageHandler resendMessageHandler = new ResendMessageHandler(this, pendingMessage);
			appendPendingMessage();
			UserDao.insertChatLog(this,
					sendingMessageForDb);
			// Read right after the insert, taking the largest id as the new row's, so
			// pendingMessage carries its database id.
			int chatId = UserDao.getMaxChatId(this);
			pendingMessage.setChatId(chatId);
			LetterApi.sendMessage(userId, pendingMessage,
					resendMessageHandler);

			break;
		
		case R.id.drawer_menu_button:
			if (blockStatus == 1) {
				new ActionSheetDialog(this).builder()
						.setTitle("选项").setCancelable(false)
						.setCanceledOnTouchOutside(false)
						.addItem("解除屏蔽消息", ActionSheetColor.Blue,
								new AcceptPromptListener(this))
						.show();
			} else if (blockStatus == 0) {
				new ActionSheetDialog(this).builder()
						.setTitle("选项").setCancelable(false)
						.setCanceledOnTouchOutside(false)
						.addItem("屏蔽此人消息", ActionSheetColor.Blue,
								new BlockPromptListener(this))
						.show();
			}
			break;
		case R.id.back_button:
			// finish only schedules closing, so the input box still has a window token for hiding
			// the keyboard.
			finish();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
			break;
		case R.id.message_edittext:
			messageListView.setSelection(messageAdapter.getCount() - 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_privateletter);
		if(getIntent().getExtras()!=null){
			avatar= getIntent().getExtras().getString("avatar");
			userId= getIntent().getExtras().getString("id");	
			userName= getIntent().getExtras().getString("userName");
		}

		// Without a stored uid, the screen closes before any view, request or query is set up.
		if (PreferenceStore.getUid() == null) {
			finish();
			return;
		}
		chatType = 1;
		initViews();
		// initViews must come before loadMessages, which fills messageAdapter.
		loadUserInfo(userId);	
		loadMessages();
	}

  
  final void loadMessages() {
	  
		chatMessages = UserDao.getChatLogs(this, chatType,
				userId, PreferenceStore.getUid());

		// 插入时间
		int time = 0;
		
		// Only the first message and those at least 60 minutes after the last kept time keep a
		// timestamp; the rest get 0. For times 1000, 2000 and 5000: 2000 is 1000/60 = 16 minutes
		// after 1000, so it becomes 0. 5000 is 66 minutes after 1000, so it is kept as the new
		// anchor.
		for (int i = 0; i < chatMessages.size(); i++) {
			if(i==0) {
				time = ((PrivateLetter) chatMessages.get(i)).getTimestamp();
			}else{
			if (Math.abs(((PrivateLetter) chatMessages.get(i)).getTimestamp()
					- time) / 60 < timeGapMinutes) {
				((PrivateLetter) chatMessages.get(i)).setTimestamp(0);
			} else {
				time = ((PrivateLetter) chatMessages.get(i)).getTimestamp();
			}	
			}

			// 仍处于发送中状态的消息重置状态
			if (((PrivateLetter) chatMessages.get(i)).getStatus() == 3) {
				((PrivateLetter) chatMessages.get(i))
						.setStatus(0);
			}
		}

	// Clears the adapter's list and fills it from chatMessages, then scrolls to the last row.
	messageAdapter.replaceItems(chatMessages);
	messageListView.setSelection(messageListView.getCount() - 1);

	}
  @Override
  protected void onDestroy() {
  	super.onDestroy();
  	LogUtil.logError("PrivateletterActivity", "onDestroy()......"+ userId);
  	// Leaving resets this partner's unread count to 0 and drops the receiver.
  	UserDao.updateChatListNewMsgCount(this, 0, userId, PreferenceStore.getUid());
  	if (messageReceiver != null) {
  		unregisterReceiver(messageReceiver);
  	}
  }

  @Override
  protected void onPause() {
  	super.onPause();
  	AppUtils.endAnalyticsPage(this, "PrivateletterActivity");
  }

  @Override
  protected void onResume() {
  	super.onResume();
  	AppUtils.startAnalyticsPage(this, "PrivateletterActivity");
  }

  @Override
  protected void onStart() {
  	super.onStart();
  	// Registered once, it stays active through onStop until onDestroy, so letters arriving while
  	// the screen is hidden still reload it.
  	if (messageReceiver == null) {
  		registerMessageReceiver();
  	}
  }

  @Override
  protected void onStop() {
  	super.onStop();
  	LogUtil.logError("PrivateletterActivity", "onStop()。。。。");
  }

}
