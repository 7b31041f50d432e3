/*
 * Feeds an expandable list with one group per AlbumsParentInfoBean and one child per entry in that
 * album's getRecViewList. Group rows show the album name with a down arrow when expanded and a
 * right arrow when collapsed. Child rows show a story name and a round cover. Both row kinds keep
 * their holder in the view's plain tag. cacheImages, flipped by setScrolling, picks the
 * ApiRequests loader for child covers.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.AlbumsParentInfoBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class RecordExpandableAdapter extends BaseExpandableListAdapter {

	private List<AlbumsParentInfoBean> albums = new ArrayList<AlbumsParentInfoBean>();
	private Context context;
	private LayoutInflater inflater;
	private boolean cacheImages = true;

	public RecordExpandableAdapter(Context context,
			List<AlbumsParentInfoBean> albums) {
		this.context = context;
		this.albums = albums;
		inflater = LayoutInflater.from(this.context);
	}

	public void setCacheImages(boolean cacheImages) {
		this.cacheImages = cacheImages;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setScrolling(boolean b) {
		// setScrolling(true) stores false, so child covers bound during scrolling use
		// loadPlaceholderRoundImage.
		setCacheImages(!b);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes the nested list: group 1, child 2 returns albums.get(1).getRecViewList().get(2).
		return albums.get(groupPosition).getRecViewList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions and hasStableIds returns false, so ids carry no identity across
		// data changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.expandlist_item_child,
					parent, false);

			// The holder constructor finds the name and cover views, so this lookup happens only
			// when a view is inflated.
			ChildViewHolder holder = new ChildViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		// Read back for both fresh and recycled views, since the new-view case set the tag just
		// above.
		ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
		NewRecordViewBean newRecordViewBean = albums.get(groupPosition)
				.getRecViewList().get(childPosition);

		// 展示图片.
		if (this.cacheImages) {

			ApiRequests.loadRoundImageAnimated(
					newRecordViewBean.getsStoryCover(), holder.cover, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(
					newRecordViewBean.getsStoryCover(), holder.cover);
		}

		holder.name.setText(newRecordViewBean.getsName());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An album whose record list is empty yields zero children for its group.
		return albums.get(groupPosition).getRecViewList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return albums.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return albums.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.expandlist_item_group, parent, false);

			GroupViewHolder holder = new GroupViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
		AlbumsParentInfoBean apib = albums.get(groupPosition);

		holder.title.setText(apib.getAlbName());
		// Both branches set the arrow because recycled group views arrive carrying whichever arrow
		// they last had.
		if (isExpanded) {

			holder.title.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.expand_arrow_down, 0, 0, 0);
		} else {
			holder.title.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.expand_arrow_right, 0, 0, 0);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
