package com.rennolio.itaxer;

/**
 * Interface definition for a callback to be invoked when text value of
 * a field associated with an item is changed.
 */
public interface ValueChangedListener {
    /**
     * Called when the text of an object has been changed.
     * @param value The current value of the text
     * @param id Item index
     * @param previousValueLength Length of the previous value
     */
    public void onChanged(String value, int id, int previousValueLength);
}
