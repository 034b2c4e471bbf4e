/*
 * Shows NewsBean articles as rows of title, content text and a picture. Universal Image Loader
 * loads the picture asynchronously from imageUrlPrefix plus the article's picture path. A null
 * list is allowed: the count is 0, getItem returns null and getView returns the incoming view
 * untouched. Rows are looked up through a tag keyed by R.drawable.ic_launcher plus the position;
 * when that lookup finds nothing, a fresh row and NewsViewHolder are built.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.NewsBean;
import com.rennolio.itaxer.util.BitmapUtil;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<NewsBean> newsList;
	private Context context;
	private ItemActionListener listener;
	private String imageUrlPrefix;
	private int tagKeyBase;
	private DisplayImageOptions displayOptions;
	/**
	 * Process-wide singleton; the library throws if displayImage runs before it has been
	 * initialised with a configuration.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public NewsAdapter(Context context, List<NewsBean> list,
			ItemActionListener listener, String imageUrlPrefix, int tagKeyBase) {
		this.newsList = list;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = listener;
		this.imageUrlPrefix = imageUrlPrefix;
		this.tagKeyBase = tagKeyBase;
		// Built once per adapter. Images are cached in memory and on disk and stretched exactly to
		// the view. The default logo is shown while loading, for an empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.decodingOptions(BitmapUtil.decodingOptions())
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.img_logo_default)
				.showImageOnFail(R.drawable.img_logo_default)
				.showStubImage(R.drawable.img_logo_default).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than throwing.
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {

		return newsList == null ? null : newsList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no list, nothing is inflated and the incoming view, possibly null, is returned.
		if (newsList == null) {
			return convertView;
		}

		NewsBean newsBean = newsList.get(position);

		NewsViewHolder viewHolder = null;

		// per-position tag key
		if (convertView == null
				|| convertView
						.getTag(R.drawable.ic_launcher
								+ position) == null) {

			viewHolder = new NewsViewHolder(this);
			convertView = this.inflater.inflate(R.layout.news_item, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.news_title);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.news_info);
			viewHolder.picView = (ImageView) convertView
					.findViewById(R.id.news_pic);
			viewHolder.extraView = (TextView) convertView
					.findViewById(R.id.book_record_operate_text);
			// This one-argument call boxes the int sum and stores it as the view's plain tag via
			// setTag(Object), not under the key read above.
			convertView.setTag(R.drawable.ic_launcher
					+ position);
		} else {
			// Reached only when a keyed tag for this exact position already exists on the view.
			viewHolder = (NewsViewHolder) convertView
					.getTag(R.drawable.ic_launcher
							+ position);
		}

		viewHolder.titleView.setText(newsBean.getArticle_title());
		viewHolder.contentView.setText(newsBean.getArticle_content());
		String picUrl = newsBean.getArticle_pic();
		// The load runs in the background; the stub logo stays in the view until the bitmap
		// arrives or the failure image replaces it.
		imageLoader.displayImage(imageUrlPrefix + picUrl, viewHolder.picView, displayOptions);
		return convertView;
	}

}
