/*
 * Shows tagged recordings two per row and starts playback when a story image is tapped. Row n
 * draws tags 2n and 2n+1 and hides the right views when 2n+1 is past the list. The play listeners
 * turn the row back into a tag index, call playItem, then call openMinuteActivity. playItem copies
 * the chosen tag's audio path into PlayerService.dataSource and its id, title, cover, owner and
 * index into static NetworkHelper fields, then either prepares media or caches the list and starts
 * PlayerService. Head image taps open SomeonePageActivity.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.MinuteActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.TagsBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.fragment.TagsFragment;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.NetworkHelper;

import java.util.List;

public class TagsAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<TagsBean> tags;
	private boolean useCache=true;
	/**
	 * Read directly by the user click listeners to start SomeonePageActivity.
	 */
	Context context;
	
	public TagsAdapter(Context context, List<TagsBean> tags){
		
		inflater = LayoutInflater.from(context);
		this.tags = tags;
		this.context = context;
	}
	
	/**打开播放界面*/
	public void openMinuteActivity(){
		
		// MinuteActivity receives the boolean extra fromList set to true; the play listeners call
		// this right after playItem.
		Intent intent = new Intent(context, MinuteActivity.class); 
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromList", true);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**播放item*/
	public void playItem(int position){
		// position is an index into tags, not a row number. There are three paths: a matching list
		// type updates the shared fields and calls prepareMedia. A new type records itself, clears
		// and re-caches the records, and starts PlayerService. The last path caches the tags and
		// starts the service without clearing.
		if (NetworkHelper.playingOrder != "") {
			// When the selection from TagsFragment.getCurrentType() matches the stored one, only
			// prepareMedia runs and the service is not started again.
			if (NetworkHelper.playListType == TagsFragment.getCurrentType()) {
				TagsBean item = tags.get(position);
				// dataSource is assigned before prepareMedia so the new path is already in place
				// when prepareMedia runs.
				PlayerService.dataSource = item.getAudPath();
				NetworkHelper.playingRecId = item.getRecId();
				NetworkHelper.playingTitle = item.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = item.getsStoryImg();
				NetworkHelper.playingOwner = item.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position);

				PlayerService.prepareMedia();
			} else {
				// The type is stored first so a later call with the same selection takes the
				// prepareMedia path.
				NetworkHelper.playListType = TagsFragment.getCurrentType();
				NetworkHelper.clearRecords(context);
				NetworkHelper.cacheTags(tags, context);
				TagsBean item = tags.get(position);
				PlayerService.dataSource = item.getAudPath();
				Intent intent = new Intent(context, PlayerService.class);
				NetworkHelper.playingRecId = item.getRecId();
				NetworkHelper.playingTitle = item.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = item.getsStoryImg();
				NetworkHelper.playingOwner = item.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position);
				// Every shared field is set before startService, so all are filled in when the
				// service is asked to start.
				context.startService(intent);
			}
		} else {
			NetworkHelper.cacheTags(tags, context);
			TagsBean item = tags.get(position);
			PlayerService.dataSource = item.getAudPath();
			Intent intent = new Intent(context, PlayerService.class);
			NetworkHelper.playingRecId = item.getRecId();
			NetworkHelper.playingTitle = item.getsName();
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = item.getsStoryImg();
			NetworkHelper.playingOwner = item.getuNickName();
			NetworkHelper.playingOrder = String.valueOf(position);
			context.startService(intent);
		}
		// Set on all three paths.
		NetworkHelper.isPlaying = true;
	}
	
	public void setUseCache(boolean value){
		this.useCache = value;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setScrolling(boolean b) {
		setUseCache(!b);
	}
	
	@Override
	public int getCount() {
		
		// Rounds up, so 7 tags give 4 rows and the last row holds only tag 6.
		return tags.size()%2==0 ? tags.size()/2 : tags.size()/2 +1;
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final TagsViewHolder viewHolder;
		
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.list_item_tags, parent,
					false);
			viewHolder = new TagsViewHolder(this);
			
			viewHolder.nameLeft=(TextView)convertView.findViewById(R.id.Tags_sName);
			viewHolder.nickNameLeft=(TextView)convertView.findViewById(R.id.Tags_uNickName);
			viewHolder.playedCountLeft=(TextView)convertView.findViewById(R.id.Tags_playedCount);
			viewHolder.headImageLeft=(CustomRoundImageView)convertView.findViewById(R.id.Tags_uHeadImageUrl);
			viewHolder.storyImageLeft=(CustomRoundImageView)convertView.findViewById(R.id.Tags_sStoryImg);
			
			viewHolder.nameRight=(TextView)convertView.findViewById(R.id.Tags_sName2);
			viewHolder.nickNameRight=(TextView)convertView.findViewById(R.id.Tags_uNickName2);
			viewHolder.playedCountRight=(TextView)convertView.findViewById(R.id.Tags_playedCount2);
			viewHolder.headImageRight=(CustomRoundImageView)convertView.findViewById(R.id.Tags_uHeadImageUrl2);
			viewHolder.storyImageRight=(CustomRoundImageView)convertView.findViewById(R.id.Tags_sStoryImg2);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TagsViewHolder) convertView.getTag();
		}

		// The left tag of row position; row 3 reads index 6.
		TagsBean bLeft= tags.get(position*2);

		final TagsBean t = bLeft;
		viewHolder.nameLeft.setText(t.getsName());				
		viewHolder.nickNameLeft.setText(t.getuNickName());				
		viewHolder.playedCountLeft.setText(t.getPlayedCount());			
		if(useCache){
			
			ApiRequests.loadIconRoundImageAnimated(t.getuHeadImageUrl().toString(), viewHolder.headImageLeft, context);
			ApiRequests.loadRoundImageAnimated(t.getsStoryImg().toString(), viewHolder.storyImageLeft, context);
			
		}else{			
			
			ApiRequests.loadRoundImage(t.getuHeadImageUrl().toString(), viewHolder.headImageLeft);
			ApiRequests.loadPlaceholderRoundImage(t.getsStoryImg().toString(), viewHolder.storyImageLeft);
			
		}
		
		// Listeners are rebuilt on every bind so a recycled row opens the user and plays the tag
		// of its current position.
		viewHolder.headImageLeft.setOnClickListener(new TagsLeftUserClickListener(this,t));
		
		// Receives the row number, not the tag index; the listener doubles it.
		viewHolder.storyImageLeft.setOnClickListener(new TagsLeftPlayClickListener(this,position));

		// True only when a right tag exists; with 7 tags, row 3 checks 7 < 7 and hides the right
		// side.
		if(position*2+1<tags.size()){
			TagsBean bRight= tags.get(position*2+1);

			final TagsBean tright = bRight;
			viewHolder.nameRight.setText(tright.getsName());				
			viewHolder.nickNameRight.setText(tright.getuNickName());				
			viewHolder.playedCountRight.setText(tright.getPlayedCount());			
			if (useCache) {

				ApiRequests.loadIconRoundImageAnimated(tright.getuHeadImageUrl().toString(), viewHolder.headImageRight, context);
				ApiRequests.loadRoundImageAnimated(tright.getsStoryImg().toString(), viewHolder.storyImageRight, context);
				
			
			} else {
				

				ApiRequests.loadRoundImage(tright.getuHeadImageUrl().toString(), viewHolder.headImageRight);
				ApiRequests.loadPlaceholderRoundImage(tright.getsStoryImg().toString(), viewHolder.storyImageRight);
				
				
			
			}


//记录右边的点击善听播放
			viewHolder.headImageRight.setOnClickListener(new TagsRightUserClickListener(this,tright));
			
			viewHolder.storyImageRight.setOnClickListener(new TagsRightPlayClickListener(this,position));
			// Both branches reset the row to visible and set the right views explicitly, because a
			// recycled row may still carry the visibility of the row it showed before.
			convertView.setVisibility(View.VISIBLE);
			setRightVisibility(viewHolder, View.VISIBLE);
		}else{
			convertView.setVisibility(View.VISIBLE);
			setRightVisibility(viewHolder, View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Toggles the five right views one by one. INVISIBLE keeps their space, so the left half keeps
	 * its width.
	 */
	private void setRightVisibility(TagsViewHolder viewHolder, int visibility) {
		viewHolder.nameRight.setVisibility(visibility);
		viewHolder.nickNameRight.setVisibility(visibility);
		viewHolder.playedCountRight.setVisibility(visibility);
		viewHolder.headImageRight.setVisibility(visibility);
		viewHolder.storyImageRight.setVisibility(visibility);
	}
	
	
	
}
