/*
 * Lists MessageBean entries, each showing the text from getMessageBindingTaxPerson and an
 * unread-count badge, with a divider under every row except the last. Rows are recycled through a
 * MessageViewHolder stored as the view tag. The list passed in is kept by reference. getItem and
 * getItemId return only null and 0.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private List<MessageBean> messageList = new ArrayList<MessageBean>();
	private Context context;
	private LayoutInflater inflater;

	public MessageAdapter(Context context, List<MessageBean> list) {
		this.context = context;
		this.messageList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		// Inflation happens only for a null convertView; a reused row gets its holder back from
		// the tag.
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.message_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.message_item_title);
			holder.countView = (TextView) convertView
					.findViewById(R.id.unread_count);
			holder.dividerView=(ImageView) convertView.findViewById(R.id.message_icon_divider);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		MessageBean message = messageList.get(position);
		// A null entry leaves the reused row's old title and badge, but the divider below is still
		// updated.
		if (message != null) {
			// A count of 0 hides the badge with GONE. Any other value, negatives included, is
			// shown as text, so 3 displays as "3".
			if (message.getMessageCount()==0) {
				holder.countView.setVisibility(View.GONE);
			} else {
				holder.countView.setVisibility(View.VISIBLE);
				// Joining with an empty string makes the int into text; passing an int to setText
				// would make it read the int as a string resource id.
				holder.countView.setText(""
						+ messageList.get(position).getMessageCount());
			}
			holder.titleView.setText(message.getMessageBindingTaxPerson());
		}
		// The last position hides the divider, e.g. with 4 rows only position 3 gets GONE.
		if(getCount()-1==position){
			holder.dividerView.setVisibility(View.GONE);
		}
		else{
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
