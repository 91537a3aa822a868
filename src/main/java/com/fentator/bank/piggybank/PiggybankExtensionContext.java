/*
 * Connects the runtime's extension context to a USB piggybank: getFunctions hands the runtime its
 * function objects by name, init opens a device, and UpdateCounts and serializeToJson write and
 * read the counts with vendor control transfers. The connection field is the shared state. It
 * stays null until init opens a device and goes back to null in dispose. Both transfer methods do
 * nothing while it is null, so init must run before any data goes through.
 */
package com.fentator.bank.piggybank;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.fentator.bank.piggybank.functions.InitFunction;
import com.fentator.bank.piggybank.functions.IsConnectedDeviceFunction;
import com.fentator.bank.piggybank.functions.IsEnabledUSBHostFunction;
import com.fentator.bank.piggybank.functions.ReadDataFunction;
import com.fentator.bank.piggybank.functions.ResetFunction;
import com.fentator.bank.piggybank.functions.SaveDataFunction;
import com.fentator.bank.piggybank.functions.getModelFunction;

import org.json.JSONArray;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PiggybankExtensionContext extends FREContext
{
	private static final String TAG = "PiggybankExtensionContext";
	private static final String ACTION_USB_PERMISSION = "air.com.fentator.bank.USB_PERMISSION";
	/** Vendor requests of the piggybank: write all counts, read all counts back. */
	private static final int REQUEST_SET_COUNTS = 1;
	private static final int REQUEST_GET_COUNTS = 2;
	/**
	 * Size of the read buffer: 4096 bytes hold at most 1024 counts, so a longer list cannot come
	 * back in one transfer.
	 */
	private static final int MAX_TRANSFER = 4096;
	/**
	 * Transfer timeout in milliseconds, as controlTransfer takes it.
	 */
	private static final int TIMEOUT = 1000;

	private UsbManager usbManager;
	private UsbDeviceConnection connection;

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("init", new InitFunction());
		functions.put("isEnabledUSBHost", new IsEnabledUSBHostFunction());
		functions.put("isConnectedDevice", new IsConnectedDeviceFunction());
		functions.put("getModel", new getModelFunction());
		functions.put("readData", new ReadDataFunction());
		functions.put("saveData", new SaveDataFunction());
		functions.put("reset", new ResetFunction());
		return functions;
	}

	/** Opens the first USB device listed, or asks for permission to and stays unconnected. */
	public void init()
	{
		Activity activity = getActivity();
		usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
		// Vendor and product ids are never checked, so whichever USB device is listed first is
		// taken as the piggybank.
		Iterator<UsbDevice> devices = usbManager.getDeviceList().values().iterator();
		if (!devices.hasNext())
		{
			Log.i(TAG, "No piggybank attached");
			return;
		}
		UsbDevice device = devices.next();
		if (usbManager.hasPermission(device))
		{
			// openDevice gives null when the device cannot be opened, which leaves the context
			// unconnected.
			connection = usbManager.openDevice(device);
		}
		else
		{
			Log.i(TAG, "Requesting permission for " + device.getDeviceName());
			Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(activity.getPackageName());
			// The connection stays null on this path, so init has to be called again once
			// permission is granted.
			usbManager.requestPermission(device, PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE));
		}
	}

	public UsbManager getUsbManager()
	{
		return usbManager;
	}

	public boolean isPiggybankConnected()
	{
		return connection != null;
	}

	public String getModel()
	{
		// The phone's model, not anything read from the piggybank.
		return Build.MODEL;
	}

	/** Sends the counts to the piggybank, each a 4-byte big-endian int. */
	public void UpdateCounts(int[] counts)
	{
		if (connection == null)
		{
			Log.i(TAG, "UpdateCounts: piggybank not connected");
			return;
		}
		// Four bytes per count: {5,0,2} becomes 12 bytes, 00 00 00 05 00 00 00 00 00 00 00 02.
		ByteBuffer buffer = ByteBuffer.allocate(counts.length * Integer.BYTES);
		for (int count : counts)
		{
			buffer.putInt(count);
		}
		connection.controlTransfer(UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT, REQUEST_SET_COUNTS, 0, 0, buffer.array(), buffer.capacity(), TIMEOUT);
	}

	/** Reads the counts back from the piggybank as {"coins":[...]}. */
	public String serializeToJson()
	{
		JSONArray coins = new JSONArray();
		if (connection != null)
		{
			byte[] data = new byte[MAX_TRANSFER];
			int length = connection.controlTransfer(UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_IN, REQUEST_GET_COUNTS, 0, 0, data, data.length, TIMEOUT);
			// controlTransfer returns a negative number on failure; clamping it to 0 turns that
			// into an empty list instead of an exception from wrap.
			ByteBuffer buffer = ByteBuffer.wrap(data, 0, Math.max(length, 0));
			// Whole ints only: a 10-byte reply gives two counts, and its last 2 bytes are dropped.
			while (buffer.remaining() >= Integer.BYTES)
			{
				coins.put(buffer.getInt());
			}
		}
		// JSONArray prints without spaces, e.g. {"coins":[5,0,2]}; with no connection the result
		// is {"coins":[]}.
		return "{\"coins\":" + coins + "}";
	}

	@Override
	public void dispose()
	{
		if (connection != null)
		{
			connection.close();
			// Clearing the field makes isPiggybankConnected false and turns the transfer methods
			// into no-ops after dispose.
			connection = null;
		}
	}
}
