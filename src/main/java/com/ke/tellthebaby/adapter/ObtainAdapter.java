/*
 * Lists ObtainBean entries, each showing its text, the points gained and the time, using the
 * holder pattern. A row view is inflated once, its three TextViews are cached in an ObtainHolder
 * set as the view's tag, and later binds reuse that holder instead of looking the views up again.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.ObtainBean;

import java.util.List;

public class ObtainAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<ObtainBean> items;

    public ObtainAdapter(Context context, List<ObtainBean> newestDataList) {
        inflater = LayoutInflater.from(context);
        // The list is held by reference, so changes to it appear only after notifyDataSetChanged.
        this.items = newestDataList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObtainHolder pointItemHolder;

        // Each bind rewrites all three texts, so nothing from a recycled row's previous item stays
        // visible.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.list_item_obtain,
                    parent, false);
            pointItemHolder = new ObtainHolder(this);
            pointItemHolder.pointContentView = (TextView) convertView.findViewById(R.id.Obtain_PointContent);
            pointItemHolder.pointView = (TextView) convertView.findViewById(R.id.Obtain_uPoint);
            pointItemHolder.timeView = (TextView) convertView.findViewById(R.id.Obtain_PointTime);
            convertView.setTag(pointItemHolder);
        } else {
            pointItemHolder = (ObtainHolder) convertView.getTag();
        }

        ObtainBean pointItem = items.get(position);

        pointItemHolder.pointContentView.setText(pointItem.getPointContent());
        // Points get a leading "  + ", so a uPoint of 5 reads "  + 5". Calling toString here means
        // the getter returns an object type.
        pointItemHolder.pointView.setText("  + "+pointItem.getuPoint().toString());

        pointItemHolder.timeView.setText(pointItem.getPointTime());


        return convertView;
    }

}
