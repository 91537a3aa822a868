// Stands in for the app runtime's exception of this name; the runtime itself cannot be had here.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception
{
}
