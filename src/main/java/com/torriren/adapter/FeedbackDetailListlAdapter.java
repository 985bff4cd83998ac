/*
 * Shows the responses to a feedback item in a RecyclerView, one row per response. Each row has the
 * response text, the responder with a leading dash, and the date part of the response timestamp.
 * Views are looked up once per inflated row in the holder and then filled on each bind.
 */
package com.torriren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.FeedbackDetailModel;

import java.util.ArrayList;

public class FeedbackDetailListlAdapter extends RecyclerView.Adapter<FeedbackDetailListlAdapter.PollAdapterViewHolder> {

    Context context;
    ArrayList<FeedbackDetailModel> FeedbackModels;

    public FeedbackDetailListlAdapter(Context context, ArrayList<FeedbackDetailModel> FeedbackModels) {
        this.context = context;
        this.FeedbackModels = FeedbackModels;
    }


    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false. It takes the
        // RecyclerView's layout params, and the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_details, parent, false);
        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollAdapterViewHolder holder, int position) {

        FeedbackDetailModel model = FeedbackModels.get(position);

        // Model fields are read directly. For example, a responder of "Admin" shows as "-Admin".
        // The timestamp is split at "T", so a value of the form date-T-time shows only the part
        // before the first T, and a value without a T shows in full.
        holder.detail.setText(model.Response);
        holder.tvType.setText("-" + model.ResponseBy);
        // Show only the date part of the timestamp
        holder.leftDays.setText(model.ResponseOn.split("T")[0]);




    }

    @Override
    public int getItemCount() {
        return FeedbackModels.size();

    }

    /**
     * Caches the three text views of one inflated row so binding does not repeat findViewById.
     */
    class PollAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView leftDays;
        TextView detail;
        TextView  tvType;

        public PollAdapterViewHolder(View itemView) {
            super(itemView);

            detail = (TextView) itemView.findViewById(R.id.tvPollDetail);
            leftDays = (TextView) itemView.findViewById(R.id.tvPollDay);
            tvType = (TextView) itemView.findViewById(R.id.tvType);

        }
    }

    public static int Header = 1;
    public static int ReceiPoll = 2;
    public static int YourPoll = 3;



}
