/*
 * RecyclerView adapter over a caller-owned list, which getItemCount and onBindViewHolder read
 * directly. Every holder inflates layoutId, and convert binds the item at each position. A tap on
 * a row goes to the item click listener with the row's current adapter position.
 */
package com.yc.basis.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: rows inflate layoutId, are bound in convert, and a tap on a
 * row goes to the item click listener with its position.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context context;
    protected List<T> list;
    private final int layoutId;
    private RecyclerOnIntemClickListener listener;

    public interface RecyclerOnIntemClickListener {
        void onItemClick(View view, int position);
    }

    public CommonRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setRecyclerOnIntemClickListener(RecyclerOnIntemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // The listener field is read at tap time, so a listener set after the rows exist still
        // gets clicks.
        holder.itemView.setOnClickListener(v -> {
            // Once a row has been removed, or while its position is still pending, the position is
            // NO_POSITION, and the tap is dropped.
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);
}
