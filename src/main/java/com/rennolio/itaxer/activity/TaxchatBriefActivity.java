/*
 * Shows a topic summary screen with a fixed title, text passed in the intent and an image loaded
 * from the app's domain. onCreate builds the image options and reads the title, content and url
 * extras. It then calls showContent, which needs both displayOptions and app to be set beforehand.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.BitmapUtil;

public class TaxchatBriefActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private TextView titleView;
	
	private TextView summaryView;
	private ImageView imageView;
	
	private EtaxApplication app;
	private String titleText;
	private String content;
	private String url;
	
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private void initViews(){
		backButton = (ImageButton) findViewById(R.id.title_button_back);
		titleView = (TextView) findViewById(R.id.title_text);
		summaryView = (TextView) findViewById(R.id.taxchat_brief_summary);
		imageView = (ImageView) findViewById(R.id.taxchat_brief_image);
		
		backButton.setOnClickListener(this);
	}
	
	private void showContent(){
		titleView.setText("专题摘要");
		summaryView.setText(content);
		
		// url is treated as a path and joined to the app domain; the placeholder image from
		// displayOptions shows while it loads.
		imageLoader.displayImage(UrlBuilder.build(app.getDomain(), url), imageView, displayOptions);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroom_brief);
		
		initViews();
		
		app = (EtaxApplication) getApplication();
		
		// Images are cached in memory and on disk, stretched to the view's exact size and drawn
		// with rounded corners of radius 8; default_background_image shows while loading or when
		// the uri is empty.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.decodingOptions(BitmapUtil.decodingOptions())
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.showImageForEmptyUri(R.drawable.default_background_image)
		.showStubImage(R.drawable.default_background_image)
		.displayer(new RoundedBitmapDisplayer(8))
		.build();
		
		Intent intent = getIntent();
		this.titleText = intent.getStringExtra("title");
		this.content = intent.getStringExtra("content");
		this.url = intent.getStringExtra("url");
		
		// Must run after displayOptions and app are set, because displayImage uses both.
		showContent();
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.title_button_back){
			finish();
		}
	}

}
