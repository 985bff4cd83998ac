/*
 * Shows each CategoryModel's category text in an item_category row and passes taps on that text to
 * the OnItemClickListener given at construction. The check icon in the shared row layout is hidden
 * in every holder, so rows show only text.
 */
package com.torriren.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torriren.utill.CategoryModel;

import java.util.ArrayList;

/**
 * Feedback categories; a tap reports the row's position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; changes to it appear only after the adapter is
     * notified.
     */
    private ArrayList<CategoryModel> listdata;
    private OnItemClickListener mListener;

    public CategoryAdapter(ArrayList<CategoryModel> listdata, OnItemClickListener mListener) {
        this.listdata = listdata;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textView.setText(listdata.get(position).getCategory());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row is bound, so a row
                // that moved after binding reports where it is now. It can be NO_POSITION (-1)
                // while the layout is updating.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_title);
            // The row layout also serves the checkable PersonAdapter; here the check is never
            // used.
            itemView.findViewById(R.id.ivCheck).setVisibility(View.GONE);
        }
    }
}
