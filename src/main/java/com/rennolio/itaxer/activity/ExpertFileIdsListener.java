/*
 * Turns a successful file-upload reply into a comma-separated list of file ids and starts the
 * submit request (AuthRequestThread type 1) with that list; a non-zero code does nothing. For
 * items with file_id 7, 8 and 9 the list becomes "7,8,9".
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class ExpertFileIdsListener implements Response.Listener
{
    final AuthenticationActivity activity;
    
    ExpertFileIdsListener(AuthenticationActivity activity)
    {
        this.activity = activity;
    }
    
    public void handleUploadResponse(JSONObject jsonObject)
    {
        int code = jsonObject.optInt("code", -1);
        if (code == 0)
        {
            StringBuilder fileIds = new StringBuilder();
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject fileIdJson = jsonArray.optJSONObject(i);
                fileIds.append(fileIdJson.optString("file_id"));
                // The comma goes only between items, so the list has no trailing comma.
                if (i != jsonArray.length() - 1)
                {
                    fileIds.append(",");
                }
            }
            
            new AuthRequestThread(activity, 1, fileIds.toString()).start();
        }
        
    }
    
    @Override
    public void onResponse(Object response)
    {
        handleUploadResponse((JSONObject)response);
    }
}
