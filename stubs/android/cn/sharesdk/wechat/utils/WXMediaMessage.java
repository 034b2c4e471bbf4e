/* Stand-in for ShareSDK's WeChat WXMediaMessage: a message from WeChat and the media object it carries. */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
