/*
 * Shows ArticleBean titles and contents as rows of layout_article_item. A null list gives a count
 * of zero. getView stores each row's holder under a tag key built from R.string.app_name plus the
 * position. A recycled view is therefore reused only if it was built for that same position; any
 * other view is replaced by a fresh inflation.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.ArticleBean;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    private List<ArticleBean>  articles;
    private Context context;

    public ArticleAdapter(Context context, List<ArticleBean> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
      return articles != null ? articles.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return articles != null ? articles.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ArticleHolder holder = null;
        ArticleBean article  = articles.get(i);
        if(articles != null) {
            // The key includes the position, so a recycled view built for another row has no tag
            // under this key and a new row is inflated instead.
            if(convertView != null && convertView.getTag(R.string.app_name + i) != null) {
                holder = (ArticleHolder)convertView.getTag(R.string.app_name + i);
            } else {
                holder = new ArticleHolder(this);
                convertView  = LayoutInflater.from(context).inflate(R.layout.layout_article_item, null);
                holder.titleView = (TextView)convertView.findViewById(R.id.text_title);
                holder.contentView = (TextView)convertView.findViewById(R.id.text_body);
                convertView.setTag(R.string.app_name + i, holder);
            }
		    holder.titleView.setText(article.title);
            holder.contentView.setText(article.content);
        }

        return convertView;
    }
}
