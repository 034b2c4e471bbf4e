/*
 * Records the user's two yes/no answers on the assessment screen. Clicks on four image views set
 * isFinished or isPleased on the activity and swap the backgrounds of the paired images.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.rennolio.itaxer.R;

class OrderAssessOptionClickListener implements View.OnClickListener {
    final OrderAssessActivity activity;

    OrderAssessOptionClickListener(OrderAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Star 1 and star 2 form one exclusive pair for isFinished ("1" or "0"), and stars 3 and 4
        // form another for isPleased. Each click selects its own image and clears its partner, and
        // a view with any other id changes nothing.
        if(v.getId() == R.id.imageview_assess_star1) {
            activity.isFinished = "1";
            activity.star1.setBackgroundResource(R.drawable.finished_select);
            activity.star2.setBackgroundResource(R.drawable.unfinished);
        } else if(v.getId() == R.id.imageview_assess_star2) {
            activity.isFinished = "0";
            activity.star1.setBackgroundResource(R.drawable.finished);
            activity.star2.setBackgroundResource(R.drawable.unfinished_select);
        } else if(v.getId() == R.id.imageview_assess_star3) {
            activity.isPleased = "1";
            activity.star3.setBackgroundResource(R.drawable.satisfaction_select);
            activity.star4.setBackgroundResource(R.drawable.unsatisfaction);
        } else if(v.getId() == R.id.imageview_assess_star4) {
            activity.isPleased = "0";
            activity.star3.setBackgroundResource(R.drawable.satisfaction);
            activity.star4.setBackgroundResource(R.drawable.unsatisfaction_select);
        }

    }
}
