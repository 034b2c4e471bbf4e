/*
 * Handler that refreshes the knowledge list by calling updateList on any message, whatever its
 * code.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the loaded knowledge articles.
 */
class KnowledgeHandler extends Handler {
	final KnowledgeListActivity activity;

	KnowledgeHandler(KnowledgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.updateList();
	}
}
