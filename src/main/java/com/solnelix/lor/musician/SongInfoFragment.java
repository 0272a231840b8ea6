/*
 * Fragment that shows four text fields about a singer. onCreateView inflates the layout and
 * onViewCreated looks up the four TextViews. bindInfo then copies style, city, company and remark
 * into the name, description, count and time views.
 */
package com.solnelix.lor.musician;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;

public class SongInfoFragment extends BaseFragment {

    private View rootView;

    private TextView nameText;

    private TextView descText;

    private TextView countText;

    private TextView timeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container is used to build the root's layout
        // parameters.
        rootView = inflater.inflate(R.layout.fragment_singer_info, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameText = (TextView) view.findViewById(R.id.song_info_name);
        descText = (TextView) view.findViewById(R.id.song_info_desc);
        countText = (TextView) view.findViewById(R.id.info_listen_count);
        timeText = (TextView) view.findViewById(R.id.info_pub_time);
    }

    /**
     * Has an effect only after onViewCreated, because before that each view is null and its field
     * is skipped. Null or empty values are skipped as well, which leaves the view's current text.
     * A null item throws once the views exist.
     */
    public void bindInfo(HotSingerBean item) {
        if (nameText != null && !TextUtils.isEmpty(item.getStyle())) {
            nameText.setText(item.getStyle());
        }

        if (descText != null && !TextUtils.isEmpty(item.getCity())) {
            descText.setText(item.getCity());
        }

        if (countText != null && !TextUtils.isEmpty(item.getCompany())) {
            countText.setText(item.getCompany());
        }

        if (timeText != null && !TextUtils.isEmpty(item.getRemark())) {
            timeText.setText(item.getRemark());
        }
    }
}
