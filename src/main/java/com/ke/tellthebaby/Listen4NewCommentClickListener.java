package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Tap on ListenSubFragment4's new-comment bar: opens the comments of that time range and clears the
 * bar and the red point.
 */
class Listen4NewCommentClickListener implements View.OnClickListener {

    Listen4NewCommentClickListener(ListenSubFragment4 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", fragment.newComment.getStartTime());
        bundle.putString("endTime", fragment.newComment.getEndTime());
        Intent intent = new Intent(fragment.getActivity(), CommentListActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        fragment.newCommentLayout.setVisibility(View.GONE);
        fragment.callback.hideRedPoint();
    }
    final ListenSubFragment4 fragment;

}
