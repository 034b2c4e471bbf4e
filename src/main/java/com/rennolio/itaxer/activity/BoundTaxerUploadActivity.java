/*
 * Manual binding screen where the user confirms a tax identifier, supplies a certificate photo
 * from the camera or gallery, and submits a manual_bound request. Picked images come back through
 * onActivityResult: loadPhoto decodes them, saveBitmap writes a JPEG into croppedFile, and
 * uploadAvatar starts UploadFileRunnable on a new thread behind a loading dialog. Submitting
 * requires a non-empty identifier, a non-null croppedFile and a network connection, then posts the
 * token, server id, identifier, phone and fileName through RequestBuilder and RequestSender.
 * captureFile survives activity recreation through onSaveInstanceState and onCreate, so a camera
 * result can still be located.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.velvevex.android.photoprocessing.PhotoProcessing;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.DateFormats;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.FilePathUtil;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoundTaxerUploadActivity extends BaseActivity implements OnClickListener
{
    private ImageButton submitButton;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    ImageView photoView;
    
    private EditText identifierInput;
    
    EtaxApplication app;
    PrefsHelper prefs;
    
    private String token;
    String serverId;
    
    /**
     * Target file for a camera capture, set by createCaptureUri; read for request code 1 in
     * onActivityResult and saved across recreation.
     */
    File captureFile;
    /**
     * The JPEG written for upload; onClick refuses to submit while this is null.
     */
    File croppedFile;
    /**
     * Current decoded photo; loadPhoto recycles the previous bitmap before replacing it.
     */
    protected Bitmap photoBitmap;
    private String avatarDir;
    protected String imagePath;
    
    ProgressDialog loadingDialog;
    
    /**
     * Set to 2 just before the manual_bound request is sent.
     */
    int requestType;
    private String storageRoot;
    protected PopupWindow menuPopup;
    
    protected String fileName;
    
  //用户绑定的手机号码
    private String telephone;
    
    private String sbh;
    
    /**
     * initViews overwrites this initial empty value with the "phone" extra, which is null if the
     * launching intent lacks it.
     */
    private String phone = "";
    
    /**
     * Writes the bitmap as a quality-100 JPEG to a new file at the root of external storage, named
     * with the current time in milliseconds (e.g. 12345cached.jpg), and points croppedFile at it.
     * A null or recycled bitmap leaves croppedFile unchanged. Write errors are swallowed after
     * croppedFile has already been reassigned.
     */
    private void saveBitmap(Bitmap bitmap)
    {
        if (bitmap == null || bitmap.isRecycled())
        {
            return; 
        }
        
        croppedFile = new File(Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + "cached.jpg");
        FileOutputStream os = null;
        try
        {
            os = new FileOutputStream(croppedFile);
            
            if (null==os)
            {
                return;
            }
            //把位图压缩后写入输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        }
        
        catch (FileNotFoundException e)
        {
            // 文件无法创建时不保存
        }
        
        catch (IOException e)
        {
            // 写入或关闭失败时忽略
        }
    }
    /**
     * Reads credentials from preferences and the sbh and phone extras. A tap on the photo view
     * goes to PhotoOptionClickListener and a long press shows the upload menu; the identifier
     * field is prefilled only when sbh is non-empty.
     */
    private void initViews()
    {
    	
    	app = (EtaxApplication)getApplication();
    	
    	prefs = PrefsHelper.getInstance(getApplicationContext());
		token = prefs.getString("userToken");
		serverId = prefs.getString("userServerId");
		
		telephone = prefs.getString("userTelephone");
    	
        titleView = (TextView)findViewById(R.id.title_name_text);
        submitButton = (ImageButton)findViewById(R.id.main_submit_button);
        submitButton.setOnClickListener(this);
        
        Intent intent = getIntent();
        sbh = intent.getStringExtra("sbh");
        phone = intent.getStringExtra("phone");
        
        titleView.setText("绑定纳税人");
        identifierInput = (EditText)findViewById(R.id.tax_identifier_input);
        photoView = (ImageView)findViewById(R.id.bound_card_photo_view);
        photoView.setOnClickListener(new PhotoOptionClickListener(this, 3));
        photoView.setOnLongClickListener(new ShowUploadMenuListener(this));
        
        if (!TextUtils.isEmpty(sbh))
        {
        	identifierInput.setText(sbh);
        }
    }
    
    /**
     * Recycles the old photoBitmap first, so nothing may still be drawing it, then decodes the
     * file with the screen's pixel width and height as the target size. Only an immutable decoded
     * bitmap goes through the one-argument PhotoProcessing.a. The result and the value b.a returns
     * for the path then go through the two-argument PhotoProcessing.a, even if decoding gave null.
     */
    private void loadPhoto(String imagePath)
    {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            
            if (photoBitmap != null)
            {
                photoBitmap.recycle();
            }
            
            photoBitmap = com.velvevex.android.photoprocessing.decoding.SampledBitmapDecoder.decodeSampled(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);                  
            if (photoBitmap != null && photoBitmap.isMutable() == false)
            {
                photoBitmap = PhotoProcessing.a(photoBitmap);
            }
            
            int d90 = com.velvevex.android.photoprocessing.a.b.a(imagePath);
            photoBitmap = PhotoProcessing.a(photoBitmap, d90);
    }
    
    /**
     * Runs the upload off the main thread; each caller shows the loading dialog just before
     * calling this.
     */
    private void uploadAvatar()
    {
        new Thread(new UploadFileRunnable(this)).start();
    }
    
    final Listener<JSONObject> createSuccessListener()
    {   
        return new UploadResponseListener(this);
    }
    
    final ErrorListener createErrorListener()
    {
        return new UploadErrorListener(this);
    }
    
    /**
     * Creates the avatar directory if needed and names a new file avatar_<millis>.jpg there, e.g.
     * avatar_12345.jpg. The file is stored in captureFile and returned as a file Uri; without an
     * SD card this shows a toast and returns null.
     */
    final Uri createCaptureUri()
    {
       String beamUri = null;
       if (FileUtil.isSdCardAvailable())
       {
           beamUri = AppPaths.avatarDir;
           FileUtil.createDir(beamUri);
           
           String name = "avatar" + "_" + System.currentTimeMillis() + ".jpg";
           captureFile = new File(beamUri, name);
           return Uri.fromFile(captureFile);
       }
       
       else
       {
           DialogUtils.showToast(this, getString(R.string.no_sd_card), 0);
           return null;
       }
   }
    
    /**
     * Results other than RESULT_OK, and request codes other than 1, 2 and 3, are ignored. Code 2
     * is a gallery pick with a GIF check, code 1 is a camera capture and code 3 is another gallery
     * pick; every handled case ends by showing the loading dialog and starting the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 2 && resultCode == RESULT_OK)
        {
            imagePath = FilePathUtil.getPath(this, data.getData());
            
            // The match is case-sensitive on ".gif" and ".GIF" only and can occur anywhere in the
            // path, so "a.Gif" takes the other branch. Matching files skip loadPhoto: they are
            // re-encoded to JPEG in avatarDir without resizing, and photoBitmap keeps its old
            // value.
            if (imagePath.contains(".gif") || imagePath.contains(".GIF"))
            {
                // Returns null if the file can't be decoded, in which case nothing is saved or
                // uploaded.
                Bitmap b = BitmapFactory.decodeFile(imagePath);
                if (b == null)
                {
                    return;
                }
                
                avatarDir = AppPaths.avatarDir;
                
                String name = "avatar" + "_" + System.currentTimeMillis() + ".jpg";
                croppedFile = new File(avatarDir, name);
                
                try
                {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(croppedFile));
                    
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    
                    bos.flush(); 
                    
                    bos.close();
                    
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            
            else
            {
                loadPhoto(imagePath);
                // saveBitmap reads the photoBitmap that loadPhoto has just set, so these two calls
                // must stay in this order.
                saveBitmap(photoBitmap);
            }
            
            loadingDialog = DialogUtils.showLoadingDialog(this);
            uploadAvatar();
            
        }
        
        else if (requestCode == 1 && resultCode == RESULT_OK)
        {
            // Request 1 is a camera capture into captureFile; if the activity was recreated
            // meanwhile, captureFile is restored from the saved instance state.
            imagePath = FilePathUtil.getPath(this, Uri.fromFile(captureFile));
            loadPhoto(imagePath);
            saveBitmap(photoBitmap);
            loadingDialog = DialogUtils.showLoadingDialog(this);
            uploadAvatar();
        }
        
        else if (requestCode == 3 && resultCode == RESULT_OK)
        {
            
            // Same steps as the non-GIF gallery branch, without the GIF check.
            imagePath = FilePathUtil.getPath(this, data.getData());
            loadPhoto(imagePath);
            saveBitmap(photoBitmap);
            loadingDialog = DialogUtils.showLoadingDialog(this);
            uploadAvatar();
        }
    }
    
    /**
     * Builds the quit-confirmation popup; in onClick, cancel only dismisses it, while confirm
     * closes both this screen and BoundTaxerActivity.
     */
    protected void showMenuPopup()
    {
        View view = View.inflate(this, R.layout.upload_quit_popup, null);
        
        menuPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
            	LayoutParams.MATCH_PARENT, true);
        
        menuPopup.setOutsideTouchable(false);
        
        menuPopup.setFocusable(true);
        
        cancelView= (TextView)view.findViewById(R.id.cancel);
        confirmView = (TextView)view.findViewById(R.id.declaration_menu_confirm);
        
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        
        ColorDrawable cd = new ColorDrawable(R.color.half_transparent);
        menuPopup.setBackgroundDrawable(cd);
    	
        view.setOnTouchListener(new DismissUploadPopupListener(this));
        
        // Replaces the ColorDrawable set above, so this BitmapDrawable is the background the popup
        // keeps.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        
        menuPopup.update();
        
        menuPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    
    /**
     * Title-bar back logs the cancel event with an empty value for the cancel flag and finishes
     * without animation; the system back key below logs the same event with "是" instead.
     */
    @Override
    public void back(View view)
    {
    	JSONObject quitJsonObject = new JSONObject();
		try {
			quitJsonObject.put("操作时间",DateFormats.currentDateTime());
			quitJsonObject.put("用户id", prefs.getString("userServerId"));
			quitJsonObject.put("是否取消了证件审核", "");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
    	ZhugeSDK.getInstance().onEvent(getApplicationContext(), "取消上传证件审核", quitJsonObject);
		
    	finish();
    }
    
    @Override
    public void onBackPressed()
    {
    	JSONObject quitJsonObject = new JSONObject();
		try {
			quitJsonObject.put("操作时间",DateFormats.currentDateTime());
			quitJsonObject.put("用户id", prefs.getString("userServerId"));
			quitJsonObject.put("是否取消了证件审核", "是");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
    	ZhugeSDK.getInstance().onEvent(getApplicationContext(), "取消上传证件审核", quitJsonObject);
        
        super.onBackPressed();
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.main_submit_button:
        	// The checks run in order (identifier, then photo, then network), and the first one
        	// that fails picks the toast.
        	if (!TextUtils.isEmpty(identifierInput.getText().toString().trim()))
            {
                if (croppedFile != null)
                {
                    if (NetworkUtil.isNetworkAvailable(getApplicationContext()))
                    {
                        requestType = 2;
                    
                        loadingDialog = DialogUtils.showLoadingDialog(this);
           				
           				Map<String, String> updateParams = new HashMap<String, String>();
           				updateParams.put("access_token", token);
           				updateParams.put("user_id", serverId);
           				// user_name and identity go out as empty strings; phone_number is the
           				// value passed in from BoundTaxerActivity.
           				updateParams.put("user_name", "");
           				updateParams.put("identifier", identifierInput.getText().toString().trim());
           				updateParams.put("identity", "");
           				updateParams.put("phone_number", phone);
           				updateParams.put("file_name", fileName);
           				
           				String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/manual_bound");
           				RequestSender.send(RequestBuilder.build(url, createSuccessListener(), createErrorListener(), updateParams));
                    }
                    
                    else
                    {
                    	ToastUtil.show(this, "请检查网络", R.drawable.cha, 0);
                    }
                }
                
                else 
                {
                	ToastUtil.show(this, "请上传税务登记证", R.drawable.cha, 0);
                }
            }
                    
            else 
            {
            	ToastUtil.show(this, "请输入纳税人识别号", R.drawable.cha, 0);
            }
            break;
            
        case R.id.cancel:
            menuPopup.dismiss();
            break;
            
        case R.id.declaration_menu_confirm:
        	menuPopup.dismiss();
        	// Relies on BoundTaxerActivity.instance having been set by its onCreate; finishing it
        	// first closes the whole bind flow, not just this screen.
        	BoundTaxerActivity.instance.finish();
        	finishWithAnimation();
        	
        	break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bound_upload_tax);
        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Restores the pending camera target before initViews, so a request-1 result that arrives
        // after recreation still finds captureFile.
        if (savedInstanceState != null && savedInstanceState.getString("captureFile") != null)
        {
            captureFile = new File(savedInstanceState.getString("captureFile"));
        }
        initViews();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved only when non-null; onCreate checks for the key before restoring it.
        if (captureFile != null)
        {
            outState.putString("captureFile", captureFile.getAbsolutePath());
        }
    }
}
