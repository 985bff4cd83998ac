/*
 * Shows MultiOptionModel titles in a RecyclerView, with a check mark on each item whose id is in
 * the selected list, and lets a tap toggle that item. The selected list comes from the caller and
 * is changed in place, so the caller sees every choice, while selectedName keeps the matching
 * titles beside it. A tap on an unselected item first clears everything through selectAll(false),
 * so taps leave at most one item selected; selectAll(true) can still mark every item.
 */
package com.torriren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.MultiOptionModel;

import java.util.ArrayList;

public class SingleOptionSelectionAdapter extends RecyclerView.Adapter<SingleOptionSelectionAdapter.ViewHolder> {

    private ArrayList<MultiOptionModel> listdata = new ArrayList<>();
    /**
     * This is the same object as the constructor's argument, not a copy, and ids are matched with
     * equals through contains and remove.
     */
    public ArrayList<String> selected = new ArrayList<>();
    /**
     * Starts empty, so ids that arrive already selected have no titles here until they are tapped.
     */
    public ArrayList<String> selectedName = new ArrayList<>();

    public SingleOptionSelectionAdapter(ArrayList<MultiOptionModel> listdata, ArrayList<String> selected) {
        this.listdata = listdata;
        this.selected = selected;
    }

    @Override
    public SingleOptionSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new SingleOptionSelectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MultiOptionModel myListData = listdata.get(position);
        holder.textView.setText(myListData.mTitle);

        // GONE hides the check mark and also frees the space it would take in the row.
        if (selected.contains(myListData.mId)) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read at click time because the position given at bind time can
                // be out of date once the list changes.
                final String id = listdata.get(holder.getAdapterPosition()).mId;
                final String title = listdata.get(holder.getAdapterPosition()).mTitle;

                // Example: with A selected, tapping B clears both lists and adds B, giving [B];
                // tapping B again gives [].
                if (selected.contains(id)) {
                    selected.remove(id);
                    selectedName.remove(title);
                } else {
                    selectAll(false);
                    selected.add(id);
                    selectedName.add(title);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void selectAll(boolean selectAll) {

        selected.clear();
        selectedName.clear();
        for (MultiOptionModel obj : listdata) {

            final String id = obj.mId;
            final String title = obj.mTitle;
            if (selectAll) {
                selected.add(id);
                selectedName.add(title);
            } else {
                selected.remove(id);
                selectedName.remove(title);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.textView = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (ImageView) itemView.findViewById(R.id.ivCheck);
        }
    }

    /**
     * Only the item list is replaced; selected keeps its ids even when they are missing from the
     * new list.
     */
    public void updatelist(ArrayList<MultiOptionModel> listdata) {
        this.listdata = listdata;
        this.notifyDataSetChanged();
    }
}
