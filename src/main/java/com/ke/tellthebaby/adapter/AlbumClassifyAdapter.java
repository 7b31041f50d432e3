/*
 * Feeds a list where each row shows two albums from one ClassifyAlbumModel: the left half uses its
 * first set of fields and the right half its second. getView reuses a holder kept in the row's tag
 * and loads both covers through ApiRequests, using one of two loaders chosen by useCache. It fills
 * in names and story counts, then binds new click listeners that call back into openAlbum with
 * that half's album id. openAlbum starts AlbumActivity carrying the id.
 */
package com.ke.tellthebaby.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.AlbumActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.RectangleLayout;
import com.ke.tellthebaby.model.ClassifyAlbumModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class AlbumClassifyAdapter extends BaseAdapter {

	/**
	 * Replaced by the list given to the constructor. The adapter keeps that reference, so changes
	 * the caller makes to the list appear when the list redraws.
	 */
	private List<ClassifyAlbumModel> albums = new ArrayList<ClassifyAlbumModel>();
	/**
	 * True selects the animated loaders in getView and false the placeholder loaders.
	 */
	private boolean useCache=true;
	private Context context;

	public AlbumClassifyAdapter(Context context,List<ClassifyAlbumModel> albums) {
		this.context=context;
		this.albums = albums;
	}
	
	/**打开某专辑*/
	public void openAlbum(int id){
		// The id travels as an int extra under the key albId.
		Intent intent = new Intent(context, AlbumActivity.class); 
		Bundle bundle = new Bundle();
		bundle.putInt("albId", id);
		intent.putExtras(bundle);
		context.startActivity(intent);
		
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

		// There is one row per model, not per album, because each model carries two albums.
		return albums.size();
	}

	@Override
	public Object getItem(int position) {

		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
		final ClassifyAlbumModel album = albums.get(position);
		AlbumClassifyViewHolder viewHolder = null;
		
		// The eight views are inflated and looked up only for a new row; a recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			viewHolder = new AlbumClassifyViewHolder();
			convertView = inflater.inflate(R.layout.list_item_classifyalbum,
					parent,false);
			viewHolder.coverLeft = (CustomRoundImageView)convertView.findViewById(R.id.img_classify_cover1);
			viewHolder.coverRight = (CustomRoundImageView)convertView.findViewById(R.id.img_classify_cover2);
			viewHolder.nameLeft = (TextView)convertView.findViewById(R.id.text_classify_name1);
			viewHolder.nameRight = (TextView)convertView.findViewById(R.id.text_classify_name2);
			viewHolder.countLeft = (TextView)convertView.findViewById(R.id.text_classify_storycount1);
			viewHolder.countRight = (TextView)convertView.findViewById(R.id.text_classify_storycount2);
			viewHolder.containerLeft = (RectangleLayout)convertView.findViewById(R.id.square_container1);
			viewHolder.containerRight = (RectangleLayout)convertView.findViewById(R.id.square_container2);
			convertView.setTag(viewHolder);
		} else {
			
			viewHolder = (AlbumClassifyViewHolder) convertView.getTag();
			
		}

		if(useCache){
			ApiRequests.loadRoundImageAnimated(album.getAlbRecomCover1(), viewHolder.coverLeft,context);
			ApiRequests.loadRoundImageAnimated(album.getAlbRecomCover2(), viewHolder.coverRight,context);
			
			
		}else{
			ApiRequests.loadPlaceholderRoundImage(album.getAlbRecomCover1(), viewHolder.coverLeft);
			ApiRequests.loadPlaceholderRoundImage(album.getAlbRecomCover2(), viewHolder.coverRight);
		}
		viewHolder.nameLeft.setText(album.getAlbName1());
		viewHolder.nameRight.setText(album.getAlbName2());
		// The count shows as the number followed by the classify_text_storycount string resource.
		viewHolder.countLeft.setText(album.getStoryCount1()+context.getResources().getString(R.string.classify_text_storycount));	
		viewHolder.countRight.setText(album.getStoryCount2()+context.getResources().getString(R.string.classify_text_storycount));	
		
		// Listeners are rebuilt on every bind so a recycled row opens the album of its current
		// model, not the one it showed before.
		viewHolder.containerLeft.setOnClickListener(new AlbumLeftClickListener(this, album));
		
		viewHolder.containerRight.setOnClickListener(new AlbumRightClickListener(this, album));
		
		// A null second name marks a model with one album. GONE drops the right half's space, and
		// the else branch restores it because a recycled row may have been hidden before.
		if(album.getAlbName2() == null ){
			
			viewHolder.containerRight.setVisibility(View.GONE);
			
		}else{
			
			viewHolder.containerRight.setVisibility(View.VISIBLE);
			
		}
		
		return convertView;
	}

}
