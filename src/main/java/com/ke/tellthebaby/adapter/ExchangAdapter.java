/*
 * Lists point-exchange records: each ExchangBean becomes a list_item_exchang row with its
 * description, points and time. Rows are recycled through an ExchangViewHolder stored as the
 * view's tag.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.ExchangBean;

import java.util.List;

public class ExchangAdapter extends BaseAdapter {

	List<ExchangBean> points;
 

	LayoutInflater inflater;

  
	public ExchangAdapter(Context context, List<ExchangBean> points) {
		inflater = LayoutInflater.from(context);
		this.points = points;

		
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangViewHolder holder;
		// Views are inflated and looked up only when there is no row to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_exchang, parent,
					false);
			holder = new ExchangViewHolder(this);
			holder.contentView = (TextView) convertView.findViewById(R.id.Exchang_PointContent);
			holder.pointView = (TextView) convertView.findViewById(R.id.Exchang_uPoint);	
			holder.timeView = (TextView) convertView.findViewById(R.id.Exchang_PointTime);
		
			convertView.setTag(holder);	
			
		} else {
			holder = (ExchangViewHolder) convertView.getTag();
		}

		final ExchangBean point = points.get(position);
		
		
		holder.contentView.setText(point.getPointContent());
		// Points are shown as a deduction after a leading gap; for example, a uPoint of 50 becomes
		// "  - 50". toString is called on the value, so a null uPoint throws here.
		holder.pointView.setText("  - " + point.getuPoint().toString());
		holder.timeView.setText(point.getPointTime());
		
		
 		
		return convertView;
	}
 

 
}
