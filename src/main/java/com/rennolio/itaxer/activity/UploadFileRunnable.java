/*
 * Uploads the cropped photo through a FileUploadRequest, with a user_id form field, to the upload
 * JSP. requestType is set to 1 first, so a listener that checks it, as UploadResponseListener
 * does, handles the reply as an image upload.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.FileUploadRequest;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class UploadFileRunnable implements Runnable {
    final BoundTaxerUploadActivity activity;

    UploadFileRunnable(BoundTaxerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.croppedFile != null) {
            activity.requestType = 1;
            Map<String, String> form = new HashMap<>();
            form.put("user_id", activity.serverId);
            try {
                FileUploadRequest request = new FileUploadRequest(UrlBuilder.build(activity.app.getDomain(), "/jsp/upload/file_upload_for_swdjz_app.jsp"), activity.createSuccessListener(), activity.createErrorListener(), activity.croppedFile, form);
                RequestSender.send(request);
            } catch (Exception e) {
                // Any failure while building or sending the request is printed and dropped, so no
                // reply ever reaches the listeners.
                e.printStackTrace();
            }
        }
    }
}
