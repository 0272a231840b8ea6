/*
 * Click handler created per message in LetterAdapter2 that opens a profile screen for the
 * message's sender, passing a HotSingerBean extra.
 */
package com.solnelix.lor.letter;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.PreferenceStore;

class UserClickListener implements View.OnClickListener {
    final LetterAdapter2 adapter;
   final PrivateLetter message;
    
    UserClickListener(LetterAdapter2 adapter, PrivateLetter message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        int sendByMe = this.message.getSendByMe();
        // sendByMe 0 marks a partner's message. The bean carries the partner's id as text. The
        // activity is UserActivity when the stored uid equals the message's userId, otherwise
        // SingerActivity_140.
        if (sendByMe == 0) {
            String uid = PreferenceStore.getUid();
            Intent intent;
            if ((uid != null) && (uid.equals(this.message.getUserId())))
                intent = new Intent(this.adapter.context, UserActivity.class);
            else
                intent = new Intent(this.adapter.context, SingerActivity_140.class);
            HotSingerBean singerBean = new HotSingerBean();
            // "" + turns the id into its decimal text.
            singerBean.setAccount("" + this.message.getUserId());
            singerBean.setAvatarUrl(this.adapter.currentUserId);
            intent.putExtra("bean", singerBean);
            this.adapter.context.startActivity(intent);
        } else if (sendByMe == 1) {
            Intent intent = new Intent(this.adapter.context, UserActivity.class);
            HotSingerBean myBean = new HotSingerBean();
            myBean.setAccount(PreferenceStore.getUid());
            myBean.setAvatarUrl(PreferenceStore.getAvatarUrl());
            intent.putExtra("bean", myBean);
            this.adapter.context.startActivity(intent);
        }
    }
    }
