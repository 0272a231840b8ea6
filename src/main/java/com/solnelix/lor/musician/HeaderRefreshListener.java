/*
 * Keeps the fragment and implements one callback, left empty, so it takes no action.
 */
package com.solnelix.lor.musician;

class HeaderRefreshListener
  implements in.srain.cube.views.ptr.h
{
  final MusicianFragment fragment;

  HeaderRefreshListener(MusicianFragment fragment){
    this.fragment=fragment;
  }


  public void a()
  {
  }
}
