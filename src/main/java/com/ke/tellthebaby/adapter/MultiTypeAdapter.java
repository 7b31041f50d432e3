/*
 * Renders a list of HomeItem entries by handing each one to a ViewProvider of the class the item
 * names. The view type is that class's index in providerClasses. Every class the items use must
 * therefore be in that list, since indexOf returns -1 for a missing one. Providers are created
 * lazily by reflection and cached, one instance per class, shared by all items of that class.
 */
package com.ke.tellthebaby.adapter;

import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ke.tellthebaby.customview.HomeItem;
import com.ke.tellthebaby.customview.ViewProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Old home list: each item is drawn by the ViewProvider it names; the view types are the positions
 * of the provider classes in the list given.
 */
public class MultiTypeAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<HomeItem> items;
	List<Class<? extends ViewProvider>> providerClasses;
	DisplayMetrics metrics;
	private Map<Class<? extends ViewProvider>, ViewProvider> providers = new HashMap<Class<? extends ViewProvider>, ViewProvider>();

	/**
	 * The raw List parameter is stored as a typed list, hence the unchecked suppression; its
	 * elements must be ViewProvider classes.
	 */
	@SuppressWarnings("unchecked")
	public MultiTypeAdapter(FragmentActivity activity, List<HomeItem> items, List providerClasses,
			DisplayMetrics metrics) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		this.providerClasses = providerClasses;
		this.metrics = metrics;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return providerClasses.size();
	}

	@Override
	public int getItemViewType(int position) {
		return providerClasses.indexOf(items.get(position).getViewProviderClass());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeItem item = items.get(position);
		// ListView hands back a recycled view only for the same view type, so each provider
		// receives only views it made itself.
		return providerFor(item.getViewProviderClass()).getView(item, convertView, parent,
				inflater, metrics);
	}

	/** One provider of each class, made on first use. */
	private ViewProvider providerFor(Class<? extends ViewProvider> cls) {
		ViewProvider provider = providers.get(cls);
		if (provider == null) {
			try {
				provider = cls.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(cls.getName() + " needs a public no-argument constructor", e);
			}
			providers.put(cls, provider);
		}
		return provider;
	}
}
