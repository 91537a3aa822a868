/*
 * Extension function that logs and then calls init on the shared static context, so createContext
 * must have run first; it returns null to the caller.
 */
package com.fentator.bank.piggybank.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fentator.bank.piggybank.PiggybankExtension;

public class InitFunction implements FREFunction 
{
	private static final String TAG = "InitFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i(TAG, ">>>>>>>>> Initializing Piggybank");
		PiggybankExtension.context.init();
		
		return null;
	}

}
