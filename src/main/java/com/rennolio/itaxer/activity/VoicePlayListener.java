/*
 * Plays or stops voice messages in the chat history when an item action arrives. play loads the
 * audio URI stored as the content of messageList entry id and starts it from the beginning; stop
 * ends and releases the current player.
 */
package com.rennolio.itaxer.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.bean.ChatMsg;

class VoicePlayListener implements ItemActionListener {
    final ChatHistoryActivity activity;

    VoicePlayListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View v, String action, int id, int position) {
        // A new player is created for each play action, after the previous one is released; stop
        // acts on the one already playing.
        if ("play".equals(action)) {
            if (activity.player != null) {
                activity.player.release();
            }
            // The entry is looked up by id, not position, so callers must pass the message's
            // messageList index as id.
            activity.player = MediaPlayer.create(activity.getApplicationContext(), Uri.parse(((ChatMsg) activity.messageList.get(id)).getContent()));
            activity.player.setOnCompletionListener(new PlaybackCompletionListener(activity));
            activity.player.seekTo(0);
            activity.player.start();
        } else if ("stop".equals(action)) {
            // A stop with nothing playing does nothing. The field is cleared, so the next play
            // does not release the same player a second time.
            if (activity.player != null) {
                activity.player.stop();
                activity.player.release();
                activity.player = null;
            }
        }
    }
}
