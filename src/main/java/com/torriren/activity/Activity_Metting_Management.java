/*
 * Shows a meeting dashboard: a grid of days, each with its event count, fetched in the background,
 * plus buttons that open other meeting screens. onCreate binds the views, starts the first load
 * with code "c" and wires the click handlers. RetriveGetAllUpcomingEventsJson asks Parser for the
 * day list, then refills the two parallel lists list_dates and list_events. GridAdapter draws one
 * cell per entry in those lists. Each reload clears both lists before parsing, so a failed or
 * empty response leaves the grid empty.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.CirculerImageview.CircularImageView;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Metting_Management extends AppCompatActivity
{
    private ImageView Back_meeting;
    private GridView gridlist_meeting_day;
    private TextView txt_nextmonth, txt_monthname, txt_currentmonth;
    private LinearLayout layout_upcoming, layout_aceept, layout_meeting,
                         layout_meeting_management, layout_upcomingmeeting,
                         layout_create, layout_history, layout_rejected, layout_canceled;
    private CircularImageView circular_upcoming, circular_accept,circular_meeting;
    /**
     * Day strings from the response, in response order; index i here pairs with index i of
     * list_events. Both lists are cleared and refilled only in onPostExecute, on the main thread.
     */
    private ArrayList<String> list_dates = new ArrayList<>();
    /**
     * Event count text for the day at the same index of list_dates; the text null (any case) is
     * drawn as No Event.
     */
    private ArrayList<String> list_events = new ArrayList<>();
    private int dayind = 0;
    /**
     * Today's date and time as yyyy-MM-dd'T'HH:mm:ss, set once in onCreate. Used to restore the
     * month label and to pick which grid row to scroll to.
     */
    private String Current_date = "";
    private GridAdapter gAdapter;
    private GetUserInfo obj_userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__metting__management);

        obj_userInfo = new GetUserInfo(Activity_Metting_Management.this);

        Back_meeting = (ImageView) findViewById(R.id.Back_meeting);
        gridlist_meeting_day = (GridView) findViewById(R.id.gridlist_meeting_day);
        txt_nextmonth = (TextView) findViewById(R.id.txt_nextmonth);
        txt_monthname = (TextView) findViewById(R.id.txt_monthname);
        txt_currentmonth = (TextView) findViewById(R.id.txt_currentmonth);
        layout_upcoming = (LinearLayout) findViewById(R.id.layout_upcoming);
        layout_aceept = (LinearLayout) findViewById(R.id.layout_aceept);
        layout_meeting = (LinearLayout) findViewById(R.id.layout_meeting);

        circular_upcoming = (CircularImageView) findViewById(R.id.circular_upcoming);
        circular_accept = (CircularImageView) findViewById(R.id.circular_accept);
        circular_meeting = (CircularImageView) findViewById(R.id.circular_meeting);

        layout_meeting_management = (LinearLayout) findViewById(R.id.layout_meeting_management);
        layout_upcomingmeeting = (LinearLayout) findViewById(R.id.layout_upcomingmeeting);
        layout_create = (LinearLayout) findViewById(R.id.layout_create);
        layout_history = (LinearLayout) findViewById(R.id.layout_history);
        layout_rejected = (LinearLayout) findViewById(R.id.layout_rejected);
        layout_canceled = (LinearLayout) findViewById(R.id.layout_canceled);

        // The adapter reads the activity's lists directly, so it draws nothing until a load fills
        // them.
        gAdapter = new GridAdapter(this);
        gridlist_meeting_day.setAdapter(gAdapter);
        gAdapter.notifyDataSetChanged();
        // Start on the upcoming-days panel with the management panel hidden, the same state the
        // upcoming circle restores.
        layout_meeting_management.setVisibility(View.GONE);
        layout_upcomingmeeting.setVisibility(View.VISIBLE);

        // Current_date is assigned further down but is still ready when the result arrives,
        // because onPostExecute runs on the main thread only after onCreate returns.
        new RetriveGetAllUpcomingEventsJson("c").execute();

        /* Getting the current date and time */
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The Date(int,...) constructor counts years from 1900 and months from 0. So the Calendar
        // year Y is passed as Y - 1900, and Calendar.MONTH, already zero-based, passes through
        // unchanged.
        String dateto = sdf.format(new Date(year - 1900, month, day, hours, min, sec));
        Current_date = dateto.toString();
        txt_monthname.setText(DateFormeter.StanderMonthYearFormate(dateto));

        Back_meeting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)

            {
                onBackPressed();
            }
        });

        // Highlights the upcoming circle, grays the other two, returns to the day grid, resets the
        // label to the current month and reloads with code "c".
        circular_upcoming.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                circular_upcoming.setBackgroundResource(R.drawable.circle_512);
                circular_accept.setBackgroundResource(R.drawable.ic_circle_gray);
                circular_meeting.setBackgroundResource(R.drawable.ic_circle_gray);

                layout_meeting_management.setVisibility(View.GONE);
                layout_upcomingmeeting.setVisibility(View.VISIBLE);

                txt_monthname.setText(DateFormeter.StanderMonthYearFormate(Current_date));
                new RetriveGetAllUpcomingEventsJson("c").execute();
            }
        });

        // Only swaps the circle highlights.
        circular_accept.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                circular_accept.setBackgroundResource(R.drawable.circle_512);
                circular_upcoming.setBackgroundResource(R.drawable.ic_circle_gray);
                circular_meeting.setBackgroundResource(R.drawable.ic_circle_gray);
            }
        });

        // Switches to the management panel without reloading; the grid keeps its last data.
        circular_meeting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                circular_meeting.setBackgroundResource(R.drawable.circle_512);
                circular_upcoming.setBackgroundResource(R.drawable.ic_circle_gray);
                circular_accept.setBackgroundResource(R.drawable.ic_circle_gray);

                layout_meeting_management.setVisibility(View.VISIBLE);
                layout_upcomingmeeting.setVisibility(View.GONE);

            }
        });

        // Marks the current-month tab, restores the label from Current_date and reloads with code
        // "c".
        txt_currentmonth.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                txt_currentmonth.setBackgroundResource(R.drawable.rect_gray);
                txt_nextmonth.setBackgroundResource(R.drawable.rect_meeting_white);

                txt_monthname.setText(DateFormeter.StanderMonthYearFormate(Current_date));

                new RetriveGetAllUpcomingEventsJson("c").execute();
            }
        });

        // Does not set the label here: after an "n" load, onPostExecute takes the month name from
        // the first returned date.
        txt_nextmonth.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                txt_nextmonth.setBackgroundResource(R.drawable.rect_gray);
                txt_currentmonth.setBackgroundResource(R.drawable.rect_meeting_white);

                new RetriveGetAllUpcomingEventsJson("n").execute();
            }
        });

        layout_create.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Activity_Metting_Management.this, Activity_Add_Meeting.class);
                startActivity(intent);
            }
        });

        layout_history.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Activity_Metting_Management.this, Activity_Event_History.class);
                // Each history button opens the same screen and differs only in the mode extra: A,
                // R or C here, AR for the accept circle and H for a tapped day.
                intent.putExtra("mode", "A");
                startActivity(intent);
            }
        });

        layout_rejected.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Activity_Metting_Management.this, Activity_Event_History.class);
                intent.putExtra("mode", "R");
                startActivity(intent);
            }
        });

        layout_canceled.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Activity_Metting_Management.this, Activity_Event_History.class);
                intent.putExtra("mode", "C");
                startActivity(intent);
            }
        });

        // A view keeps a single click listener, so this one replaces the accept-circle listener
        // set above. Tapping that circle now opens history in mode AR.
        circular_accept.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Activity_Metting_Management.this, Activity_Event_History.class);
                intent.putExtra("mode", "AR");
                startActivity(intent);
            }
        });

    }

    /*              Add Gridview              */
    private class GridAdapter extends BaseAdapter
    {
        private Context mContext;

        GridAdapter(Context c)
        {
            mContext = c;
        }

        @Override
        public int getCount()
        {
            return list_dates.size();
        }

        @Override
        public Object getItem(int position)
        {
            return list_dates.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Builds a new cell for every call and never reuses convertView. The background shows
         * where the day falls relative to today: gray for past days, the default container for
         * future days, light orange for today.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater.inflate(R.layout.listitem_meetingday, null);
            TextView txt_days = (TextView) child.findViewById(R.id.txt_days);
            TextView txt_values = (TextView) child.findViewById(R.id.txt_values);
            TextView txt_nom = (TextView) child.findViewById(R.id.txt_nom);
            LinearLayout layout_days = (LinearLayout) child.findViewById(R.id.layout_days);
            txt_days.setText(DateFormeter.StanderMonthDayFormate(list_dates.get(position)));

            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Today is formatted and parsed again in dd-MMM-yyyy, so both sides of the comparison
            // drop the time of day. A row dated later on the current day therefore still counts as
            // equal, not after.
            String format = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String dateto = sdf.format(new Date(year - 1900, month, day));

            try
            {
                // The row's date must come back from StanderDateFormate in the same dd-MMM-yyyy
                // pattern. Otherwise parse throws and the cell keeps the background from the
                // layout.
                Date date = sdf.parse(DateFormeter.StanderDateFormate(list_dates.get(position)));
                Date currentdate = sdf.parse(dateto);

                if (date.before(currentdate))
                {
                    layout_days.setBackgroundResource(R.drawable.container_gray_bg);
                }
                else if (date.after(currentdate))
                {
                    layout_days.setBackgroundResource(R.drawable.container_bg);
                }
                else if(date.equals(currentdate))
                {
                    layout_days.setBackgroundResource(R.drawable.container_bg_light_orange);
                }
            }
            catch (ParseException ex)
            {
                ex.printStackTrace();
            }

            // The event text is matched case-insensitively. A numeric count shows in txt_nom and
            // hides the No Event text; only the exact text null shows No Event.
            if (list_events.get(position).equalsIgnoreCase("null"))
            {
                txt_values.setText("No Event");
                txt_nom.setVisibility(View.GONE);
            }
            else
            {
                txt_nom.setText(list_events.get(position));
                txt_nom.setVisibility(View.VISIBLE);
                txt_values.setVisibility(View.GONE);
            }

            // position is final so the listener can read list_dates when tapped. The tapped day is
            // passed on in StanderDateFormate form with mode H.
            layout_days.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(Activity_Metting_Management.this, Activity_Event_History.class);
                    intent.putExtra("mode", "H");
                    intent.putExtra("date", DateFormeter.StanderDateFormate(list_dates.get(position)));
                    startActivity(intent);
                }
            });


            return child;
        }
    }

    /**
     * One instance per load: an AsyncTask can execute only once, which is why every click creates
     * a new one. A progress dialog blocks touches outside it while the request runs.
     */
    private class RetriveGetAllUpcomingEventsJson extends AsyncTask<String, Integer, String>
    {
        private ProgressDialog dialog;
        /**
         * Request code passed first to the parser: "c" from the load on open and the current-month
         * tab, "n" from the next-month tab. In onPostExecute, "n" also sets the month label.
         */
        private String c_id;

        public RetriveGetAllUpcomingEventsJson(String c_id)
        {
            this.c_id = c_id;
        }

        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(Activity_Metting_Management.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params)
        {
            String Res_get = null;
            Parser parser = new Parser("GetAllUpcomingEventsJson");
            // Runs off the main thread. User info is read from obj_userInfo on every load, so the
            // values in force at that moment are sent.
            Res_get = parser.GetAllUpcomingEventsJson(c_id,obj_userInfo.getEmp_Code(),obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
            // A null result becomes the text null. Parsing that as a JSON object then throws in
            // onPostExecute and leaves the grid empty.
            return String.valueOf(Res_get);
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // Dismissed first, so the dialog closes even when parsing fails later.
            dialog.dismiss();
            list_dates.clear();
            list_events.clear();
            // The lists are cleared and the grid refreshed before parsing. Any failure or empty
            // Table below therefore shows an empty grid rather than the previous month.
            gAdapter.notifyDataSetChanged();
            try
            {
                String resul = String.valueOf(s);

                JSONObject jsonobj = new JSONObject(String.valueOf(resul));
                // Expects a top-level object holding a Table array. Each element needs Date and
                // NoOfEvents, or getString throws and the loop stops.
                JSONArray jsonarr = jsonobj.getJSONArray("Table");

                // With an empty array nothing below runs: the grid stays empty and the month label
                // keeps its old text.
                if (jsonarr.length() != 0)
                {
                    for (int i = 0; i < jsonarr.length(); i++)
                    {
                        JSONObject json = jsonarr.getJSONObject(i);
                        String date = json.getString("Date").toString();
                        String event = json.getString("NoOfEvents").toString();

                        list_dates.add(date);
                        list_events.add(event);
                    }
                    // Setting the same adapter again rebinds the grid, which also resets its
                    // scroll to the top before the scroll below.
                    gridlist_meeting_day.setAdapter(gAdapter);
                    gAdapter.notifyDataSetChanged();
                    if (c_id.equalsIgnoreCase("n"))
                    {
                        // The label follows the first returned date. For example, if the first
                        // Date falls in the next month, that month's name replaces the current
                        // one.
                        txt_monthname.setText(DateFormeter.StanderMonthYearFormate(list_dates.get(0)));
                    }

                    // Scrolls to the first row whose month-day text equals today's. On a
                    // next-month load, a row can still match this way, since only the month-day
                    // text is compared. The loop stops at the first match.
                    for (int i = 0; i < list_dates.size(); i++)
                    {
                        if (DateFormeter.StanderMonthDayFormate(Current_date).equalsIgnoreCase(DateFormeter.StanderMonthDayFormate(list_dates.get(i))))
                        {
                            gridlist_meeting_day.smoothScrollToPosition(i);
                            break;
                        }
                    }

                }
            }
            catch (Exception e)
            {
                // Any parse failure is absorbed here; the message is captured but not shown or
                // logged.
                String message = e.getMessage();
            }
        }
    }
}
