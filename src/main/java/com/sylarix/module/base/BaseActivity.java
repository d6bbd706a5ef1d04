package com.sylarix.module.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens (an AppCompat activity); framework helpers take it as their host.
 */
public class BaseActivity extends AppCompatActivity {
}
