package com.rennolio.itaxer;

/**
 * Type byte 0x05 marks raw resources. beep is the only entry, so its index is 0.
 */
public final class R$raw {
    /** resource name: beep */
    public static final int beep = 0x7f050000;
}
