/*
 * Shows each PersonModel as "name (department)" with a check icon, and toggles the person's
 * employee code in selected when the row text is tapped. The icon is visible only for rows whose
 * code is in selected. Because selection is kept by code, not by position, it survives updatelist
 * with a filtered or reordered list. selected is the caller's own list object, so the caller reads
 * the choices straight from it.
 */
package com.torriren.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.utill.PersonModel;

import java.util.ArrayList;

/**
 * Checkable employee list. Selection is kept by employee code in selected, the caller's list.
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {

    private ArrayList<PersonModel> listdata;
    /**
     * Public and shared by reference with the caller; the tap toggle keeps each code in it at most
     * once.
     */
    public ArrayList<String> selected;

    public PersonAdapter(ArrayList<PersonModel> listdata, ArrayList<String> selected) {
        this.listdata = listdata;
        this.selected = selected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PersonModel person = listdata.get(position);
        holder.textView.setText(person.getEmployeeName() + " (" + person.getDepartment() + ")");
        // Visibility is set on every bind because holders are reused; without it, a recycled row
        // would keep another person's check.
        holder.imageView.setVisibility(selected.contains(person.getEmpCode()) ? View.VISIBLE : View.GONE);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = listdata.get(holder.getAdapterPosition()).getEmpCode();
                // remove returns false when the code is absent, and then the code is added. With
                // selected ["7"], a tap on code "7" gives [] and a second tap gives ["7"] again.
                if (!selected.remove(code)) {
                    selected.add(code);
                }
                // Refreshes every row because this adapter does not track which row holds the
                // code.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears first so that selecting all never duplicates codes. Only people in the current
     * listdata are selected, so after a filtered updatelist this drops the codes of people who are
     * hidden.
     */
    public void selectAll(boolean isSelected) {
        selected.clear();
        if (isSelected) {
            for (PersonModel person : listdata) {
                selected.add(person.getEmpCode());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the row list is replaced; selected is kept, so earlier choices stay checked when they
     * reappear.
     */
    public void updatelist(ArrayList<PersonModel> listdata) {
        this.listdata = listdata;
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
            textView = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (ImageView) itemView.findViewById(R.id.ivCheck);
        }
    }
}
