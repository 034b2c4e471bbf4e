package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.DeclareQueryBean;

/**
 * A failed declaration (type "0") opens its detail for re-declaring; any other row opens the
 * payment of its taxpayer. Section rows do nothing.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final DeclarationInfoListActivity activity;

	ListItemClickListener(DeclarationInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items directly, with section rows counted, so this list must have no
		// header rows.
		DeclareQueryBean bean = activity.items.get(position);
		if (bean.getSection() == DeclareQueryBean.SECTION) {
			return;
		}
		Intent intent;
		// Only the exact string "0" opens the detail. An empty or missing type goes to payment.
		if ("0".equals(bean.getType())) {
			intent = new Intent(activity, DeclarationDetailsMainActivity.class);
			intent.putExtra("bean", bean);
		} else {
			intent = new Intent(activity, PaymentActivity.class);
			intent.putExtra("identifier", bean.getTaxernumber());
		}
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
