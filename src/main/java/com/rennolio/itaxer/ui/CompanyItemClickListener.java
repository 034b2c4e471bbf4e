/*
 * Opens MainBigCompanyActivity for the tapped company row, passing the matching companyList entry
 * as a Serializable extra, then finishes the main activity through its static instance.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.activity.MainActivity;
import com.rennolio.itaxer.activity.MainBigCompanyActivity;

import java.io.Serializable;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;
    CompanyItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MainBigCompanyActivity.class);
        // The adapter position indexes companyList directly, so the list must stay in the same
        // order as the rows shown.
        intent.putExtra("company", (Serializable) fragment.companyList.get(position));
        fragment.startActivity(intent);
        MainActivity.instance.finish();
    }
}
