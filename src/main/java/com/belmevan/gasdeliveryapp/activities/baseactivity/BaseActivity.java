/*
 * Activity base that adds nothing to AppCompatActivity; onCreate only calls through to the
 * superclass.
 */
package com.belmevan.gasdeliveryapp.activities.baseactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
