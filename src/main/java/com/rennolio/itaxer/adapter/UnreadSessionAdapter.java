/*
 * One row per unread consultation session: tax office name, latest reply, formatted time and
 * unread count. Rows are recycled through an UnreadSessionViewHolder kept as the row tag, so the
 * four views are found once per inflated row. The session list is held by reference.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.UnreadSessionBean;
import com.rennolio.itaxer.util.DateFormatUtil;
import com.rennolio.itaxer.util.DateFormats;

import java.util.List;

/**
 * 未读回复列表：每行一个咨询会话，显示税务机关、最新回复、时间和未读数
 */
public class UnreadSessionAdapter extends BaseAdapter {
	/**
	 * Set only in the constructor.
	 */
	private List<UnreadSessionBean> sessions;
	private LayoutInflater inflater;

	public UnreadSessionAdapter(Context context, List<UnreadSessionBean> sessions) {
		this.sessions = sessions;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnreadSessionViewHolder holder;
		if (convertView == null) {
			holder = new UnreadSessionViewHolder();
			convertView = inflater.inflate(R.layout.unread_chatmsg_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.unread_session_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.unread_session_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.unread_session_time);
			holder.countView = (TextView) convertView.findViewById(R.id.unread_session_count);
			convertView.setTag(holder);
		} else {
			holder = (UnreadSessionViewHolder) convertView.getTag();
		}
		UnreadSessionBean session = sessions.get(position);
		holder.nameView.setText(session.getTaxName());
		holder.contentView.setText(session.getContent());
		// time is in seconds, as DateFormats expects.
		holder.timeView.setText(DateFormatUtil.format(DateFormats.formatDateTime(session.getTime())));
		// If the count is an int, a bare setText would read it as a resource id; String.valueOf
		// passes it as text.
		holder.countView.setText(String.valueOf(session.getUnreadCount()));
		return convertView;
	}
}
