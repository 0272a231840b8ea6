/*
 * Hosts the message tab and swaps its one child container between the message list and the login
 * options, depending on login state. The choice is made when the view is created. It is made again
 * on every UserBean event from EventBus, which the fragment receives from onCreate until
 * onDestroy. Both paths replace the child in R.id.message_fragment_tab, so only one child fragment
 * is shown at a time.
 */
package com.solnelix.lor.message;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.login.LoginOptionsFragment;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

public class MessageTabFragment extends BaseFragment {
	private LoginOptionsFragment loginFragment;
	private MainMessageFragment mainFragment;
	private View rootView;
	private FragmentManager fragmentManager;
	/**
	 * Shared by showFragment and the event handler. Each of them begins a fresh transaction,
	 * because a committed transaction cannot be committed again.
	 */
	private FragmentTransaction transaction;
     
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_fragment_message, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showFragment();
	}

	private void showFragment() {
		// The child fragment manager ties the swapped fragments to this fragment's lifecycle. It
		// is kept in a field so that onEventMainThread can reuse it.
		fragmentManager = getChildFragmentManager();
		transaction = fragmentManager.beginTransaction();
		if (PreferenceStore.isOnLogin()) {
			mainFragment = new MainMessageFragment();
			transaction.replace(R.id.message_fragment_tab,
					mainFragment);
		} else {
			loginFragment = new LoginOptionsFragment();
			transaction.replace(R.id.message_fragment_tab,
					loginFragment);
		}
		transaction.commit();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate and unregistering in onDestroy keeps events arriving for the
		// fragment's whole life, even while its view is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Runs on the main thread for each posted UserBean. It relies on fragmentManager, which
	 * showFragment set when the view was created.
	 */
	public void onEventMainThread(UserBean bean) {
		transaction = fragmentManager.beginTransaction();
		if (PreferenceStore.isOnLogin()) {
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			mainFragment = new MainMessageFragment();
			transaction.replace(R.id.message_fragment_tab,
					mainFragment);
		} else {
			LogUtil.logError("MessageReplaceFragment", "onEventMainThread : not login");
			loginFragment = new LoginOptionsFragment();
			transaction.replace(R.id.message_fragment_tab,
					loginFragment);
		}
		// commitAllowingStateLoss lets the swap go through even after the activity has saved its
		// state; plain commit would throw in that case.
		transaction.commitAllowingStateLoss();
	}
}
