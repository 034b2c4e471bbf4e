package com.rennolio.itaxer;

/** Itaxer dimenssion id class */
public final class R$dimen {
    /**
     * Type byte 0x07 marks dimension ids. Entries run from 0 to 0x16 with no gap, so a new
     * dimension would take 0x7f070017.
     */
    public static final int back_left_size = 0x7f070009;  //  dimen
    /** resource name: bc_dgmtop */
    public static final int bc_dgmtop = 0x7f070016;
    /** resource name: bc_mtop */
    public static final int bc_mtop = 0x7f070015;
    /** resource name: bc_selmtop */
    public static final int bc_selmtop = 0x7f070014;
    /**
     * resource name: bottom_size
     */
    public static final int bottom_size = 0x7f070002;
    /** resource name: etax_header_height */
    public static final int etax_header_height = 0x7f07000b;
    /** resource name: five_size */
    public static final int five_size = 0x7f07000a;
    /** resource name: header_footer_left_right_padding */
    public static final int header_footer_left_right_padding = 0x7f070011;
    /** resource name: header_footer_top_bottom_padding */
    public static final int header_footer_top_bottom_padding = 0x7f070012;
    /** resource name: historyscore_tb */
    public static final int historyscore_tb = 0x7f070013;
    /** resource name: indicator_corner_radius */
    public static final int indicator_corner_radius = 0x7f07000f;
    /** resource name: indicator_internal_padding */
    public static final int indicator_internal_padding = 0x7f070010;
    /** resource name: indicator_right_padding */
    public static final int indicator_right_padding = 0x7f07000e;
    /** resource name: left_size */
    public static final int left_size = 0x7f070003;
    /** resource name: main_title_size */
    public static final int main_title_size = 0x7f070000;
    /** resource name: map_location_icon_height */
    public static final int map_location_icon_height = 0x7f07000d;
    /**
     * resource name: map_location_icon_width. It is entry 0x0c, one below the height listed above
     * it.
     */
    public static final int map_location_icon_width = 0x7f07000c;
    /** resource name: message_company_right_size */
    public static final int message_company_right_size = 0x7f070008;
    /**
     * resource name: message_count_right_size
     */
    public static final int message_count_right_size = 0x7f070006;
    /**
     * resource name: message_countbg_right_size
     */
    public static final int message_countbg_right_size = 0x7f070005;
    /** resource name: message_top_listview_size */
    public static final int message_top_listview_size = 0x7f070007;
    /** resource name: right_size */
    public static final int right_size = 0x7f070004;
    /**
     * resource name: top_size
     */
    public static final int top_size = 0x7f070001;
}
