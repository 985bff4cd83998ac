/*
 * Shows an employee's leave figures as a column chart and the payable days on a gauge. Each time
 * the activity starts, the getChartData task fetches JSON through the Parser in the background,
 * using the stored user's employee code, client code and connection string. On the UI thread, each
 * row of "Table1" becomes one labelled column with BALANCE and AVAILED subcolumns, and the
 * "Table2" rows set the gauge and the payable-days text. An empty Table1 or any parse failure
 * shows "No Data Found" instead.
 */
package com.torriren.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvenix.custome.GaugeView;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONObject;

public class GaugeActivity  extends Activity {
    /**
     * Column labels for generateColumnData, indexed 0 to 3 in column order.
     */
    public static final String[] months = new String[]{"CL", "SL", "LWP", "SHL"};
    private GaugeView mGaugeView ;
    private ImageButton btn_back;
    private final Random RAND = new Random();
    private RelativeLayout layout_nodata,layout_graph;
    private TextView TextView01,TextView02;
    private TextView nodata,textView5,textView_paybleDays,textView2;
    private ColumnChartView chartBottom;
    private ColumnChartData columnData;

    /**
     * Once a second for 30 seconds, sets the gauge to a random whole value from 0 to 100
     * inclusive, since nextInt(101) excludes 101.
     */
    private final CountDownTimer mTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGaugeView.setTargetValue(RAND.nextInt(101));
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gauge);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        mGaugeView = (GaugeView) findViewById(R.id.gauge_view);
        textView_paybleDays= (TextView) findViewById(R.id.textView_paybleDays);
        // Starts at "0" so the field has a value before the load finishes or if it fails.
        textView_paybleDays.setText("0");
        layout_nodata= (RelativeLayout) findViewById(R.id.layout_nodata);
        layout_graph= (RelativeLayout) findViewById(R.id.layout_graph);
        TextView02= (TextView) findViewById(R.id.TextView02);
        TextView01= (TextView) findViewById(R.id.TextView01);
        textView5= (TextView) findViewById(R.id.textView5);
        textView2= (TextView) findViewById(R.id.textView2);
        layout_nodata.setVisibility(View.GONE);
        nodata= (TextView) findViewById(R.id.nodata);

    btn_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            finish();
        }
    });
    chartBottom = (ColumnChartView) findViewById(R.id.chart_bottom);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen rebuilds the chart and gauge from a
        // fresh call.
        new getChartData().execute();
    }

    /**
     * Builds a chart from constant values rather than from server data: four columns, each with a
     * first subcolumn of 1 and second subcolumns of 1, .5, .2 and .6.
     */
    private void generateColumnData() {

        int numColumns = months.length;

        // Each of the 4 columns holds 2 stacked subcolumns.
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        values = new ArrayList<SubcolumnValue>();

        values.add(new SubcolumnValue(1, Color.parseColor("#66b2b2")));
        values.add(new SubcolumnValue(1, Color.parseColor("#008080")));
        axisValues.add(new AxisValue(0).setLabel(months[0]));
        columns.add(new Column(values).setHasLabels(true));

        values = new ArrayList<SubcolumnValue>();
        values.add(new SubcolumnValue(1, Color.parseColor("#66b2b2")));
        values.add(new SubcolumnValue(.5f, Color.parseColor("#008080")));
        axisValues.add(new AxisValue(1).setLabel(months[1]));
        columns.add(new Column(values).setHasLabels(true));

        values = new ArrayList<SubcolumnValue>();
        values.add(new SubcolumnValue(1, Color.parseColor("#66b2b2")));
        values.add(new SubcolumnValue(.2f, Color.parseColor("#008080")));
        axisValues.add(new AxisValue(2).setLabel(months[2]));
        columns.add(new Column(values).setHasLabels(true));

        values = new ArrayList<SubcolumnValue>();
        values.add(new SubcolumnValue(1, Color.parseColor("#66b2b2")));
        values.add(new SubcolumnValue(.6f, Color.parseColor("#008080")));
        axisValues.add(new AxisValue(3).setLabel(months[3]));
        columns.add(new Column(values).setHasLabels(true));

        columnData = new ColumnChartData(columns);

       List<AxisValue> axisValuesObject = new ArrayList<>();
       axisValuesObject.add(new AxisValue( 0).setValue(0).setLabel("0"));
        axisValuesObject.add(new AxisValue(1).setValue(0.2f).setLabel("0.2"));
        axisValuesObject.add(new AxisValue(2).setValue(0.4f).setLabel("0.4"));
        axisValuesObject.add(new AxisValue( 3).setValue( 0.6f).setLabel("0.6"));
        axisValuesObject.add(new AxisValue( 4).setValue(0.8f).setLabel("0.8"));
        axisValuesObject.add(new AxisValue( 5).setValue(1f).setLabel("1"));

        Axis axisX = new Axis();
        SimpleAxisValueFormatter formatter = new SimpleAxisValueFormatter();
        formatter.setDecimalSeparator('.');
        formatter.setDecimalDigitsNumber(50);
        axisX.setFormatter(formatter);
        axisX.setValues(axisValues);
        axisX.setHasLines(false);
        axisX.setTextColor(Color.BLACK);
    //this code applys the axisValues as gets above to the graph
        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(false).setTextColor(Color.BLACK));
        columnData.getAxisXBottom().setFormatter(formatter);
        columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(3).setTextColor(Color.BLACK).setHasSeparationLine(false).setAutoGenerated(true));
        chartBottom.setColumnChartData(columnData);
        // Set value touch listener.
        chartBottom.setOnValueTouchListener(new ValueTouchListener());
        // Set selection mode to keep selected column highlighted.
        chartBottom.setValueSelectionEnabled(true);
        chartBottom.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * Both callbacks do nothing; the selected column stays highlighted only because
     * setValueSelectionEnabled(true) is set.
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        }

        @Override
        public void onValueDeselected() {
        }

    }
    private class getChartData extends AsyncTask<String, Void, String> {
        private Object return_data;
        @Override
        protected String doInBackground(String... params) {
            GetUserInfo obj_userInfo;
            // Built on the background thread, so the stored user info is read off the UI thread.
            obj_userInfo = new GetUserInfo(GaugeActivity.this);
            Parser parser = new Parser("getChartData");
            return_data = parser.getChartData(obj_userInfo.getEmp_Code(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                String result_string = String.valueOf(return_data);
                JSONObject result_obj = new JSONObject(String.valueOf(result_string));
                // Both arrays are required. A reply without "Table2" throws even when Table1 has
                // rows, and ends in the "No Data Found" branch.
                JSONArray jsonArray = result_obj.getJSONArray("Table1");
                JSONArray jsonArray1 = result_obj.getJSONArray("Table2");
                // With no leave rows, the gauge and the text are reset to zero and Table2 is not
                // read.
                if(jsonArray.length()==0){
                    nodata.setVisibility(View.VISIBLE);
                    nodata.setText("No Data Found");
                    mGaugeView.setTargetValue(0);
                    textView_paybleDays.setText("0");
                }else{

                    layout_graph.setVisibility(View.VISIBLE);
                    layout_nodata.setVisibility(View.GONE);

                List<AxisValue> axisValues = new ArrayList<AxisValue>();
                List<Column> columns = new ArrayList<Column>();
                List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_obj = jsonArray.getJSONObject(i);
                    // A fresh list for each row, so columns do not share subcolumn values.
                    // Example: AVAILED "3", BALANCE "9" gives subcolumns 9 then 3, labelled with
                    // LEAVE_TYPE.
                    values = new ArrayList<SubcolumnValue>();
                    float available  = Float.parseFloat(json_obj.getString("AVAILED").toString());
                    float balnc= Float.parseFloat(json_obj.getString("BALANCE").toString());
                    values.add(new SubcolumnValue(balnc, Color.parseColor("#66b2b2")));
                    values.add(new SubcolumnValue(available, Color.parseColor("#008080")));
                    axisValues.add(new AxisValue(i).setLabel(json_obj.getString("LEAVE_TYPE").toString()));
                    // The value formatter prints each subcolumn label with 2 decimal digits.
                    columns.add(new Column(values).setHasLabels(true).setFormatter(new SimpleColumnChartValueFormatter(2)));
                }
                Axis axisX = new Axis();
                SimpleAxisValueFormatter formatter = new SimpleAxisValueFormatter();
                formatter.setDecimalSeparator('.');
                formatter.setDecimalDigitsNumber(50);
                axisX.setFormatter(formatter);
                axisX.setValues(axisValues);
                axisX.setHasLines(false);
                axisX.setTextColor(Color.BLACK);
                // Caps the space reserved for the leave-type labels at six characters.
                axisX.setMaxLabelChars(6);
                columnData = new ColumnChartData(columns);

                columnData.setAxisXBottom( axisX);

                columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(3)
                .setTextColor(Color.BLACK).setHasSeparationLine(false)
                .setAutoGenerated(true));
                chartBottom.setColumnChartData(columnData);

                // Set value touch listener.
                chartBottom.setOnValueTouchListener(new ValueTouchListener());

                // Set selection mode to keep selected column highlighted.
                chartBottom.setValueSelectionEnabled(true);

                chartBottom.setZoomType(ZoomType.HORIZONTAL);

                    // Each Table2 row overwrites the gauge and the text, so the last row wins.
                    // Example: Payable_Days "20" then "22.5" shows "22.5"; a lone "20" shows
                    // "20.0", because the float is turned into text.
                    for (int i = 0; i < jsonArray1.length(); i++)
                    {
                            JSONObject json_obj = jsonArray1.getJSONObject(i);
                            float paybleDays= Float.parseFloat(json_obj.getString("Payable_Days").toString());
                            float stdDays= Float.parseFloat(json_obj.getString("Std_Days").toString());
                            mGaugeView.setTargetValue(paybleDays);
                            textView_paybleDays.setText(String.valueOf(paybleDays));
                    }
                }

            } catch (Exception e) {
                // A failure after the chart was set leaves the chart as drawn and only adds the
                // "No Data Found" text.
                Log.e("GaugeActivity", "Could not load chart data", e);
                nodata.setVisibility(View.VISIBLE);
                nodata.setText("No Data Found");
            }

            super.onPostExecute(result);
        }
    }
}
