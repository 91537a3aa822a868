/*
 * Drives the extension end to end under Robolectric against a simulated piggybank that already has
 * permission. The static activity and listener must be set and the device plugged in before init
 * runs, and init comes before the data calls so they find a connection. The coins system property
 * replaces the default list given to saveData.
 */
package com.fentator.bank.piggybank;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import piggybank.ShadowPiggybank;

/** Plays the app's part: loads the extension and calls its functions by name, printing what comes back. */
@RunWith(RobolectricTestRunner.class)
public class PiggybankExample
{
	@Test
	public void run() throws Exception
	{
		// Sends Log output, including the extension's, to the console beside the printed results.
		ShadowLog.stream = System.out;
		FREContext.activity = Robolectric.buildActivity(PiggybankActivity.class).setup().get();
		FREContext.statusEventListener = (code, level) -> System.out.println("event " + code + ": " + level);
		ShadowPiggybank.plugIn(FREContext.activity, true);

		PiggybankExtension extension = new PiggybankExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		String coins = System.getProperty("coins", "{\"coins\":[5,0,2]}");
		String[] calls = {"isEnabledUSBHost", "getModel", "init", "isConnectedDevice", "saveData", "readData", "reset", "readData"};
		for (String name : calls)
		{
			FREObject[] args = name.equals("saveData") ? new FREObject[] {FREObject.newObject(coins)} : new FREObject[0];
			// Names must be keys of getFunctions, since get gives null for any other and the call
			// then throws.
			FREObject result = context.getFunctions().get(name).call(context, args);
			System.out.println(name + " -> " + show(result));
		}
		context.dispose();
		extension.dispose();
	}

	private static String show(FREObject result) throws Exception
	{
		if (result == null)
		{
			return "null";
		}
		try
		{
			// Boolean results print as true or false; string results fall through to the catch.
			return String.valueOf(result.getAsBool());
		}
		catch (FRETypeMismatchException e)
		{
			return result.getAsString();
		}
	}
}
