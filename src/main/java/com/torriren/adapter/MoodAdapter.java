/*
 * Shows mood records in a RecyclerView using the poll row layout. onCreateViewHolder inflates a
 * row, and the holder looks up its three text views once. onBindViewHolder then hides the type
 * label and fills the mood and comment from the model at that position. getItemViewType is not
 * overridden, so every row has the same view type and layout.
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

public class MoodAdapter extends RecyclerView.Adapter<MoodAdapter.PollAdapterViewHolder>  {

    public static int Header=1;
    public static int ReceiPoll=2;
    public static int YourPoll=3;
    Context context;
    ArrayList<MoodModel>pollModels;
    public MoodAdapter(Context context, ArrayList<MoodModel>pollModels) {
        this.context=context;
        this.pollModels=pollModels;
    }

    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_polls, parent, false);
        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollAdapterViewHolder holder, int position) {
        MoodModel pollModel=pollModels.get(position);
            // Visibility is set explicitly on each bind, so every mood row looks the same whatever
            // the shared layout's default visibilities are.
            holder.tvType.setVisibility(View.GONE);
            holder.mood.setVisibility(View.VISIBLE);
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(pollModel.Comment);
            holder.mood.setText(pollModel.Mood);
    }

    @Override
    public int getItemCount() {
        return pollModels.size();
    }

    class PollAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reuses the poll row's ids: the mood goes into the view the layout calls the poll day,
         * and the comment goes into the poll-detail view.
         */
        TextView comment, mood, tvType;

        public PollAdapterViewHolder(View view) {
            super(view);
            comment = (TextView) view.findViewById(R.id.tvPollDetail);
            mood = (TextView) view.findViewById(R.id.tvPollDay);
            tvType= (TextView)view.findViewById(R.id.tvType);
        }
    }
}
