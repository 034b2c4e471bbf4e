/*
 * Adjusts share parameters before sending: a non-empty URL switches the share type to webpage, and
 * otherwise the type is left unchanged.
 */
package com.rennolio.itaxer.share;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

/**
 * 按平台修改分享内容：有链接时分享为网页
 */
public class ShareCallback {

	public void onShare(Platform platform, Platform.ShareParams params) {
		if (!TextUtils.isEmpty(params.getUrl())) {
			params.setShareType(Platform.SHARE_WEBPAGE);
		}
	}
}
