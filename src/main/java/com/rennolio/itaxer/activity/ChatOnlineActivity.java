/*
 * Runs an online consultation with one tax office. onCreate reads the token and user id from
 * preferences and the office from the Intent, registers a receiver for polled replies, and then
 * calls loadChat to ask the server for the office's first message. Outgoing text, voice and image
 * messages go through sendReply, which appends each one to chatMessages at once. updateStatus
 * appends either the first message or a batch of replies. Other classes in the package read and
 * write package-visible fields such as messageText, replyMode, chatMessage and replyMessages, so
 * these must be set before sendReply or updateStatus runs.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.ChatAdapter;
import com.rennolio.itaxer.audiorecorder.AudioRecorder;
import com.rennolio.itaxer.bean.ChatMsg;
import com.rennolio.itaxer.network.FileUploadRequest;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.service.ReplyPollingService;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ServiceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线咨询：向税务所发文字、图片、语音，税务人员的回复由ReplyPollingService轮询后经ReplyReceiver送来
 */
public class ChatOnlineActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Supplies the server domain for every request URL this screen builds.
	 */
	EtaxApplication app;
	private PrefsHelper prefs;
	/**
	 * Read once in onCreate and sent with every request.
	 */
	private String userToken, userId;
	/** 税务所id、名称 */
	String taxId, taxName;

	private ImageButton backButton;
	private TextView titleView;
	ListView chatListView;
	ChatAdapter chatAdapter;
	/** 界面上的全部消息 */
	List<ChatMsg> chatMessages = new ArrayList<ChatMsg>();
	/** 发起咨询时税务所的第一条消息 */
	ChatMsg chatMessage;
	/** 轮询收到的新回复 */
	List<ChatMsg> replyMessages;

	EditText inputView;
	/** 有输入时是"发送"，没有输入时打开图片选择 */
	Button sendButton;
	private Button voiceButton;
	/**
	 * Not set in this class. onClick reads it to choose between sending text and opening the
	 * attachment popup.
	 */
	boolean hasInput;
	InputMethodManager inputManager;
	PopupWindow attachPopup;
	ProgressDialog progressDialog;
	MediaPlayer mediaPlayer;
	private AudioRecorder audioRecorder;

	/** 要发送的文字；语音时是时长（秒） */
	String messageText;
	/** 录音文件 */
	String recordPath;
	File recordFile;
	/** 拍照或相册选的图片 */
	File imageFile;
	/** 1文字，2语音，3图片 */
	int replyMode;
	/**
	 * Not set in this class. When true, onDestroy stops ReplyPollingService.
	 */
	boolean pollingStarted = false;

	Handler chatHandler = new ChatOnlineHandler(this);
	/** 收到回复后通知界面，与chatHandler是同一个 */
	Handler uiHandler = chatHandler;
	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
	 * because unregisterReceiver throws for a receiver that is not registered.
	 */
	private ReplyReceiver replyReceiver = new ReplyReceiver(this);

	/**
	 * Must run after setContentView, because it looks up views in that layout, and after taxName
	 * is read, because it sets the title from it.
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		chatListView = (ListView) findViewById(R.id.chat_list);
		inputView = (EditText) findViewById(R.id.chat_input);
		sendButton = (Button) findViewById(R.id.chat_send);
		voiceButton = (Button) findViewById(R.id.chat_voice);

		titleView.setText(taxName);
		chatAdapter = new ChatAdapter(this, chatMessages, new VoicePlayListener2(this));
		chatListView.setAdapter(chatAdapter);
		chatListView.setOnScrollListener(new ScrollHideKeyboardListener(this));
		inputView.addTextChangedListener(new InputWatcher(this));
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		voiceButton.setOnTouchListener(this);
	}

	/**
	 * 发起咨询，取得税务所的第一条消息
	 */
	private void loadChat() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userId);
		params.put("tax_id", taxId);
		// Sends token, user id and office id. The reply goes to ChatMessageListener, and failures
		// share ChatUploadErrorListener with sendReply.
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/chat_online"),
				new ChatMessageListener(this), new ChatUploadErrorListener(this), params));
	}

	/**
	 * 按replyMode发送文字、语音或图片，发送的消息立即显示在列表里
	 */
	final void sendReply() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userId);
		params.put("tax_id", taxId);
		String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/chat_send");
		ChatMsg message = new ChatMsg();
		message.setComMeg(false);
		// The new dialog replaces whatever progressDialog held before.
		progressDialog = DialogUtils.showLoadingDialog(this, "正在发送");
		// replyMode 1 sends messageText as content with type "1". Any other mode uploads a file:
		// mode 2 maps to type "3" with recordFile and voice_time, and mode 3 (or any other value)
		// maps to type "2" with imageFile. For example, a 5-second voice note has replyMode 2 and
		// messageText "5", so it is sent as type "3" with voice_time "5".
		if (replyMode == 1) {
			params.put("type", "1");
			params.put("content", messageText);
			message.setType("1");
			message.setContent(messageText);
			RequestSender.send(RequestBuilder.build(url, new ChatUploadListener(this),
					new ChatUploadErrorListener(this), params));
			// The input is cleared only for text, and only after the request is built, so
			// messageText still holds the sent text.
			inputView.setText("");
		} else {
			File file = replyMode == 2 ? recordFile : imageFile;
			String type = replyMode == 2 ? "3" : "2";
			params.put("type", type);
			message.setType(type);
			message.setContent(Uri.fromFile(file).toString());
			if (replyMode == 2) {
				params.put("voice_time", messageText);
				message.setVoiceTime(messageText);
			}
			RequestSender.send(new FileUploadRequest(url, new ChatUploadListener(this),
					new ChatUploadErrorListener(this), file, params));
		}
		// The message is appended right after the request is queued, without waiting for its
		// reply.
		chatMessages.add(message);
		chatAdapter.notifyDataSetChanged();
		// Selecting position count - 1 scrolls to the newest message at the bottom.
		chatListView.setSelection(chatListView.getCount() - 1);
	}

	/**
	 * 1：显示第一条消息；2：显示轮询收到的回复
	 */
	final void updateStatus(int status) {
		// Status 1 needs chatMessage set. Status 2 needs replyMessages to be non-null, because
		// addAll(null) throws. Any other status only refreshes and scrolls.
		if (status == 1) {
			chatMessages.add(chatMessage);
		} else if (status == 2) {
			chatMessages.addAll(replyMessages);
		}
		chatAdapter.notifyDataSetChanged();
		chatListView.setSelection(chatListView.getCount() - 1);
	}

	/**
	 * 拍照时照片写入的文件
	 */
	final Uri createImageUri() {
		// The directory is created first so the camera app has somewhere to write. The method also
		// sets imageFile, which onActivityResult later sends. The millisecond timestamp gives each
		// photo its own chat_<millis>.jpg name.
		FileUtil.createDir(AppPaths.IMAGE_DIR);
		imageFile = new File(AppPaths.IMAGE_DIR, "chat_" + System.currentTimeMillis() + ".jpg");
		return Uri.fromFile(imageFile);
	}

	/**
	 * 把相册里选的图片存成文件，以便上传；读不出来时返回null
	 */
	static File saveImage(Context context, Uri uri) {
		FileUtil.createDir(AppPaths.IMAGE_DIR);
		File file = new File(AppPaths.IMAGE_DIR, "chat_" + System.currentTimeMillis() + ".jpg");
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}

	private void showAttachPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.photo_pop, null);
		attachPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// ColorDrawable(0) is a fully transparent background. The true flag passed to the
		// constructor makes the popup focusable.
		attachPopup.setBackgroundDrawable(new ColorDrawable(0));
		view.findViewById(R.id.pick_album).setOnClickListener(new AttachmentPickerClickListener(this, 0));
		view.findViewById(R.id.pick_camera).setOnClickListener(new AttachmentPickerClickListener(this, 1));
		view.findViewById(R.id.pick_cancel).setOnClickListener(new AttachmentPickerClickListener(this, 2));
		attachPopup.showAtLocation(chatListView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves imageFile untouched and sends nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// 0 is the album, whose image is copied to a file; 1 is the camera, which wrote imageFile.
		if (requestCode == 0 && data != null) {
			imageFile = saveImage(this, data.getData());
		}
		// A null imageFile, such as after a failed album copy, stops here. Otherwise the image
		// goes out as replyMode 3.
		if (imageFile != null) {
			replyMode = 3;
			sendReply();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finishWithAnimation();
		} else if (v.getId() == R.id.chat_send) {
			// When there is input, the typed text is sent as replyMode 1. Without input the same
			// button opens the attachment picker.
			if (hasInput) {
				messageText = inputView.getText().toString();
				replyMode = 1;
				sendReply();
			} else {
				showAttachPopup();
			}
		}
	}

	/**
	 * 按住说话，松开发送
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every event, so the button's normal click handling never runs.
		// ACTION_CANCEL is treated like ACTION_UP, so a recording that the system interrupts is
		// still stopped.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			voiceButton.setText("松开 发送");
			audioRecorder.start();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			voiceButton.setText("按住 说话");
			audioRecorder.stop();
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_dialog);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		// Both values are read before initViews and loadChat, which depend on them.
		userToken = prefs.getString("userToken");
		userId = prefs.getString("userServerId");
		taxId = getIntent().getStringExtra("tax_id");
		// A missing extra gives null. setText(null) then shows an empty title.
		taxName = getIntent().getStringExtra("tax_name");
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Voice files go to the voice subfolder of AppPaths.ROOT_PATH.
		audioRecorder = new AudioRecorder(AppPaths.ROOT_PATH + "/voice", new VoiceRecordListener(this));
		initViews();

		IntentFilter filter = new IntentFilter(ReplyPollingService.ACTION_REPLY);
		// Context.RECEIVER_NOT_EXPORTED exists from API 33 and restricts the receiver to
		// broadcasts from this app. Older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(replyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(replyReceiver, filter);
		}
		// loadChat runs last, after the views, the recorder and the receiver exist.
		loadChat();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(replyReceiver);
		if (pollingStarted) {
			ServiceUtil.stop(this, ReplyPollingService.class, "com.rennolio.itaxer.service.ReplyPollingService");
		}
		// Released only if a player was created, which frees its native resources.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
