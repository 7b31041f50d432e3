package com.ke.tellthebaby.customview;

/**
 * An entry of the old home list; it names the ViewProvider that draws it.
 */
public interface HomeItem
{
	Class<? extends ViewProvider> getViewProviderClass();
}
