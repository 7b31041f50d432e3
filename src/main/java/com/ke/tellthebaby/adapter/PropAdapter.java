/*
 * Binds PropBean items to rows showing a prop's name with effect time, its summary, a
 * status-dependent introduction, a preview button and a round head image. Rows are recycled
 * through a PropViewHolder kept in the view's plain tag. Status 0 lists the owned count and
 * validity, and shows the button only when the count is non-zero. Statuses 1 and 2 show a fixed
 * string and hide the button. The button's PropButtonListener carries the bound PropBean.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.PropBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * 道具数据适配器
 */
public class PropAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<PropBean> props;
	public Context context;
	public PropAdapter(Context context, List<PropBean> props) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.props = props;
		this.context = context;
	}

	@Override
	public int getCount() {
		return props.size();
	}

	@Override
	public Object getItem(int position) {
		return props.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PropViewHolder viewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_prop, parent, false);
			viewHolder = new PropViewHolder(this);
			viewHolder.title = (TextView)convertView.findViewById(R.id.Prop_Titie);
			viewHolder.depict = (TextView)convertView.findViewById(R.id.Prop_Depict);
			viewHolder.introduce = (TextView)convertView.findViewById(R.id.Prop_Introduce);
			viewHolder.previewButton = (Button)convertView.findViewById(R.id.preview_btn);
			viewHolder.headImage = (CustomRoundImageView)convertView.findViewById(R.id.prop_pcHeadImgUrl);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PropViewHolder)convertView.getTag();
		}
		
		// The title below reads the name, a space, then the effect time and the time-unit string
		// in parentheses; for name N and time 30 it shows N (30 followed by the unit).
		PropBean tempProp =  props.get(position);
		//初始化数据
		viewHolder.title.setText(tempProp.getPcName().toString()+" ("+tempProp.getPcEffectTime().toString()+context.getString(R.string.Titie_text_time)+")");
		viewHolder.depict.setText(tempProp.getPcSummary().toString());
		//判断道具状态
		if(tempProp.getChStatus() == 0){
			viewHolder.introduce.setText(context.getString(R.string.Introduce_text_helis)+tempProp.getHaveCount().toString()+context.getString(R.string.Introduce_text_sheet)
					+"  "+context.getString(R.string.Introduce_text_validity)+"  "+tempProp.getPcValid().toString()+context.getString(R.string.Introduce_text_day));
			//拥有张数等于0时，隐藏按钮
			if(tempProp.getHaveCount() != 0){
				viewHolder.previewButton.setVisibility(View.VISIBLE);
				viewHolder.previewButton.setText(R.string.btn_text);
				// The listener is replaced on every bind, so a recycled button always acts on the
				// PropBean at this position.
				viewHolder.previewButton.setOnClickListener(new PropButtonListener(this, tempProp));
			}else{
				// INVISIBLE keeps the button's space in the row, so the layout does not shift
				// between states.
				viewHolder.previewButton.setVisibility(View.INVISIBLE);
			}
		}else if(tempProp.getChStatus() == 1){
			viewHolder.introduce.setText(context.getString(R.string.Prop_btn_text2));
			viewHolder.previewButton.setVisibility(View.INVISIBLE);
		}else if(tempProp.getChStatus() == 2){
			viewHolder.introduce.setText(context.getString(R.string.Prop_btn_text1));
			viewHolder.previewButton.setVisibility(View.INVISIBLE);
		}
		
		// The head image always goes through the placeholder loader; this adapter has no
		// cacheImages switch.
		ApiRequests.loadPlaceholderRoundImage(tempProp.getPcHeadImgUrl().toString(), viewHolder.headImage);
		
		return convertView;
	}

}
