/*
 * Shows a list dialog of the cities and writes the picked city into fragment.cityName and
 * cityInput. The same object acts as the view click handler that opens the dialog and as the
 * dialog's item handler.
 */
package com.rennolio.itaxer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 安徽发票需选择开票地市
 */
class CityClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	/**
	 * The dialog's row index maps straight back into this array, so the order of the dialog rows
	 * is the order here.
	 */
	static final String[] CITIES = { "合肥", "芜湖", "蚌埠", "淮南", "马鞍山", "淮北", "铜陵", "安庆",
			"黄山", "滁州", "阜阳", "宿州", "六安", "亳州", "池州", "宣城" };

	final InputValidateFragment fragment;

	CityClickListener(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(fragment.getActivity()).setTitle("开票地市").setItems(CITIES, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row, 0 to 15, used as an index into CITIES.
		fragment.cityName = CITIES[which];
		fragment.cityInput.setText(CITIES[which]);
		dialog.dismiss();
	}
}
