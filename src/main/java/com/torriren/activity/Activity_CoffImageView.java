package com.torriren.activity;

/**
 * Shows the image attached to a comp-off application, which the service keeps with the leave
 * applications.
 */
public class Activity_CoffImageView extends Activity_LeaveImageView {
}
