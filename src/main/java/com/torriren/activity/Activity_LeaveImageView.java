/*
 * Fetches an attachment as Base64 text in the background and shows it as an image, or shows a
 * toast when the text does not decode to one. The fetch goes through attachment(), which
 * subclasses such as Activity_Expense_ViewImage override to ask for a different attachment while
 * reusing the loading and decoding here. obj_userInfo is protected so those overrides can read the
 * client code and connection string.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;

/**
 * Shows the image attached to an application. The row that opens it passes the application's
 * DocNo, DocSrNo and EmpCode; the image comes from the service as Base64 text.
 */
public class Activity_LeaveImageView extends Activity {
    private ImageView img_Attachment;
    protected GetUserInfo obj_userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_image_view);
        // Created in onCreate before the task starts, since attachment() reads it on the
        // background thread.
        obj_userInfo = new GetUserInfo(getApplicationContext());
        img_Attachment = (ImageView) findViewById(R.id.img_Attachment);
        ((ImageButton) findViewById(R.id.Back_ImageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen directly with finish.
                finish();
            }
        });
        new getAttachment().execute();
    }

    /** The attachment's Base64 text, as the service keeps it for the application the caller names. */
    protected String attachment() {
        return new Parser("GetLeaveAttachment").getLeaveAttachment(getIntent().getStringExtra("EmpCode"),
                getIntent().getStringExtra("DocNo"), getIntent().getStringExtra("DocSrNo"),
                obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
    }

    private class getAttachment extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_LeaveImageView.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread, so an override of attachment() must not touch views.
            return attachment();
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            Bitmap bitmap = null;
            try {
                // Base64.decode throws on text that is not valid Base64, and decodeByteArray
                // returns null for bytes that are not an image; both cases end with bitmap still
                // null.
                byte[] image = Base64.decode(result, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            } catch (Exception e) {
                // no attachment: the text is empty or not Base64
            }
            // One message covers every failure: no attachment, bad text or an undecodable image.
            if (bitmap == null) {
                Toast.makeText(Activity_LeaveImageView.this, "No Attachment Found!", Toast.LENGTH_LONG).show();
            } else {
                img_Attachment.setImageBitmap(bitmap);
            }
            super.onPostExecute(result);
        }
    }
}
