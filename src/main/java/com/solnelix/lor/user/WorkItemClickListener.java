/*
 * Single click handler for every tappable view in a private works row. It recovers the ViewHolder2
 * from the view's tag and branches on the view's id. Depending on the view it toggles playback,
 * makes the work public, opens lyric editing, opens sharing, opens NewSongActivity, or sends a
 * like or unlike through the adapter. Playback may first pass through a mobile-data warning
 * dialog.
 */
package com.solnelix.lor.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

class WorkItemClickListener implements View.OnClickListener
{
    final WorkAdapter2 adapter;

    WorkItemClickListener(WorkAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // Every view given this listener in WorkAdapter2.getView carries its holder as tag; the
        // bean is the one bound last to that row.
        final ViewHolder2 holder = (ViewHolder2)v.getTag();
        final RecorderBean bean = holder.getBean();
        
        switch (v.getId())
        {
            case R.id.private_work_item_cover_cover:
                {
                    // A checked toggle means this row is playing, so the tap stops playback.
                    if (holder.playToggle.isChecked())
                    {
                        MusicPlayer.stopPlayback();
                        holder.playToggle.setChecked(false);
                    }
                    else
                    {
                    	// The loading view replaces the toggle before any request or dialog.
                    	// RestoreItemListener or PlayWorkCallback later hides it again.
                    	holder.loadingView.setVisibility(View.VISIBLE);
                		holder.playToggle.setVisibility(View.GONE);
                        
                    	// The warning appears only on a mobile connection while
                    	// MyApp.featureEnabled is true; confirming clears that flag, so later taps
                    	// play at once.
                    	if (AppUtils.isMobileConnected(adapter.context) && MyApp.featureEnabled)
                    	{
                    		new AlertDialog.Builder(adapter.context)
        		              .setMessage("当前为流量上网，是否继续听歌？")
        		              .setPositiveButton("确认", new ConfirmMobileDataListener(this, holder))
        		              .setNegativeButton("取消", new RestoreItemListener(this, holder))
        		              .setOnCancelListener(new DialogInterface.OnCancelListener()
        		              {
        		                  @Override
        		                  public void onCancel(DialogInterface dialog)
        		                  {
        		                      // Dismissing the dialog without a button is handled like
        		                      // pressing 取消.
        		                      new RestoreItemListener(WorkItemClickListener.this, holder).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        		                  }
        		              }).show();
                    	}
                    	else
                    	{
                    		RecorderBean bean2 = holder.getBean();
                            adapter.playWork(bean2, holder);
                            // The toggle is checked before the server replies; a failed request
                            // later redraws the row from MusicPlayer state.
                            holder.playToggle.setChecked(true);
                    	}
                    }
                }
                break;
            case R.id.item_private_delete:
            	// Without a network the work is not made public and only a toast appears.
            	if (!NetworkUtil.isNetworkAvailable(adapter.context))
                {
                    ToastUtil.showShortToast("当前网络状况不佳");
                    return;
                }
                adapter.makePublic(bean);
                EventTracker.onEvent("publiceprivate145");
                EventTracker.onEvent("person34");
                break;
            case R.id.private_work_item_edit_lyric:
                {
                    Intent intent = new Intent(adapter.context, ModifyLyricActivity.class);
                    // The bean travels as an Intent extra, so RecorderBean must be serializable or
                    // parcelable.
                    intent.putExtra("bean", bean);
                    adapter.context.startActivity(intent);
                }
                break;
            
            case R.id.private_work_item_edit_outer:
            {
            	// A share descriptor is filled from the work: the author goes into title, the name
            	// into album and the id into artist.
            	MediaItemBean shareBean = new MediaItemBean();
            	shareBean.setCount(0);
            	shareBean.setTotal(0);
            	shareBean.setCover(bean.getMusicPic());
            	shareBean.setTitle(bean.getAuthor());
            	shareBean.setAlbum(bean.getMusicName());
            	shareBean.setArtist(bean.getId());
            	shareBean.setFlag(1);
            	
            	// The cast requires the adapter's context to be an Activity.
            	ShareUtils.shareTo((Activity)adapter.context, shareBean);
            }
            
            break;
            
            case R.id.more_btn:
            case R.id.private_work_item_info_text:
                {
                	Intent intent = new Intent(adapter.context, NewSongActivity.class);
                    intent.putExtra("bean", bean);
                    adapter.context.startActivity(intent);
                }
                break;
		
                // like / unlike
                case R.id.sound_like_btn:
                	// The tap has already flipped the toggle; LikeCallback sets it from the reply.
                	holder.likeToggle.toggle();
                case R.id.sound_share_btn:
                	
                	// Signed-out users only see the login dialog. When signed in, a checked toggle
                	// asks for confirmation before an unlike; otherwise a like is sent directly.
                	if (PreferenceStore.isOnLogin())
                	{
                		if (holder.likeToggle.isChecked())
                		{
                			new AlertDialog.Builder(adapter.context)
                			.setMessage("是否取消点赞？")
                			.setPositiveButton("确认", new CancelLikeListener(this, holder))
                			.setNegativeButton("取消", null)
                			.show();
                		}
                		else
                		{
                			adapter.likeWork(1, holder.getBean(), holder.likeToggle);
                		}
                	}
                	else
                	{
                		AppUtils.showLoginDialog(adapter.context);
                	}
                	
                	break;
                default:
                	break;
        }
    }
    
}
