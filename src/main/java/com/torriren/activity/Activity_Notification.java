/*
 * Lists the signed-in user's notifications stored in the local tbl_Notification table, and lets
 * the user filter them by text or date and clear them. retreiveDataFormultipleData queries the
 * content provider for that user's rows, reverses them and copies them into the adapter's mList.
 * Updatedata_from_Server then marks the user's rows as read, and both run on every onStart and
 * every onResume. Typing in the search box runs the adapter's Filter over mList and replaces
 * Arraylist_Notification with the matches, which getCount and getView read. onDestroy resets the
 * notification badge on MainActivity to "0".
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.Constant;
import com.syvenix.sqlitedb.GetUserInfo;
import com.syvenix.sqlitedb.Open_Helper;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.R;
import com.torriren.bean.Notification_Bean;
import com.torriren.support.Torriren_Suporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Activity_Notification extends Activity implements View.OnClickListener{

    private SQLiteDatabase database;
    /**
     * Shared by retreiveDataFormultipleData and Updatedata_from_Server; each one closes it before
     * returning normally.
     */
    private Cursor cursor;
    private ContentResolver contentresolver;
    private ContentValues contentValue;
    private GetUserInfo obj_userInfo;

    private ImageButton Back_Notification;
    private EditText serchNotification;
    private ImageButton btn_clear;
    private ListView List_Notification;
    /**
     * The filter's publishResults replaces this field with its result list, while the adapter's
     * mList keeps a copy of the rows taken at each reload.
     */
    private List<Notification_Bean> Arraylist_Notification = new ArrayList<Notification_Bean>();
    private Notification_Adapter adapter;
    public boolean is_firstTime = true;
    /**
     * Last search text typed; it is recomputed from the field on every change.
     */
    private String searchtext = "";

    private SearchView search;

    private ExpandableListView expandableListView;

    List<String> expandableListTitle = new ArrayList<>();
    HashMap<String, List<Notification_Bean>> expandableListDetail = new HashMap<>();
    protected String SELECTED_DATE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Keeps the keyboard hidden when the screen opens, even though the search box is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        obj_userInfo = new GetUserInfo(this);
        List_Notification = (ListView) findViewById(R.id.List_Notification);
        serchNotification = (EditText)findViewById(R.id.serchNotification);
        // At first the adapter's mList is the same list object as Arraylist_Notification; later
        // reloads give it a separate copy.
        adapter = new Notification_Adapter(this,Arraylist_Notification);
        List_Notification.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Back_Notification = (ImageButton)findViewById(R.id.Back_Notification);
        btn_clear = (ImageButton)findViewById(R.id.btn_clear);
        Back_Notification.setOnClickListener(this);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The filter replaces Arraylist_Notification, so this checks the rows currently
                // shown. With a search that matches nothing, the toast appears even when stored
                // rows exist.
                if(Arraylist_Notification.size() != 0){
                    ShowData();
                }else {
                    Toast.makeText(getApplicationContext(),"No Notification Available..!!",Toast.LENGTH_LONG).show();
                }
            }
        });

        serchNotification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Re-filters on every keystroke. Clearing the box filters with "", which matches
                // every row.
                searchtext = serchNotification.getText().toString();
                adapter.getFilter().filter(searchtext);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks for confirmation; "No" (left) only closes the dialog, and "Yes" (right) deletes the
     * rows and reloads.
     */
    public void ShowData(){
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.content("You want to clear all Notification?")//
                .title("Caution")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.error))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f,15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)//
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {

                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {

                // The helper is opened just for the delete and closed before the reload goes
                // through the content provider.
                Open_Helper obj_opHelper = new Open_Helper(getApplicationContext());
                SQLiteDatabase db = obj_opHelper.getWritableDatabase();
                // Deletes only the signed-in user's rows of tbl_Notification.
                db.delete("tbl_Notification", "User_ID=?", new String[]{obj_userInfo.getUser_ID()});
                obj_opHelper.close();
                // After the delete the query finds no rows, so the reload takes its empty branch:
                // it shows "No notifications available" and installs a new adapter.
                retreiveDataFormultipleData();
                Updatedata_from_Server(Activity_Notification.this);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onStart and then onResume when the screen appears, so the reload and the
        // read-marking each run twice on every start or return.
        retreiveDataFormultipleData();
        Updatedata_from_Server(Activity_Notification.this);
    }
    @Override
    protected void onStart() {
        retreiveDataFormultipleData();
        Updatedata_from_Server(Activity_Notification.this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the notification badge count to "0" once the screen is destroyed.
        MainActivity.Update_Coundet(this,"0",MainActivity.badge_Notification);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_otification, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*---------------Retreive data from the database using multiple data----------*/
    private void retreiveDataFormultipleData(){

        Open_Helper obj = new Open_Helper(Activity_Notification.this.getApplicationContext());
        SQLiteDatabase db = obj.getWritableDatabase();
        obj.close();
        String select = null;
        contentresolver = getContentResolver();
        String projection[] = { "id", "User_Name","User_ID","Date","Notification","IsRead"};
        // The selection limits rows to the signed-in user's ID. A null projection returns every
        // column, and a null sort order leaves the row order to the provider.
        select = "User_ID=" + "'" + obj_userInfo.getUser_ID() + "'";
        cursor = contentresolver.query(Constant.URI_tbl_Notification, null, select, null,null);
        // With rows, the list is cleared and refilled in place. With none, it is cleared, a toast
        // is shown and a new adapter is created.
        if (cursor.getCount() != 0) {
            Arraylist_Notification.clear();
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Notification_Bean bean = new Notification_Bean();


            String User_name = cursor.getString(cursor.getColumnIndex("User_Name"));
            String User_id = cursor.getString(cursor.getColumnIndex("User_ID"));
            // Each bean keeps only the notification text, date and read flag.
            bean.setNotification(cursor.getString(cursor.getColumnIndex("Notification")));
            bean.setUser_ID("");
            bean.setDate(cursor.getString(cursor.getColumnIndex("Date")));
            bean.setIs_Read(cursor.getString(cursor.getColumnIndex("IsRead")));

            Arraylist_Notification.add(bean);
            cursor.moveToNext();
        }
        cursor.close();
            // Reversed so the last row returned by the query is shown first.
            Collections.reverse(Arraylist_Notification);
        adapter.notifyDataSetChanged();
    }else {
        cursor.close();
        Arraylist_Notification.clear();
            Toast.makeText(this, "No notifications available", Toast.LENGTH_LONG).show();
            // The new adapter replaces the old one on the ListView. The text watcher reads the
            // adapter field on each change, so later searches use the new adapter.
            adapter= new Notification_Adapter(Activity_Notification.this, Arraylist_Notification);
            List_Notification.setAdapter(adapter);
    }
        // The snapshot is taken after every reload. Filtering always searches this full copy
        // rather than the rows currently shown, so each keystroke starts again from all loaded
        // rows.
        adapter.mList = new ArrayList<Notification_Bean>(Arraylist_Notification);
        adapter.notifyDataSetChanged();
    }

    /**
     * Row count and views come from the outer Arraylist_Notification, while the filter reads this
     * adapter's own mList.
     */
    public class Notification_Adapter extends BaseAdapter implements Filterable{

        private Context mContext;
        private List<Notification_Bean> mList = new ArrayList<Notification_Bean>();
        private TextView text_date,text_Desc;
        private View Convertview;
        private Notification_Bean Obj_Bean;

        public Notification_Adapter(Context c,List<Notification_Bean> mList){
            mContext = c;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return Arraylist_Notification.size();
        }

        @Override
        public Object getItem(int arg0) {
            return Arraylist_Notification.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Inflates a new view for every row and keeps its widgets in fields that each call
         * overwrites.
         */
        public View getView(final int arg0, View arg1, ViewGroup arg2){
            LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Convertview = inflator.inflate(R.layout.list_itemnotification, null);
            text_date = (TextView)Convertview.findViewById(R.id.text_date);
            text_Desc = (TextView)Convertview.findViewById(R.id.text_Desc);
            Obj_Bean = Arraylist_Notification.get(arg0);
            // The "" + concatenation makes a null date or text show as "null".
            text_date.setText("" + Obj_Bean.getDate());
            text_Desc.setText("" + Obj_Bean.getNotification());


            return Convertview;
        }

        /**
         * Filters notifications by text or date
         */
        public Filter getFilter() {
            // A new Filter is built on each call. Android's Filter runs performFiltering off the
            // UI thread and publishResults on the UI thread.
            return new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    Arraylist_Notification = (List<Notification_Bean>) results.values;
                    notifyDataSetChanged();

                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Matching is a case-insensitive substring test. For example, "mee" matches a
                    // notification reading "Team Meeting".
                    CharSequence filterString = constraint.toString().toLowerCase();
                    FilterResults results = new FilterResults();
                    final List<Notification_Bean> nlist = new ArrayList<Notification_Bean>();
                    Notification_Bean filterableString = null;
                    // With any non-null constraint the loop runs over all of mList. An empty
                    // constraint keeps every row, because contains("") is true.
                    if (constraint != null || filterString.length() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            filterableString = mList.get(i);
                            // The text is tested first and the date second. The else-if adds a row
                            // that matches both only once.
                            if (mList.get(i).getNotification().toString().toLowerCase().contains(filterString)) {
                                nlist.add(filterableString);
                            } else if(mList.get(i).getDate().toString().toLowerCase().contains(filterString)){
                                nlist.add(filterableString);
                            }
                        }

                    }
                    // The result is always the new list, even when empty, and publishResults shows
                    // it as is.
                    results.values = nlist;
                    results.count = nlist.size();

                    return results;
                }
            };
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; it closes the activity.
        if (v == Back_Notification) {
            finish();
        }
    }


    /*-------------------- Mark all notifications as read -------------------------------*/
    public void Updatedata_from_Server(Context ct) {
        try {

            String projection[] = { "id", "User_Name","User_ID","Date","Notification","IsRead"};
            contentresolver = ct.getContentResolver();
            cursor = contentresolver.query(Constant.URI_tbl_Notification, projection, null,null, null);
            int count = cursor.getCount();
            cursor.close();
            contentresolver = ct.getContentResolver();
            ContentValues values = new ContentValues();

            // Read state is stored as the text "YES" in the IsRead column.
            values.put("IsRead", "YES");
            // Sets IsRead to "YES" on the signed-in user's rows only.
            contentresolver.update(Constant.URI_tbl_Notification, values, "User_ID=?", new String[]{obj_userInfo.getUser_ID()});

        } catch (Exception e) {
            Log.d("", "Error while Updating notification :- " + e);
        }
    }

}
