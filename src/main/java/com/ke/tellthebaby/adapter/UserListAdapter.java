/*
 * Shows users as rows with a round avatar and a nickname, with a gender icon drawn to the right of
 * the name. Avatars use ApiRequests' animated loader while loadWithContext is true and the plain
 * loader otherwise. Rows are recycled through a UserViewHolder kept as the view tag.
 */
package com.ke.tellthebaby.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

	/**
	 * 用户列表
	 */
	private List<UserViewBean> users = new ArrayList<>();
	private boolean loadWithContext = true;// 默认加载动画

	/**
	 * 上下文
	 */
	private Context context;

	public UserListAdapter(Context context, List<UserViewBean> users) {
		this.context = context;
		this.users = users;
	}
	
	public void setLoadWithContext(boolean loadWithContext) {
		this.loadWithContext = loadWithContext;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setLoadPaused(boolean b) {
		// Works in the opposite sense to the flag: setLoadPaused(true) sets loadWithContext to
		// false, and false sets it back to true.
		setLoadWithContext(!b);
	}

	/**
	 * 返回数据集合的总数
	 */
	@Override
	public int getCount() {
		return this.users.size();
	}

	/**
	 * 返回当前下标的数据对象
	 */
	@Override
	public Object getItem(int index) {
		return this.users.get(index);
	}

	/**
	 * 返回当前下标
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		UserViewBean entity = this.users.get(pos);
		// 申明对象进行优化查询:ViewHolder
		UserViewHolder holder;
		if (convertView == null) {
			// 初始化ViewHolder
			holder = new UserViewHolder();
			convertView = inflater.inflate(R.layout.list_item_person, null);
			// 查找控件，并保存到viewholder对象当中
			holder.headImage = (CustomRoundImageView) convertView
					.findViewById(R.id.img_minepersonsub_head);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.text_minepersonsub_name);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}
		// The flag is read at bind time, so a change applies only to rows bound after it.
		if (loadWithContext) {
			ApiRequests.loadIconRoundImageAnimated(entity.getuHeadImageUrl(),
					holder.headImage, this.context);
		} else {
			ApiRequests.loadRoundImage(entity.getuHeadImageUrl(),
					holder.headImage);
		}
		holder.nameText.setText(entity.getuNickName());
		// A uSex of "1" shows R.drawable.man, and any other value shows R.drawable.female. Because
		// the icon is set on every bind, a recycled row never keeps the previous user's icon.
		if (entity.getuSex().equals("1")) {
			holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.man, 0);
		} else {
			holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.female, 0);
		}
		return convertView;
	}

}
