/* Stand-in for an outside OCR library's invoice detector. There is no OCR here: it recognises nothing in any photo. */
package com.rennolio.ocr.detect;

public class ReceiptDetector {

	/** The invoice recognised in the photo at this path, or null when none is. */
	public static Receipt detect(String imagePath) {
		return null;
	}
}
