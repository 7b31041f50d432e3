package com.ke.tellthebaby;

import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.bean.CommentViewBean;

/**
 * A tap on one of the user's own comments in CommentPlayActivity offers to delete it; rows come after
 * the list's headers.
 */
class CommentPlayItemClickListener implements AdapterView.OnItemClickListener {

    CommentPlayItemClickListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index >= activity.comments.size()) {
            return;
        }
        CommentViewBean comment = activity.comments.get(index);
        if (String.valueOf(comment.getuId()).equals(activity.prefs.getString("userId", ""))) {
            activity.showDeleteDialog(comment);
        }
    }
    final CommentPlayActivity activity;

}
