package com.rennolio.itaxer;

/** Itaxer Resource class */
public final class R {}
