/*
 * Lists fans: each FansBean fills a list_item_fans row with a nickname and a round avatar loaded
 * from the fan's head-image URL. Rows are recycled through a FansViewHolder kept as the view's
 * tag, and the fan list is held by reference as passed in.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.FansBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class FansAdapter extends BaseAdapter {

	List<FansBean> fans;

	LayoutInflater inflater;

	public FansAdapter(Context context, List<FansBean> fans) {
		inflater = LayoutInflater.from(context);
		this.fans = fans;
	}

	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_fans, parent,
					false);
			holder = new FansViewHolder(this);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.Fan_uNickName);

			holder.avatarView = (CustomRoundImageView) convertView.findViewById(R.id.Fan_uHeadImageUrl);	
			convertView.setTag(holder);	
			
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}

		final FansBean fan = fans.get(position);
		
		
		holder.nickNameView.setText(fan.getuNickName());
			
	    // The avatar load is issued on every bind, so a recycled row is switched to this fan's
	    // image. toString is called on the URL, so a null URL throws here.
	    ApiRequests.loadPlaceholderRoundImage(fan.getuHeadImageUrl().toString(),
				holder.avatarView);
 
		
 		
		return convertView;
	}
 

 
}
