/*
 * Shows alert messages in a list, one row per bean with its type, subject and body, plus an
 * attachment button when the bean flags one. Clicking the button stores that row's DocNo in a
 * shared field and starts a GetIDPhoto task. The task fetches the attachment through Parser on a
 * worker thread while a blocking progress dialog is shown, then parses the JSON "Table" rows on
 * the UI thread. Image rows are decoded from Base64 and passed as PNG bytes to PinalImageView. PDF
 * rows go through GetPDF, which writes a temporary file and opens it with a chooser through a
 * FileProvider URI.
 */
package com.torriren.adapter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.activity.PinalImageView;
import com.torriren.activity.R;
import com.torriren.bean.Notification_Area_Bean;
import com.torriren.support.Parser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Notification_Area extends BaseAdapter{

    private Context mContext;
    private ArrayList<Notification_Area_Bean> mList = new ArrayList<>();
    /**
     * These view and bean fields are reassigned on every getView call, so they only ever refer to
     * the most recently built row.
     */
    private View Convertview;
    private Notification_Area_Bean LB;
    private TextView tv_Msg_type,tv_Msg_subj,tv_Msg_body;
    private byte[] array;
    private Bitmap spareBitmap;
    private GetUserInfo obj_userInfo;
    private Bitmap photoBitmap;
    private boolean isIDAvailable=false;
    /**
     * DocNo is written by a row's click listener and read by GetIDPhoto.doInBackground on a worker
     * thread; ext is overwritten by each attachment row that is parsed.
     */
    private String ext="",DocNo="";
    private ImageButton btn_show_att;

    public Adapter_Notification_Area(Context mContext, ArrayList<Notification_Area_Bean> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call instead of reusing the passed-in view, so each row
        // gets its own views and click listener.
        Convertview = inflater.inflate(R.layout.listitem_notification_area, null);
        // Recreated on every call; GetIDPhoto reads its client code and connection string, so at
        // least one row must be built before any click can work.
        obj_userInfo = new GetUserInfo(mContext);

        LB = mList.get(i);

        tv_Msg_type = (TextView) Convertview.findViewById(R.id.tv_Msg_type);
        tv_Msg_subj = (TextView) Convertview.findViewById(R.id.tv_Msg_subj);
        tv_Msg_body = (TextView) Convertview.findViewById(R.id.tv_Msg_body);
        btn_show_att = (ImageButton) Convertview.findViewById(R.id.btn_show_att);

        tv_Msg_type.setText(LB.getMessage_Type());
        tv_Msg_subj.setText(LB.getMsg_Subject());
        tv_Msg_body.setText(LB.getMsg_Body());

        // Only "1", in any case, shows the button; any other value hides it. A null flag would
        // throw here.
        if(LB.getIsAttachAvailable().equalsIgnoreCase("1")){
            btn_show_att.setVisibility(View.VISIBLE);
        }else {
            btn_show_att.setVisibility(View.GONE);
        }

        btn_show_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at click time with the captured index i, because by then LB
                // points at whichever row was built last.
                DocNo = mList.get(i).getDocNo();
                // An AsyncTask instance can run only once, so each click creates a new task.
                new GetIDPhoto().execute();
            }
        });

        return Convertview;
    }

    private class GetIDPhoto extends AsyncTask<Adapter_Notification_Area, Integer, String>
    {
        Object return_data;

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            // The dialog cannot be cancelled by touch or back, so the user waits until
            // onPostExecute dismisses it.
            dialog = new ProgressDialog(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Image Downloading...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();
        }
        public GetIDPhoto()
        {
        }
        @Override
        protected String doInBackground(Adapter_Notification_Area... params) {
            Parser prs = new Parser("getAlertAttachment");

            // Runs off the UI thread; the result is kept in return_data for onPostExecute, and the
            // String return value stays null.
            return_data = prs.getAlertAttachment(DocNo,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();

            try
            {
                // A null return_data becomes the text "null", which makes the JSONObject
                // constructor throw. The catch block then shows "Unable to load attachment".
                String response =String.valueOf(return_data);

                JSONObject json = new JSONObject(String.valueOf(response));
                JSONArray peers = json.getJSONArray("Table");
                // Each row overwrites ext and photoBitmap, so the last row decides what happens
                // after the loop. Every PDF row opens its own chooser. An empty Table leaves
                // isIDAvailable false.
                isIDAvailable=false;
                for (int i = 0; i < peers.length(); i++) {


                    JSONObject obj = peers.getJSONObject(i);
                    if(peers.length()==0){

                        isIDAvailable=false;
                    }else {

                        isIDAvailable = true;

                        // getString throws JSONException if either key is missing, which abandons
                        // the remaining rows and falls to the catch block.
                        ext = obj.getString("Attachment_Ext").toString();
                        String imageDataString = obj.getString("Attachment_Data").toString();

                        // The test is a case-sensitive substring check, so ".pdf" takes the PDF
                        // path, while ".PDF" or ".png" is decoded as an image.
                        if(!ext.contains(".pdf"))
                        {
                            // Flag 0 is Base64.DEFAULT. decodeByteArray returns null for bytes it
                            // cannot decode as an image, and the null check below then skips the
                            // viewer.
                            byte[] decodedByte = Base64.decode(imageDataString, 0);
                            Bitmap bitmap1 = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
                            photoBitmap = bitmap1;
                        }else {
                            if(ext.contains(".pdf")){
                                GetPDF(imageDataString);
                            }
                        }

                    }
                }

                // Opens the viewer only when the last row was an image that decoded.
                if(isIDAvailable && !ext.contains(".pdf") && photoBitmap != null) {
                    ByteBuffer bytes = ByteBuffer.allocate(photoBitmap.getByteCount());
                    photoBitmap.copyPixelsToBuffer(bytes);
                    array = bytes.array();

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The PNG format is lossless, so the quality argument of 100 has no effect.
                    // The PNG bytes, not the raw pixel buffer, go into the IMG_BYTE extra.
                    photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    Intent intent = new Intent(mContext, PinalImageView.class);
                    intent.putExtra("IMG_BYTE", byteArray);
                    mContext.startActivity(intent);
                }else if(!isIDAvailable){

                    Toast.makeText(mContext.getApplicationContext(),"ID Proof not attached",Toast.LENGTH_LONG).show();
                }

            }
            catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext.getApplicationContext(),"Unable to load attachment",Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(result);
        }

    }
    /**
     * Decodes Base64 PDF data, writes it to one fixed file in the app's external files directory,
     * and asks the user which app should view it.
     */
    public void GetPDF(String imageDataString){
        byte[] convertedByte = Base64.decode(imageDataString.toString(), 0);
        File file = new File(mContext.getExternalFilesDir(null), "/Temp_Attachment.pdf");
        FileOutputStream fos = null;
        Uri path = null;

        try {

            // Every PDF reuses the same file name, so the old copy is deleted first. That way,
            // append mode writes onto an empty file.
            if (file.exists()) {
                file.delete();

            }

            fos = new FileOutputStream(file, true);
            fos.write(convertedByte);
            fos.flush();
            fos.close();
            // The authority string must match a FileProvider declared for the app. Otherwise
            // getUriForFile throws and the viewer is not opened.
            path = FileProvider.getUriForFile(mContext,"com.torriren.activity.provider",file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // path stays null when writing failed, so the user gets a toast instead of an empty
        // viewer.
        if (path == null) {
            Toast.makeText(mContext.getApplicationContext(),"Unable to open attachment",Toast.LENGTH_LONG).show();
            return;
        }

        try {
            Intent objIntent = new Intent(Intent.ACTION_VIEW);
            objIntent.setDataAndType(path, "application/pdf");
            // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps
            // that viewer out of the back stack.
            objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            objIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent chooser = Intent.createChooser(objIntent, "Open File");
            mContext.startActivity( chooser);

        } catch (ActivityNotFoundException e) {
            // If no activity can handle the chooser, the exception is caught here and no message
            // is shown.
            String msg = e.getMessage();
        }
    }
}
