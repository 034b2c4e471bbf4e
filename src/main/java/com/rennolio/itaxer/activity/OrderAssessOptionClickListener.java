package com.rennolio.itaxer.activity;

import android.view.View;

import com.rennolio.itaxer.R;

/**
 * Click handler shared by the four assess option views; each pair of options acts as a two-way
 * choice.
 */
class OrderAssessOptionClickListener implements View.OnClickListener {
    final OrderAssessActivity activity;

    OrderAssessOptionClickListener(OrderAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Options 1 and 2 set isFinished to "1" or "0", and each swaps the backgrounds of star1
        // and star2 to show which one is selected.
        if(v.getId() == R.id.imageview_assess_star1) {
            activity.isFinished = "1";
            activity.star1.setBackgroundResource(2130837729);
            activity.star2.setBackgroundResource(2130838181);
        } else if(v.getId() == R.id.imageview_assess_star2) {
            activity.isFinished = "0";
            activity.star1.setBackgroundResource(2130837728);
            activity.star2.setBackgroundResource(2130838182);
        } else if(v.getId() == R.id.imageview_assess_star3) {
            activity.isPleased = "1";
            activity.star3.setBackgroundResource(2130837992);
            activity.star4.setBackgroundResource(2130838184);
        } else if(v.getId() == R.id.imageview_assess_star4) {
            activity.isPleased = "0";
            activity.star3.setBackgroundResource(2130837991);
            activity.star4.setBackgroundResource(2130838185);
        }

    }
}
