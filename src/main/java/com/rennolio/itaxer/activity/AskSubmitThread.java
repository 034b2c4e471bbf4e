/*
 * Background thread that queues one of two network requests for AskActivity, chosen by mode. Mode
 * 1 posts the question text and already obtained file ids to consult_question_add; mode 2 uploads
 * the activity's attachments to consult_question_fileupload. Replies and errors go to listeners
 * the activity creates, so results are handled there, not here. Any other mode sends nothing.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.FileUploadRequest2;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class AskSubmitThread extends Thread {
    final AskActivity activity;
    /**
     * Set once by the constructor; the 0 default is replaced before run reads it.
     */
    private int mode = 0;
    private String fileIds;
    Message message = new Message();

    public AskSubmitThread(AskActivity activity, int mode, String fileIds) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.fileIds = fileIds;
    }

    @Override
    public void run() {
        super.run();
        if (mode == 1) {
            //用上传得到的文件id提交咨询问题

            Map<String, String> params = new HashMap<String, String>();
            // The content is trimmed, so surrounding whitespace never reaches the server;
            // parent_id is always sent empty and user_type is fixed at "1".
            params.put("access_token", activity.userToken);
            params.put("user_id", activity.userServerId);
            params.put("parent_id", "");
            params.put("user_type", "1");
            params.put("content", activity.contentEdit.getText().toString().trim());
            params.put("question_to", activity.questionType);
            params.put("file_ids", fileIds);

            RequestSender.send(RequestBuilder.build(
                    UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/consult_question_add"),
                    activity.createResponseListener(),
                    activity.createUploadErrorListener(), params));

        } else if (mode == 2) {
            //上传图片以获得文件id
            Map<String, String> params = new HashMap<String, String>();
            // The upload carries an empty parameter map and takes its files from
            // activity.attachments; success goes to createUploadResponseListener, not to the
            // listener used for the question post.
            RequestSender.send(new FileUploadRequest2(
                    UrlBuilder.build(activity.app.getDomain(),
                            "/v2/Tax/consult_question_fileupload"),
                    activity.createUploadResponseListener(),
                    activity.createErrorListener(), activity.attachments, params));
        }
    }
}
