/*
 * Shows the results for each poll option. Each row gets a letter from A to D by position, a vote
 * count, and a progress bar with percentage text. Tapping a row reports its current position to
 * the listener.
 */
package com.torriren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.PollModel;

import java.util.ArrayList;

public class PollDetailAnaliticAdapter extends RecyclerView.Adapter<PollDetailAnaliticAdapter.PollAdapterViewHolder>  {

    Context context;
    ArrayList<PollModel> pollModels;
    private OnItemClickListener mListener;
    int selected=-1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PollDetailAnaliticAdapter(Context context, ArrayList<PollModel> pollModels, OnItemClickListener mListener) {
        this.context = context;
        this.pollModels = pollModels;
        this.mListener = mListener;
    }

    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poll_analitic_detail, parent, false);

        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PollAdapterViewHolder holder, int position) {
        PollModel pollModel = pollModels.get(position);
        // Only positions 0 to 3 match a case, so for a fifth option or later this bind leaves the
        // letter view's text unchanged.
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
        // String concatenation shows the vote count after the "Vote: " label, whatever its type.
        holder.tvVoteCount.setText("Vote: "+pollModel.getVote_Count());
        // A null percentage empties the bar and clears its text.
        if (pollModel.getPerc()!=null) {
            // Math.ceil rounds the percentage up before the int cast, so 33.3 fills the bar to 34
            // while the text still reads "33.3%".
            holder.progressBar.setProgress((int) Math.ceil(pollModel.getPerc()));
            holder.per.setText(pollModel.getPerc() + "%");
        } else {
            holder.progressBar.setProgress(0);
            holder.per.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read at click time, and exceptions from the listener are
                    // caught and ignored.
                    mListener.onItemClick(holder.getAdapterPosition());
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

        TextView per, optionnum,tvVoteCount;
        ProgressBar progressBar;

        public PollAdapterViewHolder(View view) {
            super(view);
            progressBar= (ProgressBar) view.findViewById(R.id.progress);
            per   =(TextView)  view.findViewById(R.id.tvper);
            optionnum =(TextView)  view.findViewById(R.id.tvoptnum);
            tvVoteCount= (TextView) view.findViewById(R.id.tvVoteCount);
        }
    }


}
