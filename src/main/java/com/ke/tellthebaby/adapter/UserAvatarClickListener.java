/*
 * Opens SomeonePageActivity for the story owner when a plain row's avatar is tapped, sending the
 * bean's uId as the "userId" string extra. Clicks come through DebouncedClickListener's
 * onDebouncedClick.
 */
package com.ke.tellthebaby.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.bean.NewestBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class UserAvatarClickListener extends DebouncedClickListener {

    /**
     * Provides the Context used to build and start the Intent.
     */
    final NewestAdapter adapter;

    private final NewestBean bean;

    UserAvatarClickListener(NewestAdapter adapter, NewestBean item) {
        this.adapter = adapter;
        this.bean = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", bean.getuId());
        Intent userIntent = new Intent(adapter.context,SomeonePageActivity.class);
        userIntent.putExtras(bundle);
        adapter.context.startActivity(userIntent);
    }

}
