/*
 * Backs a ListView of popular parents, reusing row views through a HotParentItemHolder kept as
 * each view's tag. Each getView fills the avatar, nickname, baby line and fan count, styles the
 * follow button by the parent's uaStatus, and gives the button a FocusClickListener for that bean
 * and position. The cacheAvatars flag, flipped by setScrolling, picks between the animated avatar
 * loader and the placeholder loader, so a change in scroll state only affects rows bound
 * afterwards.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.HotParentBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 人气父母信息适配器
 * 
 */
public class HotParentAdapter extends BaseAdapter {

	Context context;

	private List<HotParentBean> parents;

	/**
	 * True selects loadRoundImageAnimated and false selects loadPlaceholderRoundImage; starts
	 * true.
	 */
	private boolean cacheAvatars;

	public HotParentAdapter(Context context, List<HotParentBean> parents) {
		super();
		this.parents = new ArrayList<HotParentBean>();
		this.cacheAvatars = true;
		this.context = context;
		// Keeps the caller's list itself, replacing the empty list made above, so changes to it
		// appear after notifyDataSetChanged.
		this.parents = parents;
	}

	public void setCacheAvatars(boolean b) {
		this.cacheAvatars = b;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setScrolling(boolean b) {
		// Scrolling true turns caching off, and false turns it back on.
		setCacheAvatars(!b);
	}

	@Override
	public int getCount() {
		return parents.size();
	}

	@Override
	public Object getItem(int position) {
		return parents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final HotParentBean bean = parents.get(position);
		HotParentItemHolder holder;

		// Views are looked up only when a row is first inflated; a recycled view already carries
		// its holder as its tag.
		if (convertView == null) { // convertView为空则创建
			holder = new HotParentItemHolder();
			convertView = inflater
					.inflate(R.layout.list_item_hotparent, parent, false);

			holder.avatar = (CustomRoundImageView) convertView
					.findViewById(R.id.img_hotparent_heading);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.text_hotparent_nickname);
			holder.babyInfo = (TextView) convertView
					.findViewById(R.id.text_hotparent_baby);
			holder.focusButton = (TextView) convertView
					.findViewById(R.id.text_hotparent_tofocus);
			holder.fansCount = (TextView) convertView
					.findViewById(R.id.text_hotparent_fans);
			convertView.setTag(holder); // 设置ConvertView的tag为holder
		} else {
			// 如果convertView不为空，则通过其找到其持有的ViewHolder实例
			holder = (HotParentItemHolder) convertView.getTag();
		}

		if (cacheAvatars) {
			// 将用户头像由网络资源转换为圆角
			ApiRequests.loadRoundImageAnimated(bean.getuHeadImageUrl(),
					holder.avatar, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(bean.getuHeadImageUrl(),
					holder.avatar);
		}

		String babyInfo;
		holder.fansCount.setText(bean.getAttCount());
		holder.nickname.setText(bean.getuNickName());
		// Only the string "1" gives the boy label, and any other value gives the girl label.
		// getuBabySex must not return null, since equals is called on it.
		if (bean.getuBabySex().equals("1")) {
			babyInfo = context.getResources().getString(R.string.baby_boy) + "  "
					+ bean.getuBabyBirthday();
		} else {
			babyInfo = context.getResources().getString(R.string.baby_girl)
					+ "  " + bean.getuBabyBirthday();
		}
		holder.babyInfo.setText(babyInfo);
		// Every style property is set in both branches because a recycled row may carry the other
		// state. Status 0 gets white text with no icon; other statuses get red text with a plus
		// icon.
		if (bean.getUaStatus() == 0) {
			holder.focusButton.setText(R.string.hotparent_text_attention);
			holder.focusButton.setTextColor(Color.WHITE);
			holder.focusButton.setBackgroundResource(R.drawable.hotparent_attention_background);
			holder.focusButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			holder.focusButton.setText(R.string.hotparent_text_unattention);
			holder.focusButton.setTextColor(0xFFFF4F73);
			holder.focusButton.setBackgroundResource(R.drawable.hotparent_unattention_background);
			holder.focusButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_red, 0, 0, 0);
		}

		holder.focusButton.setOnClickListener(new FocusClickListener(this, bean,
				position));

		return convertView;
	}
}
