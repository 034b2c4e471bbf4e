/* Stand-in for an outside OCR library's Receipt (a recognised invoice). There is no OCR here, so none is ever made; it has the members the app reads. */
package com.rennolio.ocr.detect;

public class Receipt {

	private String code;
	private String number;

	/** 发票代码 */
	public String getCode() {
		return code;
	}

	/** 发票号码 */
	public String getNumber() {
		return number;
	}
}
