/*
 * Sends one of four authentication requests off the UI thread, chosen by requestType: submit the
 * application form, upload certificate files, fetch the current authentication details, or switch
 * the authentication state. Before sending, the submit, fetch and switch branches set
 * activity.pendingCount, which AuthResponseListener reads to decide how to handle the reply. The
 * upload branch sets nothing and sends its reply to the upload response listener. Every request
 * carries the activity's access token.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.EditText;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.FileUploadRequest2;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class AuthRequestThread extends Thread
{
    Message message = new Message();
    
    final AuthenticationActivity activity;
    
    private int requestType = 0; // 1=提交认证申请、2=上传图片、3=获取认证信息、4=开启或关闭认证
    
    /**
     * Comma-separated file ids from an earlier upload; only the submit branch (type 1) sends them.
     */
    private String fileIds;
    
    public AuthRequestThread(AuthenticationActivity activity, int requestType, String fileIds)
    {
        super();
        this.activity = activity;
        this.requestType = requestType;
        this.fileIds = fileIds;
    }
    
    @Override
    public void run()
    { // 后台发送认证相关请求
        super.run();
        
        // A requestType other than 1 to 4 sends nothing.
        if (requestType == 1)
        {
            // Looks up the three form fields and stores them on the activity before their trimmed
            // text is read into the parameters.
            activity.nameEdit = (EditText)activity.findViewById(R.id.edittext_name);
            activity.domainEdit = (EditText)activity.findViewById(R.id.edittext_field);
            activity.experienceEdit = (EditText)activity.findViewById(R.id.edittext_experience);
            // pendingCount 1 tells AuthResponseListener that a successful reply means the
            // application was submitted, so it shows a toast and finishes the activity.
            activity.pendingCount = 1;
            Map<String, String> uploadParams = new HashMap<String, String>();
            uploadParams.put("access_token", activity.userToken);
            uploadParams.put("user_id", activity.userServerId);
            uploadParams.put("real_name", activity.nameEdit.getText().toString().trim());
            uploadParams.put("signature", "");
            uploadParams.put("good_at", activity.domainEdit.getText().toString().trim());
            uploadParams.put("experience", activity.experienceEdit.getText().toString().trim());
            uploadParams.put("file_ids", fileIds);
            
            RequestSender.send(RequestBuilder.build(
                UrlBuilder.build(activity.app.getDomain(),"/v2/Tax/consult_expert_apply"),
                activity.createResponseListener(), activity.createUploadErrorListener(), uploadParams));
        }
        else if (requestType == 2)
        {
            Map<String, String> uploadParams = new HashMap<String, String>();
            uploadParams.put("access_token", activity.userToken);
            uploadParams.put("att_type", "4");
            // Uploads activity.certificateFiles as multipart data; the reply goes to the listener
            // from createUploadResponseListener rather than the shared response listener.
            RequestSender.send(new FileUploadRequest2(UrlBuilder.build(activity.app.getDomain(),"/v2/Tax/consult_question_fileupload"),
                activity.createUploadResponseListener(), activity.createErrorListener(),
                activity.certificateFiles, uploadParams));
        }
        else if (requestType == 3)
        {
            // pendingCount 0 makes AuthResponseListener lay out the screen from the returned
            // audit_type, or show the empty form when the code is 10000.
            activity.pendingCount = 0;
            Map<String, String> uploadParams = new HashMap<String, String>();
            uploadParams.put("access_token", activity.userToken);
            uploadParams.put("user_id", activity.userServerId);
            uploadParams.put("self_id", "");
            uploadParams.put("self_type", "1");
            RequestSender.send(RequestBuilder.build(
                UrlBuilder.build(activity.app.getDomain(),"/v2/Tax/consult_expert_detail"),
                activity.createResponseListener(), activity.createUploadErrorListener(), uploadParams));
            
        }
        else if (requestType == 4)
        {
            // pendingCount 4 makes AuthResponseListener flip placeholderText between "1" and "3"
            // and swap the status image to match.
            activity.pendingCount = 4;
            Map<String, String> uploadParams = new HashMap<String, String>();
            uploadParams.put("access_token", activity.userToken);
            uploadParams.put("user_id", activity.userServerId);
            
            RequestSender.send(RequestBuilder.build(
                UrlBuilder.build(activity.app.getDomain(),"/v2/Tax/consult_expert_cancel"),
                activity.createResponseListener(), activity.createUploadErrorListener(), uploadParams));
        }
        
    }
}
