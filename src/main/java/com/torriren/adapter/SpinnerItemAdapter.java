/*
 * Binds BeanShift items to shift_item rows for an AdapterView, showing each shift's code, name and
 * timing. It works like ShiftAdapter: the list is read by reference, the inflater is fetched once,
 * and recycled rows are refilled on each getView call.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.BeanShift;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItemAdapter extends BaseAdapter
{
    private Context activity;
    private LayoutInflater inflater;
    private List<BeanShift> movieItems = new ArrayList<BeanShift>();
    private BeanShift bs;
    private ProgressBar progressBar;
    private TextView shiftCode,ShiftName,shiftTiming;
    private ImageView item_imge;
    private BeanShift item_details;
    private TextView item_name;
    public SpinnerItemAdapter(Context activity, List<BeanShift> movieItems)
    {
        this.activity = activity;
        this.movieItems = movieItems;
    }

    @Override
    public int getCount()
    {
        return movieItems.size();
    }
    @Override
    public Object getItem(int location)
    {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.shift_item, null);



        // Views are looked up on every call because nothing is stored with the row, so these
        // fields keep only the last row bound.
        shiftCode = (TextView) convertView.findViewById(R.id.ShiftCode);
        ShiftName = (TextView) convertView.findViewById(R.id.ShiftName);
        shiftTiming = (TextView) convertView.findViewById(R.id.ShiftTime);

        bs=movieItems.get(position);
        shiftCode.setText(bs.getShiftCode().toString());
        ShiftName.setText(bs.getShiftName().toString());
        // The timing always joins the two times with " to ", with no empty-time branch like
        // ShiftAdapter's, so two empty times show " to ". Each getter here must return non-null,
        // because toString is called on it.
        shiftTiming.setText(bs.getFromTime().toString()+" to " + bs.getToTime().toString());


        return convertView;
    }
}
