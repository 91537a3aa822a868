/*
 * Native extension entry point whose createContext builds a new PiggybankExtensionContext and
 * stores it in the public static context field, which the function classes read directly; dispose
 * sets that field back to null.
 */
package com.fentator.bank.piggybank;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class PiggybankExtension implements FREExtension
{
	private static final String TAG = "PiggybankExtension";
	public static PiggybankExtensionContext context;

	public void initialize()
	{
		Log.d(TAG, "[PiggybankExtension] Extension initialized.");
	}

	public FREContext createContext(String contextType)
	{
		Log.d(TAG, "[PiggybankExtension] Entering createContext");
		context = new PiggybankExtensionContext();
		return context;
	}

	public void dispose()
	{
		Log.d(TAG, "[PiggybankExtension] Extension disposed.");
		context = null;
	}
}
