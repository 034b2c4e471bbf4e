/*
 * Binds a list of SaasArticleBean records to article rows. getView fills the title, summary, brief
 * and time text. It adds one clickable label per category, and each label reports its category id
 * through the shared ItemActionListener. It loads a cover image through the shared ImageLoader,
 * using the cached, rounded options built once in the constructor. A null article list counts as
 * empty in getCount and getItem, and getView then returns the passed-in view unchanged.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.rennolio.itaxer.bean.CategoryName;
import com.rennolio.itaxer.bean.SaasArticleBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.BitmapUtil;

import java.util.List;

/**
 * 文章(资讯)适配器
 *
 */
public class ArticleAdapter2 extends BaseAdapter {

	private Context context;
    private List<SaasArticleBean> articles;
    private LayoutInflater inflater;
    private int tagKeyBase;
	/**
	 * Receives category label clicks, with the category id as the second argument.
	 */
	ItemActionListener listener;
	/**
	 * Prefix that UrlBuilder.build joins with each article's image path to form the cover URL.
	 */
	private String baseUrl;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions displayOptions;

	public ArticleAdapter2(Context context, List<SaasArticleBean> articles, ItemActionListener listener, String baseUrl, int tagKeyBase) {
		this.articles = articles;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = listener;
		this.baseUrl = baseUrl;
		this.tagKeyBase = tagKeyBase;

		// Built once and reused for every row. The default cover is shown while loading and for an
		// empty URI. Images are decoded with BitmapUtil's options, stretched to the view size and
		// drawn with corners rounded to radius 8 pixels.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.decodingOptions(BitmapUtil.decodingOptions())
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.default_article_cover_image)
				.showStubImage(R.drawable.default_article_cover_image)
				.displayer(new RoundedBitmapDisplayer(8)) // 是否设置为圆角，弧度为多少
				.build();
	}

	@Override
	public int getCount() {
		return articles != null ? articles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return articles != null ? articles.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(articles != null) {
			ArticleViewHolder holder;
			final SaasArticleBean data = articles.get(position);

			// A fresh row is inflated when no view is passed in, or when the view has no tag under
			// the key R.drawable.ic_launcher + position. Otherwise the holder is read from that
			// key.
			if (convertView == null || convertView.getTag(R.drawable.ic_launcher + position) == null) {
				holder = new ArticleViewHolder();
				convertView = inflater.inflate(R.layout.view_article_list_item_2, null);

				holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
				holder.summaryText = (TextView) convertView.findViewById(R.id.summaryText);
				holder.timeText = (TextView) convertView.findViewById(R.id.refundTypeNameTimeText);
				holder.coverImage = (ImageView) convertView.findViewById(R.id.coverImage);
				holder.briefText = (TextView) convertView.findViewById(R.id.briefText);
				holder.coverContainer = (RelativeLayout) convertView.findViewById(R.id.coverContainer);
				holder.categoryContainer = (LinearLayout) convertView.findViewById(R.id.categoryContainer);

				convertView.setTag(R.drawable.ic_launcher + position);
			} else {
				holder = (ArticleViewHolder) convertView.getTag(R.drawable.ic_launcher + position);
			}

			List<CategoryName> categoryName = data.getCategoryName();
			// Appends one label per category, in list order; an empty list adds none.
			for(int i = 0; i < categoryName.size(); i++){
				TextView button = new TextView(context);
				button.setText(categoryName.get(i).getName());
				// The text size is in scaled pixels. The padding is raw pixels, and only the left
				// side gets it (10).
				button.setTextSize(14);
				button.setPadding(10,0,0,0);
				button.setGravity(Gravity.CENTER_VERTICAL);
				button.setTextColor(context.getResources().getColor(R.color.main_theme));
				// Each label gets its own listener holding that category's id, so a click reports
				// the id of the label that was tapped.
				button.setOnClickListener(new ArticleCategoryClickListener(categoryName.get(i).getId()));

				holder.categoryContainer.addView(button);

			}

			holder.titleText.setText(data.getTitle());
			holder.summaryText.setText(data.getSummary());
			// The summary goes into both summaryText and briefText. When a cover is shown,
			// summaryText is hidden below and only briefText remains visible.
			holder.briefText.setText(data.getSummary());
			holder.timeText.setText(data.getCtime());

			String path = data.getImageUrl();
			// A cover is shown only for a non-empty path that is not the literal text "null". For
			// "" or "null" the block is skipped, and the cover container and summary keep their
			// layout visibility.
			if (!TextUtils.isEmpty(path) && !path.equals("null")) {// 有封面图片时
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
				holder.coverContainer.setVisibility(View.VISIBLE);
				String imageUrl = UrlBuilder.build(baseUrl, path);
				holder.summaryText.setVisibility(View.GONE);
				// The loader fetches the image asynchronously and shows the stub image until the
				// image arrives.
				imageLoader.displayImage(imageUrl, holder.coverImage, displayOptions);
			}
		}

		return convertView;
	}

	/**
	 * 分类标签点击监听
	 */
	private class ArticleCategoryClickListener implements View.OnClickListener {
		private String categoryId;

		public ArticleCategoryClickListener(String categoryId) {
			this.categoryId = categoryId;
		}

		@Override
		public void onClick(View v) {
			// Forwards the tapped label and its category id. The two trailing zeros are fixed
			// values.
			listener.onItemAction(v, categoryId, 0, 0);
		}
	}
}
