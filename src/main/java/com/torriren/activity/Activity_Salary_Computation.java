/*
 * Shows the signed-in employee's code and name above a holder that switches between the salary
 * structure and actual payout fragments. The two tab buttons and the back button share onClick.
 * Each tab button replaces whatever fragment is in layout_Fragment_Holder, moves the highlight
 * colour to its own indicator and clears the other. onResume always loads the salary structure
 * tab, so returning to this screen resets the view to that tab.
 */
package com.torriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;

public class Activity_Salary_Computation extends Activity implements View.OnClickListener {


	private TextView  tv_EmpCode, tv_Empname;
	private TextView indicator_ActualPayment;
	
	private TextView indicatore_SalaryStructure;
	

	private ImageButton btn_back;
	
	private Button btn_SalaryStructure,btn_ActualPayment;
	private RelativeLayout layout_Fragment_Holder;
	private TabHost tabHost;
	
	private String CompanyName,emp_code;
	private GetUserInfo obj_userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity__salary__computation);

		
		btn_back           = (ImageButton)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		btn_SalaryStructure = (Button)findViewById(R.id.btn_SalaryStructure);
		btn_ActualPayment = (Button)findViewById(R.id.btn_ActualPayment);
		btn_SalaryStructure.setOnClickListener(this);
		btn_ActualPayment.setOnClickListener(this);
		
		tv_EmpCode		= (TextView)findViewById(R.id.tv_EmpCode);
		tv_Empname      = (TextView)findViewById(R.id.tv_Empname);
		indicator_ActualPayment	= (TextView)findViewById(R.id.indicator_ActualPayment);
		indicatore_SalaryStructure	= (TextView)findViewById(R.id.indicatore_SalaryStructure);
		
		layout_Fragment_Holder	= (RelativeLayout)findViewById(R.id.layout_Fragment_Holder);
		
		// The employee code and full name are read once here, so they are not refreshed when the
		// screen resumes.
		obj_userInfo	=	new GetUserInfo(Activity_Salary_Computation.this);	
		emp_code		= obj_userInfo.getEmp_Code();
		CompanyName		=  obj_userInfo.getFullName();
		
		tv_EmpCode.setText(emp_code);
		tv_Empname.setText(CompanyName);

	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// replace removes the fragment shown before, so only one tab's fragment sits in the
		// holder; every fragment is added under the same tag.
		getFragmentManager().beginTransaction().replace(R.id.layout_Fragment_Holder, new Fragment_SalaryStructure(),"stuff").commit();
		indicator_ActualPayment.setBackgroundResource(android.R.color.transparent);
		indicatore_SalaryStructure.setBackgroundResource(R.color.tab_idicatore);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity__salary__computation, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v==btn_SalaryStructure)
		{
			// Same steps as onResume, which builds a fresh salary structure fragment even when
			// that tab is already showing.
			getFragmentManager().beginTransaction().replace(R.id.layout_Fragment_Holder, new Fragment_SalaryStructure(),"stuff").commit();
			indicator_ActualPayment.setBackgroundResource(android.R.color.transparent);
			indicatore_SalaryStructure.setBackgroundResource(R.color.tab_idicatore);
			
		}
		else if(v==btn_ActualPayment)
		{
			// The indicator backgrounds are set as a pair, so exactly one tab is highlighted after
			// each switch.
			getFragmentManager().beginTransaction().replace(R.id.layout_Fragment_Holder, new Fragment_ActualPayout(),"stuff").commit();
			indicator_ActualPayment.setBackgroundResource(R.color.tab_idicatore);
			indicatore_SalaryStructure.setBackgroundResource(android.R.color.transparent);
		}

		else if(v==btn_back)
		{
			finish();
		}

	}
}
