/*
 * Checks the extension's functions under Robolectric against the simulated piggybank. JUnit builds
 * a new instance per test, so the extension, the events list and the context start fresh. setUp
 * installs a new activity and a listener that records each status event as its code and level
 * joined by a space. Tests that expect data call plugIn before init, because init looks at the
 * device list only when it runs.
 */
package com.fentator.bank.piggybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import air.com.fentator.bank.GetVersionCode;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import piggybank.ShadowPiggybank;

@RunWith(RobolectricTestRunner.class)
public class PiggybankExtensionTest
{
	private final PiggybankExtension extension = new PiggybankExtension();
	private final List<String> events = new ArrayList<String>();
	private FREContext context;

	@Before
	public void setUp()
	{
		FREContext.activity = Robolectric.buildActivity(PiggybankActivity.class).setup().get();
		FREContext.statusEventListener = (code, level) -> events.add(code + " " + level);
		extension.initialize();
		context = extension.createContext("");
	}

	private FREObject call(String name, FREObject... args)
	{
		return context.getFunctions().get(name).call(context, args);
	}

	private void plugInAndInit(boolean permission)
	{
		ShadowPiggybank.plugIn(FREContext.activity, permission);
		call("init");
	}

	@Test
	public void activityStartsAndResumes()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PiggybankActivity"))
		{
			messages.add(item.msg);
		}
		// The list must be exactly these two entries, in this order.
		assertEquals(List.of("onCreate", "onResume"), messages);
	}

	@Test
	public void extensionMapsFunctionsAndDisposes()
	{
		assertEquals(Set.of("init", "isEnabledUSBHost", "isConnectedDevice", "getModel", "readData", "saveData", "reset"),
				context.getFunctions().keySet());
		extension.dispose();
		assertNull(PiggybankExtension.context);
	}

	@Test
	public void reportsUsbHostAndModel() throws Exception
	{
		assertTrue(call("isEnabledUSBHost").getAsBool());
		assertEquals(Build.MODEL, call("getModel").getAsString());
	}

	@Test
	public void initOpensPermittedPiggybank() throws Exception
	{
		assertFalse(call("isConnectedDevice").getAsBool());
		plugInAndInit(true);
		assertTrue(call("isConnectedDevice").getAsBool());
	}

	@Test
	public void initWithoutPermissionStaysUnconnected() throws Exception
	{
		plugInAndInit(false);
		assertFalse(call("isConnectedDevice").getAsBool());
		call("saveData", FREObject.newObject("{\"coins\":[1]}"));
		call("readData");
		// Without a connection the save is dropped, yet readData still dispatches an event, with
		// an empty list.
		assertEquals(List.of("CoinsChanged {\"coins\":[]}"), events);
	}

	@Test
	public void savedCountsAreReadBack() throws Exception
	{
		plugInAndInit(true);
		// 70000 needs more than two bytes, so this checks that each count goes through as a full
		// four-byte int.
		call("saveData", FREObject.newObject("{\"coins\":[5,0,2,70000]}"));
		call("readData");
		assertEquals(List.of("CoinsChanged {\"coins\":[5,0,2,70000]}"), events);
	}

	@Test
	public void resetSendsFortyZeros() throws Exception
	{
		plugInAndInit(true);
		call("saveData", FREObject.newObject("{\"coins\":[5]}"));
		call("reset");
		call("readData");
		// nCopies prints as [0, 0, ...]; removing the spaces matches JSONArray's compact output of
		// forty zeros.
		assertEquals(List.of("CoinsChanged {\"coins\":" + Collections.nCopies(40, 0).toString().replace(" ", "") + "}"), events);
	}

	@Test
	public void invalidSaveDataLeavesCounts() throws Exception
	{
		plugInAndInit(true);
		call("saveData", FREObject.newObject("{\"coins\":[3]}"));
		// A non-number element, broken JSON and a non-string argument must all leave the stored
		// [3] untouched, so no partial write happens.
		call("saveData", FREObject.newObject("{\"coins\":[1,\"x\"]}"));
		call("saveData", FREObject.newObject("{coins"));
		call("saveData", FREObject.newObject(true));
		call("readData");
		assertEquals(List.of("CoinsChanged {\"coins\":[3]}"), events);
	}

	@Test
	public void readDataBeforeInitDispatchesNothing()
	{
		ShadowPiggybank.plugIn(FREContext.activity, true);
		call("readData");
		// Before init nothing is dispatched at all. This differs from the unconnected case above,
		// where init ran and readData still sent an empty list.
		assertEquals(List.of(), events);
	}

	@Test
	public void printsVersion()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try
		{
			GetVersionCode.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		// trim drops any line end around the printed version.
		assertEquals("1.5.3", printed.toString().trim());
	}
}
