package com.ke.tellthebaby.util;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.ke.tellthebaby.NewRecordPageActivity;

/**
 * Counts the recording countdown down once per turn of its animation. At zero it closes the
 * dialog and, for type 0 (the story page), starts recording.
 */
class AnimationEndListener implements Animation.AnimationListener
{
    private final ImageView backView;
    private final int type;

    AnimationEndListener(ImageView backView, int type)
    {
        this.backView = backView;
        this.type = type;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        UiUtils.countdownValue--;
        if (UiUtils.countdownValue > 0)
        {
            UiUtils.countdownText.setText(String.valueOf(UiUtils.countdownValue));
            backView.startAnimation(animation);
            UiUtils.handler.postDelayed(UiUtils.playbackRunnable, 600);
        }
        else
        {
            UiUtils.countdownValue = 3;
            UiUtils.dismissCountdownDialog();
            if (type == 0)
            {
                ((NewRecordPageActivity) backView.getContext()).startRecording();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
