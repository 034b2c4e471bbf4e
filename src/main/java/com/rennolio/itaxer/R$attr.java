package com.rennolio.itaxer;

/** Itaxer layout xml element attribute id class */
public final class R$attr {
    /**
     * Type byte 0x01 marks attribute ids. The fields are listed by name, not by value, so the
     * entry indexes jump around; civ_border_width (0x13) comes before this one (0x14) in numeric
     * order.
     */
    public static final int civ_border_color = 0x7f010014;  //  layout element attribute id
    /**
     * resource name: civ_border_overlay
     */
    public static final int civ_border_overlay = 0x7f010015;
    /**
     * resource name: civ_border_width. Its value is lower than the two fields above it even though
     * it is listed after them.
     */
    public static final int civ_border_width = 0x7f010013;
    /**
     * resource name: civ_fill_color
     */
    public static final int civ_fill_color = 0x7f010016;
    /** resource name: ptrAdapterViewBackground */
    public static final int ptrAdapterViewBackground = 0x7f010010;
    /** resource name: ptrAnimationStyle */
    public static final int ptrAnimationStyle = 0x7f01000c;
    /**
     * resource name: ptrDrawable
     */
    public static final int ptrDrawable = 0x7f010006;
    /**
     * resource name: ptrDrawableBottom
     */
    public static final int ptrDrawableBottom = 0x7f010012;
    /** resource name: ptrDrawableEnd */
    public static final int ptrDrawableEnd = 0x7f010008;
    /** resource name: ptrDrawableStart */
    public static final int ptrDrawableStart = 0x7f010007;
    /**
     * resource name: ptrDrawableTop
     */
    public static final int ptrDrawableTop = 0x7f010011;
    /** resource name: ptrHeaderBackground */
    public static final int ptrHeaderBackground = 0x7f010001;
    /**
     * resource name: ptrHeaderSubTextColor
     */
    public static final int ptrHeaderSubTextColor = 0x7f010003;
    /** resource name: ptrHeaderTextAppearance */
    public static final int ptrHeaderTextAppearance = 0x7f01000a;
    /** resource name: ptrHeaderTextColor */
    public static final int ptrHeaderTextColor = 0x7f010002;
    /**
     * resource name: ptrListViewExtrasEnabled
     */
    public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    /** resource name: ptrMode */
    public static final int ptrMode = 0x7f010004;
    /**
     * resource name: ptrOverScroll
     */
    public static final int ptrOverScroll = 0x7f010009;
    /**
     * resource name: ptrRefreshableViewBackground. At 0x7f010000 it is entry 0, the lowest
     * attribute id.
     */
    public static final int ptrRefreshableViewBackground = 0x7f010000;
    /**
     * resource name: ptrRotateDrawableWhilePulling
     */
    public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
    /**
     * resource name: ptrScrollingWhileRefreshingEnabled
     */
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    /** resource name: ptrShowIndicator */
    public static final int ptrShowIndicator = 0x7f010005;
    /**
     * resource name: ptrSubHeaderTextAppearance
     */
    public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    /** resource name: swipeActionLeft */
    public static final int swipeActionLeft = 0x7f01001f;
    /**
     * resource name: swipeActionRight
     */
    public static final int swipeActionRight = 0x7f010020;
    /** resource name: swipeAnimationTime */
    public static final int swipeAnimationTime = 0x7f010018;
    /**
     * resource name: swipeBackView
     */
    public static final int swipeBackView = 0x7f01001d;
    /**
     * resource name: swipeCloseAllItemsWhenMoveList
     */
    public static final int swipeCloseAllItemsWhenMoveList = 0x7f01001b;
    /**
     * resource name: swipeDrawableChecked
     */
    public static final int swipeDrawableChecked = 0x7f010021;
    /**
     * resource name: swipeDrawableUnchecked. At 0x22 this is the highest attribute entry.
     */
    public static final int swipeDrawableUnchecked = 0x7f010022;
    /** resource name: swipeFrontView */
    public static final int swipeFrontView = 0x7f01001c;
    /**
     * resource name: swipeMode
     */
    public static final int swipeMode = 0x7f01001e;
    /** resource name: swipeOffsetLeft */
    public static final int swipeOffsetLeft = 0x7f010019;
    /**
     * resource name: swipeOffsetRight
     */
    public static final int swipeOffsetRight = 0x7f01001a;
    /** resource name: swipeOpenOnLongPress */
    public static final int swipeOpenOnLongPress = 0x7f010017;
}
