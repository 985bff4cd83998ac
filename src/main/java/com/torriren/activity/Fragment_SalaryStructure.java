/*
 * Shows an employee's salary components for the current calendar year in a list. onCreateView
 * reads the employee code from the stored user info, builds the adapter over the shared list and
 * starts the JSON load task. That task calls the Parser on a background thread, then on the UI
 * thread clears and refills the shared list and attaches the adapter. A progress dialog owned by
 * the task opens before the call and closes after the list is filled, or when the view is
 * destroyed. A second, SOAP-based task fills the same list by the same rule, reading its rows from
 * a nested property of the reply.
 */
package com.torriren.activity;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_SalaryStructure;
import com.torriren.bean.SalaryStructureBean;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Fragment_SalaryStructure extends Fragment {

    /**
     * Set in onCreateView and read again from the background thread for the client code and
     * connection string, so it must be assigned before the task is executed.
     */
    private GetUserInfo obj_userInfo;

    /**
     * Both are filled in onCreateView; CurrentYear is the calendar year as a decimal string and is
     * passed as the year argument of the Parser call.
     */
    private String EmpCode, CurrentYear;
    private Adapter_SalaryStructure adapter;
    /**
     * One list instance is shared by the adapter and both tasks, which clear and refill it in
     * place. Replacing this reference instead of mutating it would leave the adapter showing the
     * old list.
     */
    private ArrayList<SalaryStructureBean> list_SalaryStructure = new ArrayList<SalaryStructureBean>();
    private ListView listview_SalaryStructure;
    private View temp_inflater;
    /**
     * The running load, cancelled with its dialog when the view goes.
     */
    private getsalarystructureJson structureTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        temp_inflater = inflater.inflate(R.layout.fragment_salarystructure, container, false);

        obj_userInfo = new GetUserInfo(temp_inflater.getContext());
        EmpCode = obj_userInfo.getEmp_Code();
        Calendar cal = Calendar.getInstance();
        CurrentYear = "" + cal.get(Calendar.YEAR);
        listview_SalaryStructure = (ListView) temp_inflater.findViewById(R.id.listview_SalaryStructure);
        // The adapter must exist before the task starts, because onPostExecute notifies and
        // attaches it.
        adapter = new Adapter_SalaryStructure(temp_inflater.getContext(), list_SalaryStructure);
        // "EMPCtc" is handed unchanged to the Parser as its parameter argument.
        structureTask = new getsalarystructureJson(EmpCode, CurrentYear, "EMPCtc");
        structureTask.execute();
        return temp_inflater;
    }

    @Override
    public void onDestroyView() {
        // A screen turned or left while loading: the load stops, so it dismisses no dialog whose
        // window has gone.
        if (structureTask != null) {
            structureTask.cancel(false);
            // onPreExecute runs inside execute() on the UI thread, so the dialog field is already
            // set by the time the view can be destroyed.
            if (structureTask.dialog.isShowing()) {
                structureTask.dialog.dismiss();
            }
        }
        super.onDestroyView();
    }


    /**
     * All conversion into beans happens on the UI thread in onPostExecute; the background step
     * only fetches the reply and picks out the row table.
     */
    private class getsalarystructure extends AsyncTask<Fragment_SalaryStructure, Integer, Fragment_SalaryStructure> {

        private String EmpCode, fyear, parameter;
        private ProgressDialog dialog;
        /**
         * Filled in doInBackground and read in onPostExecute; AsyncTask runs the second only after
         * the first returns, which is how the data reaches the UI thread here.
         */
        private Object return_data;
        private SoapObject itemtable, tableRow;

        public getsalarystructure(String EmpCode, String fyear, String parameter) {
            this.EmpCode = EmpCode;
            this.fyear = fyear;
            this.parameter = parameter;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(temp_inflater.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Please Wait..");
            dialog.setIndeterminate(true);
            // Not cancelable, so only onPostExecute or onDestroyView can close it.
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Fragment_SalaryStructure doInBackground(Fragment_SalaryStructure... params) {
            Parser parser = new Parser("getSalaryAccountMaster");

            return_data = parser.getSalaryAccountMaster(EmpCode, fyear, parameter, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            try {
                // Takes the reply's property at index 1 and then its first child as the row table.
                // Any cast or index failure is logged and leaves itemtable null, which
                // onPostExecute shows as "No Data Found".
                SoapObject passobj = (SoapObject) return_data;
                itemtable = (SoapObject) passobj.getProperty(1);
                itemtable = (SoapObject) itemtable.getProperty(0);
            } catch (Exception e) {
                Log.e("get salary structure", "" + e);
            }
            // The result is unused; data passes through the fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(Fragment_SalaryStructure result) {
            // Cleared first so that a repeated load does not append duplicate rows.
            list_SalaryStructure.clear();
            if (itemtable != null) {
                int cnt = itemtable.getPropertyCount();
                for (int i = 0; i < cnt; i++) {
                    int before = 0;
                    try {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        SalaryStructureBean bean = new SalaryStructureBean();
                        // The yearly value is parsed as a float and truncated toward zero: "0.75"
                        // gives 0 and the row is skipped, while "1200.50" gives 1200 and the row
                        // is kept; negative values are skipped too.
                        before = (int) Float.parseFloat(tableRow.getProperty("Ent_Val_PA").toString());
                        if (before > 0) {
                            bean.setSalary_Comp_Name(tableRow.getProperty("Salary_Comp_Name").toString());
                            bean.setCtc_Ind(tableRow.getProperty("Ctc_Ind").toString());
                            bean.setGross_Ind(tableRow.getProperty("Gross_Ind").toString());
                            bean.setGross_Total_Ind(tableRow.getProperty("Gross_Total_Ind").toString());
                            bean.setCtc_Total_Ind(tableRow.getProperty("Ctc_Total_Ind").toString());
                            bean.setPF_Ind(tableRow.getProperty("PF_Ind").toString());
                            bean.setOT_Ind(tableRow.getProperty("OT_Ind").toString());
                            bean.setTaxable_Ind(tableRow.getProperty("Taxable_Ind").toString());
                            bean.setPerticular(tableRow.getProperty("Salary_Comp_Code").toString());
                            bean.setSrNor(tableRow.getProperty("SrNo").toString());
                            bean.setEntitlement(tableRow.getProperty("Ent_Val").toString());
                            bean.setDaily(tableRow.getProperty("Salary_Base").toString());
                            bean.setEntitlement_per_Month(tableRow.getProperty("Ent_Val_PM").toString());
                            bean.setEntitlement_per_Year(tableRow.getProperty("Ent_Val_PA").toString());

                            list_SalaryStructure.add(bean);
                        }
                    } catch (Exception e) {
                        Log.e("get salary structure on post", "" + e);
                        // The first row that fails stops the loop; rows already added stay in the
                        // list and are still shown.
                        break;
                    }
                }
            } else {
                Toast.makeText(temp_inflater.getContext(), "No Data Found !", Toast.LENGTH_LONG).show();
            }
            // Runs on both branches, so after "No Data Found" the list view shows the emptied
            // list.
            adapter.notifyDataSetChanged();
            listview_SalaryStructure.setAdapter(adapter);

            dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * The variant started by onCreateView; the reply is expected to be JSON text rather than a
     * SOAP object.
     */
    private class getsalarystructureJson extends AsyncTask<Fragment_SalaryStructure, Integer, Fragment_SalaryStructure> {

        private String EmpCode, fyear, parameter;
        private ProgressDialog dialog;
        private Object return_data;
        private SoapObject itemtable, tableRow;

        public getsalarystructureJson(String EmpCode, String fyear, String parameter) {
            this.EmpCode = EmpCode;
            this.fyear = fyear;
            this.parameter = parameter;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(temp_inflater.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Please Wait..");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Fragment_SalaryStructure doInBackground(Fragment_SalaryStructure... params) {
            Parser parser = new Parser("getSalaryAccountMasterJson");

            return_data = parser.getSalaryAccountMasterJson(EmpCode, fyear, parameter, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return null;
        }

        @Override
        protected void onPostExecute(Fragment_SalaryStructure result) {
            list_SalaryStructure.clear();
            try {
                // A null reply becomes the text "null", which JSONObject rejects, so a failed call
                // lands in the catch block.
                String result_string = String.valueOf(return_data);
                JSONObject result_obj = new JSONObject(String.valueOf(result_string));
                JSONArray jsonArray = result_obj.getJSONArray("Table");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_obj = jsonArray.getJSONObject(i);
                    SalaryStructureBean bean = new SalaryStructureBean();
                    // Same keep rule as the SOAP task, and it always uses Ent_Val_PA. A row whose
                    // Ent_Val_PA is "0" is therefore dropped even when its employer columns hold
                    // amounts.
                    int before = (int) Float.parseFloat(json_obj.getString("Ent_Val_PA").toString());
                    if (before > 0) {
                        bean.setSalary_Comp_Name(json_obj.getString("Salary_Comp_Name").toString());
                        bean.setCtc_Ind(json_obj.getString("Ctc_Ind").toString());
                        bean.setGross_Ind(json_obj.getString("Gross_Ind").toString());
                        bean.setGross_Total_Ind(json_obj.getString("Gross_Total_Ind").toString());
                        bean.setCtc_Total_Ind(json_obj.getString("Ctc_Total_Ind").toString());
                        bean.setPF_Ind(json_obj.getString("PF_Ind").toString());
                        bean.setOT_Ind(json_obj.getString("OT_Ind").toString());
                        bean.setTaxable_Ind(json_obj.getString("Taxable_Ind").toString());
                        bean.setPerticular(json_obj.getString("Salary_Comp_Code").toString());
                        bean.setSrNor(json_obj.getString("SrNo").toString());
                        bean.setDaily(json_obj.getString("Salary_Base").toString());

                        // If any of PF_Ind, ESI_Ind or Ctc_Total_Ind equals "1" (ignoring case),
                        // the employer amount columns are shown; otherwise the plain ones are.
                        // Example: PF_Ind "1", ESI_Ind "0" and Ctc_Total_Ind "0" gives
                        // Ent_Val_Employer, Ent_Val_PM_Employer and Ent_Val_PA_Employer.
                        if (json_obj.getString("PF_Ind").toString().equalsIgnoreCase("1") || json_obj.getString("ESI_Ind").toString().equalsIgnoreCase("1") || json_obj.getString("Ctc_Total_Ind").toString().equalsIgnoreCase("1")) {
                            bean.setEntitlement(json_obj.getString("Ent_Val_Employer").toString());
                            bean.setEntitlement_per_Month(json_obj.getString("Ent_Val_PM_Employer").toString());
                            bean.setEntitlement_per_Year(json_obj.getString("Ent_Val_PA_Employer").toString());

                        } else {
                            bean.setEntitlement(json_obj.getString("Ent_Val").toString());
                            bean.setEntitlement_per_Month(json_obj.getString("Ent_Val_PM").toString());
                            bean.setEntitlement_per_Year(json_obj.getString("Ent_Val_PA").toString());
                        }
                        list_SalaryStructure.add(bean);
                    }
                }
            } catch (Exception e) {
                // Any parse failure, missing key or bad number stops the loop; rows added before
                // it remain and are shown together with the toast.
                dialog.dismiss();
                Log.e("get salary structure on post", "" + e);
                Toast.makeText(temp_inflater.getContext(), "No Data Found !", Toast.LENGTH_LONG).show();
            }
            adapter.notifyDataSetChanged();
            listview_SalaryStructure.setAdapter(adapter);

            dialog.dismiss();
            super.onPostExecute(result);
        }
    }

}
