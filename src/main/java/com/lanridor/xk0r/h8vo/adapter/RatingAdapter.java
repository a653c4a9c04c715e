/*
 * Inflates item_rating for each of ten positions and sets each cell's background colour from rank
 * alone, so one adapter instance shows one fixed marking.
 */
package com.lanridor.xk0r.h8vo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanridor.xk0r.h8vo.R;

/**
 * Ten cells for the rank among people of the same age, counted from the top; the cell of the rank is marked.
 */
public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {
    /**
     * Position rank - 1 gets the highlight colour: rank 1 marks position 0 and rank 10 marks
     * position 9. A rank of 0 or above 10 marks no cell. After a change, a notify call is needed
     * before the cells redraw.
     */
    public int rank;

    public RatingAdapter(int rank) {
        this.rank = rank;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every cell's background is set on each bind, not only the marked one, because a recycled
        // holder still carries the colour from its previous position.
        holder.viewRating.setBackgroundResource(position == rank - 1 ? R.color.bg_f72d4b : R.color.tv_af);
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View viewRating;

        public ViewHolder(View itemView) {
            super(itemView);
            viewRating = itemView.findViewById(R.id.viewRating);
        }
    }
}
