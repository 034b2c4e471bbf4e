package com.rennolio.itaxer;

/** Itaxer animation class */
public final class R$anim {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x04 for every animation
     * here, then the entry index. For example, 0x7f040000 is entry 0 of type 0x04. The values must
     * match the resource table shipped with the app, so none may be edited by hand.
     */
    public static final int anim_activity_in_from_bottom = 0x7f040000;   //  Anim xml file
    /** resource name: arrowrote */
    public static final int arrowrote = 0x7f040001;
    /**
     * resource name: chat_loading. Entry 2 of the animation type, 0x7f040002.
     */
    public static final int chat_loading = 0x7f040002;
    /** resource name: dialog_enter */
    public static final int dialog_enter = 0x7f040003;
    /** resource name: dialog_exit */
    public static final int dialog_exit = 0x7f040004;
    /** resource name: disappear */
    public static final int disappear = 0x7f040005;
    /** resource name: grow_from_bottom */
    public static final int grow_from_bottom = 0x7f040006;
    /** resource name: grow_from_bottomleft_to_topright */
    public static final int grow_from_bottomleft_to_topright = 0x7f040007;
    /** resource name: grow_from_bottomright_to_topleft */
    public static final int grow_from_bottomright_to_topleft = 0x7f040008;
    /**
     * resource name: grow_from_top. The grow_from_* entries run 6 to 0x0b without a gap.
     */
    public static final int grow_from_top = 0x7f040009;
    /** resource name: grow_from_topleft_to_bottomright */
    public static final int grow_from_topleft_to_bottomright = 0x7f04000a;
    /** resource name: grow_from_topright_to_bottomleft */
    public static final int grow_from_topright_to_bottomleft = 0x7f04000b;
    /**
     * resource name: in
     */
    public static final int in = 0x7f04000c;
    /**
     * resource name: out. This is entry 0x0d, directly after "in".
     */
    public static final int out = 0x7f04000d;
    /** resource name: pophidden_anim */
    public static final int pophidden_anim = 0x7f04000e;
    /** resource name: popshow_anim */
    public static final int popshow_anim = 0x7f04000f;
    /**
     * resource name: pump_bottom
     */
    public static final int pump_bottom = 0x7f040010;
    /**
     * resource name: pump_top
     */
    public static final int pump_top = 0x7f040011;
    /**
     * resource name: push_in
     */
    public static final int push_in = 0x7f040012;
    /**
     * resource name: push_left_in
     */
    public static final int push_left_in = 0x7f040013;
    /** resource name: push_out */
    public static final int push_out = 0x7f040014;
    /** resource name: push_right_in */
    public static final int push_right_in = 0x7f040015;
    /** resource name: shrink_from_bottom */
    public static final int shrink_from_bottom = 0x7f040016;
    /** resource name: shrink_from_bottomleft_to_topright */
    public static final int shrink_from_bottomleft_to_topright = 0x7f040017;
    /** resource name: shrink_from_bottomright_to_topleft */
    public static final int shrink_from_bottomright_to_topleft = 0x7f040018;
    /** resource name: shrink_from_top */
    public static final int shrink_from_top = 0x7f040019;
    /** resource name: shrink_from_topleft_to_bottomright */
    public static final int shrink_from_topleft_to_bottomright = 0x7f04001a;
    /** resource name: shrink_from_topright_to_bottomleft */
    public static final int shrink_from_topright_to_bottomleft = 0x7f04001b;
    /**
     * resource name: slide_bottom_to_top
     */
    public static final int slide_bottom_to_top = 0x7f04001c;
    /**
     * resource name: slide_top_to_bottom. At entry 0x1d this is the last animation id, so the next
     * new one would take 0x7f04001e.
     */
    public static final int slide_top_to_bottom = 0x7f04001d;
}
