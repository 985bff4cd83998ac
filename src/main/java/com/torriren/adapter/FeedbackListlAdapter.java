/*
 * Shows a feedback list in a RecyclerView in which section header rows and item rows share one
 * layout. onBindViewHolder checks each model's type against Header and switches which text view is
 * visible. Header rows show their title and accept no clicks. Any other row shows its text and
 * reports taps to the OnItemClickListener given at construction, passing the row's current adapter
 * position.
 */
package com.torriren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.FeedbackModel;

import java.util.ArrayList;

public class FeedbackListlAdapter extends RecyclerView.Adapter<FeedbackListlAdapter.PollAdapterViewHolder> {

    Context context;
    ArrayList<FeedbackModel> FeedbackModels;


    private OnItemClickListener mListener;

    /**
     * Receives the adapter position of a tapped non-header row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FeedbackListlAdapter(Context context, ArrayList<FeedbackModel> FeedbackModels, OnItemClickListener mListener) {
        this.context = context;
        this.FeedbackModels = FeedbackModels;
        this.mListener = mListener;

    }





    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_polls, parent, false);
        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PollAdapterViewHolder holder, int position) {

        FeedbackModel model = FeedbackModels.get(position);


        // Header rows show only the title and are not clickable
        if (model.getType()==Header){
            holder.tvType.setVisibility(View.VISIBLE);
            holder.detail.setVisibility(View.GONE);

            holder.tvType.setText(model.getFeedback());
            // The click handler is cleared because this holder may have been recycled from an item
            // row and would otherwise keep that row's listener.
            holder.itemView.setOnClickListener(null);

        }else {
            // Both branches set both visibilities because holders move between header and item
            // rows when recycled.
            holder.tvType.setVisibility(View.GONE);
            holder.detail.setVisibility(View.VISIBLE);




            holder.detail.setText(model.getFeedback());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition gives the row's current index even if items shifted after
                    // binding. While a layout is pending it can return RecyclerView.NO_POSITION,
                    // which is passed on unchanged.
                    mListener.onItemClick(holder.getAdapterPosition());

                }
            });




        }

    }

    @Override
    public int getItemCount() {
        return FeedbackModels.size();

    }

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

    /**
     * Only Header, with value 1, is compared in binding. ReceiPoll, YourPoll or any other type
     * value is drawn as an item row.
     */
    public static int Header = 1;
    public static int ReceiPoll = 2;
    public static int YourPoll = 3;



}
