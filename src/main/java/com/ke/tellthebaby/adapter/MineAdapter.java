/*
 * Lists MineModel rows of two kinds in one ListView. Item type 2 becomes a plain spacer view 20
 * pixels high. Any other type becomes an inflated list_item_aboutus row whose single TextView
 * carries the title, an optional count and a left icon. getItemViewType maps type 2 to view type 1
 * and everything else to 0, which keeps recycled views matched to their kind.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.MinePageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.model.MineModel;

import java.util.List;

/**
 * Rows of the old personal page: type 1 is an icon, a title and a count above 0; type 2 an empty spacer.
 */
public class MineAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<MineModel> models;

	public MineAdapter(MinePageActivity activity, List<MineModel> models) {
		this.inflater = LayoutInflater.from(activity);
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return models.get(position).getItemType() == 2 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MineModel model = models.get(position);
		if (model.getItemType() == 2) {
			if (convertView == null) {
				convertView = new View(parent.getContext());
				// A ListView child needs AbsListView.LayoutParams; the height is 20 raw pixels,
				// not scaled by density.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 20));
			}
			return convertView;
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_aboutus, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text_aboutus_name);
		// A count of 0 or below shows the title alone; a count of 3 shows the title, two spaces,
		// then 3.
		if (model.getItemNum() > 0) {
			text.setText(model.getItemText() + "  " + model.getItemNum());
		} else {
			text.setText(model.getItemText());
		}
		text.setCompoundDrawablesWithIntrinsicBounds(model.getItemImg(), 0, 0, 0);
		return convertView;
	}
}
