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
        // A new player is created on every action, so stop acts on this fresh one, not the one
        // already playing.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), Uri.parse(((ChatMsg) activity.messageList.get(id)).getContent()));
        activity.player.setOnCompletionListener(new PlaybackCompletionListener(activity));
        if ("play".equals(action)) {
            activity.player.seekTo(0);
            activity.player.start();
        } else if ("stop".equals(action)) {
            activity.player.stop();
        }
    }
}
