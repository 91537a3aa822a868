/*
 * Android activity that only logs its onCreate and onResume callbacks before passing each one on
 * to the Activity superclass unchanged.
 */
package com.fentator.bank.piggybank;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class PiggybankActivity extends Activity
{
	private static final String TAG = "PiggybankActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
	}
	
	public void onResume()
	{
		Log.d(TAG, "onResume");
		super.onResume();
	}
}
