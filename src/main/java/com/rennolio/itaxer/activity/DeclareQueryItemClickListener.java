/*
 * Uses the clicked position as the index into declareList, so the list must match the adapter's
 * rows. The chosen bean goes in the intent extra declareQueryBean, and the enter animation runs
 * after startActivity.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 申报记录点击：打开申报记录详情
 */
class DeclareQueryItemClickListener implements AdapterView.OnItemClickListener {

    final DeclareQueryActivity activity;

    DeclareQueryItemClickListener(DeclareQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DeclareQueryDedetailsActivity.class);
        intent.putExtra("declareQueryBean", activity.declareList.get(position));
        activity.startActivity(intent);
        activity.applyEnterAnimation();
    }
}
