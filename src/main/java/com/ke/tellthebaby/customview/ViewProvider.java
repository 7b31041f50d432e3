package com.ke.tellthebaby.customview;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws one kind of HomeItem as a list row; MultiTypeAdapter makes one of each kind with the
 * no-argument constructor.
 */
public interface ViewProvider
{
	View getView(HomeItem item, View convertView, ViewGroup parent,
			LayoutInflater inflater, DisplayMetrics metrics);
}
