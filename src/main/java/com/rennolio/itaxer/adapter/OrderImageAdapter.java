/*
 * Shows one image per order, loading each order's image URL asynchronously through the shared
 * universal image loader. Rows reuse an ImageView cached in the holder stored in the view tag. The
 * display options apply no fade of their own; the fade comes from an ImageFadeListener, which
 * fades each URI only on its first load.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;

import java.util.List;

public class OrderImageAdapter extends BaseAdapter{
	private Context context;
	private List<OrderBean> orders;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    private ImageLoadingListener displayListener = new ImageFadeListener();

    
    public OrderImageAdapter(Context context,List<OrderBean> ods) {
    	this.context = context;
		orders = ods;
		inflater = LayoutInflater.from(context);
		// The old bitmap stays on a recycled view until the new one arrives. Results are cached on
		// disc and images are stretched to the view bounds. RGB_565 uses 2 bytes per pixel instead
		// of 4.
		displayOptions = new DisplayImageOptions.Builder()
        .resetViewBeforeLoading(false)
        .cacheOnDisc(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new FadeInBitmapDisplayer(0))
        .build();
	}
	@Override
	public int getCount() {
		return orders.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderImageHolder orderimageHolder;
		if(convertView==null){
			orderimageHolder = new OrderImageHolder(this);
			convertView = inflater.inflate(R.layout.order_image_item,null);
			orderimageHolder.imageView = (ImageView)convertView.findViewById(R.id.iv_order_item_img_content);
			convertView.setTag(orderimageHolder);
		}else{
			orderimageHolder = (OrderImageHolder) convertView.getTag();
		}

        // Runs on every bind, recycled rows included, so each row requests the URL of the order
        // now at its position.
        imageLoader.displayImage(orders.get(position).getOrderImageUrl(), orderimageHolder.imageView, displayOptions, displayListener);
		return convertView;
	}
	
	
}
