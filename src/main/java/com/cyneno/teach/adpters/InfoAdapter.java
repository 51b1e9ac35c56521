/*
 * Holds a list of Person entries for a refreshable RecyclerView and inflates an info card for each
 * one. The holder caches the card's title, time and content text views. insert, remove and clear
 * delegate to the base adapter's helpers on the current list, and setData swaps the list and
 * redraws every row. Every row has one view type, and count and lookup both read the same list
 * field.
 */
package com.cyneno.teach.adpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.Person;
import com.cyneno.teach.utils.listviews.DensityUtil;

import java.util.List;

public class InfoAdapter extends BaseRecyclerAdapter<InfoAdapter.SimpleAdapterViewHolder> {


    private List<Person> list;
    private Context context;
    private int smallCardHeight;
    private int largeCardHeight;

    public InfoAdapter(List<Person> list, Context context) {
        this.list = list;
        this.context = context;
        // Heights of 150dp and 100dp, converted to pixels for this context's screen density.
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);
    }

    public void insert(Person data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }


    public void clear() {
        clear(list);
    }


    public void setData(List<Person> data) {
        this.list = data;
        notifyDataSetChanged();
    }


    /**
     * Creates holders with isItem true, so their text view fields are filled in.
     */
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }


    /**
     * Out-of-range positions past the end give null instead of an exception.
     */
    public Person getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // Reads the entry at this position; List.get throws if the position is past the end of the
        // current list.
        Person person = list.get(position);

    }


    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }


    /**
     * Holders created here skip the view lookups, so their fields stay null.
     */
    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }


    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_contenttitle;
        public TextView tv_content;
        public int position;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                tv_title = view.findViewById(R.id.tv_title);
                // The time field is bound to the view with id tv_teachername in the inflated
                // layout.
                tv_time = view.findViewById(R.id.tv_teachername);
                tv_contenttitle = view.findViewById(R.id.tv_contenttitle);
                tv_content = view.findViewById(R.id.tv_content);
                rootView = view.findViewById(R.id.card_view);
            }
        }
    }

}
