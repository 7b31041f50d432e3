/*
 * Backs an image grid from a list of content Uris. A non-null Uri shows a downsampled copy of that
 * picture plus a delete button, whose FeedbackDeleteListener reports the position through this
 * adapter's LocalBroadcastManager. A null entry shows the add_feedback tile with the delete button
 * hidden. FeedbackDeleteListener reads the context and broadcastManager fields directly.
 */
package com.ke.tellthebaby.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ke.tellthebaby.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends BaseAdapter {

	/**
	 * This initial list is replaced by the constructor's list, which is held by reference.
	 */
	private List<Uri> uris = new ArrayList<Uri>();
	public Context context;
	LocalBroadcastManager broadcastManager;

	public FeedbackAdapter(Context context, List<Uri> uris) {
		this.context = context;
		this.uris = uris;
		broadcastManager = LocalBroadcastManager.getInstance(context);
	}

	@Override
	public int getCount() {
		return uris.size();
	}

	@Override
	public Object getItem(int position) {
		return uris.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FeedbackViewHolder holder = null;
		Uri uri = uris.get(position);
		if (convertView == null) {
			holder = new FeedbackViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_feedback, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_feedback_userimg);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.img_feedback_delete);
			convertView.setTag(holder);
		} else {
			holder = (FeedbackViewHolder) convertView.getTag();
		}
		if (uri != null) {

			ContentResolver cr = context.getContentResolver();
			InputStream in = null;
			try {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = false;
				// A sample size of 10 decodes a far smaller bitmap than the source, which keeps
				// grid thumbnails light. BitmapFactory may round the value down to a power of two,
				// which here is 8.
				opt.inSampleSize = 10;
				in = cr.openInputStream(uri);
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, opt);
				holder.imageView.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				holder.imageView.setImageBitmap(null);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			// Visibility is set in both branches because a recycled cell may come from the other
			// kind of entry.
			holder.deleteButton.setVisibility(View.VISIBLE);
			// Each bind creates a new listener that captures this position.
			holder.deleteButton.setOnClickListener(new FeedbackDeleteListener(
					this, position));
		} else {
			holder.imageView.setImageResource(R.drawable.add_feedback);
			holder.deleteButton.setVisibility(View.GONE);
		}
		return convertView;
	}

}
