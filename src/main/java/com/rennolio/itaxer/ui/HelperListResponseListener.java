/*
 * Turns the helper article reply into the home fragment's banner. Each item becomes a HelperBean
 * in helperList, and one indicator dot and one placeholder image are made per item. The pager then
 * gets a new adapter and page-change listener. The last successful reply is kept in cachedJson,
 * and a reply whose text equals it is ignored, so an unchanged list does not rebuild the banner.
 * Code 10000 hides the banner and shows the first empty background instead.
 */
package com.rennolio.itaxer.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.network.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小助手回调
 * @see HomeFragment
 */
class HelperListResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment fragment;

    HelperListResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject json){
        // The comparison is on the serialized text of the whole reply, not on the items alone.
        if (fragment.cachedJson == null || !fragment.cachedJson.toString().equals(json.toString())) {
            // The list is cleared before the code is checked, so a reply with any code other than
            // 0 still empties the previous helpers.
            if (fragment.helperList != null) {
                fragment.helperList.clear();
            }
            int code = json.optInt("code", -1);
            if (code == 0) {
                // 缓存小助手
                fragment.cachedJson = json;
                JSONArray articleList = json.optJSONArray("items");
                // With no items the method returns after clearing the list, leaving the old dots,
                // pager adapter and title as they were.
                if (articleList == null || articleList.length() == 0) {
                    return;
                }

                // 将获取到的数据保存到list中
                for (int i = 0; i < articleList.length(); i++) {
                    JSONObject item = (JSONObject) articleList.opt(i);
                    // currentHelper is replaced on each pass, so after the loop it holds the last
                    // item.
                    fragment.currentHelper = new HelperBean();
                    fragment.currentHelper.setArticle_id(item.optString("article_id"));
                    // Relative url and img_url values get the domain prefix that UrlBuilder builds
                    // from the app domain and an empty path.
                    fragment.currentHelper.setUrl(UrlBuilder.build(fragment.app.getDomain(), "")+item.optString("url"));
                    fragment.currentHelper.setImage_url(UrlBuilder.build(fragment.app.getDomain(), "")+item.optString("img_url"));
                    fragment.currentHelper.setArticleTitle(item.optString("title"));
                    fragment.currentHelper.setTax_name(item.optString("tax_name"));
                    fragment.helperList.add(fragment.currentHelper);
                }
                fragment.dotViews = new ImageView[fragment.helperList.size()];
                fragment.dotContainer.removeAllViews();
                for (int i = 0; i < fragment.dotViews.length; i++) {
                    ImageView dotView = new ImageView(fragment.getActivity());
                    fragment.dotViews[i] = dotView;
                    // The first dot starts focused, matching the title taken from item 0 below.
                    if (i == 0) {
                        fragment.dotViews[i].setBackgroundResource(R.drawable.dot_focuse);
                    } else {
                        fragment.dotViews[i].setBackgroundResource(R.drawable.dot);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Margins are in pixels, giving 10 px between neighbouring dots.
                    layoutParams.leftMargin = 5;
                    layoutParams.rightMargin = 5;
                    fragment.dotContainer.addView(dotView, layoutParams);
                }

                // The array keeps the length from its first allocation, and the loop below refills
                // that many placeholder views on each new reply.
                if (fragment.thumbViews == null) {
                    fragment.thumbViews = new View[fragment.helperList.size()];
                }

                for (int i = 0; i < fragment.thumbViews.length; i++) {
                    ImageView thumbView = new ImageView(fragment.getActivity());
                    thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
                    thumbView.setBackgroundResource(R.drawable.news_loading);
                    fragment.thumbViews[i] = thumbView;
                }

                fragment.bannerLayout.setVisibility(View.VISIBLE);
                fragment.titleView = (TextView) fragment.bannerContainer.findViewById(R.id.hint_text);
                // Titles over 15 characters are cut to their first 15 plus "...", so a
                // 20-character title shows 15 characters and three dots.
                if (fragment.helperList.get(0).getArticleTitle().length() > 15) {
                    fragment.titleView.setText(fragment.helperList.get(0).getArticleTitle().substring(0, 15)+"...");
                }else{
                    fragment.titleView.setText(fragment.helperList.get(0).getArticleTitle());
                }
                fragment.bannerPager.setAdapter(new HelperPagerAdapter(fragment, fragment.helperList));
                fragment.bannerPager.setOnPageChangeListener(new HelperPageChangeListener(fragment));
                // Starting at size * 100, for example page 400 for 4 items, leaves hundreds of
                // pages on either side to swipe through.
                fragment.bannerPager.setCurrentItem(fragment.helperList.size() * 100);//实现可以向左向右无限循环
                fragment.bannerPager.setBackgroundResource(android.R.color.transparent);
            }else if(code == 10000){
                // The banner is hidden, and the pager still gets an adapter over the list cleared
                // above.
                fragment.bannerLayout.setVisibility(View.GONE);
                fragment.bannerPager.setAdapter(new HelperPagerAdapter(fragment, fragment.helperList));
                HelperPagerAdapter pagerAdapter = new HelperPagerAdapter(fragment, fragment.helperList);
                pagerAdapter.notifyDataSetChanged();
                // Only the first entry of emptyBackgroundIds is used here.
                fragment.bannerPager.setBackgroundResource(fragment.emptyBackgroundIds[0]);
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

}
