// Stands in for the app runtime's function interface; the runtime itself cannot be had here.
package com.adobe.fre;

public interface FREFunction
{
	FREObject call(FREContext context, FREObject[] args);
}
