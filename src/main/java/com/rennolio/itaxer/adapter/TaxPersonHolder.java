package com.rennolio.itaxer.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Views of a taxpayer row; extraView is the unbind button or the review status, checkBox is used
 * by the selection list only.
 */
class TaxPersonHolder {
	TextView companyView;// 企业名称
	TextView identifierView;// 纳税人识别号
	TextView extraView;
	/**
	 * checkBox is null outside the selection list, and extraView is null inside it.
	 */
	CheckBox checkBox;
}
