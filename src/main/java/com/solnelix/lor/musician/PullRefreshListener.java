package com.solnelix.lor.musician;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshListener
  implements in.srain.cube.views.ptr.l
{
  final MusicianFragment fragment;

  PullRefreshListener(MusicianFragment fragment)
  {this.fragment = fragment;}

  /**
   * Passes the fragment's scrollView to the check instead of the content view given here.
   */
  public boolean a(PtrFrameLayout paramPtrFrameLayout, View content, View header)
  {
    return in.srain.cube.views.ptr.i.b(paramPtrFrameLayout, this.fragment.scrollView, header);
  }

  /**
   * Reloads the whole index.
   */
  public void a(PtrFrameLayout paramPtrFrameLayout)
  {
    fragment.loadData();
  }
}
