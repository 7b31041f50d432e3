package com.ke.tellthebaby.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The thank-you dialog's finish button closes the feedback screen.
 */
class FeedBackCloseListener implements View.OnClickListener
{
    private final Context context;

    FeedBackCloseListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        ((Activity) context).finish();
    }
}
