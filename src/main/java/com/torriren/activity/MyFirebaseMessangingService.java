package com.torriren.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.syvenix.sqlitedb.Constant;
import com.syvenix.sqlitedb.GetUserInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * Receives push messages, posts a system notification, and stores the message text in the
 * notification table for the logged-in user.
 */
public class MyFirebaseMessangingService extends FirebaseMessagingService {

    private GetUserInfo obj_userInfo;
    private ContentValues contentValue;
    private ContentResolver contentresolver;
    private Cursor cursor;
    private SQLiteDatabase database;
    private String poll_id = "";


    @Override
    public void onMessageReceived(RemoteMessage remote) {
        super.onMessageReceived(remote);
        String responce;
        // A notification payload takes precedence. The data map is used only when there is none.
        if (remote.getNotification() != null) {
            responce = showNotification(remote.getNotification().getTitle(), remote.getNotification().getBody());
        } else {
            responce = showNotification(remote.getData());
        }
        obj_userInfo = new GetUserInfo(this);
        DateFormat.getDateTimeInstance().format(new Date());
        String date_time = getdate_time();
        // Stores only non-empty text, and only when a user ID is present. The "sendlocation"
        // message still shows a notification but is never stored.
        if (responce != null && !responce.equals("")) {
            if (!obj_userInfo.getUser_ID().equalsIgnoreCase("") && !obj_userInfo.getUser_ID().isEmpty() && obj_userInfo.getUser_ID().length() >= 1) {
                if (!responce.toString().equalsIgnoreCase("sendlocation")) {
                    insertdata_from_Server(MyFirebaseMessangingService.
                            this, obj_userInfo.getUser_Name(), obj_userInfo.getUser_ID(), date_time, responce);
                }
            }
        }
    }

    /**
     * Day, short month name, four-digit year, then 12-hour time with an AM/PM marker. The quoted
     * spaces are literal separators.
     */
    public String getdate_time() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd' 'MMM' 'yyyy hh:mm aa");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * Keeps each user's stored notifications near 50. At 50 or more rows, the first row the
     * provider returns (no sort order is given) is deleted before the new row is inserted.
     * Failures are only logged.
     */
    public void insertdata_from_Server(Context contex, String User_Name, String User_ID, String Date, String Notification) {
        try {
            String[] Projection_tbl_Notifications = {"id",
                    "User_Name", "User_ID", "Date", "Notification", "IsRead"};
            contentresolver = contex.getContentResolver();
            String where_clause_notificaction = "User_ID" + "='" + User_ID + "'";
            cursor = contentresolver.query(Constant.URI_tbl_Notification, Projection_tbl_Notifications, where_clause_notificaction, null, null);
            if (cursor.getCount() >= 50) {
                try {
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        contentresolver.delete(Constant.URI_tbl_Notification, "" + "id" + "=" + id, null);
                    }
                } catch (Exception ex) {
                    android.util.Log.d("", "Error while deleting notification :- " + ex);
                }
            }
            contentresolver = contex.getContentResolver();
            contentValue = new ContentValues();
            contentValue.put("User_Name", User_Name);
            contentValue.put("User_ID", User_ID);
            contentValue.put("Date", Date);
            contentValue.put("Notification", Notification);
            // New rows always start unread. "NO" is the unread marker.
            contentValue.put("IsRead", "NO");
            contentresolver.insert(Constant.URI_tbl_Notification, contentValue);
            // Refreshes the unread counter after the new row is inserted.
            MainActivity.getdataCountervalue(contex);
        } catch (Exception ex) {
            android.util.Log.d("", "Error while inserting notification :- " + ex);
        }
    }

    private String showNotification(Map<String, String> data) {
        // The data map must contain "message". "action" and "poll_id" may be absent.
        String msg = data.get("message").toString();
        String action = data.get("action");
        poll_id = data.get("poll_id");
        PendingIntent pendingIntent;
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later drop notifications without a channel. Creating a channel again
        // with the same id is allowed, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            NotificationChannel mChannel = new NotificationChannel("Torriren", name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // This id must match the channel id created above.
        mBuilder = new NotificationCompat.Builder(this, "Torriren");
        mBuilder.setAutoCancel(true)
                .setDefaults(android.app.Notification.DEFAULT_ALL
                        | android.app.Notification.DEFAULT_LIGHTS
                        | android.app.Notification.DEFAULT_VIBRATE
                        | android.app.Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.torriren_big)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.torriren_big))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentTitle("Torriren Notification")
                .setContentText(msg)
                .setContentInfo("Info");

        // A missing action, an empty action or the literal string "null" opens LoginActivity.
        // Matching is case-insensitive and checked in order, so an action containing both "mood"
        // and "poll" opens the mood screen.
        if (action != null && !action.isEmpty() && !action.equals("null")) {
            if (action.toLowerCase().contains("mood")) {
                // From API 31, a PendingIntent must declare whether it is mutable. Immutable is
                // used here.
                if (Build.VERSION.SDK_INT >= 31) {
                    pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, CreateMoodActivity.class), PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, CreateMoodActivity.class), 0);
                }
            } else if (action.toLowerCase().contains("poll")) {
                Intent in = new Intent(this, PollListActivityNotification.class);
                in.putExtra("poll_id", poll_id);
                in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (Build.VERSION.SDK_INT >= 31) {
                    // Every PendingIntent here uses request code 0. FLAG_UPDATE_CURRENT replaces
                    // the extras of an existing matching one, so the latest poll_id is delivered.
                    pendingIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 31) {
                    pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), 0);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), 0);
            }
        }
        mBuilder.setContentIntent(pendingIntent);
        // A random id posts each message as its own notification instead of replacing the previous
        // one.
        mNotificationManager.notify(new Random().nextInt(), mBuilder.build());
        return msg;
    }

    /**
     * Used for notification payloads. Tapping always opens LoginActivity, and the body is returned
     * as the text to store.
     */
    private String showNotification(String title, String body) {
        PendingIntent pendingIntent;
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            NotificationChannel mChannel = new NotificationChannel("Torriren", name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        mBuilder = new NotificationCompat.Builder(this, "Torriren");
        mBuilder.setAutoCancel(true)
                .setDefaults(android.app.Notification.DEFAULT_ALL
                        | android.app.Notification.DEFAULT_LIGHTS
                        | android.app.Notification.DEFAULT_VIBRATE
                        | android.app.Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.torriren_big)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.torriren_big))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo("Info");

        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);
        mNotificationManager.notify(new Random().nextInt(), mBuilder.build());
        return body;
    }


}
