/*
 * Lists the employees the service returns for the signed-in head, and opens
 * Activity_EmployeeDetails for a tapped row. onCreate wires the back button and row clicks, then
 * starts GetHODEmpList. In the background it reads the client code, connection string, company
 * code and employee code from GetUserInfo and asks Parser for the list. On the UI thread it parses
 * the "Table" array into list_emp before setting the adapter.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_EmpList;
import com.torriren.support.Parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The employees of the head's departments, with their app login and date of joining.
 */
public class Activity_HOD_EmpList extends AppCompatActivity {

    private ListView listview_emplist;
    /**
     * Appended to only by the load task; row clicks index it by position, which matches because
     * the adapter shows it in the same order.
     */
    private ArrayList<Bean_EmpList> list_emp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__hod__emp_list);
        listview_emplist = (ListView) findViewById(R.id.listview_emplist);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listview_emplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes only the employee code, under the key "empcode".
                startActivity(new Intent(Activity_HOD_EmpList.this, Activity_EmployeeDetails.class)
                        .putExtra("empcode", list_emp.get(position).getEmp_Code()));
            }
        });
        new GetHODEmpList().execute();
    }

    private class GetHODEmpList extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_HOD_EmpList.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setMessage("Loading. Please wait...");
            // Not cancelable, so the user waits for the load to finish.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            GetUserInfo info = new GetUserInfo(Activity_HOD_EmpList.this);
            // A null reply becomes the text "null", which fails to parse and reaches the toast.
            return String.valueOf(new Parser("GetHODEmpList").GetHODEmpList(info.getClient_code(), info.getConnection_String(),
                    info.getCompany_Code(), info.getEmp_Code()));
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            try {
                JSONArray json = new JSONObject(result).getJSONArray("Table");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    Bean_EmpList bean = new Bean_EmpList();
                    bean.setEmp_Code(c.getString("Emp_Code"));
                    bean.setEmp_Name(c.getString("Emp_Name"));
                    bean.setUser_Id(c.getString("User_Id"));
                    bean.setUserType(c.getString("UserType"));
                    bean.setDOJ(c.getString("DOJ"));
                    bean.setMobile_App_Allowed(c.getString("Mobile_App_Allowed"));
                    list_emp.add(bean);
                }
                // Set only after every row parsed; an empty "Table" gives an empty list with no
                // message.
                listview_emplist.setAdapter(new Adapter_ListView());
            } catch (Exception e) {
                // On any failure no adapter is set, so the list stays blank even if some rows were
                // already added to list_emp.
                Toast.makeText(Activity_HOD_EmpList.this, "Unable to load employee list.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private class Adapter_ListView extends BaseAdapter {

        @Override
        public int getCount() {
            return list_emp.size();
        }

        @Override
        public Object getItem(int position) {
            return list_emp.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated each time; convertView is not reused.
            View Convertview = getLayoutInflater().inflate(R.layout.listitem_hod_row, null);
            // A User_Id holding the text "null", as getString gives for a JSON null, shows only
            // the allowed flag; otherwise the user id and user type follow in brackets.
            Bean_EmpList object = list_emp.get(position);
            ((TextView) Convertview.findViewById(R.id.emp_name)).setText(object.getEmp_Name() + " (" + object.getEmp_Code() + ")");
            ((TextView) Convertview.findViewById(R.id.txt_line1)).setText("Date of Joining : " + object.getDOJ());
            ((TextView) Convertview.findViewById(R.id.txt_line2)).setText("App Login : " + object.getMobile_App_Allowed()
                    + (object.getUser_Id().equals("null") ? "" : " (" + object.getUser_Id() + ", " + object.getUserType() + ")"));
            return Convertview;
        }
    }
}
