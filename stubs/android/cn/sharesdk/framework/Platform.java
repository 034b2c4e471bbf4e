/* Stand-in for ShareSDK's Platform: no social sign-in or sharing service here, so showUser and share answer onError on the main looper and no account is ever valid. */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	public static final int SHARE_WEBPAGE = 4;

	/** What to share: title, text, link, image and the kind of share. */
	public static class ShareParams {
		private String title;
		private String text;
		private String url;
		private String imagePath;
		private int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}

	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(Context context) {
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
	}

	public void showUser(String account) {
		reportUnavailable(ACTION_USER_INFOR, " sign-in is not available");
	}

	public void share(ShareParams params) {
		reportUnavailable(ACTION_SHARE, " sharing is not available");
	}

	private void reportUnavailable(final int action, final String what) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(Platform.this, action, new IllegalStateException(getName() + what));
				}
			}
		});
	}

	/**
	 * Always false here, unlike ShareSDK, where an authorised account is valid.
	 */
	public boolean isValid() {
		return false;
	}

	public void removeAccount() {
	}
}
