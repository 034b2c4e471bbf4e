package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.ChatMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线咨询消息：单条（发起咨询的应答）或列表（回复、聊天记录）
 */
public class ChatMsgParser extends JsonParser<ChatMsg> {

	@Override
	public ChatMsg builder(JSONObject object) throws AppException {
		ChatMsg msg = new ChatMsg();
		// is_reply 1 marks a message from the tax office; anything else was sent by this user.
		msg.setComMeg(object.optInt("is_reply", 0) == 1);
		// optString gives "" for a missing key, so type, content and voiceTime are never null
		// here.
		msg.setType(object.optString("type"));
		msg.setContent(object.optString("content"));
		msg.setVoiceTime(object.optString("voice_time"));
		return msg;
	}

	@Override
	public List<ChatMsg> listBuilder(JSONArray jsonArray) throws AppException {
		List<ChatMsg> list = new ArrayList<ChatMsg>();
		try {
			// A null array gives an empty list.
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(builder(jsonArray.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// One malformed item fails the whole list instead of being skipped.
			throw AppException.json(e);
		}
		return list;
	}

}
