/*
 * Each row gets its own listener holding that row's index. A tap opens a chat with the tax office
 * at that index.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

// 点击税局列表中的税局：与该税局的税务官在线对话
class ChoiceItemClickListener implements View.OnClickListener {

    final TaxChoiceActivity activity;

    /** Position in filteredTaxes, the full list. */
    final int position;


    ChoiceItemClickListener(TaxChoiceActivity owner, int position) {
        activity = owner;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The index is resolved at tap time, so if filteredTaxes has been replaced in the
        // meantime, the same index may name a different office.
        activity.openChat(activity.filteredTaxes.get(position));
    }

}
