// Stands in for the app runtime's extension context; the runtime itself cannot be had here.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext
{
	/** The app's activity, which the host hands to every context. */
	public static Activity activity;
	/** Where the host delivers status events (code, level): the app's listener. */
	public static BiConsumer<String, String> statusEventListener = (code, level) -> {};

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity()
	{
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level)
	{
		// Calls the listener at once, unlike AIR, which delivers the event asynchronously.
		statusEventListener.accept(code, level);
	}
}
