/*
 * Caches one list row's child views and the RecorderBean last bound to it. WorkAdapter2.getView
 * creates one per inflated row and stores it as the tag of the row and its clickable children, so
 * listeners recover both views and data from the tapped view.
 */
package com.solnelix.lor.user;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.RecorderBean;

class ViewHolder2
{
    public SimpleDraweeView cover;
    
    public TextView         title;
    
    public TextView         infoText;
    
    public ToggleButton     playToggle;
    
    public View             playButton;
    
    public TextView         editLyricText;
    
    public View             editView;
    
    public TextView         commentCount;
    
    public TextView         likeCount;
    
    public ToggleButton     likeToggle;
    
    public TextView         shareCount;
    
    public View             shareButton;
    
    View                    loadingView;
    
    View                    moreView;
    
    TextView                deleteText;
    
    View                    divider;
    
    final WorkAdapter2            adapter;
    
    /**
     * Replaced on every bindView, so a recycled row reports the work it currently shows.
     */
    private RecorderBean            bean;
    
    ViewHolder2(WorkAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    public RecorderBean getBean() {
        return bean;
    }

    public void setBean(RecorderBean bean) {
        this.bean = bean;
    }
    
    
}
