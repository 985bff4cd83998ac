/*
 * Lists the responses to a poll: each row shows the response text, who responded and when.
 * onCreateViewHolder inflates the row and the holder finds its three views. onBindViewHolder fills
 * them from the model, passing the response timestamp through getFromatDate to shorten it to a
 * date.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PollResponseAdapter extends RecyclerView.Adapter<PollResponseAdapter.PollAdapterViewHolder>  {

    Context context;
    ArrayList<PollModel>pollModels;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PollResponseAdapter(Context context, ArrayList<PollModel>pollModels, OnItemClickListener mListener) {
        this.context=context;
        this.pollModels=pollModels;
        this.mListener = mListener;
    }

    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poll_response, parent, false);

        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollAdapterViewHolder holder, int position) {
        PollModel pollModel=pollModels.get(position);
        holder.tvPollDetail.setText(pollModel.getPoll_Response());
        holder.tvPersone.setText(pollModel.getResponseBy());
        holder.tvPollDay.setText(getFromatDate(pollModel.getResponseOn()));
    }

    // Reduces the server timestamp to its date part; returns the input unchanged if it can't be parsed
    private String getFromatDate(String responseOn) {
        // The pattern needs a zone offset right after the seconds, in a form Z can parse such as
        // -0800. A timestamp with no offset, or with fractional seconds, fails to parse and is
        // returned whole.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        try {
            Date date = format.parse(responseOn);
            // The parsed instant is formatted in the device's default time zone rather than the
            // zone in the string, so near midnight the printed day can differ from the string's
            // own day.
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            return newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return responseOn;
        }
    }

    @Override
    public int getItemCount() {
        return pollModels.size();
    }

    class PollAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView tvPollDetail, tvPollDay ,tvPersone;

        public PollAdapterViewHolder(View view) {
            super(view);
            tvPollDetail = (TextView) view.findViewById(R.id.tvPollDetail);
            tvPersone = (TextView) view.findViewById(R.id.tvPersone);
            tvPollDay = (TextView) view.findViewById(R.id.tvPollDay);
        }
    }


}
