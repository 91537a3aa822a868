/*
 * Extension function that clears the coin counters by handing a 40-entry array of zeros to
 * UpdateCounts on the shared context.
 */
package com.fentator.bank.piggybank.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fentator.bank.piggybank.PiggybankExtension;

public class ResetFunction implements FREFunction 
{
	private static final String TAG = "ResetFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i(TAG, "Reset Piggybank coins counter");
		
		int[] arrayCounts = new int[40];
		for (int i = 0; i < arrayCounts.length; i++) 
		{
			arrayCounts[i] = 0;
		}
		
		// The length of 40 is fixed here, whereas SaveDataFunction sizes its array from its input.
		PiggybankExtension.context.UpdateCounts(arrayCounts);
		
		return null;
	}

}
