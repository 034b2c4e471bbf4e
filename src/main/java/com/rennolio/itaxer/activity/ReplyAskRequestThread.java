/*
 * Background thread for the reply screen that sends one of two requests. Type 2 uploads
 * activity.imageFiles; type 1 posts the question text together with file ids from an upload.
 * ReplyAskUploadResponseListener starts a type 1 thread with the joined ids after a successful
 * upload. Any other type sends nothing.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.rennolio.itaxer.network.FileUploadRequest2;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @project itaxer 此类作为回复提问界面的用户数据网络请求线程类
 */
class ReplyAskRequestThread extends Thread {

	private int type = 0;
	private String fileIds;
	Message message = new Message();
	final ReplyAskActivity activity;

	public ReplyAskRequestThread(ReplyAskActivity activity, int type, String fileIds) {
		super();
		this.activity=activity;
		this.type = type;
		this.fileIds = fileIds;
	}

	@Override
	public void run() {
		super.run();
		if (type == 1) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("access_token", activity.userToken);
			params.put("user_id", activity.serverId);
			// parent_id is always sent empty and user_type is fixed at "1".
			params.put("parent_id", "");
			params.put("user_type", "1");
			// The text is read from the input view at send time, on this background thread.
			params.put("content", activity.contentInput.getText().toString().trim());
			params.put("question_to", activity.replyText);
			// fileIds is the comma-joined list built from the upload reply.
			params.put("file_ids", fileIds);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/consult_question_add"), activity.questionSuccessListener(),
					activity.questionErrorListener(), params));
		} else if (type == 2) {
			// The upload sends an empty parameter map alongside the files.
			HashMap<String, String> params = new HashMap<String, String>();
			RequestSender.send(new FileUploadRequest2(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/consult_question_fileupload"), activity.replySuccessListener(),
					activity.replyErrorListener(), activity.imageFiles, params));
		}
	}
}
