/*
 * Extension function that reports USB host support as true without querying the device or the
 * context.
 */
package com.fentator.bank.piggybank.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class IsEnabledUSBHostFunction implements FREFunction 
{
	private static final String TAG = "IsEnabledUSBHostFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		
		try
		{
			Log.d(TAG, "[IsEnabledUSBHostFunction] call");
			result = FREObject.newObject(true);
		}
		catch (FREWrongThreadException e)
		{
			// If wrapping the value fails on the wrong thread, the failure is logged and null is
			// returned.
			Log.i(TAG, "[IsEnabledUSBHostFunction] Invalid value");
		}
		
		return result;
	}
}
