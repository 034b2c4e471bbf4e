/* Stand-in for an outside OCR library's Receipt (a recognised invoice). There is no OCR here: nothing is recognised, and the app only declares a field of this type. */
package com.rennolio.ocr.detect;

public class Receipt {
}
