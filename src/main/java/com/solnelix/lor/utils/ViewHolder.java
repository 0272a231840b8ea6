/*
 * Caches a list row's inflated view and its child views so an adapter can reuse them. getInstance
 * either inflates the layout into a new holder, which tags the root view with itself, or reads
 * that tag back from a recycled view. findView looks each child up once by id and keeps it in
 * views, and setText2 and setImageUri go through findView and return the holder for chaining. A
 * reused holder keeps the position it was created with until setPosition is called.
 */
package com.solnelix.lor.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolder {
    private View convertView;
    /**
     * Maps a view id to its child view and is filled lazily by findView.
     */
    private final SparseArray views;//提高效率
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray();
        // attachToRoot is false because parent only supplies layout params; the adapter attaches
        // the row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent,false);//xml文件转换成View类型对象
        // getInstance reads this tag back when the view is reused.
        this.convertView.setTag(this);

    }

    public static ViewHolder getInstance(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {

            // The tag is cast without a check, so convertView must come from this class. layoutId
            // is not compared, so a recycled view of another layout returns that layout's holder.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            return holder;
        }
    }

    public View getConvertView() {

        return this.convertView;
    }

    public View findView(int id){
        View view =(View) this.views.get(id);
        // A missing id stores null, so the lookup repeats on every later call.
        if(view==null){
            view = this.convertView.findViewById(id);
            this.views.put(id,view);
        }
        return view;
    }

    public ViewHolder setText2(int id, String message) {

        // id must name a TextView, or the cast throws ClassCastException.
        TextView tv = (TextView) findView(id);

        tv.setText(message);
        return this;
    }
    public int getPosition() {
        return position;
    }
    public ViewHolder setImageUri(int id,String url){
        SimpleDraweeView sv=(SimpleDraweeView) findView(id);
        // id must name a SimpleDraweeView; ImageViewUtil.loadImage loads url into it.
        ImageViewUtil.loadImage(sv,url);
        return this;
    }
    public void setPosition(int position) {
        this.position = position;
    }

}
