package com.rennolio.itaxer;

/**
 * Callback that receives a string value.
 */
public interface StringResultListener {
    /**
     * Called with the string value.
     * @param value The string value
     */
    public void onResult(String value);
}
