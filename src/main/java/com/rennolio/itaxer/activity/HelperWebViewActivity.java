/*
 * Shows one article from a HelperBean passed in the intent inside a WebView, with a header button
 * that opens a popup menu for sharing or for a tips screen. onCreate sets the layout, starts
 * ShareSDK, runs initViews to read the bean plus the login token and server id from preferences
 * and to wire up the page, then calls prepareShareImage to write a launcher-icon PNG used as the
 * share image. With a network and a token, two ImageDownloadTask threads (kinds 3 and 4) start;
 * onResume starts kind 3 if a token first appears later. Listener classes and HelperHandler are
 * each built around this activity, and the static current field holds the latest instance.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.share.ShareCallback;
import com.rennolio.itaxer.share.ShareHelper;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.RotateUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" }) public class HelperWebViewActivity extends
        BaseActivity {
    
    // Set to the most recently initialised instance in initViews and never reset in this class.
    public static HelperWebViewActivity current = null;

    ImageView shareButton;
    ImageView weChatButton;
    ImageView weiboButton;
    ImageView qqButton;
    ImageView copyButton;
    TextView favoriteLabel;
    TextView shareLabel;
    private LinearLayout shareLayout;
    private LinearLayout favoriteLayout;
    RelativeLayout bottomBar;
    
    WebView webView;
    private TextView titleView;
    
    // Replaced by a new ShareHelper on every doShare call.
    public ShareHelper shareManager = null;
    
    // Set by register when it opens the menu and nulled by finish; register checks isShowing to
    // decide between opening and closing.
    private PopupWindow popupWindow = null;
    private HelperBean helper = null;
    
    boolean flag = false;
    String taxName = "";
    int index = 0;
    private String content;
    public String url;
    public String title;
    String articleId, serverId, token;
    // Assigned by prepareShareImage even when writing fails; in that case the file is deleted, so
    // the path names a file that does not exist.
    private String imagePath = null;
    ProgressDialog progressDialog;
    PrefsHelper prefs;
    EtaxApplication app;
    
    public void initViews() {
        current = this;
        app = (EtaxApplication) getApplication();
        // The intent must carry a HelperBean under "helperBean", since the next lines dereference
        // it with no null check.
        this.helper = (HelperBean) getIntent().getSerializableExtra("helperBean");
        this.articleId = helper.getArticle_id();
        this.title = helper.getArticleTitle();
        this.content = helper.getContent();
        this.taxName = helper.getTax_name();
        prefs = PrefsHelper.getInstance(getApplicationContext());
        token = prefs.getString("userToken");
        serverId = prefs.getString("userServerId");
        // Only with a network is url taken from the bean and the loading dialog and downloads
        // started; otherwise a toast is the only feedback.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            this.url = helper.getUrl();
            progressDialog = DialogUtils.showLoadingDialog(this);
            // Image downloads need a logged-in user; onResume tries kind 3 again if the token
            // shows up later.
            if (!TextUtils.isEmpty(token)) {
                new Thread(new ImageDownloadTask(this, 3)).start();
                new Thread(new ImageDownloadTask(this, 4)).start();
            }
        } else {
            ToastUtil.show(this, "请检查网络", R.drawable.failure, 0);
        }
        
        this.titleView = (TextView) this.findViewById(R.id.title_text);
        this.titleView.setText("文章详情");
        // The header's tips view serves as the menu button: it gets the more icon, is made
        // visible, and register rotates it.
        shareButton = (ImageView) this.findViewById(R.id.tips);
        shareButton.setBackgroundResource(R.drawable.more);
        shareButton.setVisibility(View.VISIBLE);
        
        weChatButton = (ImageView) this.findViewById(R.id.weChatButton);
        weiboButton = (ImageView) this.findViewById(R.id.weiboButton);
        qqButton = (ImageView) this.findViewById(R.id.qqButton);
        copyButton = (ImageView) this.findViewById(R.id.copyButton);
        
        shareLabel = (TextView) this.findViewById(R.id.share_label);
        favoriteLabel = (TextView) this.findViewById(R.id.hadreview);
        shareLayout = (LinearLayout) this.findViewById(R.id.share_layout);
        favoriteLayout = (LinearLayout) this.findViewById(R.id.favorite_layout);
        
        // WeChat, Weibo, share and favourite views each get their own HelperClickListener, all
        // bound to this activity.
        weChatButton.setOnClickListener(new HelperClickListener(this));
        weiboButton.setOnClickListener(new HelperClickListener(this));
        shareLayout.setOnClickListener(new HelperClickListener(this));
        favoriteLayout.setOnClickListener(new HelperClickListener(this));
        
        bottomBar = (RelativeLayout) this.findViewById(R.id.bottom_bar);
        
        this.webView = (WebView) this.findViewById(R.id.web_view);
        // Custom user-agent string sent with every request the WebView makes.
        this.webView.getSettings().setUserAgentString("ysyc");
        this.webView.loadUrl(this.url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes ImageJsBridge to page scripts as window.imagelistner; injectImageClickHandler
        // calls it by this exact name.
        this.webView.addJavascriptInterface(new ImageJsBridge(this, this), "imagelistner");
        this.webView.setWebViewClient(new HelperWebViewClient(this));
        this.webView.setWebChromeClient(new HelperChromeClient(this));
    }
    
    // Writes the launcher icon as a lossless PNG under AppPaths.ROOT_PATH, giving share targets a
    // local image file. An existing file is reused as it is. On any error the partly written file
    // is removed.
    public void prepareShareImage() {
        String storageDir = AppPaths.ROOT_PATH;
        FileUtil.createDir(storageDir);
        this.imagePath = storageDir + "/saas_etax.png";
        File f = new File(imagePath);
        if (!f.exists()) {
            try {
                f.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                FileOutputStream fos = new FileOutputStream(f);
                pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                f.delete();
            }
        }
    }
    
    @Override public void back(View view) {
        this.finishWithAnimation();
    }
    
    // Dismissing the popup first keeps it from staying attached to a finishing window; nulling it
    // makes register build a fresh one.
    @Override public void finish() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.finish();
    }
    
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_helperwebview);
        ShareSDK.initSDK(this);
        this.initViews();
        this.prepareShareImage();
    }
    
    // Preferences are read again only when no token was known yet, for example after a login on
    // another screen. Only the kind-3 download is started then, not kind 4.
    @Override protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(token)) {
            token = prefs.getString("userToken");
            serverId = prefs.getString("userServerId");
            if (!TextUtils.isEmpty(token)) {
                new Thread(new ImageDownloadTask(this, 3)).start();
            }
        }
    }
    
    @Override protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(getApplicationContext());
    }
    
    // The back key first steps back through the WebView history. A held key (repeat count above 0)
    // or an empty history falls through to the default handling.
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    // Toggles the popup menu. If it is showing, the button rotates from 45 back to 0 degrees and
    // the popup is dismissed. Otherwise the button rotates from 0 to 45, more_window is inflated
    // into a new PopupWindow, and it is shown 10 px left of the button.
    public void register(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            RotateAnimation animation = RotateUtil.createRotateAnimation(45, 0);
            shareButton.startAnimation(animation);
            animation.startNow();
            popupWindow.dismiss();
        } else {
            RotateAnimation animation = RotateUtil.createRotateAnimation(0, 45);
            shareButton.startAnimation(animation);
            animation.startNow();
            
            LayoutInflater inflater = getLayoutInflater();
            View contentView = inflater.inflate(R.layout.more_window, null);
            popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.update();
            popupWindow.showAsDropDown(shareButton, -10, 0);
            // HelperDismissListener runs on every close of the popup, including the dismiss calls
            // in share and tips.
            popupWindow.setOnDismissListener(new HelperDismissListener(this));
        }
    }
    
    // Builds a fresh ShareHelper from the article title, url and share image path. The text is
    // title and url joined with no separator. show is given the application context.
    void doShare(boolean silent, String platform) {
        shareManager = new ShareHelper();
        shareManager.setTitle(title);
        shareManager.setImagePath(imagePath);
        shareManager.setText(title + url);
        shareManager.setUrl(url);
        shareManager.setSilent(silent);
        shareManager.setShareContentCustomizeCallback(new ShareCallback());
        shareManager.show(getApplicationContext());
    }
    
    // Menu action: rotates the button back to 0 degrees, starts the share, then dismisses the
    // popup.
    public void share(View view) {
        RotateAnimation animation = RotateUtil.createRotateAnimation(45, 0);
        shareButton.startAnimation(animation);
        animation.startNow();
        doShare(false, null);
        popupWindow.dismiss();
    }
    
    // Menu action: closes the popup and opens TipsActivity with the same HelperBean, using a slide
    // transition.
    public void tips(View view) {
        RotateAnimation animation = RotateUtil.createRotateAnimation(45, 0);
        shareButton.startAnimation(animation);
        animation.startNow();
        popupWindow.dismiss();
        Intent intent = new Intent(getApplicationContext(), TipsActivity.class);
        intent.putExtra("helperBean", this.helper);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
    }
    
    // These factories hand each Volley listener class a reference to this activity.
    final Response.Listener<JSONObject> createDetailListener() {
        return new ArticleDetailListener(this);
    }
    
    final Response.Listener<JSONObject> createContentListener() {
        return new ArticleContentListener(this);
    }
    
    final Response.ErrorListener createErrorListener() {
        return new ArticleErrorListener(this);
    }
    
    // Makes every image in the page report its source to the "imagelistner" bridge when tapped.
    final void injectImageClickHandler() {
        // This binds only the img elements present when it runs, so it has to run after the page
        // has loaded; images added later get no handler.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
    }
    
    // Created with this activity when the object is constructed, before onCreate runs.
    Handler handler = new HelperHandler(this);
}
