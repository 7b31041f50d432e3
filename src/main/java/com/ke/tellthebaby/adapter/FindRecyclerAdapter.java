/*
 * Feeds the discovery RecyclerView: each FindBean becomes a recycler_item_findup row with a round
 * image, a heading and a summary. onCreateViewHolder builds a FindViewHolder and sizes its image
 * to the screen. onBindViewHolder fills the holder and attaches a FindItemClickListener that turns
 * the row position into navigation. The listener reads the context field and writes the
 * preferences field.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.FindBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FindRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

	// The list of discovery entries
	private List<FindBean> items = new ArrayList<FindBean>();
	private LayoutInflater inflater;
	Context context;
	  public SharedPreferences preferences;


	// Constructor of the class
	public FindRecyclerAdapter(LayoutInflater inflater, List<FindBean> items,
			Context context) {
		this.inflater = inflater;
		this.items = items;
		this.context = context;
	}

	// get the size of the list
	@Override
	public int getItemCount() {
		return items.size();
	}

	// bind the data and the click for each row
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// The cast holds because onCreateViewHolder only ever returns a FindViewHolder.
		FindViewHolder viewHolder = (FindViewHolder) holder;
		FindBean bean = items.get(position);

		viewHolder.titleView.setText(bean.getfName());
		viewHolder.summaryView.setText(bean.getfSummary());
		ApiRequests.loadPlaceholderRoundImage(bean.getfImgPath(),
				viewHolder.imageView);

		viewHolder.container.setOnClickListener(new FindItemClickListener(this,
				position));

	}

	// Inflate the layout when viewholder created
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View rootView = inflater.inflate(R.layout.recycler_item_findup,
				viewGroup, false);
		FindViewHolder viewholder = new FindViewHolder(rootView);
		
		ViewGroup.LayoutParams params=viewholder.imageView.getLayoutParams();
		// The image is 10/37 of the screen wide with a 97:110 shape. For example, a 1080px screen
		// gives 10800/37 = 291 wide and 291*110/97 = 330 high, using integer division.
		int width=UiUtils.getScreenWidth(context)*10/37;
		int height=width*110/97;
		params.width=width;
		params.height=height;
		
		viewholder.imageView.setLayoutParams(params);
		return viewholder;
	}

}
