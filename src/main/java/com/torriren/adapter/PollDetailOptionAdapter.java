/*
 * Lists poll options as lettered choices and marks one with a solid circle and a white letter. If
 * the poll was already voted, the mark goes to the option whose text equals myVote. Otherwise, in
 * submit mode, the mark follows the last tapped position, which the click handler stores before
 * rebinding. When neither flag is set, no marking is done. Every tap is reported to the listener
 * first.
 */
package com.torriren.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.activity.R;

import java.util.ArrayList;

public class PollDetailOptionAdapter extends RecyclerView.Adapter<PollDetailOptionAdapter.PollAdapterViewHolder>  {

    Context context;
    ArrayList<String> pollModels;
    private OnItemClickListener mListener;
    /**
     * -1 means no option has been tapped yet, so in submit mode no circle starts filled.
     */
    int selected=-1;
    boolean pollVoted;
    boolean isForSubmit;
    /**
     * Compared with the option text rather than a position, and read only when pollVoted is true.
     */
    String myVote;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PollDetailOptionAdapter(Context context, ArrayList<String> pollModels, OnItemClickListener mListener, boolean isForSubmit, boolean pollVoted, String myVote) {
        this.context = context;
        this.pollModels = pollModels;
        this.mListener = mListener;
        this.pollVoted=pollVoted;
        this.myVote=myVote;
        this.isForSubmit=isForSubmit;
    }

    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_option_poll_detail, parent, false);

        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PollAdapterViewHolder holder, int position) {
            holder.option.setText(pollModels.get(position));
       // pollVoted wins over isForSubmit: when both are true, taps still update selected but the
       // rows keep showing the stored vote.
       if(pollVoted){
            if(myVote.equals(pollModels.get(position))){
                // The letter turns white to stand out on the solid circle, and black on the
                // outlined one.
                holder.ivpoll.setImageResource(R.drawable.bg_circle_solid_blue);
                holder.optionnum.setTextColor(ContextCompat.getColor(holder.option.getContext(), R.color.colorWhite));
            }else {
                holder.ivpoll.setImageResource(R.drawable.bg_circle_stock_blue);
                holder.optionnum.setTextColor(ContextCompat.getColor(holder.option.getContext(), R.color.colorBlack));
            }
       }else if(isForSubmit){
            if(selected==position){
                holder.ivpoll.setImageResource(R.drawable.bg_circle_solid_blue);
                holder.optionnum.setTextColor(ContextCompat.getColor(holder.option.getContext(), R.color.colorWhite));
            }else {
                holder.ivpoll.setImageResource(R.drawable.bg_circle_stock_blue);
                holder.optionnum.setTextColor(ContextCompat.getColor(holder.option.getContext(), R.color.colorBlack));
            }
       }


        // The letter comes from the position alone, so only the first four options (A to D) get
        // one.
        switch (position) {
            case 0:
                holder.optionnum.setText("A");
                break;
            case 1:
                holder.optionnum.setText("B");
                break;
            case 2:
                holder.optionnum.setText("C");
                break;
            case 3:
                holder.optionnum.setText("D");
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The listener runs before selected is updated, so during onItemClick this
                    // adapter still holds the previous tap.
                    mListener.onItemClick(holder.getAdapterPosition());
                    if(isForSubmit) {
                        selected=holder.getAdapterPosition();
                        // Rebinds every row because the previously filled option must go back to
                        // an outline.
                        notifyDataSetChanged();
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pollModels.size();
    }

    class PollAdapterViewHolder extends RecyclerView.ViewHolder {

        ImageView ivpoll;
        TextView option, optionnum;

        public PollAdapterViewHolder(View view) {
            super(view);
              ivpoll =(ImageView) view.findViewById(R.id.ivPoll);
              option =(TextView) view.findViewById(R.id.tvPoll);
              optionnum =(TextView) view.findViewById(R.id.tvoptnumber);
        }
    }


}
