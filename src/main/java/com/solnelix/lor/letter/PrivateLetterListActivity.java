/*
 * Shows the current user's conversation list from the local database and opens a conversation
 * screen when a row is tapped. The tapped row's partner avatar, id and name go to
 * PrivateletterActivity as intent extras under the keys it reads. The row's unread count is then
 * reset to 0.
 */
package com.solnelix.lor.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

/**
	 * 私信列表界面
	 */
	public class PrivateLetterListActivity extends BaseActivity implements
			AdapterView.OnItemClickListener {

		private ListView listView;
		private ArrayList chatList = new ArrayList();
		private LetterAdapter adapter; // 自定义适配器

		private void initViews(){
			listView = (ListView) this.findViewById(R.id.letter_list);
			
			// Loaded only here, during onCreate.
			chatList.addAll(UserDao.getChatLists(this, PreferenceStore.getUid()));
			adapter = new LetterAdapter(chatList, this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_privateletterlist);
			initViews();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Indexes chatList directly, which matches list positions because the adapter was
			// given this same list.
			ChatListBean chatListBean = (ChatListBean) chatList.get(position); // 根据点击事件的位置取得对应的数据
			
			Intent intent=new Intent(this,PrivateletterActivity.class);
			intent.putExtra("avatar",  chatListBean.getChatUserAvatarUrl());
			intent.putExtra("id",  chatListBean.getChatUserId());
			intent.putExtra("userName",  chatListBean.getChatUserName());
			startActivity(intent);
			
			UserDao.updateChatListNewMsgCount(this, 0, chatListBean.getChatUserId(), PreferenceStore.getUid());
			
		}

	}
