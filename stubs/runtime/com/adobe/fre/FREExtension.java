// Stands in for the app runtime's extension interface; the runtime itself cannot be had here.
package com.adobe.fre;

public interface FREExtension
{
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
