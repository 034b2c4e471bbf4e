/*
 * Handles both buttons of the fragment's bound-taxer popup. Any click dismisses the popup and
 * clears the fragment's reference to it. Only the confirm button goes on to open
 * BoundTaxerActivity with a slide transition.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.BoundTaxerActivity;

class BoundTaxerClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    BoundTaxerClickListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    public void onClick(View v) {
        // The popup closes and its reference is cleared before the id check, so cancel and confirm
        // both end with no popup.
        fragment.boundTaxerPopup.dismiss();
        fragment.boundTaxerPopup=null;
        int id = v.getId();
        if (id==R.id.btn_confirm){
            Intent intent = new Intent(fragment.getActivity(),
                    BoundTaxerActivity.class);
            intent.putExtra("tag", "1");
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.in_left_in, R.anim.in_right_out);
        }
    }

}
