/*
 * Shows pending payments, lets the user check them all at once, and sends the checked ones to
 * PaymentSureActivity. onCreateView leads to initViews and then loadData, which starts a
 * PendingThread. Its reply goes through PendingResponseListener, which refills declareList and
 * skyStatus and posts what 1 to PaymentHandler. That handler calls updateView. SelectAllListener
 * and onClick share declareList and submitButton with this class.
 */
package com.rennolio.itaxer.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareAdapter;
import com.rennolio.itaxer.activity.PaymentActivity;
import com.rennolio.itaxer.activity.PaymentSureActivity;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaymentFragment extends Fragment implements View.OnClickListener {

	private MyListView listView;

	DeclareAdapter adapter;

	private CheckBox selectAllBox;

	private RelativeLayout noticeLayout;

	private TextView selectAllLabel;

	private LinearLayout listContainer;

	private RelativeLayout emptyLayout;

	private PrefsHelper sessionStore;

	String userToken;

    /**
     * This stays "0" until a reply arrives. A reply without "sky_status" sets it to ""
     * (optString's default), which updateView treats like any other value that is not "0".
     */
    String skyStatus = "0";

	/**
	 * The list is final and only cleared and refilled, so every listener and the adapter keep
	 * working on the same object.
	 */
	final List<DeclareQueryBean> declareList = new ArrayList<DeclareQueryBean>();

	/**
	 * Set in each onCreateView, so it refers to the most recently created view's fragment.
	 */
	public static PaymentFragment current = null;

	/**
	 * Replies are applied through this handler instead of touching the views directly from the
	 * response listener.
	 */
	Handler handler = new PaymentHandler(this);

    EtaxApplication app;

    protected ProgressDialog loadingDialog;

    /**
     * Package-visible so that SelectAllListener can change its enabled state and background.
     */
    ImageButton submitButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_payment, container, false);
		current = this;
        app = (EtaxApplication) getActivity().getApplication();
		sessionStore = PrefsHelper.getInstance(getActivity().getApplicationContext());
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		userToken = sessionStore.getString("userToken");
		selectAllBox = (CheckBox) view.findViewById( R.id.selectAllBox );
		submitButton = (ImageButton) view.findViewById(R.id.action_bar_submit);
		selectAllLabel = (TextView) view.findViewById( R.id.selectAllLabel );
		listContainer = (LinearLayout) view.findViewById( R.id.frag_payment_non_empty );
		emptyLayout = (RelativeLayout) view.findViewById( R.id.frag_payment_empty );
		selectAllLabel.setOnClickListener( this );
		submitButton.setOnClickListener( this );
		// Tapping the label goes through onClick, which flips this box, so both paths end in the
		// same listener.
		selectAllBox.setOnCheckedChangeListener( new SelectAllListener( this ) );
		noticeLayout = (RelativeLayout) view.findViewById(R.id.frag_payment_notice);
		listView = (MyListView) view.findViewById(R.id.pay_list);
		// The first load starts as soon as the views exist, with the token read just above.
		loadData();
	}

	final Response.Listener<JSONObject> successListener() {
		return new PendingResponseListener( this );
	}

	final Response.ErrorListener errorListener() {
		return new PendingErrorListener( this );
	}

	/**
	 * With rows present, skyStatus picks the mode. "0" makes select-all unclickable and grey,
	 * shows the notice and hides submit. Any other value shows submit, disabled until something is
	 * checked. With no rows, only the empty layout is shown.
	 */
	public void updateView() {
		if( getActivity() != null ) {
			if( declareList.size() > 0 ) {
				if( adapter == null ) {
					this.adapter = new DeclareAdapter( getActivity(), declareList, skyStatus );
					listView.setAdapter( adapter );
				} else {
					adapter.notifyDataSetChanged();
				}
				emptyLayout.setVisibility( LinearLayout.GONE );
				listContainer.setVisibility( LinearLayout.VISIBLE );
				if( skyStatus.equals("0")){
                    selectAllBox.setClickable( false );
                    selectAllBox.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.frag_payment_select_all_grey));
                    noticeLayout.setVisibility( View.VISIBLE );
                    submitButton.setVisibility(View.GONE);
                } else {
                    selectAllBox.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.frag_payment_select_all));
                    noticeLayout.setVisibility( View.GONE );
                    submitButton.setVisibility(View.VISIBLE);
                    // Each redraw in the submit mode disables the button again, even if rows were
                    // checked before.
                    submitButton.setEnabled(false);
                }
			}
			else {
				listContainer.setVisibility( LinearLayout.GONE );
				emptyLayout.setVisibility( LinearLayout.VISIBLE );
			}
		}
	}

    /**
     * Switches the submit button's enabled state and background together, and does nothing once
     * the fragment is detached.
     */
    public void setSubmitEnabled(boolean enabled){
        if(getActivity()!=null) {
            if (enabled) {
                submitButton.setEnabled(true);
                submitButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.small_action_bar_button_selector_red));
            } else {
                submitButton.setEnabled(false);
                submitButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.small_action_bar_button_pressed));
            }
        }
    }

	/**
	 * Each call starts its own thread, and calls are not coordinated, so overlapping loads each
	 * clear and refill declareList.
	 */
	public void loadData() {
		Thread thread = new PendingThread( this );
		thread.start();
	}

	@Override
	public void onClick(final View v) {
		switch( v.getId() ) {
			case R.id.selectAllLabel:
				selectAllBox.setChecked( !selectAllBox.isChecked() );
				break;
			case R.id.action_bar_submit:
				Intent intent = new Intent(getActivity(), PaymentSureActivity.class);
                // Only beans whose checked flag is set are sent. If none is checked, an empty list
                // is passed.
                List<DeclareQueryBean> sendList = new ArrayList<DeclareQueryBean>();
                for(DeclareQueryBean bean : declareList){
                    if(bean.isChecked()){
                        sendList.add(bean);
                    }
                }
                // The cast is needed to choose the Serializable overload of putExtra, and
                // ArrayList implements Serializable.
                intent.putExtra("list",(Serializable) sendList);
                intent.putExtra("identifier", PaymentActivity.instance.identifier );
                startActivity( intent );
				break;
		}
	}

}
