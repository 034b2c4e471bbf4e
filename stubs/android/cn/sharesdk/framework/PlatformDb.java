/* Stand-in for ShareSDK's PlatformDb: the signed-in user's fields on a platform; all null, since no sign-in succeeds here. */
package cn.sharesdk.framework;

public class PlatformDb {

	PlatformDb() {
	}

	public String get(String key) {
		return null;
	}

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getUserGender() {
		return null;
	}

	public String getUserIcon() {
		return null;
	}
}
