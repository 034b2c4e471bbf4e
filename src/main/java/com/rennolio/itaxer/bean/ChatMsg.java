/*
 * One chat message that can be packed into a Parcel. writeToParcel writes the four fields in a
 * fixed order and CREATOR reads them back in that same order, so adding a field means changing
 * both.
 */
package com.rennolio.itaxer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在线咨询的一条消息。type：1文字，2图片，3语音；轮询服务把回复放在广播里传给聊天页，所以可打包。
 */
public class ChatMsg implements Parcelable {

	/** 对方（税务人员）发来的为true，自己发送的为false */
	private boolean comMeg;
	private String type;
	/** 文字内容，或图片、语音的地址 */
	private String content;
	/** 语音时长（秒） */
	private String voiceTime;

	public ChatMsg() {
	}

	public boolean isComMeg() {
		return comMeg;
	}

	public void setComMeg(boolean comMeg) {
		this.comMeg = comMeg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVoiceTime() {
		return voiceTime;
	}

	public void setVoiceTime(String voiceTime) {
		this.voiceTime = voiceTime;
	}

	@Override
	public int describeContents() {
		// 0: the message holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flag goes out as 1 or 0 and comes back true only for 1.
		dest.writeInt(comMeg ? 1 : 0);
		dest.writeString(type);
		dest.writeString(content);
		dest.writeString(voiceTime);
	}

	/**
	 * Parcelable needs a public static field named CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator<ChatMsg> CREATOR = new Parcelable.Creator<ChatMsg>() {
		@Override
		public ChatMsg createFromParcel(Parcel source) {
			ChatMsg msg = new ChatMsg();
			msg.comMeg = source.readInt() == 1;
			msg.type = source.readString();
			msg.content = source.readString();
			msg.voiceTime = source.readString();
			return msg;
		}

		@Override
		public ChatMsg[] newArray(int size) {
			return new ChatMsg[size];
		}
	};
}
