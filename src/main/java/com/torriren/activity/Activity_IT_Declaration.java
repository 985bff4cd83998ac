/*
 * Shows the activity_it_declaration layout and nothing else; no data is loaded and no input is
 * handled.
 */
package com.torriren.activity;

import android.app.Activity;
import android.os.Bundle;

public class Activity_IT_Declaration extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_it_declaration);
    }

}
