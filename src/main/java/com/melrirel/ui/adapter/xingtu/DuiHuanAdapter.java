/*
 * Adapts a list of exchange orders to RecyclerView rows built from item_duihuan. Holder looks up
 * the three text views once for each created view, and onBindViewHolder fills them from the order
 * at that position. The list is held by reference, so changes made to it elsewhere appear only
 * after setOrders or another notify call.
 */
package com.melrirel.ui.adapter.xingtu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrirel.R;
import com.melrirel.bean.xingtu.ZxOrder;
import com.melrirel.util.AppUtil;

import java.util.List;

/**
 * Exchange records: each row shows the goods name, its points and its time.
 */
public class DuiHuanAdapter extends RecyclerView.Adapter<DuiHuanAdapter.Holder> {
    private final Context context;
    private List<ZxOrder> orders;

    public DuiHuanAdapter(Context context, List<ZxOrder> orders) {
        this.context = context;
        // Must be non-null, because getItemCount calls size on it.
        this.orders = orders;
    }

    /**
     * Shows the given list (kept by reference) in place of the current rows.
     */
    public void setOrders(List<ZxOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_duihuan, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ZxOrder order = orders.get(position);
        holder.name.setText(order.getGoodsName());
        // Appends the points unit to the number; a null integral prints as "null积分".
        holder.integral.setText(order.getIntegral() + "积分");
        // AppUtil.formatDateTime turns the list of time parts into the text shown in the row.
        holder.time.setText(AppUtil.formatDateTime(order.getNewTime()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView integral;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_goods_name);
            integral = itemView.findViewById(R.id.tv_integral);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
