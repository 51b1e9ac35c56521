/*
 * Row wrapper for CommonAdapter. Creating one inflates the layout and stores the holder in the
 * root view's tag, so a recycled root returns the same holder through get. Child views are looked
 * up by id once per row and then cached. The setters write text, resource images or Glide-loaded
 * URLs into those views.
 */
package com.cyneno.teach.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyneno.teach.R;

/**
 * CommonAdapter 的行：缓存行内 View，提供设置文字和图片的方法。
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes every recycled view came from this class with the same layout; a view carrying
        // another tag would fail this cast.
        return (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        // findViewById runs only on a row's first use of an id; later calls for the same row are
        // served from the cache.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
    }

    public void setImageByUrl(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        // The same grey logo shows while the image loads and when loading fails.
        Glide.with(context).load(url).placeholder(R.mipmap.logo_hui).error(R.mipmap.logo_hui).into(view);
    }
}
