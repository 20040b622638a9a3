/*
 * Fills a grid of six fixed prizes from two parallel arrays, so position i pairs ICONS[i] with
 * NAMES[i]. getView reuses recycled rows and sets a new click handler on every bind, so a reused
 * row reports its current position. The listener is optional and is read only at tap time.
 */
package com.melrirel.ui.adapter.xingtu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrirel.R;

/**
 * The six prizes of the prize grid; a tap on one reports its 0-based position.
 */
public class CardSelectAdapter extends BaseAdapter {

    public interface OnSelectListener {
        void onSelect(int index);
    }

    /**
     * Must keep the same length and order as NAMES. getCount uses NAMES only, so a shorter array
     * here would throw on the last rows.
     */
    private static final int[] ICONS = {R.mipmap.j1, R.mipmap.j2, R.mipmap.j3, R.mipmap.j4, R.mipmap.j5, R.mipmap.j6};
    private static final String[] NAMES = {"拍立得相机", "新苹果ipad", "TNT抱枕礼包", "演唱会门票盲盒", "线下明星见面会", "与爱豆合照"};

    private final Context context;
    private OnSelectListener listener;

    public CardSelectAdapter(Context context) {
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_card_select, parent, false);
        ((ImageView) view.findViewById(R.id.iv_card_icon)).setImageResource(ICONS[position]);
        ((TextView) view.findViewById(R.id.tv_card_name)).setText(NAMES[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is 0-based: a tap on the third row reports 2.
                    listener.onSelect(position);
                }
            }
        });
        return view;
    }
}
