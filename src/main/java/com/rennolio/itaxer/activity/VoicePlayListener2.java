/*
 * Handles play and stop actions on a chat voice item: the previous player is released, a new one
 * is created from the content URI of the message at position, and then the action is applied.
 */
package com.rennolio.itaxer.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.rennolio.itaxer.ItemActionListener;

// Listener for voice playback
// callback
class VoicePlayListener2 implements ItemActionListener {

    final ChatOnlineActivity activity;


    VoicePlayListener2(ChatOnlineActivity owner) {
        activity = owner;
    }


    @Override
    public void onItemAction(View view, String actionType,
            int position, int audioTypeCode) {
        // Releasing first frees the earlier player's resources, so only one player is held at a
        // time.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = MediaPlayer.create(activity
                .getApplicationContext(), Uri
                .parse(activity.chatMessages.get(position)
                        .getContent()));
        activity.mediaPlayer
                .setOnCompletionListener(new PlaybackCompletionListener2(
                        activity));

        // Any other action leaves the new player created but idle; view and audioTypeCode are not
        // used.
        if ("play".equals(actionType)) {
            activity.mediaPlayer.seekTo(0);
            activity.mediaPlayer.start();
        } else if ("stop".equals(actionType)) {
            activity.mediaPlayer.stop();
        }
    }

}
