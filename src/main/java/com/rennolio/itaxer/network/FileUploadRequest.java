/*
 * Builds a multipart/form-data POST body by hand. getBody writes one part per form parameter, then
 * one part per file named by fileField, then the closing boundary. getBodyContentType sends the
 * same boundary, so the two must stay in step. The params map comes from RequestBuilder, and
 * fileField is the hook a subclass overrides to name each file part. If reading a file fails, the
 * exception is printed and the bytes written so far are returned.
 */
package com.rennolio.itaxer.network;

import com.android.volley.Response;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 上传文件：multipart/form-data POST，文件字段为file，其余为表单参数
 */
public class FileUploadRequest extends RequestBuilder {

	private static final String BOUNDARY = "----EtaxFormBoundary7MA4YWxkTrZu0gW";

	private final List<File> files;

	public FileUploadRequest(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, File file,
			Map<String, String> params) {
		this(url, listener, errorListener, Collections.singletonList(file), params);
	}

	FileUploadRequest(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, List<File> files,
			Map<String, String> params) {
		super(url, listener, errorListener, params);
		// Copying the list means later changes to the caller's list do not alter the body.
		this.files = new ArrayList<File>(files);
	}

	/** 第index个文件的字段名 */
	String fileField(int index) {
		// Every index gets the same name here.
		return "file";
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				write(bos, "--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
						+ (entry.getValue() == null ? "" : entry.getValue()) + "\r\n");
			}
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				write(bos, "--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + fileField(i)
						+ "\"; filename=\"" + file.getName() + "\"\r\n"
						+ "Content-Type: application/octet-stream\r\n\r\n");
				// The whole file is read into memory before the request is sent.
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						bos.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				write(bos, "\r\n");
			}
			// The closing delimiter ends with "--" to mark the last part.
			write(bos, "--" + BOUNDARY + "--\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	private static void write(ByteArrayOutputStream bos, String text) throws IOException {
		bos.write(text.getBytes("UTF-8"));
	}
}
