package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击会话，查看它的聊天记录
 */
class UnreadChatMsgListItemClickListener implements AdapterView.OnItemClickListener {

	final UnreadChatMsgListActivity activity;

	UnreadChatMsgListItemClickListener(UnreadChatMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ChatHistoryActivity.class);
		intent.putExtra("session_id", activity.sessions.get(position).getSessionId());
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
