/*
 * When voice playback ends, redraws the history list through its adapter and scrolls to its last
 * row (count minus one).
 */
package com.rennolio.itaxer.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatHistoryActivity activity;

    PlaybackCompletionListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.adapter.notifyDataSetChanged();
        activity.listView.setSelection(activity.listView.getCount() - 1);
    }
}
