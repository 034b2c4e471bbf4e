/*
 * Shows declaration query results as a sectioned list in which some beans are table-head rows and
 * the rest are detail rows. Each bean's section number is its view type. Section 1 hides the
 * detail part; any other section hides the head and fills in name, period, amount and a status
 * taken from the bean's type. Both kinds come from one inflated layout, so a row's look is set by
 * switching the visibility of its two parts. The holder in the view tag caches the view lookups.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.ui.SectionedAdapter;
import com.rennolio.itaxer.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class DeclareQueryAdapter extends BaseAdapter implements SectionedAdapter {

    private List<DeclareQueryBean> items;
    private Context context;

    public DeclareQueryAdapter(Context c, List<DeclareQueryBean> list) {
        setItems(list);
        this.context = c;
    }

    public DeclareQueryBean getBean(int position) {
        return items.get(position);
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null list
     * is stored by reference, so later changes to it show after notifyDataSetChanged.
     */
    public void setItems(List<DeclareQueryBean> list) {
        if (list != null) {
            items = list;
        } else {
            items = new ArrayList<DeclareQueryBean>();
        }
    }

    /**
     * Any other value, including 0, is treated as a detail row.
     */
    @Override
    public boolean isSectionItem(int position) {
        // Called with a row's view type: type 1 is a section row.
        return position == 1;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    /**
     * The framework expects view types from 0 to getViewTypeCount() - 1, so every bean's section
     * must be 0 or 1 here.
     */
    @Override
    public int getItemViewType(int position) {
        return getBean(position).getSection();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DeclareQueryHolder declareQueryHolder;
        if (convertView == null) {
            declareQueryHolder = new DeclareQueryHolder(this);
            // 初始化列表项
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.declare_input_list_item, null);
            declareQueryHolder.sectionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_tax_input_list_section_item);//table head
            declareQueryHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_declare_query_list_item);//table body
            declareQueryHolder.nameView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_name);//申报项目名称
            declareQueryHolder.titleView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_title);//table head 标题
            declareQueryHolder.dateView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_date);//税期
            declareQueryHolder.taxView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_tax);//税额
            declareQueryHolder.statusView = (TextView) convertView.findViewById(R.id.declare_query_list_item_tv_status);//状态

            convertView.setTag(declareQueryHolder);
        } else {
            declareQueryHolder = (DeclareQueryHolder) convertView.getTag();
        }

        // The tax name is written to the title view on every row, detail rows included.
        DeclareQueryBean bean = (DeclareQueryBean) getBean(position);
        declareQueryHolder.titleView.setText(bean.getTax_name());

        // getSection()==1时为table head,隐藏table body
        if (bean.getSection() == 1) {
            declareQueryHolder.itemLayout.setVisibility(View.GONE);
        } else {
            // 其余为table body,隐藏table head
            declareQueryHolder.sectionLayout.setVisibility(View.GONE);
            declareQueryHolder.itemLayout.setVisibility(View.VISIBLE);
            if (bean != null) {
                declareQueryHolder.nameView.setText(bean.getDeclareItemName());
                declareQueryHolder.dateView.setText(bean
                        .getTaxable_date_begin()
                        + "至"
                        + bean.getTaxable_date_end());
                declareQueryHolder.taxView.setText(NetworkUtil.formatAmount(bean.getYbtse(), context));
                // Bean type "0" shows 申报失败 ("declaration failed"); any other type shows 待缴款
                // ("awaiting payment").
                if (bean.getType().equals("0"))
                    declareQueryHolder.statusView.setText("申报失败");
                else
                    declareQueryHolder.statusView.setText("待缴款");
            }
        }
        return convertView;
    }

    /**
     * Two types give head and detail rows separate recycling pools, so a head view is only reused
     * for another head.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
