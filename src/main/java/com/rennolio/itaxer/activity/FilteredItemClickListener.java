/*
 * Row listener for the tax office search results: a tap opens the online chat with the office
 * stored at this listener's position in allTaxes.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

// 点击搜索结果中的税局：与该税局的税务官在线对话
class FilteredItemClickListener implements View.OnClickListener {

    final TaxChoiceActivity activity;

    /** Position in allTaxes, the search matches. */
    final int position;


    FilteredItemClickListener(TaxChoiceActivity owner, int position) {
        activity = owner;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        activity.openChat(activity.allTaxes.get(position));
    }

}
