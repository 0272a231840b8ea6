/*
 * Hosts one child fragment in mpFragmentContainer, chosen by login state: AttentionFragment when
 * logged in, HotSingerFragment otherwise. The choice is made once the view exists and again on
 * each UserBean event received through EventBus between onCreate and onDestroy. When this page
 * becomes visible to the user it posts a Reserved event, which AttentionFragment uses to retry
 * after a network error.
 */
package com.solnelix.lor.mainpager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.model.Reserved;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

public class MainPagerFragment extends BaseFragment {

    private AttentionFragment attentionFragment;
    private HotSingerFragment hotSingerFragment;

	private FragmentManager fragmentManager;
	/**
	 * onEventMainThread reuses the fragmentManager set in replaceFragment, so it needs
	 * onViewCreated to have run.
	 */
	private FragmentTransaction fragmentTransaction;
	
	private void replaceFragment() {
		fragmentManager = getChildFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		if (PreferenceStore.isOnLogin()) {
			attentionFragment = new AttentionFragment();
			fragmentTransaction.replace(R.id.mpFragmentContainer, attentionFragment);
		} else {
			hotSingerFragment = new HotSingerFragment();
			Bundle bundle = new Bundle();
			// Passed so the hosted HotSingerFragment is told not to show a title.
			bundle.putBoolean("hasTitle", false);
			hotSingerFragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.mpFragmentContainer, hotSingerFragment);
		}
		fragmentTransaction.commit();
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_pager, null);
	}

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Swaps the child on each user change; commitAllowingStateLoss lets the swap go through even
     * after state is saved. Unlike replaceFragment, the HotSingerFragment made here gets no
     * arguments.
     */
    public void onEventMainThread(UserBean bean) {
		fragmentTransaction = fragmentManager.beginTransaction();
		if (PreferenceStore.isOnLogin()) {
			attentionFragment = new AttentionFragment();
			fragmentTransaction.replace(R.id.mpFragmentContainer, attentionFragment);
		} else {
			LogUtil.logError("MessageReplaceFragment", "onEventMainThread : not login");
			hotSingerFragment = new HotSingerFragment();
			fragmentTransaction.replace(R.id.mpFragmentContainer, hotSingerFragment);
		}
		fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        replaceFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posting Reserved when shown lets a child left on its error view reload once the user
        // returns to this page.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new Reserved());
        }
    }
}
