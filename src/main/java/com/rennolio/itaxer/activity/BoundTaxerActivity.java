/*
 * Screen where a user binds a taxpayer record by entering a tax identifier and a registered phone
 * number, or moves on to a manual certificate upload. onCreate reads the "tag" extra before
 * initViews, which loads the token, server id and phone from PrefsHelper and uses tag to choose
 * which header controls show. Submitting validates both inputs, copies them into sbh and phone,
 * shows a loading dialog and starts BindTaxpayerThread. The Volley callbacks are built by
 * createSuccessListener and createErrorListener as BindResponseListener and BindErrorListener
 * objects. The static instance lets other screens, such as the upload screen, close this one.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.ui.MessageFragment;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class BoundTaxerActivity extends BaseActivity implements OnClickListener{
	
	private ImageView avatarView; 
	private TextView titleView;
	/**
	 * Launch tag from the intent: "1" shows the avatar, hides help and makes menu confirm finish
	 * with animation; "2" and "3" choose other exits in onClick.
	 */
	private String tag;
	
	PopupWindow tipPopup;
	
	private ImageButton helpButton;
	
	private EditText sbhInput;
	private EditText phoneInput;
	
	ImageButton submitButton;
	
	private TextView nextView;
	
	String token;
	String serverId;
	
	/**
	 * Trimmed inputs copied at submit time, just before the bind thread starts.
	 */
	String sbh;
	String phone;
	
	//用户绑定的手机号码
	private String telephone;
	
	/**
	 * Set in onCreate to the most recently created screen; BoundTaxerUploadActivity calls finish
	 * on it when the user confirms quitting.
	 */
	public static BoundTaxerActivity instance;
	
	protected ProgressDialog loadingDialog;
	
	private PopupWindow menuPopup;
	private TextView cancelView;
    private TextView confirmView;
	
	PrefsHelper prefs;
	EtaxApplication app;
	
	/**
	 * Shows a modal full-screen prompt with the given text and two relabelled buttons that both
	 * get a BindDialogClickListener bound to this activity; the popup is kept in tipPopup,
	 * replacing any earlier reference.
	 */
	final void showRetryPopup(String promptText)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.binding_dialog, null);
        
        tipPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        
        tipPopup.setOutsideTouchable(false);
        
        tipPopup.setFocusable(true);
        
        view.setFocusableInTouchMode(true);
        
        ColorDrawable cd = new ColorDrawable(R.color.half_transparent);
        
        tipPopup.setBackgroundDrawable(cd);
        
        TextView textView = (TextView)view.findViewById(R.id.text);
        
        textView.setText(promptText);
        
        TextView confirmButton = (TextView)view.findViewById(R.id.confirm_button);
        TextView cancelButton = (TextView)view.findViewById(R.id.cancel_button);
        
        confirmButton.setText("再输一次");
        cancelButton.setText("忘记号码");
        
        confirmButton.setOnClickListener(new BindDialogClickListener(this));
        cancelButton.setOnClickListener(new BindDialogClickListener(this));
        
        // The window is MATCH_PARENT in both directions, so centering it on its own inflated view
        // covers the whole screen.
        tipPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
	
	private void initViews()
    {   
		app = (EtaxApplication)getApplication();
		
		prefs = PrefsHelper.getInstance(getApplicationContext());
		token = prefs.getString("userToken");
		serverId = prefs.getString("userServerId");
		
		telephone = prefs.getString("userTelephone");
		
		titleView = (TextView)findViewById(R.id.title_name_text);
		nextView = (TextView)findViewById(R.id.next_button);
        submitButton = (ImageButton)findViewById(R.id.main_submit_button);
        helpButton = (ImageButton)findViewById(R.id.ib_title_help);
        submitButton = (ImageButton)findViewById(R.id.main_submit_button);
		nextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleView.setText("绑定纳税人");
		
		avatarView = (ImageView)findViewById(R.id.profile_picture_view);
		avatarView.setBackgroundResource(R.drawable.default_profile);
		
		// Needs the "tag" extra to be present, because onCreate stores it before this call.
		if (tag.equals("1"))
		{
			avatarView.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.INVISIBLE);
		}
		
		sbhInput = (EditText)findViewById(R.id.tax_identifier_input);
		phoneInput = (EditText)findViewById(R.id.phone_number_input);
    }
	
	final Listener<JSONObject> createSuccessListener()
    {   
        return new BindResponseListener(this);
    }
    
    public ErrorListener createErrorListener()
    {
        return new BindErrorListener(this);
    }
    
    /**
     * Builds a fresh full-screen tip popup on each call and routes its cancel and confirm taps to
     * this activity's onClick, where the R.id.cancel and R.id.declaration_menu_confirm cases
     * handle them.
     */
    protected void showMenuPopup()
    {
        View view = View.inflate(this, R.layout.tip_popup, null);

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
        
        menuPopup.update();

        menuPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.main_submit_button:
			// The identifier is checked before the phone, so with both fields empty only the
			// identifier toast appears.
			if (!TextUtils.isEmpty(sbhInput.getText().toString().trim()))
			{
				if (!TextUtils.isEmpty(phoneInput.getText().toString().trim()))
				{
					sbh = sbhInput.getText().toString().trim();
					phone = phoneInput.getText().toString().trim();
					loadingDialog = DialogUtils.showLoadingDialog(this);
					new BindTaxpayerThread(this, 1).start();
				}
				else {
					ToastUtil.show(this, "请输入备案手机号", R.drawable.cha, 0);
				}
			}
			else {
				ToastUtil.show(this, "请输入纳税人识别号", R.drawable.cha, 0);
			}
			break;
			
		case R.id.next_button:
			// Passes whatever is typed, possibly empty, to the manual upload screen; this path
			// does no validation.
			Intent intent2 = new Intent(this, BoundTaxerUploadActivity.class);
			intent2.putExtra("sbh", sbhInput.getText().toString().trim());
			intent2.putExtra("phone", phoneInput.getText().toString().trim());
			startActivity(intent2);
			overridePendingTransition(R.anim.scale_rotate, R.anim.my_alpha_action);
			break;
			
		case R.id.cancel:
			// Cancel closes the popup and clears both inputs so the user can start over.
			menuPopup.dismiss();
			
			sbhInput.setText("");
			phoneInput.setText("");
			
			break;
			
		case R.id.declaration_menu_confirm:
			menuPopup.dismiss();
			// The exit depends on tag: "1" finishes with animation; "2" reloads messages on the
			// live MessageFragment, switches MainActivity to tab index 3 and finishes; "3" just
			// finishes. Any other tag only closes the popup.
			if (tag.equals("1"))
			{
				finishWithAnimation();
			}
			
			else if (tag.equals("2"))
			{
				MessageFragment.instance.reloadMessages();
				MainActivity.instance.tabHost.setCurrentTab(3);
				finish();
			}
			
			else if (tag.equals("3"))
			{
				finish();
			}
			
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.bound_taxer_main);
	    
	    // Must run before initViews, which reads tag.
	    tag = getIntent().getStringExtra("tag");
	    
	    instance = this;
	    
	    initViews();
	}
	
	/**
	 * Skip handler. If the ifBinding preference is true it just closes this screen. Otherwise it
	 * logs a skip event with the server id to the analytics SDK and opens AppointTaxActivity,
	 * leaving this screen on the stack.
	 */
	public void register(View view)
	{
		boolean ifBinding = prefs.getBoolean("ifBinding", false);
		
		if (ifBinding)
		{
			finishWithAnimation();
		}
		
		else {
			Intent intent = new Intent(this, AppointTaxActivity.class);
			
			JSONObject bindJsonObject = new JSONObject();
			try {
				bindJsonObject.put("是否点击了跳过绑定按钮", "是");
				bindJsonObject.put("用户id", serverId);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
        
			ZhugeSDK.getInstance().onEvent(getApplicationContext(), "跳过绑定", bindJsonObject);
			startActivity(intent);
		}
	}

}
