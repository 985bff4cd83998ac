/*
 * Lists employee birthdays fetched through Parser and lets the user send a wish message from a
 * full-screen dialog. onCreate binds UpcomingBirthdayAdapter to an empty listbirthday and starts
 * GetUpcomingBirthday, which parses the reply's "Table" array into Bean_UpcomingBirthday objects
 * on the UI thread. A row tap compares today's date with that row's DOB through DateFormeter. On a
 * match, ShowEmployeeDialog decodes the photo and offers a text box whose send button starts
 * SendWishMessage. onDestroy cancels the load task and closes its progress dialog so neither
 * outlives the screen.
 */
package com.torriren.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.MaterialBadgeView.MaterialBadgeTextView;
import com.torriren.bean.Bean_UpcomingBirthday;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_UpcomingBirthday extends AppCompatActivity {

    private ImageView Back_meeting;
    private ListView list_birthday;
    /**
     * Shared by the load task, which clears and refills it, and by the adapter, which reads it
     * directly. Both touch it only on the UI thread.
     */
    private ArrayList<Bean_UpcomingBirthday> listbirthday = new ArrayList<>();
    private UpcomingBirthdayAdapter NEAdapter;
    private GetUserInfo obj_userInfo;
    /**
     * Kept in a field so onDestroy can cancel the task and reach its progress dialog.
     */
    private GetUpcomingBirthday task_birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__upcoming_birthday);
        obj_userInfo = new GetUserInfo(this);
        Back_meeting = (ImageView) findViewById(R.id.Back_meeting);
        list_birthday = (ListView) findViewById(R.id.list_birthday);

        NEAdapter = new UpcomingBirthdayAdapter(this);
        list_birthday.setAdapter(NEAdapter);
        // Notified while listbirthday is still empty; rows appear only after the task's
        // onPostExecute.
        NEAdapter.notifyDataSetChanged();
        task_birthday = new GetUpcomingBirthday();
        task_birthday.execute();
        Back_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_UpcomingBirthday.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the background call, and a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute. Its dialog would then never be dismissed there, so
        // it is closed here before the activity's window goes away.
        if (task_birthday != null) {
            task_birthday.cancel(true);
            if (task_birthday.dialog != null && task_birthday.dialog.isShowing()) {
                task_birthday.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * emp is the employee code later handed to SendWishMessage. photo is Base64 text or the
     * literal "null"; for "null" the image view keeps its layout default.
     */
    public void ShowEmployeeDialog(final String emp, String photo) {

        final Dialog dialog = new Dialog(Activity_UpcomingBirthday.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_emp_birthday);

        ImageView btn_close = (ImageView) dialog.findViewById(R.id.btn_close);

        final ImageView img_empimg = (ImageView) dialog.findViewById(R.id.img_empimg);
        final EditText edit_wish = (EditText) dialog.findViewById(R.id.edit_wish);
        MaterialBadgeTextView btn_send = (MaterialBadgeTextView) dialog.findViewById(R.id.btn_send);
        LinearLayout layout_birthday = (LinearLayout) dialog.findViewById(R.id.layout_birthdaywish);
        if (!photo.equalsIgnoreCase("null")) {
            try {
                // Flag 0 is Base64.DEFAULT. If the bytes do not decode to an image,
                // decodeByteArray returns null, the next line throws, and control lands in the
                // catch.
                byte[] image = android.util.Base64.decode(photo, 0);
                Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                // The bitmap is copied into a throwaway buffer, re-encoded as JPEG at quality 100
                // and decoded again. The image shown is the re-decoded JPEG, not the first bitmap.
                bmp.copyPixelsToBuffer(ByteBuffer.allocate(bmp.getByteCount()));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                byte[] byte_arr = stream.toByteArray();

                Bitmap image_str = BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);
                img_empimg.setImageBitmap(image_str);

            } catch (Exception e) {
                // On any decode failure the screen is left and the dialog is never shown, since
                // the return skips dialog.show.
                Toast.makeText(getBaseContext(), "Error TO Download Employee Photo", Toast.LENGTH_LONG).show();
                Activity_UpcomingBirthday.this.onBackPressed();
                return;
            }
        }

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast and keeps the dialog open. Any non-empty text,
                // even spaces alone, is sent.
                if (!edit_wish.getText().toString().equalsIgnoreCase("")) {

                    String msg = edit_wish.getText().toString();
                    String id = emp;
                    new SendWishMessage(id, msg).execute();
                    // The dialog closes at once. The send outcome arrives later as a toast from
                    // SendWishMessage.
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Wish Massege...", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // The dialog is stretched to the full screen width and height, with a white background and
        // the myDialogAnim animation style.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.white);
        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.show();
    }

    private class SendWishMessage extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String mEmpcode = "";
        private String msg = "";

        public SendWishMessage(String Empcode, String msg2) {
            mEmpcode = Empcode;
            msg = msg2;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_UpcomingBirthday.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // String.valueOf turns a null reply into the text "null", so onPostExecute always gets
            // a non-null string.
            String res = String.valueOf(new Parser("SendWishMessage").SendWishMessage(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), mEmpcode,
                    msg, obj_userInfo.getEmp_Code()));
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Only an exact reply of "1" counts as sent. Any other reply shows a failure
            // message.
            if (result.equalsIgnoreCase("1")) {
                // On success the toast shows the reply text itself, that is "1".
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Failed To Send Wish", Toast.LENGTH_LONG).show();
            }

        }
    }

    private class GetUpcomingBirthday extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String c_id = "";

        public GetUpcomingBirthday() {
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_UpcomingBirthday.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // A null reply becomes the text "null", which fails JSON parsing and reaches the catch
            // in onPostExecute.
            String res = String.valueOf(new Parser("GetUpcomingBirthday").GetUpcomingBirthday(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()));
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Cleared first so that a repeated load never duplicates rows.
            listbirthday.clear();
            try {
                String jsonData = String.valueOf(result);
                JSONObject jsonobj = new JSONObject(String.valueOf(jsonData));
                JSONArray records = jsonobj.getJSONArray("Table");
                // With no records, the screen closes without any message.
                if (records.length() == 0) {
                    Activity_UpcomingBirthday.this.onBackPressed();
                } else {
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject jsonchildnode = records.getJSONObject(i);
                        Bean_UpcomingBirthday data = new Bean_UpcomingBirthday();
                        data.setEmpCode(jsonchildnode.getString("EmpCode"));
                        data.setEmpName(jsonchildnode.getString("EmpName"));
                        data.setDepartment(jsonchildnode.getString("Department"));
                        data.setDOB(jsonchildnode.getString("DOB"));
                        data.setEmp_Photo(jsonchildnode.getString("Emp_Photo"));
                        data.setCompName(jsonchildnode.getString("COMPANY_NAME"));
                        listbirthday.add(data);
                    }
                    // Sets the same adapter instance again before notifying, so the list view
                    // redraws from the refilled listbirthday.
                    list_birthday.setAdapter(NEAdapter);
                    NEAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Shows the exception's own message. Rows parsed before the failure stay in
                // listbirthday and are shown by the notify.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                NEAdapter.notifyDataSetChanged();
            }
        }
    }

    private class UpcomingBirthdayAdapter extends BaseAdapter {
        private Context mContext;

        UpcomingBirthdayAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return listbirthday.size();
        }

        public Object getItem(int i) {
            return listbirthday.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        @SuppressWarnings("deprecation")
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row from listitem_birthdaylist and binds it from the bean
            // at this position.
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view22 = inflater.inflate(R.layout.listitem_birthdaylist, null);
            final Bean_UpcomingBirthday newemp = (Bean_UpcomingBirthday) listbirthday.get(position);
            TextView name = (TextView) view22.findViewById(R.id.txt_name);
            TextView dept = (TextView) view22.findViewById(R.id.txt_dept);
            TextView date = (TextView) view22.findViewById(R.id.txt_date);
            LinearLayout layout_birthday = (LinearLayout) view22.findViewById(R.id.layout_birthday);
            TextView txt_company = (TextView) view22.findViewById(R.id.txt_company);
            name.setText(newemp.getEmpName());
            dept.setText(newemp.getDepartment());
            // The DOB is displayed through the same DateFormeter method that the tap check uses,
            // so the displayed text is the text that gets compared.
            date.setText(DateFormeter.StanderMonthDayFormate(newemp.getDOB()));
            txt_company.setText(newemp.getCompName());

            // the wish dialog opens only on the employee's birthday
            layout_birthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read again from listbirthday at click time, through the captured
                    // position.
                    String photo = listbirthday.get(position).getEmp_Photo().toString();
                    String empCode = listbirthday.get(position).getEmpCode().toString();

                    Calendar ca1 = Calendar.getInstance();
                    int Year1 = ca1.get(Calendar.YEAR);
                    int month1 = ca1.get(Calendar.MONTH);
                    int day1 = ca1.get(Calendar.DAY_OF_MONTH);
                    int h = ca1.get(Calendar.HOUR_OF_DAY);
                    int m = ca1.get(Calendar.MINUTE);
                    int s = ca1.get(Calendar.SECOND);
                    // Today's date and time are written as yyyy-MM-dd'T'HH:mm:ss text in the
                    // default locale, so they can pass through the same formatter as the DOB. The
                    // deprecated Date constructor needs the 1900 year offset.
                    String date_selected1 = (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")).format(new Date(Year1 - 1900, month1, day1, h, m, s));

                    String mDate = DateFormeter.StanderMonthDayFormate(date_selected1);
                    String mBirth = DateFormeter.StanderMonthDayFormate(newemp.getDOB());
                    // The comparison ignores case. When the two formatted strings differ, the tap
                    // does nothing and shows no message.
                    if (mDate.equalsIgnoreCase(mBirth)) {
                        ShowEmployeeDialog(empCode, photo);
                    }
                }
            });
            return view22;
        }
    }
}
