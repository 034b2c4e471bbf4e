/*
 * Multipart upload that only changes how the file parts are named.
 */
package com.rennolio.itaxer.network;

import com.android.volley.Response;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 一次上传多个文件，字段依次为file0、file1……
 */
public class FileUploadRequest2 extends FileUploadRequest {

	public FileUploadRequest2(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, List<File> files,
			Map<String, String> params) {
		super(url, listener, errorListener, files, params);
	}

	@Override
	String fileField(int index) {
		// With three files, the parts are named file0, file1 and file2.
		return "file" + index;
	}
}
