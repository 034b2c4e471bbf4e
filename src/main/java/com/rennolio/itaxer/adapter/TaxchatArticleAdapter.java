/*
 * Feeds a ListView from one of two lists. When recommends are set, each row shows a recommend's
 * title, time and image, plus a column of link buttons built from its article list. When
 * recommends are null, plain article rows are shown instead. getCount, getItem and getView all
 * choose the list the same way. Images come through Universal Image Loader using the URL prefix
 * given to the constructor. Clicks go out through the callback: a recommend's icon reports "title"
 * with its position, and each link reports "link" with the position and the link's index.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxchatArticleBean;
import com.rennolio.itaxer.bean.TaxchatRecommendBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.DateFormats;

import java.util.List;

public class TaxchatArticleAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	private List<TaxchatArticleBean> articles;
	private List<TaxchatRecommendBean> recommends;
	/**
	 * The base that UrlBuilder.build combines with every icon path in both kinds of row.
	 */
	private String imageUrlPrefix;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	ItemActionListener callback;
	private DisplayImageOptions displayOptions;
	
	public TaxchatArticleAdapter(Context context, List<TaxchatArticleBean> articles, List<TaxchatRecommendBean> recommends, ItemActionListener callback, String imageUrlPrefix){
		this.articles = articles;
		this.recommends = recommends;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.callback = callback;
		this.imageUrlPrefix = imageUrlPrefix;
		// Images are cached in memory and on disk, stretched to fill the view and drawn with
		// corners rounded by 8. The default icon is shown while an image loads and for an empty
		// URI.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.decodingOptions(BitmapUtil.decodingOptions())
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.showImageForEmptyUri(R.drawable.taxchat_default_icon)
		.showStubImage(R.drawable.taxchat_default_icon)
		.displayer(new RoundedBitmapDisplayer(8))
		.build();
	}
	
	@Override
	public int getCount() {
		// Returns 0 when neither list is set. Recommends of size 3 give 3 even if articles hold
		// 10.
		return recommends != null ? recommends.size() : (articles != null ? articles.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when both lists are null.
		return  recommends != null ? recommends.get(position) : (articles != null ? articles.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	


	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// Like getCount, getView lets recommends win when both lists are set, so counts and rows
		// come from the same list.
		if(this.recommends == null && this.articles != null){
			TaxchatArticleBean article = articles.get(position);
			// A new row is inflated and a new holder built when there is no view to reuse, or when
			// the view has no tag under the key R.drawable.ic_launcher plus the position.
			if(convertView == null || convertView.getTag(R.drawable.ic_launcher+position) == null){
				holder = new ItemViewHolder(this);
				convertView = inflater.inflate(R.layout.taxchat_item, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.taxchat_artical_title_text);
				holder.linkText = (TextView) convertView.findViewById(R.id.taxchat_artical_link_text);
				holder.detailText = (TextView) convertView.findViewById(R.id.taxchat_artical_details_text);
				holder.iconImage = (ImageView) convertView.findViewById(R.id.taxchat_artical_icon_image);
				holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
				convertView.setTag(R.drawable.ic_launcher + position);
			}else{
				holder = (ItemViewHolder) convertView.getTag(R.drawable.ic_launcher+position);
			}
			holder.titleText.setText(article.getTitle());
			holder.linkText.setText(article.getContent());
			holder.detailText.setText(article.getPraiseCount());
			holder.statusText.setText(DateFormats.formatDateTime(article.getCtime()));
			String iconUrl = article.getImageUrl();
			// The icon is made visible only when there is a URL; with no URL, the view's
			// visibility is left as it was.
			if(!TextUtils.isEmpty(iconUrl)){
				String imageUrl = UrlBuilder.build(imageUrlPrefix, iconUrl);
				holder.iconImage.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imageUrl, holder.iconImage, displayOptions);
			}
		}else if(this.recommends != null){
			TaxchatRecommendBean recommend = recommends.get(position);
			if(convertView == null || convertView.getTag(R.drawable.ic_launcher+position) == null){
				holder = new ItemViewHolder(this);
				convertView = inflater.inflate(R.layout.taxchat_recommend_item, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.text);
				holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
				holder.iconImage = (ImageView) convertView.findViewById(R.id.icon_image);
				holder.container = (LinearLayout) convertView.findViewById(R.id.content_view);
				holder.root = (RelativeLayout) convertView.findViewById(R.id.root_view);
				// The title listener and link buttons are attached only when the row is built, so
				// they report the position of the recommend the row was created for.
				holder.iconImage.setOnClickListener(new TitleClickListener(this, position));
				List<TaxchatArticleBean> values = recommend.getList();
				// Adds one link_button view per article in the recommend, each reporting its own
				// index i; an empty list adds no buttons.
				if(values.size() > 0){
					for(int i = 0; i < values.size(); i ++){
						View linker = inflater.inflate(R.layout.link_button, null);
						TextView linkButton = (TextView) linker.findViewById(R.id.link_text);
						linkButton.setText(values.get(i).getTitle());
						holder.container.addView(linker);
						linker.setOnClickListener(new LinkClickListener(this, position, i));
					}
				}
			}
			// Title, time and image are refreshed on every call, outside the inflate branch.
			holder.titleText.setText(recommend.getTitle());
			holder.statusText.setText(DateFormats.formatDateTime(recommend.getTimes()));
			String iconUrl = recommend.getImg();
			if(!TextUtils.isEmpty(iconUrl)){
				String imageUrl = UrlBuilder.build(imageUrlPrefix, iconUrl);
				imageLoader.displayImage(imageUrl, holder.iconImage, displayOptions);
			}
		}
		return convertView;
	}

}
