/*
 * Shows play-list records held as maps, one row per map, with its "recName" text and a button that
 * deletes the record through DeleteRecordClickListener. The items come from setItems rather than
 * the constructor, so setItems must run before the list calls getCount or getView.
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
import com.ke.tellthebaby.bean.PlayerAttribute;

import java.util.List;
import java.util.Map;

public class PlayerListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<Map<String,Object>> items;
    PlayerAttribute playerAttribute;

    public PlayerListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the list as given. The delete listener later reads "recId" from these same maps.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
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
        PlayerListHolder recordHolder ;

        playerAttribute = new PlayerAttribute();


        if (null == convertView) {
            convertView = inflater.inflate(R.layout.list_item_player,
                    parent, false);
            recordHolder = new PlayerListHolder(this);
            recordHolder.nameView = (TextView) convertView.findViewById(R.id.ListName);
            recordHolder.playButton = (Button) convertView.findViewById(R.id.ListButton);
            convertView.setTag(recordHolder);
        } else {
            recordHolder = (PlayerListHolder) convertView.getTag();
        }

        // Replaced on every bind, because the delete listener captures the position and a recycled
        // row may now show another one.
        recordHolder.playButton.setOnClickListener(new DeleteRecordClickListener(this,position));

        Map<String,Object> playItem = items.get(position);
        // Each map must contain a "recName" entry, and its toString result becomes the row text.
        recordHolder.nameView.setText(playItem.get("recName").toString());

        return convertView;
    }

}
