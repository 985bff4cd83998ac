/*
 * Collects one travel expense entry from the user and submits it through Parser-backed SOAP or
 * JSON service calls. onCreate binds the views and starts four background loads: expense types,
 * travel modes, activities and the attachment size limit. Each load fills a pair of lists, names
 * for the spinner and codes at the same index. Choosing an activity loads its projects, and
 * choosing a project fills the location. Date pickers bound the From and To dates, a camera or
 * gallery image is scaled, saved as JPEG, size-checked and Base64-encoded, and the submit button
 * validates the form before handing sixteen strings to SaveExpense.
 */
package com.torriren.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.torriren.bean.Bean_ProjectList;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * One onClick serves the back, add-image and two date buttons. Submit, Clear, history and cancel
 * each have their own anonymous listener set in onCreate.
 */
public class Activity_TravelEntry extends Activity implements OnClickListener
{

	/*variable and control declaration*/

	private ImageButton btn_add,Back_leaveapp,btn_remove;
	private Button btn_submit,btn_fromdate,btn_todate,btn_expensehis,btn_canExpense,btn_Clear;
	private EditText txt_location,txt_addinfo,txt_no_of_prsn,txt_amount,txt_prsn_name,txt_hotel,txt_days,txt_nights;
	private Spinner spn_expensetyp,spn_modetyp,spn_act,spn_project;
	/**
	 * Names and codes are parallel lists: the name a spinner shows at position i has its code at
	 * index i of the matching code list. After a successful load, index 0 holds a placeholder
	 * whose code is "0".
	 */
	private List<String> listitem_activityType=new ArrayList<String>();
	private List<String> listitem_activityTypeCode=new ArrayList<String>();

	/**
	 * Filled by GetProjectList for the chosen activity. The spinner listener copies the code at
	 * the selected position into projectcode.
	 */
	private List<String> listitem_projecttpe=new ArrayList<String>();
	private List<String> listitem_projecttpeCode=new ArrayList<String>();

	/**
	 * Expense type names and codes, filled by GetExpenseType with "Select Expense"/"0" at index 0.
	 */
	private List<String> listitem_expensetype=new ArrayList<String>();
	private List<String> listitem_expensetypeCode=new ArrayList<String>();
	/**
	 * Travel mode names and codes, filled by GetTravelMode with "Select Travel Mode"/"0" at index
	 * 0.
	 */
	private List<String> listitem_travelmode=new ArrayList<String>();
	private List<String> listitem_travelmodeCode=new ArrayList<String>();

	private ArrayAdapter<String> adapter_spinner_activity_type;
	private ArrayAdapter<String> adapter_spinner_travel_type;
	private ArrayAdapter<String> adapter_spinner_Project_type;
	private ArrayAdapter<String> adapter_expensetyp;

	private ArrayAdapter<String> mpAdapter;

	private String selectedMonth="";  //get current month
	private String selectedYear="";   //get current year
	/**
	 * Today as dd-MMM-yyyy, set once in onCreate; ShowDatePicker parses it as the latest date
	 * either button may take.
	 */
	private String selectedDate="";   //get current date
	private Calendar fromCalendar;

	/**
	 * These two values serve as request codes for both startActivityForResult and
	 * requestPermissions. onActivityResult uses them to tell a camera capture from a gallery pick.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_FILE = 2;

	private String mode ="";
	/**
	 * For a camera capture this is the FileProvider URI the camera writes to. For a gallery pick,
	 * onActivityResult replaces it with the URI the picker returns.
	 */
	private Uri mImageCaptureUri;
	/**
	 * Absolute path of tmp_avatar.jpg in the app's external files dir, set just before the camera
	 * starts and read back when the capture result arrives.
	 */
	private String path;

