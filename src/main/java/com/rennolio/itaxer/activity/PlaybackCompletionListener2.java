/*
 * When playback ends, redraws the chat list so item states update and scrolls to its last row,
 * count minus one.
 */
package com.rennolio.itaxer.activity;

import android.media.MediaPlayer;

// Listener for playback completion
class PlaybackCompletionListener2 implements
        MediaPlayer.OnCompletionListener {

    final ChatOnlineActivity activity;


    PlaybackCompletionListener2(ChatOnlineActivity owner) {
        activity = owner;
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.chatAdapter.notifyDataSetChanged();
        activity.chatListView.setSelection(activity.chatListView
                .getCount() - 1);
    }

}
