/*
 * Handles every click on the complaint screen, switching on the view id. Two tabs switch the form
 * between complaint (counter 1, category 506) and report (counter 2, category 508), reshaping it
 * and setting requestCode. The submit button checks the required fields in order, shows a loading
 * dialog, disables the camera button and starts a ComplainSubmitThread: mode 3 with photos, mode 2
 * without. Other ids open the tax-office picker for a result, or a bottom popup of photo options.
 * All of this state lives in activity fields that ComplainSubmitThread reads later.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

class ComplainClickListener implements View.OnClickListener {
    final UserCenterComplainActivity activity;

    ComplainClickListener(UserCenterComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLeft) {
            activity.finish();
        } else if (v.getId() == R.id.attach_image_1) {
            //投诉
            activity.counter = 1;
            // Complaint tab: shows the type, time and tax-office rows and selects category 506.
            // Counter 1 is later sent as "tag" and makes the tax office a required field.
            activity.attachView1.setBackgroundResource(R.drawable.complain_left_selected);
            activity.attachView2.setBackgroundResource(R.drawable.complain_right_white);
            activity.timeText.setVisibility(View.VISIBLE);
            activity.typeText.setVisibility(View.VISIBLE);
            activity.taxItemLayout.setVisibility(View.VISIBLE);
            activity.timeText.setText("税务干部作风问题");
            activity.nameEdit.setHint("输入被投诉人姓名");
            activity.typeText.setBackgroundResource(R.drawable.complain_box_black2);
            activity.timeText.setBackgroundResource(R.drawable.complain_box_black);
            activity.requestCode = 506;
        } else if (v.getId() == R.id.btnRight) {
            //提交投诉or举报
            if (activity.agreeCheckBox.isChecked()) {
                // The checkbox state becomes title, "1" or "0", which ComplainSubmitThread sends
                // as the nm parameter.
                activity.title = "1";
            } else {
                activity.title = "0";
            }
            // For a complaint the checks run tax office, then person name, then content, and only
            // the first empty one gets a toast. Text is trimmed, so input of only spaces counts as
            // empty.
            if (activity.counter == 1) {

                if (!TextUtils.isEmpty(activity.taxNameEdit.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(activity.nameEdit.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
                            if (activity.progressDialog == null) {
                                activity.progressDialog = DialogUtils.showLoadingDialog(activity);
                            }
                            // Stops photos being added while the request runs; the response and
                            // error listeners enable the button again.
                            activity.cameraButton.setEnabled(false);
                            // With photos, mode 3 uploads them first; without any, mode 2 posts
                            // the form at once with an empty file_ids string.
                            if (activity.photoFiles.size() > 0) {
                                new ComplainSubmitThread(activity, 3, "").start();
                            } else {
                                new ComplainSubmitThread(activity, 2, "").start();
                            }
                        } else {
                            ToastUtil.show(activity, "请填写投诉内容",
                                    R.drawable.error, Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtil.show(activity, "请填写被投诉人姓名",
                                R.drawable.error, Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.show(activity, "请先选择要投诉的税局",
                            R.drawable.error, Toast.LENGTH_SHORT);
                }
            } else {
                // For a report the tax office is not checked; nameEdit holds the company name here
                // and is checked before the content.
                if (!TextUtils.isEmpty(activity.nameEdit.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
                        // This branch stores its loading dialog in deleteDialog, which both error
                        // listeners dismiss and set back to null.
                        if (activity.deleteDialog == null) {
                            activity.deleteDialog = DialogUtils.showLoadingDialog(activity);
                        }
                        activity.cameraButton.setEnabled(false);

                        if (activity.photoFiles.size() > 0) {
                            new ComplainSubmitThread(activity, 3, "").start();
                        } else {
                            new ComplainSubmitThread(activity, 2, "").start();
                        }
                    } else {
                        ToastUtil.show(activity, "请填写投诉内容",
                                R.drawable.error, Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.show(activity, "请输入企业名称",
                            R.drawable.error, Toast.LENGTH_SHORT);
                }
            }
        } else if (v.getId() == R.id.attach_image_2) {
            //举报
            activity.counter = 2;
            // Report tab: hides the type and tax-office rows and selects 508. Tapping the time row
            // afterwards keeps 508, because 507 is set only while counter is 1.
            activity.attachView1.setBackgroundResource(R.drawable.complain_left_white);
            activity.attachView2.setBackgroundResource(R.drawable.complain_right_selected);
            activity.timeText.setBackgroundResource(R.drawable.complain_box_black2);
            activity.typeText.setVisibility(View.GONE);
            activity.timeText.setText("税收违法举报");
            activity.taxItemLayout.setVisibility(View.GONE);
            activity.nameEdit.setHint("输入企业名称");
            activity.requestCode = 508;
        } else if (v.getId() == R.id.display_complain_type) {
            // Tapping the type row selects 506 in either tab and moves the highlight to that box.
            activity.requestCode = 506;
            activity.timeText.setBackgroundResource(R.drawable.complain_box_black);
            activity.typeText.setBackgroundResource(R.drawable.complain_box_black2);
        } else if (v.getId() == R.id.display_complain_start_time) {
            if (activity.counter == 1) {
                activity.requestCode = 507;
            }
            activity.typeText.setBackgroundResource(R.drawable.complain_box_black);
            activity.timeText.setBackgroundResource(R.drawable.complain_box_black2);
        } else if (v.getId() == R.id.tax_item_layout || v.getId() == R.id.edit_complain_tax_organ_name) {
            //定位
            final Intent intent = new Intent(activity, PositionListActivity.class);
            // The current city goes along with the picker, and its result comes back under request
            // code 100.
            intent.putExtra("city", activity.cityName);
            activity.startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.add_pic_button) {
            //照相功能
            View view = View.inflate(activity.getApplicationContext(), R.layout.activity_camera_add, null);
            activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            activity.popupWindow.setOutsideTouchable(false);
            activity.popupWindow.setFocusable(true);
            view.setFocusableInTouchMode(true);
            ColorDrawable dw = new ColorDrawable(R.color.bg_p);
            activity.popupWindow.setBackgroundDrawable(dw);
            activity.popupWindow.setAnimationStyle(R.style.massage_anim_style);
            activity.popupWindow.update();

            activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

            // The three rows become CameraOptionClickListener options 0, 1 and 2. A tap on the
            // popup's own background closes it through PopupDismissListener2.
            RelativeLayout photo = (RelativeLayout) view.findViewById(R.id.add_anjian_one);
            RelativeLayout camera = (RelativeLayout) view.findViewById(R.id.add_anjian_three);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.add_anjian_two);

            photo.setOnClickListener(new CameraOptionClickListener(activity, 0));
            camera.setOnClickListener(new CameraOptionClickListener(activity, 1));
            cancel.setOnClickListener(new CameraOptionClickListener(activity, 2));

            view.setOnClickListener(new PopupDismissListener2(this));
        }


    }
}
