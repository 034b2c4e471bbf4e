/*
 * Opens HelperWebViewActivity for a tapped collected article, passes the matching HelperBean as
 * the "helperBean" extra, and slides the new screen in from the right.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;

import java.util.List;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterCollectActivity activity;
    /**
     * Holds the list it is given rather than a copy; CollectListResponseListener passes
     * activity.helpers, so items added to it later are seen here.
     */
    private List<HelperBean> items;

    public CollectItemClickListener(UserCenterCollectActivity activity,
                                    List data) {
        this.activity = activity;
        items = data;
    }

    @Override
    public void onItemClick(AdapterView<?> unused, View v, int position,
                            long id) {
        // Positions are offset by one against items: position 1 reads items.get(0), and position 3
        // reads items.get(2).
        HelperBean item = items.get(position - 1);
        final Intent intent = new Intent(activity.getApplicationContext(),
                HelperWebViewActivity.class);
        intent.putExtra("helperBean", item);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
    }
}
