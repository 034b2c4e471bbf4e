/*
 * Displays a captured invoice image and starts looking it up. onCreate binds the views, reads the
 * "file_path" extra, and decodes that file at reduced size into the image view. It then hands the
 * same path to the embedded InputValidateFragment's lookupInvoice. The system back press and the
 * back button both close the screen with the same exit animation.
 */
package com.rennolio.itaxer.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.ui.InputValidateFragment;

/**
 * Extends FragmentActivity directly rather than BaseActivity, so it handles its own back
 * navigation and transitions.
 */
public class DetectResultActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView invoiceImage;
    private InputValidateFragment inputValidateFragment;

    private ImageButton backButton;
    private Button actionButton;
    private TextView titleView;
    private String filePath;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_result);
        initViews();
        filePath = getIntent().getStringExtra("file_path");
        showInvoiceImage();
        // Relies on initViews having found the fragment in the layout, since findFragmentById
        // returns null when no fragment has that id.
        inputValidateFragment.lookupInvoice(filePath);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed finishes the activity, so this exit animation replaces
        // the default transition.
        overridePendingTransition(R.anim.anim_no_animation, R.anim.exit_scale_rotate);
    }

    @Override public void onClick(View v) {
        // Only btn_back has a case; clicks on btn_action, which is also registered in initViews,
        // do nothing here.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.anim_no_animation, R.anim.exit_scale_rotate);
                break;
        }
    }

    private void initViews() {

        invoiceImage = (ImageView) findViewById(R.id.invoice_img);
        inputValidateFragment = (InputValidateFragment) getSupportFragmentManager()
                .findFragmentById(R.id.input_validate_fragment);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        actionButton = (Button) findViewById(R.id.btn_action);

        titleView = (TextView) findViewById(R.id.field_title);
        titleView.setText("发票查验");

        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    private void showInvoiceImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension, so a 4000 by 3000 photo decodes to 2000 by 1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;

        // decodeFile returns null when the path is null or the file cannot be decoded, which
        // leaves the image view empty.
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        invoiceImage.setImageBitmap(bm);
    }

}
