// Stand-in for the in-house b2.sortlistview MusicianSortAdapter: rows of avatar and name, with a letter header over the first row of each sort letter (rows built in code).
package b2.sortlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

public class MusicianSortAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<MusicianBean> musicians;

    public MusicianSortAdapter(Context context, ArrayList<MusicianBean> musicians) {
        this.context = context;
        this.musicians = musicians;
    }

    @Override
    public int getCount() {
        return musicians.size();
    }

    @Override
    public Object getItem(int position) {
        return musicians.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The first row whose sort letter starts with section, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < musicians.size(); i++) {
            String letter = musicians.get(i).getSortLetter();
            if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private static class Row {
        TextView catalog;
        SimpleDraweeView avatar;
        TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row;
        if (convertView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            row = new Row();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            row.catalog = new TextView(context);
            row.catalog.setPadding(pad, pad / 2, pad, pad / 2);
            layout.addView(row.catalog);
            LinearLayout item = new LinearLayout(context);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad, pad, pad, pad);
            row.avatar = new SimpleDraweeView(context);
            int size = (int) (40 * density);
            item.addView(row.avatar, new LinearLayout.LayoutParams(size, size));
            row.name = new TextView(context);
            row.name.setPadding(pad, 0, 0, 0);
            item.addView(row.name);
            layout.addView(item);
            layout.setTag(row);
            convertView = layout;
        } else {
            row = (Row) convertView.getTag();
        }
        MusicianBean bean = musicians.get(position);
        String letter = bean.getSortLetter();
        if (letter != null && position == getPositionForSection(letter.toUpperCase().charAt(0))) {
            row.catalog.setVisibility(View.VISIBLE);
            row.catalog.setText(letter);
        } else {
            row.catalog.setVisibility(View.GONE);
        }
        row.name.setText(bean.getName());
        ImageViewUtil.loadImage(row.avatar, bean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
        return convertView;
    }
}
