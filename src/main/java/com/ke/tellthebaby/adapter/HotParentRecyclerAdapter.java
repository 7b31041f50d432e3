/*
 * Binds popular parents to fixed-size RecyclerView cards built on HotParentRecyclerHolder. Each
 * bind fills the same fields as HotParentAdapter, but always uses the placeholder avatar loader
 * and a grey style for parents not yet followed. It then attaches a RecyclerFocusClickListener to
 * the follow button and a RecyclerProfileClickListener to the whole card, both carrying this
 * adapter for its context.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.HotParentBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HotParentRecyclerAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Package-visible so the two click listeners can show toasts and start activities with it.
	 */
	Context context;

	private List<HotParentBean> parents;

	private LayoutInflater inflater;

	public HotParentRecyclerAdapter(LayoutInflater inflater,
			List<HotParentBean> parents, Context context) {
		super();
		this.parents = new ArrayList<HotParentBean>();
		this.inflater = inflater;
		this.parents = parents;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return parents.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		HotParentRecyclerHolder viewHolder = (HotParentRecyclerHolder) holder;

		final HotParentBean bean = parents.get(position);
		String babyInfo;
		viewHolder.fansCount.setText(bean.getAttCount());
		viewHolder.nickname.setText(bean.getuNickName());
		// Only "1" picks the boy label; getuBabySex must not return null.
		if (bean.getuBabySex().equals("1")) {
			babyInfo = context.getResources().getString(R.string.baby_boy) + "  "
					+ bean.getuBabyBirthday();
		} else {
			babyInfo = context.getResources().getString(R.string.baby_girl)
					+ "  " + bean.getuBabyBirthday();
		}
		viewHolder.babyInfo.setText(babyInfo);
		ApiRequests.loadPlaceholderRoundImage(bean.getuHeadImageUrl(),
				viewHolder.avatar);
		// Both branches reset text, color, background and icon, so a reused card never keeps the
		// other state.
		if (bean.getUaStatus() == 0) {
			viewHolder.focusButton.setText(R.string.hotparent_text_attention);
			viewHolder.focusButton.setTextColor(0xFFFFFFFF);
			viewHolder.focusButton
					.setBackgroundResource(R.drawable.hotparent_attention_background);
			viewHolder.focusButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					0);
		} else {
			viewHolder.focusButton.setText(R.string.hotparent_text_unattention);
			viewHolder.focusButton
					.setTextColor(context.getResources().getColorStateList(
							R.drawable.hotparent_color_grey));
			viewHolder.focusButton
					.setBackgroundResource(R.drawable.hotparent_grey_background);
			viewHolder.focusButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.plus_grey, 0, 0, 0);
		}

		viewHolder.focusButton
				.setOnClickListener(new RecyclerFocusClickListener(this, bean,
						position));

		viewHolder.itemLayout
				.setOnClickListener(new RecyclerProfileClickListener(this,
						bean));

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View inflatedLayout = inflater.inflate(
				R.layout.recycler_item_hotparent, parent, false);
		HotParentRecyclerHolder holder = new HotParentRecyclerHolder(
				inflatedLayout);
		ViewGroup.LayoutParams layoutParams = holder.itemLayout
				.getLayoutParams();
		// Card width is a third of the screen plus 60 pixels, and height scales width by 92/69,
		// multiplying first to keep integer precision. A 1080-pixel screen gives 420 wide and 420
		// * 92 / 69 = 560 high.
		layoutParams.width = UiUtils.getScreenWidth(context) / 3 + 60;
		layoutParams.height = layoutParams.width * 92 / 69;
		holder.itemLayout.setLayoutParams(layoutParams);
		return holder;
	}
}
