/*
 * Extension function that reports whether a piggybank is connected by asking the shared static
 * context and wrapping the boolean in an FREObject.
 */
package com.fentator.bank.piggybank.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fentator.bank.piggybank.PiggybankExtension;

public class IsConnectedDeviceFunction implements FREFunction 
{
	private static final String TAG = "IsConnectedDeviceFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		
		try
		{
			Log.d(TAG, "[IsConnectedDeviceFunction] call");
			boolean isConnectedDevice = PiggybankExtension.context.isPiggybankConnected();
			result = FREObject.newObject(isConnectedDevice);
		}
		catch (FREWrongThreadException e)
		{
			// A wrong-thread failure from newObject is only logged, so the caller receives null
			// instead of a boolean.
			Log.i(TAG, "[IsConnectedDeviceFunction] Invalid value");
		}
		
		return result;
	}
}
