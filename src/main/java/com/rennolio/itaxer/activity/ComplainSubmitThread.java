/*
 * Background thread that queues a complaint request for UserCenterComplainActivity, chosen by
 * mode. Mode 2 posts the form fields and file ids to complaint_report_add; mode 3 uploads the
 * activity's photoFiles with the access token to complaint_upload_file. Replies go to listeners
 * taken from the activity, and any other mode sends nothing.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.FileUploadRequest2;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class ComplainSubmitThread extends Thread {
    final UserCenterComplainActivity activity;
    private int mode = 0;
    private String fileIds;

    public ComplainSubmitThread(UserCenterComplainActivity activity, int mode, String fileIds) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.fileIds = fileIds;
    }

    @Override
    public void run() {
        super.run();
        if (mode == 2) {
            //文件id上传成功返回值进行请求投诉提交的网络请求
            String taxCode = "";
            if(activity.selectedTaxItem != null){
               taxCode = activity.selectedTaxItem.getCode();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", activity.userToken);
            params.put("user_id", activity.userServerId);
            params.put("tax_station_code", taxCode);
            params.put("mc", activity.nameEdit.getText().toString().trim());
            // tag carries counter (1 or 2), cate_id carries requestCode (506, 507 or 508) as
            // chosen on the form, and nm carries the "1" or "0" checkbox value.
            params.put("tag", String.valueOf(activity.counter));
            params.put("cate_id", String.valueOf(activity.requestCode));
            params.put("file_ids", fileIds);
            params.put("content", activity.contentEdit.getText().toString().trim());
            params.put("nm", activity.title);

            RequestSender.send(RequestBuilder.build(
                    UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/complaint_report_add"),
                    activity.getResponseListener(), activity.getErrorListener(), params));

        } else if (mode == 3) {
            //上传图片以获得文件id
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", activity.userToken);
            // Upload replies use createResponseListener and createErrorListener, separate from the
            // getResponseListener and getErrorListener pair used for the form post.
            RequestSender.send(new FileUploadRequest2(
                    UrlBuilder.build(activity.app.getDomain(),
                            "/v2/Tax/complaint_upload_file"),
                    activity.createResponseListener(),
                    activity.createErrorListener(), activity.photoFiles, params));
        }
    }
}
