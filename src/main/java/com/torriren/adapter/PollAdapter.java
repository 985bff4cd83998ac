/*
 * Shows a sectioned list of polls in which each model's type chooses how its row looks. Header
 * rows put the question in the type label and ignore taps. Every other row puts the question in
 * the detail view and reports its position to the listener when tapped. Both kinds share one
 * layout, and binding switches the visibility of the two views.
 */
package com.torriren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.PollModel;

import java.util.ArrayList;

public class PollAdapter extends RecyclerView.Adapter<PollAdapter.PollAdapterViewHolder>  {

    /**
     * Values compared with PollModel.getType(); only Header is tested here, so any other value is
     * bound as a clickable question row.
     */
    public static int Header=1;
    public static int ReceiPoll=2;
    public static int YourPoll=3;
    Context context;
    ArrayList<PollModel>pollModels;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PollAdapter(Context context, ArrayList<PollModel>pollModels, OnItemClickListener mListener) {
        this.context=context;
        this.pollModels=pollModels;
        this.mListener = mListener;
    }

    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_polls, parent, false);

        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollAdapterViewHolder holder, int position) {
        final PollModel pollModel=pollModels.get(position);
        if(pollModel.getType()== Header){
            holder.tvType.setVisibility(View.VISIBLE);
            holder.detail.setVisibility(View.GONE);
            holder.tvType.setText(pollModel.getQuestion());
            // Removing the listener matters because holders are recycled: a holder last bound as a
            // question row would otherwise keep its click handler when reused as a header.
            holder.itemView.setOnClickListener(null);
        }else {
            holder.tvType.setVisibility(View.GONE);
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(pollModel.getQuestion());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position is read at click time, and any exception thrown by the
                        // listener is caught and ignored.
                        mListener.onItemClick(holder.getAdapterPosition());
                    }catch (Exception e){

                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return pollModels.size();
    }

    class PollAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView detail, leftDays, tvType;

        public PollAdapterViewHolder(View view) {
            super(view);
            detail = (TextView) view.findViewById(R.id.tvPollDetail);
            leftDays = (TextView) view.findViewById(R.id.tvPollDay);
            tvType= (TextView)view.findViewById(R.id.tvType);

        }
    }


}
