/*
 * Renders the event list: each EventBean fills a list_item_event row with its name, start–end
 * time, type, a banner cover, a type icon and an ongoing or ended badge. Rows are recycled through
 * an EventViewHolder kept in the view's tag. The roundImage flag, toggled through setBusy, is read
 * on each getView to pick which ApiRequests loader fetches the cover, so a change affects only
 * rows bound afterwards.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.EventBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.UiUtils;

import java.util.List;

public class EventAdapter extends BaseAdapter {
	List<EventBean> events;
	LayoutInflater inflater;

	private boolean roundImage = true;

	private Context context;

	public void setRoundImage(boolean roundImage) {
		this.roundImage = roundImage;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setBusy(boolean b) {
		setRoundImage(!b);
	}

	public EventAdapter(Context context, List<EventBean> events) {
		inflater = LayoutInflater.from(context);
		this.events = events;
		this.context = context;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_event, parent,
					false);
			holder = new EventViewHolder(this);
			holder.coverView = (CustomRoundImageView) convertView.findViewById(R.id.Event_title_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.Event_hd_acName);
			holder.timeView = (TextView) convertView.findViewById(R.id.Event_tv_acStartTime);
			holder.typeView = (TextView) convertView.findViewById(R.id.Event_hd_atName);
			holder.iconView = (ImageView) convertView.findViewById(R.id.Event_icon_img);
			holder.stateView = (CustomRoundImageView) convertView.findViewById(R.id.Event_iv_state);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}

		final EventBean event = events.get(position);
		holder.nameView.setText(event.getAcName());
		holder.timeView.setText(event.getAcStartTime() + " - "
				+ event.getAcEndTime());
		holder.typeView.setText(event.getAtName());
		//为图片设置宽高
		int width = UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 20.0F);
		ViewGroup.LayoutParams params=holder.coverView.getLayoutParams();
		params.height = width*105/325;
		holder.coverView.setLayoutParams(params);

		// When true, the admin round animated loader is used; when false, the network image loader
		// is used, and the cover view is cast to NetworkImageView.
		if (roundImage) {
			ApiRequests.loadAdminRoundImageAnimated(event.getAcImgPath()
					.toString(), holder.coverView, context);
		} else {
			ApiRequests
					.loadNetworkImage(event.getAcImgPath().toString(),
							(NetworkImageView) holder.coverView);
		}

		// Math.random() lies in [0,1), so this gives 1, 2 or 3 (for example, 0.7*3+1 = 3.1 becomes
		// 3); each case sets the icon background.
		int resourseID = (int) (Math.random() * 3 + 1);
		switch (resourseID) {
		case 1:
			holder.iconView.setBackgroundResource(R.drawable.acttype_green);
			break;
		case 2:
			holder.iconView.setBackgroundResource(R.drawable.acttype_green);
			break;
		case 3:
			holder.iconView.setBackgroundResource(R.drawable.acttype_green);
			break;
		}

		// isEnd 0 shows the ongoing badge and 1 shows the ended badge; any other value leaves
		// whatever badge a recycled row already had.
		if(event.getIsEnd() == 0){
			holder.stateView.setBackgroundResource(R.drawable.notic_ing);
		}else if (event.getIsEnd() == 1){
			holder.stateView.setBackgroundResource(R.drawable.notic_over);

		}

		return convertView;
	}
}
