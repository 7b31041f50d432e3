/*
 * Grid adapter showing one round icon per title, loaded from each MyTitleBean's image path with
 * ApiRequests' animated round loader. Cells are recycled through a MyTitleViewHolder kept as the
 * view tag. Each bind therefore only issues a new image request for the current title.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.MyTitleBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class MyTitleAdapter extends BaseAdapter{

	LayoutInflater inflater;
	List<MyTitleBean> titles;
	private Context context;
	
	public MyTitleAdapter(Context context,List<MyTitleBean> titles) {
		inflater = LayoutInflater.from(context);
		this.titles = titles;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyTitleViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_mytitle, parent, false);
            viewHolder = new MyTitleViewHolder(this);
            viewHolder.icon=(CustomRoundImageView)convertView.findViewById(R.id.icon_Mytitle);
            convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyTitleViewHolder) convertView.getTag();
		}
		
		// The image is requested on every bind, recycled cells included, so each cell is repointed
		// at its current title. getTtImgPath must return non-null because toString is called on
		// it.
		ApiRequests.loadRoundImageAnimated(titles
				.get(position).getTtImgPath().toString(),
				viewHolder.icon,
				context);
		
		return convertView;
	}
	
	
}
