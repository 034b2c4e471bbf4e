package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one chat row.
 */
final class ChatHolder {
	final ChatAdapter adapter;
	TextView nameView;
	TextView contentView;
	ImageView imageView;
	ImageView iconView;
	boolean comMeg;
	/** Whether a voice message is playing; toggled by PlayToggleListener. */
	boolean playing;

	ChatHolder(ChatAdapter adapter) {
		this.adapter = adapter;
	}
}
