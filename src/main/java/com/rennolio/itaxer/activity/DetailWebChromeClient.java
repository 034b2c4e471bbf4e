package com.rennolio.itaxer.activity;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the law page, so that the page's JavaScript dialogs show.
 */
class DetailWebChromeClient extends WebChromeClient {

	final LawsAndRegulationsDetailsActivity activity;

	DetailWebChromeClient(LawsAndRegulationsDetailsActivity activity) {
		this.activity = activity;
	}
}
