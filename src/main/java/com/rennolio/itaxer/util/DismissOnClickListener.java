/*
 * Dialog button listener that only dismisses the dialog. UpdateChecker uses it for the "later"
 * button. The checker it stores is never read.
 */
package com.rennolio.itaxer.util;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

    final UpdateChecker checker;

    DismissOnClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 点击取消按钮(以后再说)
    	dialogInterface.dismiss();
        
    }
}
