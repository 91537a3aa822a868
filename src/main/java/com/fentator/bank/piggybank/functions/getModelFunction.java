/*
 * Extension function that fetches the model string from the shared static context and returns it
 * wrapped as an FREObject.
 */
package com.fentator.bank.piggybank.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fentator.bank.piggybank.PiggybankExtension;

public class getModelFunction implements FREFunction 
{
	private static final String TAG = "GetModelFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		
		try
		{
			Log.d(TAG, "[GetModelFunction] call");
			String modelDevice = PiggybankExtension.context.getModel();
			result = FREObject.newObject(modelDevice);
		}
		catch (FREWrongThreadException e)
		{
			// On a wrong-thread failure the error is logged and null is returned instead of the
			// model string.
			Log.i(TAG, "[GetModelFunction] Invalid value");
		}
		
		return result;
	}

}
