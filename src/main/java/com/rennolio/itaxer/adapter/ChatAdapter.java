/*
 * Displays chat messages with two view types: incoming messages (isComMeg true) use the left
 * layout, and outgoing ones use the right layout, or the right audio layout when the message type
 * is "3". Binding depends on the type string: "1" shows text, "2" loads an image through the
 * shared ImageLoader and opens it on click, and "3" shows the voice length and toggles playback on
 * click. Outgoing rows also show the avatar decoded from the path stored under the "icons"
 * preference. The holder is a field overwritten on every getView call.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.ChatMsg;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

	List<ChatMsg> messages;
	Context context;

	ItemActionListener listener;
	private LayoutInflater inflater;
	/**
	 * The shared instance depends on the global configuration set in EtaxApplication.init2.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	/**
	 * Refers to the row currently being bound and is replaced on each getView call, so it is not
	 * tied to any one row.
	 */
	ChatHolder holder = null;
	private PrefsHelper prefs = null;

	public ChatAdapter(Context context, List<ChatMsg> messages,
			ItemActionListener listener) {
		this.messages = messages;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = listener;

		// Images are cached in memory and on disk and stretched to fill the view with corners
		// rounded at radius 8; default_header is shown while loading and when the URI is empty.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.decodingOptions(BitmapUtil.decodingOptions())
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.default_header)
				.showStubImage(R.drawable.default_header)
				.displayer(new RoundedBitmapDisplayer(8)).build();
		prefs = PrefsHelper.getInstance(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Incoming messages map to type 0 and outgoing ones to type 1, matching the count of 2
		// above, so the list only hands back a recycled view of the same kind.
		return messages.get(position).isComMeg() ? 0 : 1;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMsg entity = messages.get(position);
		boolean isComMeg = entity.isComMeg();
		View view = null;
		// A convertView is reused only when it carries a tag under the key for this exact
		// position; otherwise a new row is inflated.
		if (convertView != null
				&& convertView.getTag(R.string.app_name + position) != null) {
			view = convertView;
			holder = (ChatHolder) convertView.getTag(R.string.app_name
					+ position);
		} else {
			if (isComMeg) {
				view = inflater.inflate(R.layout.layout_left, null);
			} else {
				// Only outgoing voice messages get the audio layout; incoming voice messages use
				// the same left layout as text.
				if ("3".equals(entity.getType())) {
					view = inflater.inflate(R.layout.layout_right_audio, null);
				} else {
					view = inflater.inflate(R.layout.layout_right, null);
				}

			}
			holder = new ChatHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_sendername);
			holder.contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
			holder.imageView = (ImageView) view.findViewById(R.id.tv_chatimg);
			holder.comMeg = isComMeg;
			holder.iconView = (ImageView) view.findViewById(R.id.iv_userhead);
			view.setTag(R.string.app_name + position);
		}

		/** 自己发送的消息显示本地保存的头像 */
		String path = prefs.getString("icons");
		// The avatar is replaced only for outgoing messages with a non-empty saved path; if
		// decoding returns null, the icon keeps its layout default.
		if (!TextUtils.isEmpty(path) && !entity.isComMeg()) {
			Bitmap bitmap = BitmapUtil.decodeFile(path);
			if (bitmap != null) {
				holder.iconView.setImageBitmap(bitmap);
			}
		}
		// Bind values to the view

		if ("1".equals(entity.getType())) {
			holder.contentView.setText(entity.getContent());
			holder.imageView.setVisibility(View.GONE);
		} else if ("2".equals(entity.getType())) {
			// Image messages hide the text view and show the image view instead.
			holder.contentView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(entity.getContent(), holder.imageView,
					displayOptions);
			holder.imageView.setOnClickListener(new ImageClickListener(this,
					position));
		} else if ("3".equals(entity.getType())) {
			// For voice messages the text view shows the duration, and a click on the image view
			// toggles playback of the message at this position.
			holder.contentView.setText(entity.getVoiceTime());
			holder.imageView.setOnClickListener(new PlayToggleListener(this,
					position));
		}

		return view;
	}
}
