/*
 * Extension function that sends the shared context's JSON-serialized state back as an asynchronous
 * CoinsChanged status event, but only when that context has a USB manager.
 */
package com.fentator.bank.piggybank.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fentator.bank.piggybank.PiggybankExtension;

public class ReadDataFunction implements FREFunction 
{
	private static final String TAG = "ReadDataFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{		
		Log.d(TAG, "Read Piggybank data coins");
		
		if (PiggybankExtension.context.getUsbManager() != null) 
		{
			PiggybankExtension.context.dispatchStatusEventAsync("CoinsChanged", PiggybankExtension.context.serializeToJson());
		}
		// Returns null; the data reaches the caller only through the event.
		return null;
	}
}
