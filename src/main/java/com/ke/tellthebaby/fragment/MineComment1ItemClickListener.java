/*
 * Opens CriticismActivity for a tapped comment row. It first closes the fragment's player window,
 * then passes the comment's recId in the extras bundle.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.CriticismActivity;
import com.ke.tellthebaby.bean.CommentQueryViewBean;

class MineComment1ItemClickListener implements AdapterView.OnItemClickListener {
    final MineCommentFragment1 fragment;
    MineComment1ItemClickListener(MineCommentFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.closePlayerWindow();
        // Positions run one ahead of the indices in comments, so the row at position 1 reads
        // comments.get(0).
        CommentQueryViewBean bean = (CommentQueryViewBean) this.fragment.comments.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putInt("recId",bean.getRecId());
        Intent intent = new Intent(this.fragment.getActivity(), CriticismActivity.class);
        intent.putExtras(bundle);
        this.fragment.getActivity().startActivity(intent);
    }
}
