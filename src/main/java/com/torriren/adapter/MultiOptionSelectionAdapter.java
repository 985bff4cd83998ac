/*
 * Multi-select list of options keyed by id. Each row shows a title and a check icon that is
 * visible only when the option's id is in the selected list. Tapping a title toggles that id and
 * rebinds every row. selectAll fills or empties the list, and updatelist swaps the options. The
 * selected list is the caller's own list and also a public field, so the caller reads the result
 * from either.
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

public class MultiOptionSelectionAdapter extends RecyclerView.Adapter<MultiOptionSelectionAdapter.ViewHolder> {


    private ArrayList<MultiOptionModel> listdata = new ArrayList<>();
    /**
     * Stores ids rather than positions, so a choice stays attached to its option even if the order
     * changes or the list is replaced.
     */
    public ArrayList<String> selected = new ArrayList<>();


    public MultiOptionSelectionAdapter(ArrayList<MultiOptionModel> listdata, ArrayList<String> selected) {
        this.listdata = listdata;
        this.selected = selected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MultiOptionModel myListData = listdata.get(position);
        holder.textView.setText(myListData.mTitle);
        // contains compares by equals, so ids match by value and not by identity.
        if (selected.contains(myListData.mId)) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position is read at click time so that the toggled id belongs to the row as
                // it is now. Because add happens only when the id is absent, a tap never creates a
                // duplicate.
                String categoryID = listdata.get(holder.getAdapterPosition()).mId;
                if (selected.contains(categoryID)) {
                    selected.remove(categoryID);
                } else {
                    selected.add(categoryID);
                }
                notifyDataSetChanged();

            }
        });
    }

    /**
     * Clearing first means the result is exactly the current ids when isSelected is true, and
     * empty when it is false; ids left from an earlier list are dropped either way. For example,
     * with options "a" and "b" and selected ["c"], selectAll(true) leaves ["a","b"].
     */
    public void selectAll(boolean isSelected) {
        selected.clear();
        for (MultiOptionModel menu : listdata) {
            String categoryID = menu.mId;
            if (isSelected) {
                selected.add(categoryID);
            } else {
                selected.remove(categoryID);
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
            this.imageView = (ImageView) itemView.findViewById(R.id.ivCheck);

        }
    }

    /**
     * Swaps only the options and leaves selected alone, so ids chosen earlier show as checked
     * again wherever they appear in the new list.
     */
    public void updatelist(ArrayList<MultiOptionModel> listdata) {
        this.listdata = listdata;
        notifyDataSetChanged();
    }


}
