/*
 * Lists tax-chat accounts, each row with an avatar loaded by Universal Image Loader, a name, an
 * add button and an optional section header. It implements SectionIndexer, using the character
 * code of the first character of each bean's type as the section. getView shows the header only on
 * the first row whose type starts with that character, found by scanning from the top, so rows of
 * one type must be adjacent to form a single group. The add button is disabled for beans already
 * added; otherwise it reports the account id through the callback.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxchatAccountBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.BitmapUtil;

import java.util.List;

public class TaxchatAccountAdapter extends BaseAdapter implements SectionIndexer {
	private EtaxApplication app;
	List<TaxchatAccountBean> items = null;
	private Context context;
	ItemActionListener callback;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public TaxchatAccountAdapter(Context context, List<TaxchatAccountBean> items, ItemActionListener callback) {
		this.context = context;
		this.items = items;
		this.callback = callback;
		// Supplies the server domain that is used to build avatar URLs.
		app = (EtaxApplication) context.getApplicationContext();
		// Avatars are cached in memory and on disk and scaled exactly to the view. The default
		// head image is shown while an avatar loads and when its URI is empty.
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
	public int getPositionForSection(int section) {
		// A linear scan that returns the first index whose upper-cased type starts with the
		// section code, or -1 if none does. Example: for types "0","0","1", section '1' (49)
		// returns 2.
		for (int i = 0; i < getCount(); i++) {  
            String sortStr = items.get(i).getType().toUpperCase();  
            int numPinyin = sortStr.charAt(0);
            if (numPinyin == section) {  
                return i;  
            }  
        }  
        return -1; 
	}

	@Override
	public int getSectionForPosition(int position) {  
        // Takes the first character without upper-casing it; for digit types such as "0" this
        // gives the same code that getPositionForSection compares against.
        return items.get(position).getType().charAt(0);  
    }  

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TaxchatAccountBean bean = items.get(position);
		TaxchatAccountViewHolder holder = null;
		if (convertView == null) {
			holder = new TaxchatAccountViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.taxchat_account_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.taxchat_account_text);
			holder.headerView = (TextView) convertView
					.findViewById(R.id.taxchat_account_header);
			holder.addButton = (ImageView) convertView.findViewById(R.id.taxchat_account_add_button);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.taxchat_account_icon);
			convertView.setTag(holder);
		}else{
			holder = (TaxchatAccountViewHolder)convertView.getTag();
		}
		String headUrl = UrlBuilder.build(app.getDomain(), bean.getIcon());
		imageLoader.displayImage(headUrl, holder.avatarView, displayOptions);
		int section = getSectionForPosition(position);   
        // A row starts a section when it is the first row carrying its section code. For example,
        // types "0","0","1" show headers on rows 0 and 2.
        if(position == getPositionForSection(section)){               
            holder.headerView.setVisibility(View.VISIBLE);   		
            String type = bean.getType();
            // Header text is set only for type "0"; for other types the view keeps the text it
            // already had.
            if ("0".equals(type)) {
            	holder.headerView.setText("税局号");
			}
        }else{  
              holder.headerView.setVisibility(View.GONE);   
        }  
        // Both branches set the background and the enabled state, so a reused row does not keep
        // the previous bean's button state.
        if (bean.getIsadded() == 1) {
        	holder.addButton.setBackgroundResource(R.drawable.contact_add_off_icon);
			holder.addButton.setEnabled(false);
		}else{
			holder.addButton.setBackgroundResource(R.drawable.contact_add_icon);
			holder.addButton.setEnabled(true);
		}
		holder.nameView.setText(items.get(position).getName());
		// A new listener on every bind, so the reported id and position match the bean now shown
		// in this row.
		holder.addButton.setOnClickListener(new TaxchatAccountClickListener(this,position));
		return convertView;
	}

}
