/*
 * Extension function that takes a JSON string as its first argument, reads the integer array under
 * the key coins, and passes those counts to UpdateCounts on the shared context.
 */
package com.fentator.bank.piggybank.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fentator.bank.piggybank.PiggybankExtension;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveDataFunction implements FREFunction 
{
	private static final String TAG = "SaveDataFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i(TAG, "Save Data Piggybank coins counter");

		try
		{
			// JSON
			String json = args[0].getAsString();
			Log.i(TAG, "SaveDataFunction: json =>" + json);
			
			// Parse JSON
			JSONObject objectJSON = new JSONObject(json);
			// For example, {"coins":[3,0,7]} gives a three-entry array holding 3, 0 and 7; a
			// missing coins key or a non-array value throws JSONException.
			JSONArray jArry = objectJSON.getJSONArray("coins");
			
			// Copy values
			int[] arrayCounts = new int[jArry.length()];
			
			for (int i = 0; i < jArry.length(); i++) 
			{
				// A non-numeric entry throws JSONException before UpdateCounts runs, so a bad
				// array saves nothing.
				arrayCounts[i] = jArry.getInt(i);
			}
						
			PiggybankExtension.context.UpdateCounts(arrayCounts);
						
		}
		catch (IllegalStateException e)
		{
			// Every failure, whether a bad argument type or malformed JSON, is only logged, and
			// the function returns null either way.
			Log.i(TAG, "[SaveDataFunction] Invalid value");
		}
		catch (FRETypeMismatchException e) 
		{
			Log.i(TAG, "[SaveDataFunction] Invalid value");
		} 
		catch (FREInvalidObjectException e) 
		{
			Log.i(TAG, "[SaveDataFunction] Invalid value");
		} 
		catch (FREWrongThreadException e) 
		{
			Log.i(TAG, "[SaveDataFunction] Invalid value");
		} 
		catch (JSONException e)
		{
			Log.i(TAG, "[SaveDataFunction] Invalid value");
		}

		return null;
	}
}
