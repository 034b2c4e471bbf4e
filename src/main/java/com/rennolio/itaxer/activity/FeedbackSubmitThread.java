/*
 * Posts the user's feedback text from a background thread with the token, user id, a fixed
 * province and an app name built from a resource string and the version name. The activity's
 * success and error listeners handle the reply.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交反馈内容用
 */
class FeedbackSubmitThread extends Thread
{
    Message message = new Message();
    
    final UserCenterSetSuggestFeedbackActivity activity;
    
    FeedbackSubmitThread(UserCenterSetSuggestFeedbackActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        super.run();
        
        Map<String, String> uploadParams = new HashMap<String, String>();
        
        uploadParams.put("access_token", activity.userToken);
        uploadParams.put("user_id", activity.userServerId);
        
        uploadParams.put("content", activity.contentEdit.getText().toString());
        uploadParams.put("province", "山西省");
        // The app name joins a fixed prefix, the savc_city string resource and getVersionName()
        // with no separators between them.
        uploadParams.put("app_name",
            "[Android]山西" + activity.getResources().getString(R.string.savc_city) + activity.getVersionName());
        
        RequestSender.send(RequestBuilder.build("https://www.taxservice.example/etax_admin/?app=api&mod=Tax&act=feed_back",
            activity.successListener(), activity.errorListener(), uploadParams));
    }
}
