/*
 * Binds a list of declaration beans to checkable rows that show item name, tax period range and
 * formatted amount. Each bean carries its own checked flag, which getView copies into the row's
 * checkbox. getView also attaches a DeclareCheckListener to both the row and the checkbox; the
 * listener flips the flag and redraws. Row views are recycled through a DeclareHolder stored in
 * the view tag. The type string given at construction affects every row: "0" makes the checkbox
 * display-only with a fixed background and hides the status text.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.NetworkUtil;

import java.util.List;

public class DeclareAdapter extends BaseAdapter{
	private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so DeclareCheckListener can toggle beans and count the checked ones.
     */
    List<DeclareQueryBean> items;
    private String type;
    
    public DeclareAdapter(Context c,List<DeclareQueryBean> list,String type){
    	context = c;
    	items = list;
    	this.type = type;
    	inflater = LayoutInflater.from(context);
    }
	@Override
	public int getCount() {
		return items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DeclareHolder declareHolder;
		// A new row is inflated and its child views are looked up once; later binds reuse them
		// through the tag, which works because every row comes from this one layout.
		if(convertView == null){
			declareHolder = new DeclareHolder(this);
			convertView = inflater.inflate(R.layout.declare_list_item,null);
			declareHolder.nameView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_name);
			declareHolder.dateView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_date);
			declareHolder.taxView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_tax);
			declareHolder.statusView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_status);
			declareHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_declare_check);
			declareHolder.rowLayout = (RelativeLayout)convertView.findViewById(R.id.rl_declare_item_content);
			convertView.setTag(declareHolder);
		}else{
			declareHolder = (DeclareHolder) convertView.getTag();
		}
		
		DeclareQueryBean bean = (DeclareQueryBean) items.get(position);
        if (bean != null) {
        	declareHolder.nameView.setText(bean.getDeclareItemName());
        	// The period is shown as begin, then 至 ("to"), then end.
        	declareHolder.dateView.setText(bean.getTaxable_date_begin()+"至"+bean.getTaxable_date_end());
        	declareHolder.taxView.setText(NetworkUtil.formatAmount(bean.getYbtse(),context));
        }
        
        
        // The checkbox is set in both branches because a recycled row may still show the previous
        // bean's check.
        if(bean.isChecked()){
        	declareHolder.checkBox.setChecked(true);
        }else{
        	declareHolder.checkBox.setChecked(false);
        }
        
        // Listeners are rebuilt on each bind because a recycled row now stands for a different
        // position, and an old listener would toggle the wrong bean.
        declareHolder.rowLayout.setOnClickListener(new DeclareCheckListener(this,position));
        declareHolder.checkBox.setOnClickListener(new DeclareCheckListener(this,position));
        
        // With type "0" only the checkbox itself stops taking clicks; the row layout's listener is
        // left in place.
        if(type.equals("0")){
        	declareHolder.checkBox.setClickable(false);
        	declareHolder.checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_ysyc_biderect));
        	declareHolder.statusView.setVisibility(View.GONE);
        }
        
		return convertView;
	}

}
