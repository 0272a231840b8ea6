/*
 * Connects the pull-to-refresh frame to the fragment. A pull may start only when the fragment's
 * scrollView cannot scroll further up, and beginning a refresh reloads all data through loadData.
 */
package com.solnelix.lor.musician;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshListener
  implements in.srain.cube.views.ptr.PtrHandler
{
  final MusicianFragment fragment;

  PullRefreshListener(MusicianFragment fragment)
  {this.fragment = fragment;}

  public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View content, View header)
  {
    return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrameLayout, this.fragment.scrollView, header);
  }

  public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout)
  {
    fragment.loadData();
  }
}
