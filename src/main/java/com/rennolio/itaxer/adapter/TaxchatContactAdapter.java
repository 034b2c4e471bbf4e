/*
 * Shows tax-chat contacts with a name, an unread badge, the latest title, a time and an avatar.
 * Rows are reused through a TaxchatContactViewHolder kept in the view tag. A title or time from
 * the bean counts as missing when it is empty or equals the literal "null". The avatar is skipped
 * when its path is empty or contains "null". Avatar URLs are built from the application's domain.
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemClickListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxchatAccountBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.DateFormats;

import java.util.List;

public class TaxchatContactAdapter extends BaseAdapter {

	private EtaxApplication app;
	private Context context;
	private ItemClickListener callback;
	private List<TaxchatAccountBean> items = null;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public TaxchatContactAdapter(Context context, List<TaxchatAccountBean> items, ItemClickListener callback) {
		this.context = context;
		this.items = items;
		// The context is cast to EtaxApplication, so passing an Activity or any other Context
		// throws ClassCastException here.
		this.app = (EtaxApplication) this.context;
		this.callback = callback;
		// Same avatar options as the account list: memory and disk caching, exact scaling, and the
		// default head image for an empty URI or while loading.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.decodingOptions(BitmapUtil.decodingOptions())
		.imageScaleType(ImageScaleType.EXACTLY)
		.showImageForEmptyUri(R.drawable.user_default_head)
		.showStubImage(R.drawable.user_default_head)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.displayer(new FadeInBitmapDisplayer(0))
		.build();
	}
	
	/**
	 * Stores the new list by reference and triggers a redraw, so later getView calls read it.
	 */
	public void setItems(List<TaxchatAccountBean> items){
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaxchatContactViewHolder holder;
		TaxchatAccountBean bean = items.get(position);
		if (convertView == null) {
			holder = new TaxchatContactViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.taxchat_contact_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.taxchat_name_text);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.taxchat_time_text);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.taxchat_title_text);
			holder.unreadView = (TextView) convertView.findViewById(R.id.taxchat_unread_button);
			holder.iconView = (ImageView) convertView.findViewById(R.id.taxchat_icon_image);
			convertView.setTag(holder);
		}else{
			holder = (TaxchatContactViewHolder)convertView.getTag();
		}
		holder.nameView.setText(items.get(position).getName());
		int unreadCount = items.get(position).getUnreadCount();
		// The badge is hidden at zero so a reused row does not show the previous contact's count;
		// a count of 5 shows "5".
		if (unreadCount != 0) {
			holder.unreadView.setVisibility(View.VISIBLE);
			holder.unreadView.setText(String.valueOf(unreadCount));
		}else{
			holder.unreadView.setVisibility(View.GONE);
		}
		String title = items.get(position).getTitle();
		// Both empty text and the string "null" hide the title view.
		if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(title);
		}else{
			holder.titleView.setVisibility(View.GONE);
		}
		String time = items.get(position).getTime();
		if (!TextUtils.isEmpty(time) && !"null".equals(time)) {
			// The time string is parsed as a long and formatted by DateFormats.formatDate;
			// non-numeric text throws NumberFormatException.
			String formatTime = DateFormats.formatDate(Long.parseLong(time));
			holder.timeView.setText(formatTime);
		}
		String icon = items.get(position).getIcon();
		// Any path that contains "null" anywhere, not only one equal to it, skips the image load.
		if (!TextUtils.isEmpty(icon) && !icon.contains("null")) {
			String iconUrl = UrlBuilder.build(app.getDomain(), icon);
			imageLoader.displayImage(iconUrl, holder.iconView, displayOptions);
		}
		
		return convertView;
	}

}
