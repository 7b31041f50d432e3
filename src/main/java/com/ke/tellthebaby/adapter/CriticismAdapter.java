/*
 * Shows a list of comments, each with author name, avatar, time and text. Each row gets either a
 * reply button or a delete button, depending on whether the comment belongs to the signed-in user.
 * Delete goes through a confirm dialog built by showDeleteDialog. The dialog and its sure and
 * cancel views are kept in fields that SureClickListener reads. The PlayerCriticiListener given to
 * setListener receives the confirmed comment.
 */
package com.ke.tellthebaby.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.PlayerCritici;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class CriticismAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater inflater;
	List<PlayerCritici> criticisms;
	/**
	 * Must be set through setListener before a delete is confirmed, because the confirm handler
	 * calls it directly.
	 */
	PlayerCriticiListener listener;
	Dialog dialog;
	TextView sureView, cancelView;

	public CriticismAdapter(Context context, List<PlayerCritici> lists) {
		this.inflater = LayoutInflater.from(context);
		this.criticisms = lists;
		this.context = context;
	}

	public void setListener(PlayerCriticiListener criticiListener) {
		this.listener = criticiListener;
	}

	/**
	 * Each call inflates a new dialog and replaces sureView, cancelView and dialog, so those
	 * fields always refer to the most recent dialog.
	 */
	public void showDeleteDialog(PlayerCritici criticism) {

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View CommentView = layoutInflater.inflate(R.layout.dialog_deletecomm,
				null);
		sureView = (TextView) CommentView.findViewById(R.id.text_dialog_sure);
		sureView
				.setOnClickListener(new SureClickListener(this, criticism));

		cancelView = (TextView) CommentView
				.findViewById(R.id.text_dialog_cancel);
		cancelView.setOnClickListener(new DialogDismissListener(this));

		dialog = new Dialog(context, R.style.transparencyDialog);
		dialog.setContentView(CommentView);
		dialog.show();
	}

	@Override
	public int getCount() {
		return criticisms.size();
	}

	@Override
	public Object getItem(int position) {
		return criticisms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CriticiViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_critici, parent,
					false);
			holder = new CriticiViewHolder(this);
			// Holder fields map to layout ids as written here: timeView shows the comment text
			// (Cr_Content) and summaryView shows the time (Cr_Time).
			holder.nameView = (TextView) convertView
					.findViewById(R.id.Cr_Name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.Cr_Content);
			holder.avatarView = (CustomRoundImageView) convertView
					.findViewById(R.id.Cr_Img);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.Cr_Time);
			holder.shareButton = (Button) convertView
					.findViewById(R.id.Cr_SC_Btn);
			holder.likeButton = (Button) convertView.findViewById(R.id.Cr_PL_Btn);
			convertView.setTag(holder);
		} else {
			holder = (CriticiViewHolder) convertView.getTag();
		}

		PlayerCritici criticism = criticisms.get(position);

		holder.nameView.setText(criticism.getuNickName());
		// A reply target id of 0 or empty shows the plain text. Any other target prefixes the text
		// with "@", the target name and a space, e.g. "@name hello".
		if(criticism.getTouId() ==0||criticism.getTouId().equals("")){
			holder.timeView.setText(criticism.getcInfo());
		}
		else{
			holder.timeView.setText("@"+criticism.getTouName()+" "+criticism.getcInfo());
		}
		
		holder.summaryView.setText(criticism.getcTime());
		ApiRequests.loadPlaceholderRoundImage(
				criticism.getuHeadImageUrl().toString(), holder.avatarView);

		final String nickName = criticism.getuNickName();
		// The signed-in user's own comments get the delete button instead of the reply button.
		// Every other author gets the reply button only.
		if (String.valueOf(criticism.getuId()).equals(context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE).getString("userId", "-1"))) {
			// Reached when the comment's uId as text equals the stored userId; with no stored id
			// the default "-1" is compared. Here shareButton is the delete button and likeButton
			// is the reply button.
			holder.likeButton.setVisibility(View.GONE);
			holder.shareButton.setVisibility(View.VISIBLE);
		} else {
			holder.likeButton.setVisibility(View.VISIBLE);
			holder.shareButton.setVisibility(View.GONE);
		}
		// Both listeners are attached on every bind, so a recycled row never keeps the previous
		// comment's position or object.
		holder.likeButton.setOnClickListener(new ReplyClickListener(this, position, nickName));
		holder.shareButton.setOnClickListener(new DeleteClickListener(this, criticism));
		
		return convertView;
	}
}
