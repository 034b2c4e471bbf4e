/*
 * Opens the feedback detail screen for the tapped row and passes the item's content, plus its
 * reply only when the reply is non-empty.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * 反馈列表事件点击监听
 */
class FeedbackItemClickListener implements AdapterView.OnItemClickListener
{
    final UserCenterSetSuggestFeedbackActivity activity;
    
    FeedbackItemClickListener(UserCenterSetSuggestFeedbackActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes feedbackList directly, so the list must be in the same order as the
        // adapter's rows.
        String content = activity.feedbackList.get(position).getContent();
        String reply = activity.feedbackList.get(position).getReply();
        
        Intent intent = new Intent(activity.getApplicationContext(), SuggestFeedbackDetailActivity.class);
        intent.putExtra("content", content);
        // Without a reply the extra is left out, so the detail screen finds no reply key.
        if (!TextUtils.isEmpty(reply))
        {
            intent.putExtra("reply", reply);
        }
        activity.startActivity(intent);
        
    }
    
}
