/*
 * Opens ShowWebImageActivity with the content of the message at this row's position as extra
 * "image"; for an image message that content is the image address.
 */
package com.rennolio.itaxer.adapter;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.activity.ShowWebImageActivity;

/**
 * Opens the image of a chat row full screen.
 */
class ImageClickListener implements View.OnClickListener {

	final ChatAdapter adapter;
	private final int position;

	ImageClickListener(ChatAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShowWebImageActivity.class);
		// The list is read at click time, at the position captured when the row was bound.
		intent.putExtra("image", adapter.messages.get(position).getContent());
		adapter.context.startActivity(intent);
	}
}
