/*
 * Handles upload replies according to the activity's requestType. Type 1 with code 0 keeps the
 * returned fileName and shows the cropped file in photoView, decoded at a reduced size. Type 2
 * with code 0 shows the menu popup, logs a success event and toasts the server message. Any other
 * reply shows the message as an error, and logs a failure event only for type 2.
 */
package com.rennolio.itaxer.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DateFormats;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseListener implements Response.Listener {
    final BoundTaxerUploadActivity activity;

    UploadResponseListener(BoundTaxerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (object.optInt("code", -1) == 0 && activity.requestType == 1) {
            activity.fileName = object.optString("fileName");
            String path = activity.croppedFile.getAbsolutePath();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode only reads the image size into outWidth and outHeight; no pixels
            // are loaded.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int outH = opts.outHeight;
            int outW = opts.outWidth;
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int screenH = wm.getDefaultDisplay().getHeight();
            int screenW = wm.getDefaultDisplay().getWidth();
            // Integer division floors each ratio, so a 1000x1500 image on a 1080x1920 screen gives
            // 0 and 0, and scale stays 1.
            int scaleW = outW / screenW;
            int scaleH = outH / screenH;
            // downsample by the larger screen ratio, but only when both ratios are at least 1
            int scale = 1;
            // With equal ratios the first test passes, so a 4320x7680 photo on
            // 1080x1920 (ratios 4 and 4) is decoded with a sample size of 4.
            if (scaleW <= scaleH && scaleW >= 1)
                scale = scaleH;
            // For example, 3000x1000 on 1080x1920 gives ratios 2 and 0. Neither test passes, so
            // scale stays 1.
            if (scaleW > scaleH && scaleH >= 1)
                scale = scaleW;
            // The second decode must clear inJustDecodeBounds; otherwise it would again return no
            // bitmap.
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = scale;
            Bitmap bmp = BitmapFactory.decodeFile(path, opts);
            activity.photoView.setImageBitmap(bmp);
        } else if (object.optInt("code", -1) == 0 && activity.requestType == 2) {
            activity.showMenuPopup();
            JSONObject json = new JSONObject();
            try {
                json.put("操作时间", DateFormats.currentDateTime());
                json.put("用户id", activity.prefs.getString("userServerId"));
                json.put("是否成功", "是");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().onEvent(activity.getApplicationContext(), "通过上传图片审核绑定", json);
            ToastUtil.show(activity, object.optString("message"),
                    R.drawable.success, 0);
        } else {
            // A failed type-1 upload only shows the error toast and records no event.
            if (activity.requestType == 2) {
                JSONObject json = new JSONObject();
                try {
                    json.put("操作时间", DateFormats.currentDateTime());
                    json.put("用户id", activity.prefs.getString("userServerId"));
                    json.put("是否成功", "否");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZhugeSDK.getInstance().onEvent(activity.getApplicationContext(), "通过上传图片审核绑定", json);
            }
            ToastUtil.show(activity, object.optString("message"), R.drawable.error, 0);
        }
    }
}
