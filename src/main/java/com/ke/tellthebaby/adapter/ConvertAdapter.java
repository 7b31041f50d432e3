/*
 * Adapter listing redeemable cards (CardBean) and driving their exchange flow. Each row shows the
 * card's name, summary, owned count, validity and point cost, with an exchange button wired to
 * ExchangeClickListener and a preview button wired to PreviewClickListener. exchangePoints queues
 * a POINTPAY request; ExchangeResponseListener then calls deductCredits and showSuccessDialog, or
 * showNoDialog when the server returns code 2. showSuccessDialog reloads the list through
 * loadLevels, which empties it and refills it via CardListResponseListener.
 */
package com.ke.tellthebaby.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ke.tellthebaby.CreditsActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.CardBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConvertAdapter extends BaseAdapter {
    LayoutInflater inflater;
	List<CardBean> cards;
	public ConvertAdapter(Context context, List<CardBean> cards) {
		inflater = LayoutInflater.from(context);
		this.cards = cards;
		this.context=context;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.list_item_convert, parent, false);
			holder = new ViewHolder(this);
			holder.nameView = (TextView) contentView.findViewById(R.id.Convert_Titie);
			holder.contentView = (TextView) contentView.findViewById(R.id.Convert_Depict);
			holder.timeView = (TextView) contentView.findViewById(R.id.Convert_Introduce);
			holder.praiseButton = (Button)contentView.findViewById(R.id.convert_btn);
			holder.replyButton = (Button) contentView.findViewById(R.id.preview_btn);
			holder.avatarView = (CustomRoundImageView)contentView.findViewById(R.id.convert_pcHeadImgUrl);
		
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		CardBean card = cards.get(position);
		// The title is the name followed by the effect time and a unit string in parentheses, e.g.
		// name A and time 7 give A(7 plus the unit and a closing parenthesis.
		holder.nameView.setText(card.getPcName().toString() + "(" + card.getPcEffectTime().toString() + context.getString(R.string.Titie_text_time) + ")");
		holder.contentView.setText(card.getPcSummary().toString());
		holder.timeView.setText(context.getString(R.string.Introduce_text_helis) + card.getHaveCount().toString() + context.getString(R.string.Introduce_text_sheet) + "  " + context.getString(R.string.Introduce_text_validity) + " " + card.getPcValid().toString() + context.getString(R.string.Introduce_text_day));
		holder.praiseButton.setText(card.getPcNeedPoint().toString() + context.getString(R.string.Introduce_text_credits));
		ApiRequests.loadPlaceholderRoundImage(card.getPcHeadImgUrl().toString(), holder.avatarView);

		// Listeners are created again on every bind, so a recycled row always acts on the card now
		// at this position.
		holder.praiseButton.setOnClickListener(new ExchangeClickListener(this, card));
		holder.replyButton.setText(R.string.Introduce_text_Preview);
		// The preview gets the position rather than the card, because PreviewClickListener picks
		// its dialog layout from it.
		holder.replyButton.setOnClickListener(new PreviewClickListener(this, position));
		return contentView;
	}
	
	Button cancelButton;//取消
	Button confirmButton;//确定
	/**
	 * Static, so it is shared by all instances; ExchangeResponseListener writes it on each reply
	 * that reaches it.
	 */
	static String lastErrCode = "";
	List<CardBean> pendingCards = new ArrayList<CardBean>();
	JSONObject  responseJson;
	Button noButton;
	Button closeButton;//关闭
	
	public Context  context;


    /**
     * Shows the wait dialog unless one is already up, then queues an asynchronous POINTPAY request
     * carrying the card id passed as type. The returned value is the code stored by an earlier
     * reply, not by this request, which completes later.
     */
    public String exchangePoints(int type) {
		if (!UiUtils.isWaitShowing()) {
			UiUtils.showWaitDialog(context);
		}

    	// Session data for the request body is read from the app's private preferences file.
    	SharedPreferences sp = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
    	Map<String, String> params = RequestBuilder.buildPostData(sp, "POINTPAY", RequestBuilder.buildPcIdRequest(type));
    	JsonObjectRequest2 request = new JsonObjectRequest2(JsonObjectRequest2.Method.POST, ApiRequests.messageUrl, params, 
    			new ExchangeResponseListener(this, type), new ExchangeErrorListener(this));
    	
    	RequestQueueHolder.getQueue().add(request);
    	return lastErrCode;
    }

	/**
	 * Replaces the list with an empty one and notifies at once, so the view is cleared before the
	 * LEVEL request (type "1") returns to CardListResponseListener or CardListErrorListener.
	 */
	public void loadLevels() {
		cards = new ArrayList<CardBean>();
		notifyDataSetChanged();
        SharedPreferences sp = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
        Map<String, String> params = RequestBuilder.buildPostData(sp, "LEVEL", RequestBuilder.buildTypeRequest("1"));
        JsonObjectRequest2 request = new JsonObjectRequest2(JsonObjectRequest2.Method.POST, ApiRequests.messageUrl, params, 
        		new CardListResponseListener(this), new CardListErrorListener(this));
		
        RequestQueueHolder.getQueue().add(request);
    }

	/**
	 * Dialog for server code 2: one button goes to ResetTabClickListener, the other only dismisses
	 * the dialog.
	 */
	public void showNoDialog () {
        final Dialog dialog = new Dialog(context, R.style.transparencyDialog);

		View view = LayoutInflater.from(context).inflate(R.layout.convert_nodialog, null);
		noButton = (Button) view.findViewById(R.id.condia_btn1_no);
		noButton.setOnClickListener(new ResetTabClickListener(this, dialog));
		closeButton = (Button) view.findViewById(R.id.condia_btn2_no);
		closeButton.setOnClickListener(new DismissClickListener2(this, dialog));
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Reloads the cards first so updated counts appear, then shows the success dialog; type here
	 * is the chId taken from the reply.
	 */
	public void showSuccessDialog(int type) {
		loadLevels();

		final Dialog dialog;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.convert_okdialog, null);
		dialog = new AlertDialog.Builder(context).create();

		// The window content is set after show(), because the AlertDialog puts in its own layout
		// when first shown and would replace earlier content.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(layout);

		confirmButton = (Button)layout.findViewById(R.id.condia_btn1);
		confirmButton.setOnClickListener(new ChooseStoryClickListener(this, type, dialog));
		cancelButton = (Button)layout.findViewById(R.id.condia_btn2);
		cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
	}

	/**
	 * Updates the points shown in CreditsActivity by subtracting cost from the displayed number,
	 * e.g. 350 shown with cost 100 becomes 250; the text must parse as an int, or parseInt throws.
	 */
	public void deductCredits(int cost) {
		int oldCredit = Integer.parseInt(CreditsActivity.pointsTextView.getText().toString());
		int newCredit = oldCredit-cost ;
		CreditsActivity.pointsTextView.setText(String.valueOf(newCredit));
	}
}
