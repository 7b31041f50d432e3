/*
 * Closes the delete dialog without deleting anything, after giving the cancel button its pressed
 * background and white text.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class MineComment2DeleteCancelListener extends DebouncedClickListener {
    final MineCommentFragment2 fragment;

    MineComment2DeleteCancelListener(MineCommentFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.fragment.cancelButton.setBackgroundResource(R.drawable.dialog_text_press);
        // -1 as an ARGB colour int is 0xFFFFFFFF, which is opaque white.
        this.fragment.cancelButton.setTextColor(-1);
        this.fragment.deleteDialog.dismiss();
    }
}