	private ArrayList<DialogMenuItem> pickImageItem=new ArrayList<>();
	/**
	 * Base64 of the accepted attachment, sent as the last SaveExpense argument. It is null until
	 * an image is attached, and set to "" by Clear or when an image is over the size limit.
	 */
	private String imageString;
	private Bitmap imgtemp=null;
	private String searchtext="";
	private BaseAnimatorSet mBasIn;
	private BaseAnimatorSet mBasOut;
	/**
	 * item_ImgSize is the attachment limit in KB, compared against the saved file's size.
	 * GetExpenceAttechmentSizeLimit sets it only when the service answers "200", so otherwise it
	 * stays null.
	 */
	private String item_ImgSize,selecteminut;
	protected String SELECTED_START_DATETIME,SELECTED_START_endTIME;
	/**
	 * Code of the selected project. "0" is the placeholder code, and the submit check refuses it.
	 */
	private String projectcode="";
	private String project_Name="";
	private GetUserInfo obj_userInfo;
	private Bean_ProjectList Obj_Bean;
	private AutoCompleteTextView act_project;
	private TextView lbl_Activity,lbl_Project,lbl_travelmode,lbl_location,lbl_adinfo,lbl_no_of_prsn,lbl_prsn_name,lbl_amount,lbl_stime,lbl_etime,lbl_days
			,lbl_nights,lbl_Hotel,lbl_travelmode1,lbl_TypeOf_expense;
	private LinearLayout layout2,layout3,layout4;
	private String SelectedImagePath="";
	/**
	 * Extension of the attached image file, sent alongside imageString and reset with it.
	 */
	private String Extention="";
	/**
	 * Filesystem path resolved from a gallery URI through the MediaStore DATA column.
	 */
	String path_Attchfile;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__travel_entry);
		// Keeps the soft keyboard closed when the form first opens, even though an EditText may
		// take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Supplies the client code, connection string, company and employee codes passed to every
		// Parser call, plus the joining date used by the date checks.
		obj_userInfo=new GetUserInfo(getApplicationContext());

		txt_hotel = (EditText) findViewById(R.id.txt_hotel);
		txt_days = (EditText) findViewById(R.id.txt_days);
		txt_nights = (EditText) findViewById(R.id.txt_night);
		txt_addinfo = (EditText) findViewById(R.id.txt_adinfo);
		txt_no_of_prsn = (EditText) findViewById(R.id.txt_no_of_prsn);
		txt_prsn_name=(EditText)findViewById(R.id.txt_prsn_name);
		txt_amount=(EditText)findViewById(R.id.txt_amount);
		txt_location = (EditText) findViewById(R.id.txt_location);
		spn_act = (Spinner) findViewById(R.id.spn_activity);
		spn_project = (Spinner) findViewById(R.id.spn_project);
		spn_expensetyp = (Spinner) findViewById(R.id.spn_expensetype);
		spn_modetyp = (Spinner) findViewById(R.id.spn_trvl_modenew);
		btn_fromdate = (Button) findViewById(R.id.btn_fromdate);
		btn_todate = (Button) findViewById(R.id.btn_todate);
		layout2 =(LinearLayout) findViewById(R.id.layout2);
		layout3 =(LinearLayout) findViewById(R.id.layout3);
		layout4 =(LinearLayout) findViewById(R.id.layout4);


		Back_leaveapp = (ImageButton) findViewById(R.id.Back_leaveapp);
		Back_leaveapp.setOnClickListener(this);
		btn_add = (ImageButton) findViewById(R.id.btn_add);
		btn_add.setOnClickListener(this);
		btn_submit=(Button)findViewById(R.id.btn_Submit);
		btn_Clear=(Button)findViewById(R.id.btn_Clear);
		btn_expensehis=(Button)findViewById(R.id.btn_expensehis);
		btn_canExpense=(Button)findViewById(R.id.btn_cancelExpense);

		lbl_Activity = (TextView) findViewById(R.id.lbl_Activity);
		lbl_Project = (TextView) findViewById(R.id.lbl_Project);
		lbl_location = (TextView) findViewById(R.id.lbl_location);
		lbl_adinfo = (TextView) findViewById(R.id.lbl_adinfo);
		lbl_no_of_prsn = (TextView) findViewById(R.id.lbl_no_of_prsn);
		lbl_prsn_name = (TextView) findViewById(R.id.lbl_prsn_name);
		lbl_amount = (TextView) findViewById(R.id.lbl_amount);
		lbl_TypeOf_expense=(TextView)findViewById(R.id.lbl_TypeOf_expense);

		lbl_stime=(TextView)findViewById(R.id.lbl_stime);
		lbl_etime=(TextView)findViewById(R.id.lbl_etime);

		// Order matters: DailogPickImage treats position 0 as the camera and any other position as
		// the gallery.
		pickImageItem.add(new DialogMenuItem("Camera", R.drawable.camera_64));
		pickImageItem.add(new DialogMenuItem("SD Card/Memory", R.drawable.gallery_64));

		mBasIn = new SlideTopEnter();
		mBasOut = new SlideBottomExit();

		// Each task shows its own non-cancelable progress dialog. AsyncTask.execute on this
		// platform runs them one after another on a single background thread, so the screen stays
		// blocked until all four finish.
		new GetExpenseType().execute();
		new GetTravelMode().execute();
		new GetActivity().execute();
		new GetExpenceAttechmentSizeLimit().execute(); // file size of travel entry

		final Calendar c = Calendar.getInstance();     //get current date for bydefault selection
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		// The deprecated Date(int,int,int) constructor adds 1900 to its year argument and takes a
		// 0-based month, so year Y is passed as Y-1900. A month index of 0 then prints as "Jan".
		selectedDate= format.format(new Date(mYear-1900, mMonth, mDay));  //change format dd-MMM-yyyy
		// Calendar.MONTH is 0-based, so a value of 0 is stored as "1".
		selectedMonth=String.valueOf(mMonth+1);					//get current month
		selectedYear=String.valueOf(mYear);					//get current year


		btn_todate.setOnClickListener(Activity_TravelEntry.this);   
		btn_fromdate.setOnClickListener(Activity_TravelEntry.this);

		// The adapters wrap the list objects themselves. The load tasks therefore clear and refill
		// these same lists and call notifyDataSetChanged instead of building new adapters.
		adapter_spinner_activity_type = new ArrayAdapter<String>(this,R.layout.spinner_layout,listitem_activityType);
		adapter_spinner_Project_type = new ArrayAdapter<String>(this,R.layout.spinner_layout,listitem_projecttpe);
		adapter_expensetyp = new ArrayAdapter<String>(this,R.layout.spinner_layout,listitem_expensetype);
		adapter_spinner_travel_type = new ArrayAdapter<String>(this,R.layout.spinner_layout, listitem_travelmode);

		adapter_expensetyp.setDropDownViewResource(R.layout.spinner_layout);
		adapter_spinner_activity_type.setDropDownViewResource(R.layout.spinner_layout);
		adapter_spinner_travel_type.setDropDownViewResource(R.layout.spinner_layout);
		spn_act.setAdapter(adapter_spinner_activity_type);
		spn_project.setAdapter(adapter_spinner_Project_type);
		spn_expensetyp.setAdapter(adapter_expensetyp);
		spn_modetyp.setAdapter(adapter_spinner_travel_type);

		// Any selection starts a project load with the code at that position, including the
		// placeholder code "0" that the spinner reports once the activity list has been filled.
		spn_act.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				new GetProjectList(listitem_activityTypeCode.get(position)).execute();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		spn_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// projectcode is updated for every position, so moving back to the placeholder
				// sets it to "0" again and blocks submit. The location lookup runs only for a real
				// project.
				projectcode=listitem_projecttpeCode.get(position);
				if(position!=0)
				{
					new GetProjectLocation(projectcode).execute();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});

		// Typing in the field clears the error marker that the submit check may have set on it.
		txt_addinfo.addTextChangedListener(new TextWatcher() 
		{
			String added_number = txt_addinfo.getText().toString();

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				txt_addinfo.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

			public void afterTextChanged(Editable s) 
			{
				if(added_number.length() != 0)
				{
					txt_addinfo.setError(null); 
				}
			}
		});	

		// The amount watcher re-parses the full text after each edit. "1000001" shows the toast
		// but leaves the text in place, while "1000000" passes silently. Decimal input such as
		// "12.5", or a value beyond int range, throws NumberFormatException, which is swallowed,
		// so no toast appears.
		txt_amount.addTextChangedListener(new TextWatcher() 
		{
			String added_number = txt_amount.getText().toString();

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				txt_amount.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

			public void afterTextChanged(Editable s) 
			{
				added_number = s.toString();
				try {
				if(added_number.length() != 0)
				{
					txt_amount.setError(null); 
					int LeaveDays = Integer.parseInt(added_number);					
					if(LeaveDays>1000000)
					{							
						Toast.makeText(getApplicationContext(), "Not more than 1000000 Rs", Toast.LENGTH_SHORT).show();
					}
				}
				} catch (NumberFormatException e) {
				}
			}
		});
		// Clears the location error marker on edit; the same pattern guards the person name field
		// below.
		txt_location.addTextChangedListener(new TextWatcher()
		{
			String added_number = txt_location.getText().toString();

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				txt_location.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

			public void afterTextChanged(Editable s)
			{
				if(added_number.length() != 0)
				{
					txt_location.setError(null);
				}
			}
		});
		txt_prsn_name.addTextChangedListener(new TextWatcher()
		{
			String added_number = txt_prsn_name.getText().toString();

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				txt_prsn_name.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

			public void afterTextChanged(Editable s)
			{
				if(added_number.length() != 0)
				{
					txt_prsn_name.setError(null);
				}
			}
		});

		// Clears the person-count error marker when the field changes.
		txt_no_of_prsn.addTextChangedListener(new TextWatcher()
		{
			String added_number = txt_no_of_prsn.getText().toString();

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				txt_no_of_prsn.setError(null);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
			public void afterTextChanged(Editable s)
			{
				if(added_number.length() != 0)
				{
					txt_no_of_prsn.setError(null);
					int LeaveDays = Integer.parseInt(added_number);
					if(LeaveDays>999)
					{
						Toast.makeText(getApplicationContext(), "Not more than 1000000 Rs", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});


		// Submit checks the form in three stages: required text fields and a non-placeholder
		// project, then that the three code spinners have content, and only then the save call.
		btn_submit.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Each empty field gets its own marker so the user sees every missing value at
				// once. An unset date shows an empty button text, because both Clear and
				// AllTextClear set it to "".
				if(btn_fromdate.getText().toString().equalsIgnoreCase("") || btn_todate.getText().toString().equalsIgnoreCase("") || txt_location.getText().length()==0 || txt_addinfo.getText().length()==0 || txt_amount.getText().length()==0 ||projectcode.equalsIgnoreCase("0"))
				{
					if(txt_location.getText().length()==0){
						txt_location.setError("Please Enter Location");
					}
					if(txt_addinfo.getText().length()==0){
						txt_addinfo.setError("Please Enter Add.Info");
					}
					if(txt_amount.getText().length()==0){
						txt_amount.setError("Please Enter Amount");
					}
					if(btn_fromdate.getText().toString().equalsIgnoreCase("")){
						btn_fromdate.setError("Select Date");
					}
					if(btn_todate.getText().toString().equalsIgnoreCase(""))
					{
						btn_todate.setError("Select Date");
					}
				}else if(spn_act.getSelectedItemPosition()<0 || spn_expensetyp.getSelectedItemPosition()<0 || spn_modetyp.getSelectedItemPosition()<0)
				{
					Toast.makeText(Activity_TravelEntry.this,"Activity, Expense Type or Travel Mode not loaded!",Toast.LENGTH_SHORT).show();
				}else
				{
					// The sixteen values are positional: SaveExpense forwards params[0] to
					// params[15] to Parser.SaveExpence in exactly this order, so adding or moving
					// a field means changing both places. Placeholder codes "0" for expense type
					// or travel mode pass through unchecked.
					new SaveExpense().execute(btn_fromdate.getText().toString(),btn_todate.getText().toString(),
							listitem_activityTypeCode.get(spn_act.getSelectedItemPosition()),projectcode,
							listitem_expensetypeCode.get(spn_expensetyp.getSelectedItemPosition()),
							listitem_travelmodeCode.get(spn_modetyp.getSelectedItemPosition()),txt_location.getText().toString(),
							txt_addinfo.getText().toString(),txt_no_of_prsn.getText().toString(),txt_prsn_name.getText().toString(),
							txt_hotel.getText().toString(),txt_days.getText().toString(),txt_nights.getText().toString(),
							txt_amount.getText().toString(),Extention,imageString);
				}

			}
		});
		// Clear empties the text fields, the date errors and the attachment, but leaves the
		// spinners and projectcode as they are.
		btn_Clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				btn_fromdate.setText("");
				btn_todate.setText("");
				btn_fromdate.setError(null);
				btn_todate.setError(null);
				txt_location.setText("");
				txt_addinfo.setText("");
				txt_amount.setText("");
				txt_prsn_name.setText("");
				txt_no_of_prsn.setText("");
				txt_hotel.setText("");
				txt_days.setText("");
				txt_nights.setText("");
				imageString="";
				Extention="";
				// Labels go back to black (#000000); the same set is reset in AllTextClear.
				lbl_Activity.setTextColor(Color.parseColor("#000000"));
				lbl_Project.setTextColor(Color.parseColor("#000000"));
				lbl_location.setTextColor(Color.parseColor("#000000"));
				lbl_adinfo.setTextColor(Color.parseColor("#000000"));
				lbl_amount.setTextColor(Color.parseColor("#000000"));
				lbl_no_of_prsn.setTextColor(Color.parseColor("#000000"));
				lbl_prsn_name.setTextColor(Color.parseColor("#000000"));
				lbl_TypeOf_expense.setTextColor(Color.parseColor("#000000"));
			}
		});
		btn_expensehis.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the expense history screen; this form stays on the back stack.
				Intent intent=new Intent(Activity_TravelEntry.this.getBaseContext(),Activity_ExpenseHistryList.class);
				startActivity(intent);
			}
		});
		btn_canExpense.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intentmain =new Intent(Activity_TravelEntry.this,Activity_CancelExpense.class);
				startActivity(intentmain);
			}
		});
	}

	/**
	 * Runs after a successful save. It also restores the date hints. Unlike Clear, it leaves
	 * imageString and Extention unchanged.
	 */
	private void AllTextClear() {
		btn_fromdate.setText("");
		btn_todate.setText("");
		btn_fromdate.setHint("From Date");
		btn_todate.setHint("To Date");
		txt_location.setText("");
		txt_addinfo.setText("");
		txt_amount.setText("");
		txt_prsn_name.setText("");
		txt_no_of_prsn.setText("");
		txt_hotel.setText("");
		txt_days.setText("");
		txt_nights.setText("");
		lbl_Activity.setTextColor(Color.parseColor("#000000"));
		lbl_Project.setTextColor(Color.parseColor("#000000"));
		lbl_location.setTextColor(Color.parseColor("#000000"));
		lbl_adinfo.setTextColor(Color.parseColor("#000000"));
		lbl_amount.setTextColor(Color.parseColor("#000000"));
		lbl_no_of_prsn.setTextColor(Color.parseColor("#000000"));
		lbl_prsn_name.setTextColor(Color.parseColor("#000000"));
		lbl_TypeOf_expense.setTextColor(Color.parseColor("#000000"));

	}
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	public void onClick(View v) 
	{
		// Dispatch compares view identity against the fields bound in onCreate.
		if(v==Back_leaveapp)
		{
			onBackPressed();
		}else if(v==btn_add){
			getImgeInten();
		}else if(v==btn_fromdate){
			ShowDatePicker(btn_fromdate,"Select From Date");
		}else if(v==btn_todate){
			// The To date needs a From date first, because ShowDatePicker parses btn_fromdate's
			// text when it validates a To date.
			if(btn_fromdate.getText().toString().equalsIgnoreCase("")){
				Toast.makeText(Activity_TravelEntry.this,"First Select From Date!",Toast.LENGTH_SHORT).show();
			}else {
				ShowDatePicker(btn_todate,"Select To Date");
			}
		}

	}

	/**
	 * On API 23 and above, a missing camera permission triggers three separate requests, each with
	 * its own request code. The picker opens only on a tap made while the camera permission is
	 * already held. Below API 23, permissions come from install time, so the dialog opens
	 * directly.
	 */
	private void getImgeInten()
	{
		if (Build.VERSION.SDK_INT >= 23) {
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PICK_FROM_CAMERA);
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_FROM_FILE);
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
			}
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				DailogPickImage();
			}
		}else{
			DailogPickImage();

		}
	}

	private void DailogPickImage()
	{
		// Lists the two pickImageItem entries with the slide animations prepared in onCreate.
		final NormalListDialog dialog = new NormalListDialog(Activity_TravelEntry.this, pickImageItem);
		dialog.title("Image From")//
				.isTitleShow(true)//
				.titleBgColor(Color.parseColor("#1b85b8"))//
				.itemPressColor(Color.parseColor("#85D3EF"))//
				.itemTextColor(Color.parseColor("#303030"))//
				.itemTextSize(15)//
				.cornerRadius(2)//
				.widthScale(0.75f)//
				.showAnim(mBasIn)//
				.dismissAnim(mBasOut)//
				.show();
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				if(position==0){
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its full-size JPEG to this app-specific file. FileProvider
					// can hand out a URI for it only if "com.torriren.activity.provider" matches a
					// provider authority declared for the app.
					File file = new File(getApplicationContext().getExternalFilesDir(null), "tmp_avatar.jpg");
					path=file.getAbsolutePath();
					mImageCaptureUri = FileProvider.getUriForFile(getApplicationContext(), "com.torriren.activity.provider", file);
					// resolveActivity returns null when no app can take pictures, in which case
					// nothing is started and the dialog simply closes.
					if (intent.resolveActivity(getPackageManager()) != null) {
						try {
							intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
							intent.putExtra("return-data", true);
							startActivityForResult(intent, PICK_FROM_CAMERA);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					dialog.cancel();
				}else {
					// The chooser offers ACTION_GET_CONTENT first and adds ACTION_PICK from
					// MediaStore as an extra option. Either result returns under PICK_FROM_FILE.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					photoPickerIntent.setType("image/*");
					Intent chooserIntent = Intent.createChooser(intent, "Select Image");
					chooserIntent.putExtra
							(
									Intent.EXTRA_INITIAL_INTENTS,
									new Intent[]{photoPickerIntent}
							);
					startActivityForResult(chooserIntent, PICK_FROM_FILE);
				}
			}
		});
	}

	/**
	 * Opens a calendar-style picker on today's date. What the chosen date does depends on whether
	 * btn is the To or the From button.
	 */
	public void ShowDatePicker(final Button btn, String title)
	{
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog mDatepicker = new DatePickerDialog(this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
				new DatePickerDialog.OnDateSetListener()
				{
					@Override
					public void onDateSet(DatePicker datepicker, int year, int month, int day)
					{
						// Skips callbacks delivered while the picker is no longer on screen, so
						// only a date the user actually set is applied.
						if (datepicker.isShown()) {
							SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);  //format change to show selected date
							// The date is formatted and then parsed back, so every comparison
							// below uses midnight values in the same dd-MMM-yyyy form as the
							// stored strings.
							String selected = format.format(new Date(year - 1900, month, day));

							// A To date must be on or after the joining date, neither date may be
							// after today, and To must not precede From. For example, From on day
							// 10 and To on day 9 of the same month gives the "less than From Date"
							// toast, while From and To on the same day is accepted.
							if (btn == btn_todate) {
								try {
									// getDOJ must return dd-MMM-yyyy text. A ParseException is
									// printed and the button keeps its old text.
									Date Add1 = format.parse(obj_userInfo.getDOJ().toString()); //new Format dd-MMM-yyyy
									Date pickedDate = format.parse(selected);
									boolean isBefore = Add1.before(pickedDate);
									boolean isequal = Add1.equals(pickedDate);

									if (isBefore == true || isequal == true) // date must not be before the joining date
									{
										Date parsedDate1 = format.parse(btn_fromdate.getText().toString());
										Date parsedDate2 = format.parse(selected);
										Date parsedDate = format.parse(selectedDate);

										boolean isAfterDate1 = parsedDate1.after(parsedDate);
										boolean isAfterDate2 = parsedDate2.after(parsedDate);

										if (isAfterDate1 == false && isAfterDate2 == false) {

											boolean isBeforeDate = parsedDate1.before(parsedDate2);
											boolean isEqualDate = parsedDate1.compareTo(parsedDate2) == 0 ? true : false;

											// Both inner branches set the same text, so any To
											// date later than From is accepted regardless of
											// isequal.
											if (isBeforeDate == true) {
												if (isequal == false) {
													btn.setText(selected);
													btn_todate.setError(null);
												} else {
													btn.setText(selected);
													btn_todate.setError(null);
												}
											} else if (isEqualDate == true) {
												btn.setText(selected);
												btn_todate.setError(null);
											} else {
												Toast.makeText(Activity_TravelEntry.this, "To Date can not be less than From Date!", Toast.LENGTH_SHORT).show();
											}
										} else {
											Toast.makeText(Activity_TravelEntry.this, "Future Date Can Not Be Allowed!", Toast.LENGTH_SHORT).show();
										}
									} else {
										Toast.makeText(Activity_TravelEntry.this, "Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
									}

								} catch (ParseException e) {
									e.printStackTrace();
								}


							} else {
								// A From date must be on or after the joining date and not after
								// today. Setting it also copies it into the To button, so the
								// range starts as a single day and To only needs changing for
								// longer trips.
								try {
									Date Add1 = format.parse(obj_userInfo.getDOJ().toString()); //new Format dd-MMM-yyyy
									Date Add2 = format.parse(selectedDate); //new Format dd-MMM-yyyy
									Date pickedDate = format.parse(selected);
									Date parsedDate = format.parse(selected);

									boolean isBefore = Add1.before(pickedDate);
									boolean isequal = Add1.equals(pickedDate);

									if (isBefore == true || isequal == true) {

										boolean isAfterDate1 = parsedDate.after(Add2);

										// Only strictly later dates are refused; choosing today
										// itself passes because after() is false for equal dates.
										if (isAfterDate1 == true) //dates after today are not allowed
										{
											Toast.makeText(Activity_TravelEntry.this, "Future Date Can Not Be Allowed!", Toast.LENGTH_SHORT).show();
										} else {
											btn.setText(selected);
											btn_todate.setText(selected);
											btn_fromdate.setError(null);
											btn_todate.setError(null);

											if (btn_fromdate.getText().toString().equalsIgnoreCase("")) {
												Toast.makeText(Activity_TravelEntry.this, "First Select From Date!", Toast.LENGTH_SHORT).show();
											}
										}

									} else {
										Toast.makeText(Activity_TravelEntry.this, "Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}, mYear, mMonth, mDay);
		mDatepicker.setTitle(title);

		// Shows the calendar grid and hides the spinner wheels.
		mDatepicker.getDatePicker().setCalendarViewShown(true);
		mDatepicker.getDatePicker().setSpinnersShown(false);
		mDatepicker.show(); 
	}

	/**
	 * Shows msg in a modal that back or an outside touch cannot dismiss. The left button has empty
	 * text, and both buttons only close the dialog.
	 */
	private void dialogConfirm(String msg)
	{
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog
				.content(msg.toString())
				.title("Confirm!")
				.btnText("","Ok")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f)
				.showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT)
				.show();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick()
			{
				dialog.dismiss();
			}
		});
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity__expense_entry_sheet, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rotates by angle degrees. createBitmap shifts the result into view and swaps the dimensions
	 * for quarter turns, so a 400x300 source rotated 90 becomes 300x400; filtering smooths the
	 * resampled pixels.
	 */
	public static Bitmap rotateImage(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
	}

	/**
	 * Both image sources end the same way: the image is scaled to 600x600, written as JPEG,
	 * measured in KB, and accepted into imageString only if it fits the limit.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) 
	{ 
		// Any other request code, or a result that is neither OK nor canceled, goes straight to
		// super. A canceled pick returns early after its toast.
		if (resultCode == Activity.RESULT_OK && (requestCode == PICK_FROM_FILE || requestCode == PICK_FROM_CAMERA)) {
			long imageSize = 0;
			Bitmap bitmap = null;
			if (requestCode == PICK_FROM_FILE) {
				try {
					// The content URI is resolved to a file path through MediaStore. When that
					// yields null, the raw URI path is used instead. The extension is taken before
					// that fallback, so it comes from the MediaStore path only.
					mImageCaptureUri = data.getData();
					path_Attchfile=getRealPathFromURI(mImageCaptureUri);
					SelectedImagePath=mImageCaptureUri.getPath();
					Extention = FilenameUtils.getExtension(path_Attchfile);

					if (path_Attchfile == null) {
						path_Attchfile = mImageCaptureUri.getPath();
					}
					File f1 = null;
					if (path_Attchfile != null) {
						f1 = new File(path_Attchfile);

					}
					//convert Bitmap to compress and resize
					FileInputStream in1 = new FileInputStream(f1);
					Bitmap bitmap1 = BitmapFactory.decodeStream(in1);
					in1.close();
					// The 600x600 JPEG goes to tmp_avatar.jpg in the app's files dir, so the picked
					// file on storage is left as it is.
					String savedPath = SaveImage(Bitmap.createScaledBitmap(bitmap1, 600, 600, false), new File(getApplicationContext().getExternalFilesDir(null), "tmp_avatar.jpg").getPath());
					bitmap = BitmapFactory.decodeFile(savedPath);
					File f = new File(savedPath);
					// Integer division to KB: a 205000-byte file counts as 200.
					imageSize=f.length()/1024;
				} catch (Exception e) {
					Toast.makeText(Activity_TravelEntry.this, "Error To pick image", Toast.LENGTH_SHORT).show();
				}
			}else {
				try {
					// The camera branch reads back the file the camera wrote to path.
					Extention = FilenameUtils.getExtension(path);
					// convert Bitmap to compress and resize
					bitmap = BitmapFactory.decodeFile(path);
					ExifInterface exifInterface = new ExifInterface(path);
					// A missing orientation tag yields the default 0, which matches no case, so
					// the image is used as shot.
					int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

					switch (orientation){
						case ExifInterface.ORIENTATION_ROTATE_90:
							bitmap = rotateImage(bitmap, 90);
							break;

						case ExifInterface.ORIENTATION_ROTATE_180:
							bitmap = rotateImage(bitmap, 180);
							break;

						case ExifInterface.ORIENTATION_ROTATE_270:
							bitmap = rotateImage(bitmap, 270);
							break;
					}

					// Scaled after rotation, so a portrait shot is turned upright before it is
					// squeezed to 600x600. SaveImage writes over the same tmp_avatar.jpg, so
					// imageSize below measures the compressed file.
					Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 600, 600, true);
					bitmap = BitmapFactory.decodeFile(SaveImage(bitmap1, path));
					File f = new File(path);
					imageSize=f.length()/1024;
				} catch (Exception e) {
					Toast.makeText(Activity_TravelEntry.this, "Error To capture image", Toast.LENGTH_SHORT).show();
				}
			}
			// bitmap stays null when decoding failed or an exception struck before it was
			// assigned.
			if(bitmap==null){
				Toast.makeText(Activity_TravelEntry.this, "Error To Save File ", Toast.LENGTH_SHORT).show();
			}else {
				try {
					// The Base64 string is built from the bitmap decoded above, the same scaled
					// file whose size is measured.
					Bitmap bitmap2 = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), mImageCaptureUri);
					// The check is inclusive: with a limit of 200, a 200 KB file is attached and a
					// 201 KB file is refused. A null item_ImgSize makes parseInt throw
					// NumberFormatException, which is reported below.
					if ((int) imageSize <= Integer.parseInt(item_ImgSize)) {
						imageString = Torriren_Suporter.getBase64ImageString(bitmap);
						Toast.makeText(getBaseContext(), "Selected File Attached", Toast.LENGTH_LONG).show();
					} else {
						// Clearing both values means a refused image is never sent, even if an
						// earlier image had been accepted.
						imageString="";
						Extention="";
						Toast.makeText(getBaseContext(), "Selected File is Larger Than 200kb", Toast.LENGTH_LONG).show();
					}
				} catch (FileNotFoundException e) {
					Toast.makeText(Activity_TravelEntry.this, "Error To capture image", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				} catch (NumberFormatException e) {
					Toast.makeText(Activity_TravelEntry.this, "Attachment size limit not available", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(Activity_TravelEntry.this, "Error To capture image", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}


		} else if (resultCode == RESULT_CANCELED) {
			Toast.makeText(this, "Error To pick image", Toast.LENGTH_SHORT).show();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	} 

	/**
	 * Reads the MediaStore DATA column for contentUri. managedQuery ties the cursor to this
	 * activity's lifecycle, and a null cursor, as for a URI the resolver cannot query, gives null.
	 */
	public String getRealPathFromURI(Uri contentUri) 
	{
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		
		if(cursor==null)
			return null;
		
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Writes finalBitmap as JPEG at quality 80 and returns the target path. Any existing file
	 * there is deleted first so the new JPEG replaces it.
	 */
	private String SaveImage(Bitmap finalBitmap,String ImagePath)
	{
		String root = Environment.getExternalStorageDirectory().toString();
		Random generator = new Random();
		int n = 10000;
		n = generator.nextInt(n);
		String fname = "Image-" + n + ".jpg";
		File myDir;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { //below SDK 30 the image is written back to its own path
			myDir = new File(ImagePath);
		}else {
			// From API 30 the output always goes to tmp_avatar.jpg in the app-specific dir,
			// whatever ImagePath names.
			myDir = new File(getApplicationContext().getExternalFilesDir(null), "tmp_avatar.jpg");
		}

		if (myDir.exists()) {
			myDir.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(myDir);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		}catch (Exception e){
			e.printStackTrace();
			Toast.makeText(Activity_TravelEntry.this, "Error To compress image", Toast.LENGTH_SHORT).show();
		}
		// The path is returned even when writing failed. Callers then get null from decodeFile and
		// report it through the bitmap==null branch.
		return myDir.getPath();
	}

	/**
	 * Inserts inImage into the shared MediaStore images under the title "Title" and turns the
	 * returned URI string into a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Looks up the location for one project code, kept in the field named LeaveCode, and writes it
	 * into txt_location, replacing whatever the user typed.
	 */
	private class GetProjectLocation extends AsyncTask<Activity_TravelEntry,Integer, String>
	{
		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		private String username,password,half="";
		private String LeaveCode;

		public GetProjectLocation(String leaveCode) {
			LeaveCode=leaveCode;
		}
		@Override
		protected String doInBackground(Activity_TravelEntry...params)
		{
			Parser parser =new Parser("GetProjectLocation");
			String result=parser.GetProjectLocation(LeaveCode,
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());
			return result;
		}
		@Override
		protected void onPostExecute(String result)
		{
			// The literal "anyType{}" is treated as "no location" and blanks the field.
			if(result.equalsIgnoreCase("anyType{}"))
			{
				txt_location.setText("");
			}else
			{
				txt_location.setText(result);
			}
			// The dialog shown in onPreExecute cannot be canceled, so the form stays blocked until
			// this result arrives.
			dialog.dismiss();
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute()
		{
			dialog=new ProgressDialog(Activity_TravelEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected void onProgressUpdate(Integer...values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Sends the entry as the four user-info values followed by the sixteen submit parameters, in
	 * the order built in the submit listener.
	 */
	private class SaveExpense extends AsyncTask<String,Integer, String>
	{
		private ProgressDialog dialog;

		@Override
		protected String doInBackground(String...params)
		{
			Parser parser =new Parser("SaveExpenceApplication");
			return parser.SaveExpence(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),
					obj_userInfo.getCompany_Code(),obj_userInfo.getEmp_Code(),params[0],params[1],params[2],params[3],params[4],
					params[5],params[6],params[7],params[8],params[9],params[10],params[11],params[12],params[13],params[14],params[15]);
		}
		@Override
		protected void onPostExecute(String result)
		{
			dialog.dismiss();
			// Success is judged by the case-sensitive substring "Successfully" in the service
			// reply. Any other reply is shown raw as a toast and the form is kept for correction.
			if(result.contains("Successfully"))
			{
				dialogConfirm(result);
				// Only the text fields and labels reset. The spinners keep their selections and
				// projectcode keeps its value for the next entry.
				AllTextClear();
			}else
			{
				Toast.makeText(Activity_TravelEntry.this,result,Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute()
		{
			dialog=new ProgressDialog(Activity_TravelEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
	}

	  /*<<.................Get Travel Mode.....................>>*/
	private class GetTravelMode extends AsyncTask<String,Integer,SoapObject>
	{
		private SoapObject itemtable;
		private ProgressDialog dialog;
		private Object resultData;

		@Override
		protected SoapObject doInBackground(String... strings) {
			// The reply is walked as property 1, then its property 0, to reach the table of rows.
			// Any cast or index failure leaves itemtable null, which onPostExecute treats as no
			// data.
			Parser parser = new Parser("GetTravelMode");
			resultData = parser.GetTravelMode(obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());
			try
			{
				SoapObject rootNode = (SoapObject) resultData;
				itemtable = (SoapObject) rootNode.getProperty(1);
				itemtable = (SoapObject) itemtable.getProperty(0);


			} catch (Exception e) {
			}
			return itemtable;
		}

		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(Activity_TravelEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(SoapObject obj_list) {
			dialog.dismiss();
			int cnt_row ;
			// A null table shows a toast and empties both lists with no placeholder, so the
			// spinner position becomes -1 and submit stops at its second check.
			if(obj_list!=null)
			{
				cnt_row = obj_list.getPropertyCount();

				listitem_travelmode.clear();
				listitem_travelmodeCode.clear();
				// The placeholder keeps names and codes aligned: row i from the reply lands at
				// index i+1 in both lists.
				listitem_travelmode.add("Select Travel Mode");
				listitem_travelmodeCode.add("0");

				try
				{
					for(int i=0;i<cnt_row;i++)
					{
						// Each row must carry Code and Name properties. If one fails, the rows
						// added so far remain and the adapter is still notified.
						SoapObject obj_listdetail = (SoapObject)obj_list.getProperty(i);
						String item_code = obj_listdetail.getProperty("Code").toString();
						String item_name = obj_listdetail.getProperty("Name").toString();

						listitem_travelmode.add(item_name);
						listitem_travelmodeCode.add(item_code);
					}
					adapter_spinner_travel_type.notifyDataSetChanged();

				} catch (Exception e) {
					adapter_spinner_travel_type.notifyDataSetChanged();
				}

			}else{
				Toast.makeText(Activity_TravelEntry.this,"No Travel Mode Found!",Toast.LENGTH_SHORT).show();

				listitem_travelmode.clear();
				listitem_travelmodeCode.clear();
				adapter_spinner_travel_type.notifyDataSetChanged();
			}
			super.onPostExecute(obj_list);
		}

	}

	/*<<-------------Get Activity List--------------->>*/
	private class GetActivity extends AsyncTask<Activity_TravelEntry,Integer,String>
	{

		private SoapObject itemtable;
		private ProgressDialog dialog;
		private Object resultData;

		@Override
		protected String doInBackground(Activity_TravelEntry... param) {
			// The JSON reply is kept in resultData. doInBackground returns null, so onPostExecute
			// reads the field rather than its argument.
			Parser parser =new Parser("GetActivityListJson");

			resultData =parser.GetActivityList(obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());

			return null;
		}

		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(Activity_TravelEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String obj_list) {

			dialog.dismiss();
			try
			{
				// When resultData is null, the activity lists are left exactly as they were and no
				// message is shown.
				if(resultData!=null){
					listitem_activityType.clear();
					listitem_activityTypeCode.clear();
					listitem_activityType.add("Select Acitivity");
					listitem_activityTypeCode.add("0");
					try {
						
						/*To convert object to string format*/
						String strJson = String. valueOf(resultData);
						// The root must hold a "Table" array whose objects have Code and Name
						// strings. A parse error keeps whatever rows were added before it.
						JSONObject jsonRoot = new JSONObject(String. valueOf(strJson)); //String. valueOf() is use to convert object to string
						JSONArray jsonArray = jsonRoot.getJSONArray("Table");
						if(jsonArray.length()!=0){
							for(int i=0;i<jsonArray.length();i++)
							{
								JSONObject jsonItem = jsonArray.getJSONObject(i);
								String item_code = jsonItem.getString("Code").toString();
								String item_name = jsonItem.getString("Name").toString();
								listitem_activityType.add(item_name);
								listitem_activityTypeCode.add(item_code);
							}
							adapter_spinner_activity_type.notifyDataSetChanged();
						}
					} catch (Exception e) {
						adapter_spinner_activity_type.notifyDataSetChanged();
					}

				}
			} catch (Exception e) {
			}
			super.onPostExecute(obj_list);
		}
	}


	/*<<--------------Retrieve the Project list from API------------->>*/

	private class GetProjectList extends AsyncTask<String,Integer, String>
	{
		private SoapObject itemtable;
		private ProgressDialog dialog;
		private Object resultData;
		private String ActivityCODE;
		/**
		 * activityCode is the code at the activity spinner's selected position, "0" included.
		 */
		public GetProjectList(String activityCode) {
			ActivityCODE=activityCode;
		}

		@Override
		protected void onPreExecute()
		{
			dialog=new ProgressDialog(Activity_TravelEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params)
		{
			Parser parser =new Parser("GetProjectListjson");

			// The reply is stored in resultData for onPostExecute, following the same pattern as
			// GetActivity.
			resultData =parser.GetProjectList(obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String(),ActivityCODE);

			return null;
		}

		@Override
		protected void onPostExecute(String obj_list) {
			dialog.dismiss();

			// A non-null reply rebuilds the project lists with "Select Project"/"0" at index 0, so
			// every project code sits one index after its row.
			if(resultData!=null){
				listitem_projecttpe.clear();
				listitem_projecttpeCode.clear();
				listitem_projecttpe.add("Select Project");
				listitem_projecttpeCode.add("0");
				try {

					/*To convert object to string format*/
					String strJson = String. valueOf(resultData);
					JSONObject jsonRoot = new JSONObject(String. valueOf(strJson)); //String. valueOf() is use to convert object to string
					JSONArray jsonArray = jsonRoot.getJSONArray("Table");
					if(jsonArray.length()!=0){
						for(int i=0;i<jsonArray.length();i++)
						{
							JSONObject jsonItem = jsonArray.getJSONObject(i);
							String item_code = jsonItem.getString("Code").toString();
							String item_name = jsonItem.getString("Name").toString();
							listitem_projecttpe.add(item_name);
							listitem_projecttpeCode.add(item_code);
						}
						mpAdapter = new ArrayAdapter<String>(Activity_TravelEntry.this,R.layout.spinner_layout,listitem_projecttpe);
						mpAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
			}else {
				// A null reply leaves the project lists empty with no placeholder, so no project
				// can be chosen until another activity loads.
				Toast.makeText(Activity_TravelEntry.this,"No project found for selected activity!",Toast.LENGTH_SHORT).show();
				listitem_projecttpe.clear();
				listitem_projecttpeCode.clear();
				adapter_spinner_Project_type.notifyDataSetChanged();
			}
			// Setting the adapter again after every load makes the spinner start over from its
			// first entry for the new activity's projects.
			spn_project.setAdapter(adapter_spinner_Project_type);
			super.onPostExecute(obj_list);
		}
	}

	private class GetExpenseType extends AsyncTask<String,Integer,SoapObject>
	{

		private SoapObject itemtable;
		private ProgressDialog dialog;
		private Object resultData;

		@Override
		protected SoapObject doInBackground(String... strings) {
			// Mirrors GetTravelMode: the reply is walked to property 1 then 0, and any failure
			// leaves the table null.
			Parser parser = new Parser("GetTypeOfExpence");
			resultData = parser.GetTypeOfExpence(obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());
			try
			{
				SoapObject rootNode = (SoapObject) resultData;
				itemtable = (SoapObject) rootNode.getProperty(1);
				itemtable = (SoapObject) itemtable.getProperty(0);


			} catch (Exception e) {
			}
			return itemtable;
		}

		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(Activity_TravelEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(SoapObject obj_list) {
			dialog.dismiss();
			int cnt_row ;
			// Rows are copied after the "Select Expense"/"0" placeholder, keeping names and codes
			// at matching indexes.
			if(obj_list!=null)
			{
				cnt_row = obj_list.getPropertyCount();

				listitem_expensetype.clear();
				listitem_expensetypeCode.clear();
				listitem_expensetype.add("Select Expense");
				listitem_expensetypeCode.add("0");

				try
				{
					for(int i=0;i<cnt_row;i++)
					{
						SoapObject obj_listdetail = (SoapObject)obj_list.getProperty(i);
						String item_code = obj_listdetail.getProperty("Code").toString();
						String item_name = obj_listdetail.getProperty("Name").toString();

						listitem_expensetype.add(item_name);
						listitem_expensetypeCode.add(item_code);
					}
					adapter_expensetyp.notifyDataSetChanged();

				} catch (Exception e) {
					adapter_expensetyp.notifyDataSetChanged();
				}

			}else{
				// With no table, both lists end up empty and the submit check reports that the
				// expense type is not loaded.
				Toast.makeText(Activity_TravelEntry.this,"No ExpenseType Found!",Toast.LENGTH_SHORT).show();

				listitem_expensetype.clear();
				listitem_expensetypeCode.clear();
				adapter_expensetyp.notifyDataSetChanged();
			}
			super.onPostExecute(obj_list);
		}

	}

	/*<<..............get attachment file size ...............>>*/
	private class GetExpenceAttechmentSizeLimit extends AsyncTask<String,Integer,String>{
		private SoapObject itemtable;
		private ProgressDialog dialog;
		private String resultData;

		public GetExpenceAttechmentSizeLimit() {
		}

		@Override
		protected String doInBackground(String... strings) {
			Parser parser=new Parser("GetExpenceAttechmentSizeLimit");
			 resultData= parser.GetExpenceAttechmentSizeLimit(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

			return resultData;
		}

		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(Activity_TravelEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			super.onPostExecute(result);
			// Only the exact reply "200" is stored. Any other reply leaves item_ImgSize unset, and
			// attaching an image then shows "Attachment size limit not available".
			if ("200".equals(result))
			{
				item_ImgSize=result;
			}
		}
	}
}
