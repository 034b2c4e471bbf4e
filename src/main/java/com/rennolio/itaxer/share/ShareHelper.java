/*
 * Collects share content through setters, then show builds ShareParams from it and shares to the
 * Wechat platform via ShareSDK. The optional ShareCallback may rewrite the params just before the
 * share, and the PlatformActionListener receives the result. All setters have to run before show,
 * because show reads the fields only once.
 */
package com.rennolio.itaxer.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享：设置标题、文字、链接、图片后，通过ShareSDK分享到微信
 */
public class ShareHelper {

	private String title;

	private String text;

	private String url;

	private String imagePath;

	/** 一键分享：不经编辑直接分享（这里没有编辑页，两种方式都直接分享） */
	private boolean silent;

	private PlatformActionListener callback;

	private ShareCallback customizeCallback;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/** 分享结果回调 */
	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/** 按平台修改分享内容 */
	public void setShareContentCustomizeCallback(ShareCallback customizeCallback) {
		this.customizeCallback = customizeCallback;
	}

	public void show(Context context) {
		// initSDK runs on every show, so the SDK is initialised here before the platform is looked
		// up.
		ShareSDK.initSDK(context);
		// The target is always the Wechat platform; callers have no platform choice.
		Platform platform = ShareSDK.getPlatform(context, Wechat.NAME);
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setUrl(url);
		params.setImagePath(imagePath);
		// Customisation runs after all four fields are copied, so it sees them and can override
		// them, for example turning a share with a URL into a webpage share.
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		// The listener is attached just before share so this share's result reaches it.
		platform.setPlatformActionListener(callback);
		platform.share(params);
	}
}
