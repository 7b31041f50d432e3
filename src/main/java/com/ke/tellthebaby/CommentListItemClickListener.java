/*
 * Maps a tapped row of CommentListActivity to its comment. It then starts CommentPlayActivity with
 * that comment's record id and story name in the extras.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.bean.CommentQueryViewBean;

/**
 * A comment tapped in CommentListActivity opens the comments page of its record; rows come after
 * the list's headers.
 */
class CommentListItemClickListener implements AdapterView.OnItemClickListener {

    CommentListItemClickListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count the header views first; with one header, position 1 is comments
        // index 0.
        int index = position - activity.listView.getHeaderViewsCount();
        // Taps on a header (negative index) or on a footer past the last comment are ignored.
        if (index < 0 || index >= activity.comments.size()) {
            return;
        }
        CommentQueryViewBean comment = activity.comments.get(index);
        Bundle bundle = new Bundle();
        // A null record id is sent as 0.
        bundle.putInt("recId", comment.getRecId() == null ? 0 : comment.getRecId());
        bundle.putString("storyname", comment.getsName());
        Intent intent = new Intent(activity, CommentPlayActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    final CommentListActivity activity;

}
