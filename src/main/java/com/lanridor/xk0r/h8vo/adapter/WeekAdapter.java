/*
 * Shows ReminderItem days as tappable cells and picks week or month styling from the list size. A
 * list of more than seven items uses the month layout and backgrounds; otherwise the week set is
 * used. Tapping a cell passes its position and item to DayClickListener.
 */
package com.lanridor.xk0r.h8vo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanridor.xk0r.h8vo.R;

import app.settings.model.ReminderItem;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {
    public List<ReminderItem> items;

    public WeekAdapter(List<ReminderItem> items, DayClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public DayClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReminderItem item = items.get(position);
        holder.tvValue.setText(item.day);
        if (item.active) {
            // Example: 7 items use the week backgrounds and 31 use the month ones. Active cells
            // get the selected background with white text, and inactive cells get the normal
            // background with the tv_ff4156 colour.
            holder.tvValue.setBackgroundResource(items.size() > 7 ? R.mipmap.ic_bg_month_s : R.mipmap.ic_bg_week_s);
            holder.tvValue.setTextColor(Color.WHITE);
        } else {
            holder.tvValue.setBackgroundResource(items.size() > 7 ? R.mipmap.ic_bg_month_n : R.mipmap.ic_bg_week_n);
            holder.tvValue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tv_ff4156));
        }
        // The position is read when the tap happens, while the item is the one captured at bind
        // time.
        holder.tvValue.setOnClickListener((v) -> {
            if (listener != null)
                listener.onDayClick(holder.getAdapterPosition(), item);
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout uses the same more-than-seven test, and viewType is ignored. Holders created
        // earlier keep the layout chosen when they were inflated.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(items.size() > 7 ? R.layout.item_month : R.layout.item_week, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvValue)
        public TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DayClickListener {
        void onDayClick(int position, ReminderItem item);
    }
}
