/*
 * Toggles one style or language tag in StyleOrLanguageAdapter's picker and keeps the adapter's
 * shared selectedIndex as the count of chosen tags. Deselecting darkens the tag, hides its check
 * icon and lowers the count; selecting highlights it, shows the icon and raises the count.
 */
package com.solnelix.lor.user;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.solnelix.lor.bean.Type;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

class StyleTagClickListener implements View.OnClickListener {
    final StyleOrLanguageAdapter styleSelector;
    final Type style;
    final View tagView;
    final ImageView tagIcon;

    StyleTagClickListener(StyleOrLanguageAdapter styleOrLanguageAdapter, Type style, View tagView,
            ImageView check) {
        this.styleSelector = styleOrLanguageAdapter;
        this.style = style;
        this.tagView = tagView;
        this.tagIcon = check;
    }

    @Override
    public void onClick(View v) {
        // 控制每次点击的逻辑
        if (style.getIsChoose() == 1) {
            // The tag's own isChoose flag, not the count, decides which branch runs, so the flag
            // and selectedIndex must stay in step.
            tagView.setBackgroundColor(Color.parseColor("#222222"));
            style.setIsChoose(0);
            tagIcon.setVisibility(View.GONE);
            styleSelector.selectedIndex--;
            LogUtil.logError(styleSelector.TAG, "" + styleSelector.selectedIndex);

        } else {
            LogUtil.logError(styleSelector.TAG, "" + styleSelector.selectedIndex);
            // Caps the selection at three: with 2 chosen a tap makes 3, while with 3 chosen a tap
            // only shows the limit toast.
            if (styleSelector.selectedIndex < 3) {
                tagView.setBackgroundColor(Color.parseColor("#139d54"));
                style.setIsChoose(1);
                tagIcon.setVisibility(View.VISIBLE);
                styleSelector.selectedIndex++;

            } else {
                // mode 1 chooses the style wording of the limit message; any other mode uses the
                // language wording.
                if (styleSelector.mode == 1) {
                    ToastUtil.showShortToast("所选风格不能超过3个");
                } else {
                    ToastUtil.showShortToast("所选语言不能超过3个");
                }

            }

        }
    }
}
