package com.rennolio.itaxer;

/** Itaxer color attirbute id class */
public final class R$color {
    /**
     * Type byte 0x06 marks color ids. The fields are sorted by name, so the entry index does not
     * follow file order; bg is entry 9, while bg_null just below it is entry 0.
     */
    public static final int bg = 0x7f060009;  //  Color
    /** resource name: bg_color */
    public static final int bg_color = 0x7f06003b;
    /** resource name: bg_null */
    public static final int bg_null = 0x7f060000;
    /** resource name: bg_select */
    public static final int bg_select = 0x7f060021;
    /** resource name: black */
    public static final int black = 0x7f060001;
    /** resource name: blue */
    public static final int blue = 0x7f060003;
    /** resource name: blueline */
    public static final int blueline = 0x7f060005;
    /** resource name: bluetext */
    public static final int bluetext = 0x7f060004;
    /** resource name: bound_taxer_type */
    public static final int bound_taxer_type = 0x7f060018;
    /** resource name: category_subscribe_text */
    public static final int category_subscribe_text = 0x7f060032;
    /**
     * resource name: chat_time
     */
    public static final int chat_time = 0x7f060011;
    /** resource name: contents_text */
    public static final int contents_text = 0x7f06003c;
    /**
     * resource name: default_text
     */
    public static final int default_text = 0x7f060015;
    /**
     * resource name: default_text_b
     */
    public static final int default_text_b = 0x7f060016;
    /** resource name: default_text_night */
    public static final int default_text_night = 0x7f060023;
    /** resource name: drawer_item_bg */
    public static final int drawer_item_bg = 0x7f060033;
    /** resource name: drawer_line_color */
    public static final int drawer_line_color = 0x7f060034;
    /**
     * resource name: encode_view
     */
    public static final int encode_view = 0x7f06003d;
    /** resource name: etax_blue */
    public static final int etax_blue = 0x7f06001b;
    /** resource name: gray_white */
    public static final int gray_white = 0x7f060008;
    /** resource name: greay */
    public static final int greay = 0x7f060007;
    /**
     * resource name: green
     */
    public static final int green = 0x7f06000b;
    /** resource name: grgray */
    public static final int grgray = 0x7f060053;
    /** resource name: half_transparent */
    public static final int half_transparent = 0x7f06000c;
    /** resource name: header */
    public static final int header = 0x7f060052;
    /**
     * resource name: help_button_view
     */
    public static final int help_button_view = 0x7f06003e;
    /**
     * resource name: help_view
     */
    public static final int help_view = 0x7f06003f;
    /** resource name: label_bg */
    public static final int label_bg = 0x7f060013;
    /**
     * resource name: left_color
     */
    public static final int left_color = 0x7f06001c;
    /**
     * resource name: line
     */
    public static final int line = 0x7f06003a;
    /**
     * resource name: order_number
     */
    public static final int order_number = 0x7f06001e;
    /**
     * resource name: order_tax. This color id (0x7f060019) differs from the layout id of the same
     * name, because the type byte keeps the two apart.
     */
    public static final int order_tax = 0x7f060019;
    /**
     * resource name: order_tax_items. It also shares its name with a layout id but has its own
     * value.
     */
    public static final int order_tax_items = 0x7f06001a;
    /**
     * resource name: possible_result_points
     */
    public static final int possible_result_points = 0x7f060040;
    /** resource name: query_result_last */
    public static final int query_result_last = 0x7f06001f;
    /**
     * resource name: red
     */
    public static final int red = 0x7f06000a;
    /**
     * resource name: result_image_border
     */
    public static final int result_image_border = 0x7f060041;
    /**
     * resource name: result_minor_text
     */
    public static final int result_minor_text = 0x7f060042;
    /**
     * resource name: result_points
     */
    public static final int result_points = 0x7f060043;
    /**
     * resource name: result_text
     */
    public static final int result_text = 0x7f060044;
    /**
     * resource name: result_view. It is entry 0x10, far lower than the other result_* colors at
     * 0x41 to 0x44.
     */
    public static final int result_view = 0x7f060010;
    /** resource name: right_color */
    public static final int right_color = 0x7f06001d;
    /** resource name: saas_text */
    public static final int saas_text = 0x7f060020;
    /** resource name: sbc_header_text */
    public static final int sbc_header_text = 0x7f060045;
    /** resource name: sbc_header_view */
    public static final int sbc_header_view = 0x7f060046;
    /** resource name: sbc_layout_view */
    public static final int sbc_layout_view = 0x7f060048;
    /** resource name: sbc_list_item */
    public static final int sbc_list_item = 0x7f060047;
    /** resource name: sbc_page_number_text */
    public static final int sbc_page_number_text = 0x7f060049;
    /** resource name: sbc_snippet_text */
    public static final int sbc_snippet_text = 0x7f06004a;
    /** resource name: share_text */
    public static final int share_text = 0x7f06004b;
    /** resource name: share_view */
    public static final int share_view = 0x7f06004c;
    /**
     * resource name: status_text. It is entry 0x4e, one above status_view listed after it.
     */
    public static final int status_text = 0x7f06004e;
    /** resource name: status_view */
    public static final int status_view = 0x7f06004d;
    /** resource name: subscribe_activity_bg */
    public static final int subscribe_activity_bg = 0x7f060037;
    /** resource name: subscribe_bg */
    public static final int subscribe_bg = 0x7f060038;
    /** resource name: subscribe_item_disabled_bg */
    public static final int subscribe_item_disabled_bg = 0x7f06002b;
    /** resource name: subscribe_item_disabled_stroke */
    public static final int subscribe_item_disabled_stroke = 0x7f06002a;
    /** resource name: subscribe_item_drag_bg */
    public static final int subscribe_item_drag_bg = 0x7f060027;
    /** resource name: subscribe_item_drag_stroke */
    public static final int subscribe_item_drag_stroke = 0x7f060026;
    /** resource name: subscribe_item_normal_bg */
    public static final int subscribe_item_normal_bg = 0x7f06002f;
    /** resource name: subscribe_item_normal_stroke */
    public static final int subscribe_item_normal_stroke = 0x7f06002e;
    /** resource name: subscribe_item_pressed_bg */
    public static final int subscribe_item_pressed_bg = 0x7f06002d;
    /** resource name: subscribe_item_pressed_stroke */
    public static final int subscribe_item_pressed_stroke = 0x7f06002c;
    /** resource name: subscribe_item_selected_bg */
    public static final int subscribe_item_selected_bg = 0x7f060028;
    /** resource name: subscribe_item_selected_stroke */
    public static final int subscribe_item_selected_stroke = 0x7f060029;
    /** resource name: subscribe_item_selected_stroke_night */
    public static final int subscribe_item_selected_stroke_night = 0x7f060025;
    /** resource name: subscribe_item_text_color_normal */
    public static final int subscribe_item_text_color_normal = 0x7f060030;
    /** resource name: subscribe_item_text_color_normal_night */
    public static final int subscribe_item_text_color_normal_night = 0x7f060022;
    /** resource name: subscribe_item_text_color_pressed */
    public static final int subscribe_item_text_color_pressed = 0x7f060031;
    /** resource name: subscribe_item_text_color_pressed_night */
    public static final int subscribe_item_text_color_pressed_night = 0x7f060024;
    /** resource name: subscribe_seperate_line */
    public static final int subscribe_seperate_line = 0x7f060039;
    /** resource name: subscribe_tip_text */
    public static final int subscribe_tip_text = 0x7f060036;
    /**
     * resource name: taxchat_title
     */
    public static final int taxchat_title = 0x7f060012;
    /** resource name: text33 */
    public static final int text33 = 0x7f06005b;
    /** resource name: text3e */
    public static final int text3e = 0x7f060055;
    /** resource name: text51 */
    public static final int text51 = 0x7f06005d;
    /** resource name: text64 */
    public static final int text64 = 0x7f060054;
    /** resource name: text69 */
    public static final int text69 = 0x7f06005a;
    /** resource name: text82 */
    public static final int text82 = 0x7f060056;
    /** resource name: text99 */
    public static final int text99 = 0x7f060057;
    /** resource name: texta9 */
    public static final int texta9 = 0x7f060059;
    /**
     * resource name: textcc
     */
    public static final int textcc = 0x7f060058;
    /** resource name: texte3 */
    public static final int texte3 = 0x7f06005c;
    /** resource name: title_text_color */
    public static final int title_text_color = 0x7f060035;
    /** resource name: transparent */
    public static final int transparent = 0x7f060017;
    /** resource name: ucenter */
    public static final int ucenter = 0x7f060006;
    /**
     * resource name: viewfinder_frame. It is separate from viewfinder_framenew (0x4f); the two ids
     * are not interchangeable.
     */
    public static final int viewfinder_frame = 0x7f06000d;
    /**
     * resource name: viewfinder_laser
     */
    public static final int viewfinder_laser = 0x7f06000e;
    /**
     * resource name: viewfinder_mask
     */
    public static final int viewfinder_mask = 0x7f06000f;
    /** resource name: viewfinder_framenew */
    public static final int viewfinder_framenew = 0x7f06004f;
    /** resource name: viewfinder_lasernew */
    public static final int viewfinder_lasernew = 0x7f060050;
    /** resource name: viewfinder_masknew */
    public static final int viewfinder_masknew = 0x7f060051;
    /** resource name: web_collect_praise */
    public static final int web_collect_praise = 0x7f060014;
    /** resource name: white */
    public static final int white = 0x7f060002;
}
