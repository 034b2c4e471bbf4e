/*
 * Runs a consultation chat. Questions go to one endpoint as form posts or file uploads, and each
 * reply is drawn as a bubble of options the user can tap. The step and categoryId returned by one
 * answer are sent with the next question, so the conversation state lives in those two fields.
 * Text comes from the input box, voice from a press-and-hold recorder, and images from an album or
 * camera pick that returns through onActivityResult. onCreate reads the token and user id from
 * prefs, then asks with empty content.
 */
package com.rennolio.itaxer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.audiorecorder.AudioRecorder;
import com.rennolio.itaxer.bean.EchatMsgBean;
import com.rennolio.itaxer.bean.EchatMsgBean.EChatMessage;
import com.rennolio.itaxer.network.FileUploadRequest;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 智能咨询：用文字、语音或图片提问，应答给出可继续选择的问题分类或相关文章
 */
public class EChatOnlineActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	EtaxApplication app;
	private PrefsHelper prefs;
	private String userToken, userId;

	private ImageButton backButton;
	private TextView titleView;
	private ScrollView scrollView;
	private LinearLayout messageContainer;
	private EditText inputEdit;
	private Button voiceButton;
	/**
	 * Reassigned by each question; the reply and error listeners close whichever dialog is held
	 * here when they run.
	 */
	ProgressDialog progressDialog;
	Dialog pickDialog;
	private AudioRecorder audioRecorder;
	/** 录音文件 */
	String recordPath;
	/** 拍照或相册选的图片 */
	private File imageFile;
	/** 上一次应答给出的步骤和分类，下一问带回 */
	String step = "0";
	String categoryId = "0";

	Handler handler = new EChatOnlineHandler(this);

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		scrollView = (ScrollView) findViewById(R.id.echat_scroll);
		messageContainer = (LinearLayout) findViewById(R.id.echat_container);
		inputEdit = (EditText) findViewById(R.id.echat_input);
		voiceButton = (Button) findViewById(R.id.echat_voice);
		ImageView pictureButton = (ImageView) findViewById(R.id.echat_picture);
		Button sendButton = (Button) findViewById(R.id.echat_send);
		titleView.setText("智能咨询");
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		pictureButton.setOnClickListener(this);
		voiceButton.setOnTouchListener(this);
	}

	/**
	 * Every request carries these five fields; step and category_id echo the last answer's values,
	 * both 0 before any answer arrives.
	 */
	private Map<String, String> createParams(String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userId);
		params.put("step", step);
		params.put("category_id", categoryId);
		params.put("type", type);
		return params;
	}

	/**
	 * 文字提问；content为空时取欢迎语
	 */
	final void ask(String content) {
		// The empty opening request shows no question bubble but is still sent, with an empty
		// content field.
		if (!TextUtils.isEmpty(content)) {
			showQuestion(content);
		}
		Map<String, String> params = createParams("1");
		params.put("content", content);
		progressDialog = DialogUtils.showLoadingDialog(this);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/echat_ask"),
				new EChatMsgListener(this), new EChatErrorListener(this), params));
	}

	/**
	 * 语音（type 3，带时长秒数）或图片（type 2）提问
	 */
	final void askWithFile(File file, String type, String voiceTime) {
		// Any type other than 3 is labelled as an image; a null voiceTime is left out of the
		// params.
		showQuestion("3".equals(type) ? "[语音 " + voiceTime + "秒]" : "[图片]");
		Map<String, String> params = createParams(type);
		if (voiceTime != null) {
			params.put("voice_time", voiceTime);
		}
		progressDialog = DialogUtils.showLoadingDialog(this);
		// Same endpoint and listeners as text questions; only the request class differs, sending
		// the file together with the form fields.
		RequestSender.send(new FileUploadRequest(UrlBuilder.build(app.getDomain(), "/v2/Tax/echat_ask"),
				new EChatMsgListener(this), new EChatErrorListener(this), file, params));
	}

	private void showQuestion(String content) {
		View view = LayoutInflater.from(this).inflate(R.layout.echat_ask, null);
		((TextView) view.findViewById(R.id.echat_ask_text)).setText(content);
		addMessageView(view);
	}

	/**
	 * 显示一次应答：欢迎语或页眉，可选的分类和文章，页脚
	 */
	final void showAnswer(EchatMsgBean answer) {
		// Saved so the next question carries this answer's step and category.
		step = answer.getStep();
		categoryId = answer.getCategoryId();
		View view = LayoutInflater.from(this).inflate(R.layout.echat_item_left, null);
		TextView answerText = (TextView) view.findViewById(R.id.echat_answer_text);
		LinearLayout options = (LinearLayout) view.findViewById(R.id.echat_answer_options);
		TextView footerText = (TextView) view.findViewById(R.id.echat_answer_footer);
		answerText.setText(TextUtils.isEmpty(answer.getWelcomeContent()) ? answer.getContentHeader()
				: answer.getWelcomeContent());
		footerText.setText(answer.getContentFooter());
		if (answer.getMessageList() != null) {
			for (EChatMessage message : answer.getMessageList()) {
				View item = LayoutInflater.from(this).inflate(R.layout.echat_link_item, null);
				TextView linkText = (TextView) item.findViewById(R.id.echat_link_text);
				// Type 4 options show the article title; the rest join value and content with a
				// space, so value 1 with content Tax shows as 1 Tax.
				if ("4".equals(message.getType())) {
					linkText.setText(message.getArticleTitle());
				} else {
					linkText.setText(message.getValue() + " " + message.getContent());
				}
				item.setOnClickListener(new EChatOptionClickListener(this, message));
				options.addView(item);
			}
		}
		addMessageView(view);
	}

	private void addMessageView(View view) {
		messageContainer.addView(view);
		// Posted so the scroll runs after the new view is laid out; scrolling at once would stop
		// above the new view.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

	/**
	 * 拍照时照片写入的文件
	 */
	final Uri getCaptureImageUri() {
		// Makes sure the image folder exists and keeps the target in imageFile, which
		// onActivityResult sends once the camera returns; the timestamp in the name keeps each
		// capture distinct.
		FileUtil.createDir(AppPaths.IMAGE_DIR);
		imageFile = new File(AppPaths.IMAGE_DIR, "echat_" + System.currentTimeMillis() + ".jpg");
		return Uri.fromFile(imageFile);
	}

	private void showPickDialog() {
		pickDialog = new Dialog(this);
		View view = LayoutInflater.from(this).inflate(R.layout.photo_pop, null);
		// Each button hands its own index, 0 to 2, to the same listener class, which tells the
		// buttons apart by it.
		view.findViewById(R.id.pick_album).setOnClickListener(new ImagePickClickListener(this, 0));
		view.findViewById(R.id.pick_camera).setOnClickListener(new ImagePickClickListener(this, 1));
		view.findViewById(R.id.pick_cancel).setOnClickListener(new ImagePickClickListener(this, 2));
		pickDialog.setContentView(view);
		pickDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture sends nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// 0 is the album, whose image is copied to a file; 1 is the camera, which wrote imageFile.
		if (requestCode == 0 && data != null) {
			imageFile = ChatOnlineActivity.saveImage(this, data.getData());
		}
		// Skipped while imageFile is null, as before any capture or album pick has set it.
		if (imageFile != null) {
			askWithFile(imageFile, "2", null);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finishWithAnimation();
		} else if (v.getId() == R.id.echat_send) {
			String content = inputEdit.getText().toString().trim();
			// Blank or whitespace-only input is ignored; the box is cleared before the request
			// goes out.
			if (!TextUtils.isEmpty(content)) {
				inputEdit.setText("");
				ask(content);
			}
		} else if (v.getId() == R.id.echat_picture) {
			showPickDialog();
		}
	}

	/**
	 * 按住说话，松开发送
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Press starts recording; release or a cancelled gesture stops it, so a drag off the
		// button still ends the recording.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			voiceButton.setText("松开 发送");
			audioRecorder.start();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			voiceButton.setText("按住 说话");
			audioRecorder.stop();
		}
		// Returning true consumes every event, so the button keeps getting the gesture after the
		// down and no click fires.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.echat_online);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userId = prefs.getString("userServerId");
		// Built before initViews wires the touch listener, so onTouch never meets a null recorder.
		audioRecorder = new AudioRecorder(AppPaths.ROOT_PATH + "/voice", new EChatRecordListener(this));
		initViews();
		// Runs last, once the views and the token are ready, since the request sends the token and
		// the reply draws into messageContainer.
		ask("");
	}
}
