/*
 * Lists past mood entries, each row showing a comment, reason, mood and date. The holder finds its
 * four text views once. Binding copies the model's fields into those views and shortens the
 * timestamp to the text before its first "T".
 */
package com.torriren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.MoodModel;

import java.util.ArrayList;

public class MoodsAdapter extends RecyclerView.Adapter<MoodsAdapter.MoodsViewHolder> {


    Context context;
    ArrayList<MoodModel> pollModels;

    public MoodsAdapter(Context context, ArrayList<MoodModel> pollModels) {
        this.context = context;
        this.pollModels = pollModels;
    }

    @Override
    public MoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the RecyclerView can add the row
        // itself while the layout params from the parent still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_moods, parent, false);
        return new MoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoodsViewHolder holder, int position) {
        MoodModel result = pollModels.get(position);
        holder.tvComment.setText(result.Comment);
        holder.tvReason.setText(result.Reason);
        holder.tvMood.setText(result.Mood);
        // split("T")[0] keeps only what comes before the first "T": a value shaped like
        // YYYY-MM-DDThh:mm:ss shows as YYYY-MM-DD, and a value with no "T" is shown whole.
        holder.tvDate.setText(result.DT.split("T")[0]);

    }

    @Override
    public int getItemCount() {
        return pollModels.size();
    }


    class MoodsViewHolder extends RecyclerView.ViewHolder {

        TextView tvComment, tvMood, tvDate,tvReason;

        public MoodsViewHolder(View view) {
            super(view);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvMood = (TextView) view.findViewById(R.id.tv_status);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvReason = (TextView) view.findViewById(R.id.tv_reason);
        }
    }
}
