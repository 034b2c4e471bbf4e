/*
 * Shows the details of one declaration record passed in as a serialized DeclareQueryBean under the
 * "declareQueryBean" extra. initViews binds the ten text views, sets the title and copies the
 * bean's nine string fields into the others. When the extra is missing, those views keep whatever
 * text the layout gives them.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;

/**
 * 申报记录详情
 */
public class DeclareQueryDedetailsActivity extends BaseActivity {
    private TextView titleView;
    private TextView taxerNumberView;
    private TextView taxableBeginView;
    private TextView taxableEndView;
    private TextView ynseView;
    private TextView yjseView;
    private TextView jmseView;
    private TextView ybtseView;
    private TextView declareDateView;
    private TextView declareItemNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare_details);
        initViews();
    }

    @Override
    public void back(View view) {
        finishWithAnimation();
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.field_title);
        taxerNumberView = (TextView) findViewById(R.id.field_taxer_number);
        // field_zqks and field_zqjz receive the start and end dates of the taxable period.
        taxableBeginView = (TextView) findViewById(R.id.field_zqks);
        taxableEndView = (TextView) findViewById(R.id.field_zqjz);
        ynseView = (TextView) findViewById(R.id.field_ynse);
        yjseView = (TextView) findViewById(R.id.field_yjse);
        jmseView = (TextView) findViewById(R.id.field_jmse);
        // field_ybyse is the view that receives the bean's ybtse value.
        ybtseView = (TextView) findViewById(R.id.field_ybyse);
        declareDateView = (TextView) findViewById(R.id.field_declare_date);
        declareItemNameView = (TextView) findViewById(R.id.field_declare_item_name);

        titleView.setText("申报查询");

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and the cast throws
        // ClassCastException if some other Serializable was stored under that key.
        DeclareQueryBean declareQueryBean = (DeclareQueryBean) intent.getSerializableExtra("declareQueryBean");
        if(declareQueryBean != null){
            showDeclareDetails(declareQueryBean);
        }
    }

    /**
     * 显示申报记录详细信息
     */
    private void showDeclareDetails(DeclareQueryBean declareQueryBean){
        // Each value is set exactly as the bean holds it, with no formatting or per-field checks.
        taxerNumberView.setText(declareQueryBean.getTaxernumber());
        taxableBeginView.setText(declareQueryBean.getTaxable_date_begin());
        taxableEndView.setText(declareQueryBean.getTaxable_date_end());
        ynseView.setText(declareQueryBean.getYnse());
        yjseView.setText(declareQueryBean.getYjse());
        jmseView.setText(declareQueryBean.getJmse());
        ybtseView.setText(declareQueryBean.getYbtse());
        declareDateView.setText(declareQueryBean.getDeclareDate());
        declareItemNameView.setText(declareQueryBean.getDeclareItemName());
    }
}
