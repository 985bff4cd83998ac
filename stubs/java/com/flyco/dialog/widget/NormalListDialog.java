/*
 * Stand-in for FlycoDialog's NormalListDialog (not served by any registry): a title over a list of
 * items, each with its icon and text; a tap reports the item's position.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;

public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final TextView tvTitle;
    private final ListView listView;
    private int itemTextColor = Color.BLACK;
    private float itemTextSize = 17;

    public NormalListDialog(Context context, final ArrayList<DialogMenuItem> items) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setBackgroundColor(Color.parseColor("#303030"));
        tvTitle.setPadding(dp(18), dp(10), dp(18), dp(10));
        listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reset in full, so changes to itemTextColor and itemTextSize
                // reach rows drawn after the change. Rows already on screen keep their old look
                // until they are redrawn.
                TextView item = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
                item.setText(items.get(position).operName);
                item.setCompoundDrawablesWithIntrinsicBounds(items.get(position).resId, 0, 0, 0);
                item.setCompoundDrawablePadding(dp(10));
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(18), dp(10), dp(18), dp(10));
                item.setTextColor(itemTextColor);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                return item;
            }
        });
        root.addView(tvTitle);
        root.addView(listView);
    }

    public NormalListDialog title(String title) {
        tvTitle.setText(title);
        return this;
    }

    public NormalListDialog isTitleShow(boolean isTitleShow) {
        tvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalListDialog titleBgColor(int color) {
        tvTitle.setBackgroundColor(color);
        return this;
    }

    public NormalListDialog itemPressColor(int color) {
        listView.setSelector(new ColorDrawable(color));
        return this;
    }

    public NormalListDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public NormalListDialog itemTextSize(float size) {
        itemTextSize = size;
        return this;
    }

    /**
     * A tap only reports to this listener and does not close the dialog. Setting a new listener
     * replaces the previous one.
     */
    public void setOnOperItemClickL(final OnOperItemClickL onOperItemClickL) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
    }
}
