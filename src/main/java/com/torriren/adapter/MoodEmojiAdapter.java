/*
 * Shows a grid of mood icons with titles and remembers one selected title. Tapping an icon stores
 * that row's title in selectMoj, reports the position to the listener and rebinds every row.
 * Binding then bolds the title that equals selectMoj, so the selection is tracked by title rather
 * than by position. updateSelection clears it. Titles always pass through Html.fromHtml, using the
 * flagged overload on API 24 (N) and later and the single-argument form below that.
 */
package com.torriren.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.MoodEmojiModel;

import java.util.ArrayList;

public class MoodEmojiAdapter extends RecyclerView.Adapter<MoodEmojiAdapter.PollAdapterViewHolder>  {

    Context context;
    ArrayList<MoodEmojiModel>pollModels;
    private MoodEmojiAdapter.OnItemClickListener mListener;
    /**
     * Title of the chosen mood. It is public, so callers can read the choice; updateSelection
     * resets it to empty.
     */
    public String selectMoj="";

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MoodEmojiAdapter(Context context, ArrayList<MoodEmojiModel>pollModels, MoodEmojiAdapter.OnItemClickListener mListener) {
        this.context=context;
        this.pollModels=pollModels;
        this.mListener = mListener;
    }

    @Override
    public PollAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_moods, parent, false);
        return new PollAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollAdapterViewHolder holder, int position) {
        final MoodEmojiModel pollModel=pollModels.get(position);
                holder.emoji.setImageResource(pollModel.icon);
                // The match is by title, so if two entries share a title, both show in bold. For
                // example, selectMoj "Happy" bolds the row titled "Happy" wherever it sits in the
                // list.
                if(pollModel.title.equals(selectMoj)){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.tvType.setText(Html.fromHtml("<b>"+pollModel.title+"</b>", Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.tvType.setText(Html.fromHtml("<b>"+pollModel.title+"</b>"));
                    }
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.tvType.setText(Html.fromHtml(pollModel.title, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.tvType.setText(Html.fromHtml(pollModel.title));
                    }
                }

        holder.emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read at click time rather than captured at bind time, so the
                    // right entry is used after the list shifts. A row being removed reports -1,
                    // the list lookup then throws, and the catch ignores the click.
                    selectMoj= pollModels.get(holder.getAdapterPosition()).title;
                    mListener.onItemClick(holder.getAdapterPosition());
                    // A full refresh is needed because only the title is stored, so the row that
                    // was bold before is unknown and every row must be rebound to drop its bold.
                    notifyDataSetChanged();
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Clears the selection and rebinds so that no title stays bold; the listener is not notified.
     */
    public void updateSelection() {
        selectMoj = "";
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pollModels.size();
    }

    class PollAdapterViewHolder extends RecyclerView.ViewHolder {

        ImageView emoji;
        TextView tvType;
        public PollAdapterViewHolder(View view) {
            super(view);
            emoji = (ImageView) view.findViewById(R.id.ivMood);
            tvType= (TextView)view.findViewById(R.id.tvMood);
        }
    }


}
