// Stands in for the piggybank, a USB device that cannot be had here: a Robolectric shadow of
// UsbDeviceConnection whose vendor control transfers out keep the bytes, and transfers in answer them.
package piggybank;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@Implements(UsbDeviceConnection.class)
public class ShadowPiggybank extends ShadowUsbDeviceConnection
{
	/** What the piggybank holds: the bytes of the last transfer out. */
	private static byte[] memory = new byte[0];

	/** Plugs a fresh piggybank into the USB host, with or without the app's permission. */
	public static UsbDevice plugIn(Context context, boolean permission)
	{
		memory = new byte[0];
		UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1209, 0x0001, 0, 0, 0, "Fentator", "Piggybank", "1.0",
				new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
		shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permission);
		return device;
	}

	@Implementation
	@Override
	protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout)
	{
		// Ignores the request number, value, index and timeout, which the real connection passes
		// to the device: any vendor transfer out replaces the memory and any transfer in returns
		// it.
		if ((requestType & UsbConstants.USB_TYPE_MASK) != UsbConstants.USB_TYPE_VENDOR)
		{
			return -1;
		}
		if ((requestType & UsbConstants.USB_ENDPOINT_DIR_MASK) == UsbConstants.USB_DIR_IN)
		{
			int read = Math.min(length, memory.length);
			System.arraycopy(memory, 0, buffer, 0, read);
			return read;
		}
		memory = Arrays.copyOf(buffer, length);
		return length;
	}
}
