/*
 * Caches the child views of one declaration row so DeclareAdapter looks them up only when the row
 * is first inflated.
 */
package com.rennolio.itaxer.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DeclareHolder{
    TextView nameView;//项目名称
    TextView dateView;//税期
    TextView taxView;//税额
    TextView statusView;//状态
    CheckBox checkBox;
    RelativeLayout rowLayout;
	
	final DeclareAdapter adapter;
	
	DeclareHolder(DeclareAdapter adapter) {
		this.adapter = adapter;
	}
}
