/*
 * List adapter that shows each ConcernBean as a row with a nickname and a round avatar image. Rows
 * are inflated once and then reused: a ConcernViewHolder stored as the row's tag keeps the
 * looked-up child views, so later binds skip findViewById. The list is held by reference, so
 * callers must call notifyDataSetChanged after changing it.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.ConcernBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class ConcernAdapter extends BaseAdapter {
    LayoutInflater inflater;
	List<ConcernBean> concerns;
	public ConcernAdapter(Context context, List<ConcernBean> concerns) {
		inflater = LayoutInflater.from(context);
		this.concerns = concerns;
	}

	@Override
	public int getCount() {
		return concerns.size();
	}

	@Override
	public Object getItem(int position) {
		return concerns.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ConcernViewHolder holder;
		// A null view means there is no recycled row, so inflate one and cache its children in a
		// holder.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.list_item_concern, parent, false);
			holder = new ConcernViewHolder(this);
			holder.nickName = (TextView) contentView.findViewById(R.id.Con_uNickName);
			holder.headImage = (CustomRoundImageView) contentView.findViewById(R.id.Con_uHeadImageUrl);
			contentView.setTag(holder);
		} else {
			holder = (ConcernViewHolder) contentView.getTag();
		}
		ConcernBean concern = concerns.get(position);
		holder.nickName.setText(concern.getuNickName());
		// The avatar loads through ApiRequests with a placeholder; toString is called on the URL,
		// so it must be non-null.
		ApiRequests.loadPlaceholderRoundImage(concern.getuHeadImageUrl().toString(), holder.headImage);
		return contentView;
	}
}
