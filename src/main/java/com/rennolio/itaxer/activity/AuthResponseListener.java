/*
 * Handles the JSON reply to each authentication request that uses the shared response listener. It
 * picks its action from the reply's code and the pendingCount set by AuthRequestThread: 1 for a
 * submitted application, 4 for an on/off switch, and 0 for a detail fetch whose audit_type selects
 * one of four screen layouts. The activity's placeholderText holds that audit_type, and a switch
 * later flips it. After every branch a Message goes to the activity's handler; its what is 1 after
 * details are shown and otherwise stays 0.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ImageToast;

import org.json.JSONArray;
import org.json.JSONObject;

class AuthResponseListener implements Response.Listener
{
    final AuthenticationActivity activity;
    
    AuthResponseListener(AuthenticationActivity activity)
    {
        this.activity = activity;
    }
    
    public void handleResponse(JSONObject jsonObject)
    {
        // The dialog is closed and cleared first so that it goes away whichever branch runs below.
        DialogUtils.dismissDialog(activity.progressDialog);
        activity.progressDialog = null;
        
        Message message = new Message();
        // A missing code reads as -1, which matches no success branch and ends in the failure
        // toast.
        int code = jsonObject.optInt("code", -1);
        if (code == 0 && activity.pendingCount == 1)
        {
            ImageToast.showImageToast(activity, "提交成功", R.drawable.toast_success);
            activity.finishWithAnimation();
            
        }
        else if (code == 0 && activity.pendingCount == 4)
        {
            // Switch: a current value of "3" becomes "1" with the open image, and "1" becomes "3"
            // with the closed image; any other value leaves the state and image unchanged and
            // shows no toast.
            if (activity.placeholderText.equals("3"))
            {
                ImageToast.showImageToast(activity, "开启成功", R.drawable.toast_success);
                activity.placeholderText = "1";
                activity.statusImage.setImageResource(R.drawable.expert_open);
                
            }
            else if (activity.placeholderText.equals("1"))
            {
                ImageToast.showImageToast(activity, "关闭成功", R.drawable.toast_success);
                activity.placeholderText = "3";
                activity.statusImage.setImageResource(R.drawable.expert_close);
            }
        }
        else if (code == 0 && activity.pendingCount == 0)
        {
            // The audit_type is kept as placeholderText so that later switches know the current
            // state; a missing key gives an empty string, which matches no branch and leaves what
            // at 0.
            activity.placeholderText = jsonObject.optString("audit_type");
            
            // Value "0": read-only details are shown with the upload layout visible and the form
            // layout hidden.
            if (activity.placeholderText.equals("0"))
            {
                String name = jsonObject.optString("real_name");
                String domain = jsonObject.optString("good_at");
                String experience = jsonObject.optString("experience");
                
                // The url of each file is appended to imagePaths; the list is added to here, not
                // replaced.
                JSONArray photoArray = jsonObject.optJSONArray("files");
                if (photoArray != null && photoArray.length() > 0)
                {
                    for (int i = 0; i < photoArray.length(); i++)
                    {
                        JSONObject temp = photoArray.optJSONObject(i);
                        String id = temp.optString("url");
                        activity.imagePaths.add(id);
                    }
                }
                
                // Edit fields and the upload button are hidden and the matching labels shown,
                // which turns the form into a read-only view; the other three states repeat this
                // swap.
                activity.nameEdit.setVisibility(View.GONE);
                activity.domainEdit.setVisibility(View.GONE);
                activity.experienceEdit.setVisibility(View.GONE);
                activity.uploadButton.setVisibility(View.GONE);
                activity.nameLabel.setVisibility(View.VISIBLE);
                activity.domainLabel.setVisibility(View.VISIBLE);
                activity.experienceLabel.setVisibility(View.VISIBLE);
                activity.uploadLayout.setVisibility(View.VISIBLE);
                activity.formLayout.setVisibility(View.GONE);
                
                activity.nameLabel.setText(name);
                activity.domainLabel.setText(domain);
                activity.experienceLabel.setText(experience);
                // A what of 1 tells the handler that details were loaded.
                message.what = 1;
            }
            else if (activity.placeholderText.equals("1"))
            {
                // Value "1": details plus the pending layout with the open image, the same state a
                // switch sets when it moves to "1".
                String name = jsonObject.optString("real_name");
                String domain = jsonObject.optString("good_at");
                String experience = jsonObject.optString("experience");
                
                JSONArray photoArray = jsonObject.optJSONArray("files");
                if (photoArray != null && photoArray.length() > 0)
                {
                    for (int i = 0; i < photoArray.length(); i++)
                    {
                        JSONObject temp = photoArray.optJSONObject(i);
                        String id = temp.optString("url");
                        activity.imagePaths.add(id);
                    }
                }
                
                activity.nameEdit.setVisibility(View.GONE);
                activity.domainEdit.setVisibility(View.GONE);
                activity.experienceEdit.setVisibility(View.GONE);
                activity.uploadButton.setVisibility(View.GONE);
                activity.nameLabel.setVisibility(View.VISIBLE);
                activity.domainLabel.setVisibility(View.VISIBLE);
                activity.experienceLabel.setVisibility(View.VISIBLE);
                
                activity.nameLabel.setText(name);
                activity.domainLabel.setText(domain);
                activity.experienceLabel.setText(experience);
                
                activity.pendingLayout.setVisibility(View.VISIBLE);
                activity.statusImage.setImageResource(R.drawable.expert_open);
                message.what = 1;
            }
            else if (activity.placeholderText.equals("2"))
            {
                // Value "2": details plus the server's remarks, shown as the reason in the result
                // layout.
                String name = jsonObject.optString("real_name");
                String domain = jsonObject.optString("good_at");
                String experience = jsonObject.optString("experience");
                String reason = jsonObject.optString("remarks");
                
                JSONArray photoArray = jsonObject.optJSONArray("files");
                if (photoArray != null && photoArray.length() > 0)
                {
                    for (int i = 0; i < photoArray.length(); i++)
                    {
                        JSONObject temp = photoArray.optJSONObject(i);
                        String id = temp.optString("url");
                        activity.imagePaths.add(id);
                    }
                }
                
                activity.nameEdit.setVisibility(View.GONE);
                activity.domainEdit.setVisibility(View.GONE);
                activity.experienceEdit.setVisibility(View.GONE);
                activity.uploadButton.setVisibility(View.GONE);
                activity.nameLabel.setVisibility(View.VISIBLE);
                activity.domainLabel.setVisibility(View.VISIBLE);
                activity.experienceLabel.setVisibility(View.VISIBLE);
                
                activity.nameLabel.setText(name);
                activity.domainLabel.setText(domain);
                activity.experienceLabel.setText(experience);
                activity.tipTextRight.setText(reason);
                activity.resultLayout.setVisibility(View.VISIBLE);
                message.what = 1;
            }
            else if (activity.placeholderText.equals("3"))
            {
                // Value "3": like "1" but with the closed image, the same state a switch sets when
                // it moves to "3".
                String name = jsonObject.optString("real_name");
                String domain = jsonObject.optString("good_at");
                String experience = jsonObject.optString("experience");
                jsonObject.optString("remarks");
                
                JSONArray photoArray = jsonObject.optJSONArray("files");
                if (photoArray != null && photoArray.length() > 0)
                {
                    for (int i = 0; i < photoArray.length(); i++)
                    {
                        JSONObject temp = photoArray.optJSONObject(i);
                        String id = temp.optString("url");
                        activity.imagePaths.add(id);
                    }
                }
                
                activity.nameEdit.setVisibility(View.GONE);
                activity.domainEdit.setVisibility(View.GONE);
                activity.experienceEdit.setVisibility(View.GONE);
                activity.uploadButton.setVisibility(View.GONE);
                activity.nameLabel.setVisibility(View.VISIBLE);
                activity.domainLabel.setVisibility(View.VISIBLE);
                activity.experienceLabel.setVisibility(View.VISIBLE);
                
                activity.nameLabel.setText(name);
                activity.domainLabel.setText(domain);
                activity.experienceLabel.setText(experience);
                activity.statusImage.setImageResource(R.drawable.expert_close);
                activity.pendingLayout.setVisibility(View.VISIBLE);
                message.what = 1;
            }
        }
        else if (code == 10000 && activity.pendingCount == 0)
        {
            // Code 10000 on a detail fetch shows the empty form instead of a failure toast; what
            // stays 0.
            activity.formLayout.setVisibility(View.VISIBLE);
            message.what = 0;
        }
        else
        {
            // Any other combination, such as a non-zero code on submit or switch, shows a failure
            // toast and reveals the form.
            ImageToast.showImageToast(activity, "请求失败", R.drawable.toast_failure);
            activity.formLayout.setVisibility(View.VISIBLE);
        }
        
        // The message is sent after every branch, so the handler runs once for each reply.
        activity.handler.sendMessage(message);
    }

    @Override
    public void onResponse(Object response)
    {
        // The cast expects the request to deliver a JSONObject; any other type throws
        // ClassCastException.
        handleResponse((JSONObject)response);
    }
}
