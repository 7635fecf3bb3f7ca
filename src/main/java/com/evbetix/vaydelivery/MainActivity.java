package com.evbetix.vaydelivery;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: leaves the splash theme for the app's theme once created. */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
