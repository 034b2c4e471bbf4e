package com.rennolio.itaxer;

/**
 * Layout ids use type byte 0x03. Unlike the other classes, the entries here follow the
 * alphabetical field order, counting up from 0x7f030000 to 0x7f0300fc (253 layouts). Inserting a
 * name means every later value differs from the packaged table.
 */
public final class R$layout {
	/** resource name: action_item_vertical */
    public static final int action_item_vertical = 0x7f030000;
    /** resource name: appoint_tax */
    public static final int appoint_tax = 0x7f030001;
    /** resource name: assess */
    public static final int assess = 0x7f030002;
    /** resource name: authentication */
    public static final int authentication = 0x7f030003;
    /** resource name: bigcompany_layout */
    public static final int bigcompany_layout = 0x7f030004;
    /** resource name: binding_tax_persong_imgage */
    public static final int binding_tax_persong_imgage = 0x7f030005;
    /** resource name: bound_login_taxer */
    public static final int bound_login_taxer = 0x7f030006;
    /** resource name: bound_login_taxer_upload */
    public static final int bound_login_taxer_upload = 0x7f030007;
    /** resource name: bound_taxer */
    public static final int bound_taxer = 0x7f030008;
    /** resource name: camera_capture */
    public static final int camera_capture = 0x7f030009;
    /**
     * resource name: capture
     */
    public static final int capture = 0x7f03000a;
    /** resource name: change_identity */
    public static final int change_identity = 0x7f03000b;
    /** resource name: changetaxpayer_layout */
    public static final int changetaxpayer_layout = 0x7f03000c;
    /** resource name: chat_dialog */
    public static final int chat_dialog = 0x7f03000d;
    /** resource name: chat_history_detail */
    public static final int chat_history_detail = 0x7f03000e;
    /** resource name: chat_item_left */
    public static final int chat_item_left = 0x7f03000f;
    /** resource name: chat_item_right */
    public static final int chat_item_right = 0x7f030010;
    /** resource name: chat_voice_left */
    public static final int chat_voice_left = 0x7f030011;
    /** resource name: chat_voice_right */
    public static final int chat_voice_right = 0x7f030012;
    /** resource name: city_list */
    public static final int city_list = 0x7f030013;
    /** resource name: city_list_item */
    public static final int city_list_item = 0x7f030014;
    /** resource name: commit_success */
    public static final int commit_success= 0x7f030015;
    /** resource name: companyadapter_item */
    public static final int companyadapter_item = 0x7f030016;
    /** resource name: complain_item */
    public static final int complain_item = 0x7f030017;
    /** resource name: dc_item */
    public static final int dc_item = 0x7f030018;
    /** resource name: dc_main_head */
    public static final int dc_main_head = 0x7f030019;
    /** resource name: dc_notice */
    public static final int dc_notice = 0x7f03001a;
    /** resource name: dcdetails_layout */
    public static final int dcdetails_layout = 0x7f03001b;
    /** resource name: dcdetails_list_layout */
    public static final int dcdetails_list_layout = 0x7f03001c;
    /** resource name: dcdetails_list_layoutnew */
    public static final int dcdetails_list_layoutnew = 0x7f03001d;
    /** resource name: dcdetails_main_layout */
    public static final int dcdetails_main_layout = 0x7f03001e;
    /** resource name: declaration_layout */
    public static final int declaration_layout = 0x7f03001f;
    /** resource name: declaration_layout_old */
    public static final int declaration_layout_old = 0x7f030020;
    /** resource name: declaration_web_layout */
    public static final int declaration_web_layout = 0x7f030021;
    /** resource name: declarationdc_web_layout */
    public static final int declarationdc_web_layout = 0x7f030022;
    /** resource name: declare */
    public static final int declare=0x7f030023;
    /** resource name: declare_base_item */
    public static final int declare_base_item = 0x7f030024;
    /** resource name: declare_query_details */
    public static final int declare_query_details = 0x7f030025;
    /** resource name: declare_query_item */
    public static final int declare_query_item = 0x7f030026;
    /** resource name: declare_sure_item */
    public static final int declare_sure_item = 0x7f030027;
    /** resource name: detail_helper */
    public static final int detail_helper = 0x7f030028;
    /** resource name: detect_result */
    public static final int detect_result = 0x7f030029;
    /** resource name: echat_ask */
    public static final int echat_ask = 0x7f03002a;
    /** resource name: echat_ask_reply */
    public static final int echat_ask_reply = 0x7f03002b;
    /** resource name: echat_item_left */
    public static final int echat_item_left = 0x7f03002c;
    /** resource name: echat_link_item */
    public static final int echat_link_item = 0x7f03002d;
    /** resource name: echat_online */
    public static final int echat_online = 0x7f03002e;
    /** resource name: echat_onlinenew */
    public static final int echat_onlinenew = 0x7f03002f;
    /** resource name: echat_webview */
    public static final int echat_webview = 0x7f030030;
    /** resource name: etax_header */
    public static final int etax_header = 0x7f030031;
    /** resource name: footer_pull */
    public static final int footer_pull = 0x7f030032;
    /** resource name: gong */
    public static final int gong = 0x7f030033;
    /** resource name: grid_item */
    public static final int grid_item = 0x7f030034;
    /** resource name: guide */
    public static final int guide = 0x7f030035;
    /** resource name: guidetax */
    public static final int guidetax = 0x7f030036;
    /** resource name: head_layout_new */
    public static final int head_layout_new = 0x7f030037;
    /** resource name: head_layout_payment */
    public static final int head_layout_payment = 0x7f030038;
    /** resource name: head_title */
    public static final int head_title = 0x7f030039;
    /** resource name: head_title_position */
    public static final int head_title_position = 0x7f03003a;
    /** resource name: head_titlezj */
    public static final int head_titlezj = 0x7f03003b;
    /** resource name: header_pull */
    public static final int header_pull = 0x7f03003c;
    /** resource name: helper */
    public static final int helper = 0x7f03003d;
    /** resource name: helper_item */
    public static final int helper_item = 0x7f03003e;
    /** resource name: helper_type */
    public static final int helper_type = 0x7f03003f;
    /** resource name: helper_type_content */
    public static final int helper_type_content = 0x7f030040;
    /** resource name: helper_type_content_item */
    public static final int helper_type_content_item = 0x7f030041;
    /** resource name: helper_type_item */
    public static final int helper_type_item = 0x7f030042;
    /** resource name: helper_webview */
    public static final int helper_webview = 0x7f030043;
    /** resource name: home_layout */
    public static final int home_layout = 0x7f030044;
    /** resource name: home_layoutnew */
    public static final int home_layoutnew = 0x7f030045;
    /** resource name: home_layoutold */
    public static final int home_layoutold = 0x7f030046;
    /**
     * resource name: input_validate
     */
    public static final int input_validate = 0x7f030047;
    /**
     * resource name: input_validate_detect_result
     */
    public static final int input_validate_detect_result = 0x7f030048;
    /** resource name: input_validate_query */
    public static final int input_validate_query = 0x7f030049;
    /** resource name: input_validate_query_item */
    public static final int input_validate_query_item = 0x7f03004a;
    /** resource name: invoice_spinner */
    public static final int invoice_spinner = 0x7f03004b;
    /** resource name: invoice_tab_caputre */
    public static final int invoice_tab_caputre = 0x7f03004c;
    /**
     * resource name: invoice_tab_input
     */
    public static final int invoice_tab_input = 0x7f03004d;
    /** resource name: invoice_tab_quickmark */
    public static final int invoice_tab_quickmark = 0x7f03004e;
    /** resource name: invoice_validate */
    public static final int invoice_validate = 0x7f03004f;
    /** resource name: knowledge_list_activity */
    public static final int knowledge_list_activity = 0x7f030050;
    /** resource name: knowledge_list_item */
    public static final int knowledge_list_item = 0x7f030051;
    /** resource name: laws_and_regulations */
    public static final int laws_and_regulations = 0x7f030052;
    /** resource name: laws_and_regulations_details */
    public static final int laws_and_regulations_details = 0x7f030053;
    /** resource name: laws_and_regulations_item */
    public static final int laws_and_regulations_item = 0x7f030054;
    /** resource name: laws_and_regulations_screen */
    public static final int laws_and_regulations_screen = 0x7f030055;
    /** resource name: laws_and_regulations_screen_item */
    public static final int laws_and_regulations_screen_item = 0x7f030056;
    /** resource name: laws_and_regulations_search */
    public static final int laws_and_regulations_search = 0x7f030057;
    /** resource name: layout_bigcompany_header */
    public static final int layout_bigcompany_header = 0x7f030058;
    /** resource name: list_complain */
    public static final int list_complain = 0x7f030059;
    /** resource name: list_item_section */
    public static final int list_item_section = 0x7f03005a;
    /** resource name: listview */
    public static final int listview = 0x7f03005b;
    /** resource name: listview_item */
    public static final int listview_item = 0x7f03005c;
    /** resource name: listview_item_bound */
    public static final int listview_item_bound = 0x7f03005d;
    /** resource name: listview_order_date_item */
    public static final int listview_order_date_item = 0x7f03005e;
    /** resource name: loading_dialog */
    public static final int loading_dialog = 0x7f03005f;
    /** resource name: main */
    public static final int main = 0x7f030060;
    /** resource name: main_header */
    public static final int main_header = 0x7f030061;
    /** resource name: main_messagelv */
    public static final int main_messagelv = 0x7f030062;
    /** resource name: main_tab_ask */
    public static final int main_tab_ask = 0x7f030063;
    /** resource name: main_tab_home */
    public static final int main_tab_home = 0x7f030064;
    /** resource name: main_tab_message */
    public static final int main_tab_message = 0x7f030065;
    /** resource name: main_tab_ucenter */
    public static final int main_tab_ucenter = 0x7f030066;
    /** resource name: main_tab_xin */
    public static final int main_tab_xin = 0x7f030067;
    /** resource name: message_company_content */
    public static final int message_company_content = 0x7f030068;
    /** resource name: message_company_item */
    public static final int message_company_item = 0x7f030069;
    /** resource name: message_company_layout */
    public static final int message_company_layout = 0x7f03006a;
    /** resource name: message_exit_imageview */
    public static final int message_exit_imageview = 0x7f03006b;
    /** resource name: message_item */
    public static final int message_item = 0x7f03006c;
    /** resource name: message_layout */
    public static final int message_layout = 0x7f03006d;
    /** resource name: message_layout_unbound */
    public static final int message_layout_unbound = 0x7f03006e;
    /** resource name: my_complain */
    public static final int my_complain = 0x7f03006f;
    /** resource name: my_complain_detail */
    public static final int my_complain_detail = 0x7f030070;
    /** resource name: my_complain_first */
    public static final int my_complain_first = 0x7f030071;
    /** resource name: my_feedback */
    public static final int my_feedback = 0x7f030072;
    /** resource name: my_feedback_detail */
    public static final int my_feedback_detail = 0x7f030073;
    /** resource name: myfeedback_item */
    public static final int myfeedback_item = 0x7f030074;
    /** resource name: news_item */
    public static final int news_item = 0x7f030075;
    /** resource name: order_affirm */
    public static final int order_affirm = 0x7f030076;
    /** resource name: order_assess */
    public static final int order_assess = 0x7f030077;
    /** resource name: order_assess_label */
    public static final int order_assess_label = 0x7f030078;
    /** resource name: order_assessed */
    public static final int order_assessed = 0x7f030079;
    /** resource name: order_commit */
    public static final int order_commit = 0x7f03007a;
    /** resource name: order_isfull_dialog */
    public static final int order_isfull_dialog = 0x7f03007b;
    /** resource name: order_my */
    public static final int order_my = 0x7f03007c;
    /** resource name: order_my_item */
    public static final int order_my_item = 0x7f03007d;
    /** resource name: order_my_result */
    public static final int order_my_result = 0x7f03007e;
    /** resource name: order_record_item */
    public static final int order_record_item = 0x7f03007f;
    /** resource name: order_remain */
    public static final int order_remain = 0x7f030080;
    /** resource name: order_remain_content */
    public static final int order_remain_content = 0x7f030081;
    /** resource name: order_remain_form */
    public static final int order_remain_form = 0x7f030082;
    /** resource name: order_remain_form_item */
    public static final int order_remain_form_item = 0x7f030083;
    /** resource name: order_remain_item */
    public static final int order_remain_item = 0x7f030084;
    /** resource name: order_search_dialog */
    public static final int order_search_dialog = 0x7f030085;
    /** resource name: order_success */
    public static final int order_success = 0x7f030086;
    /** resource name: order_sure */
    public static final int order_sure = 0x7f030087;
    /** resource name: order_tax */
    public static final int order_tax = 0x7f030088;
    /** resource name: order_tax_item */
    public static final int order_tax_item = 0x7f030089;
    /** resource name: order_tax_items */
    public static final int order_tax_items = 0x7f03008a;
    /** resource name: order_tax_items_content */
    public static final int order_tax_items_content = 0x7f03008b;
    /** resource name: order_tax_items_content_item */
    public static final int order_tax_items_content_item = 0x7f03008c;
    /** resource name: order_tax_items_item */
    public static final int order_tax_items_item = 0x7f03008d;
    /** resource name: order_unassess */
    public static final int order_unassess = 0x7f03008e;
    /** resource name: order_undetail */
    public static final int order_undetail = 0x7f03008f;
    /** resource name: payanddc_stat_item */
    public static final int payanddc_stat_item = 0x7f030090;
    /** resource name: payment */
    public static final int payment = 0x7f030091;
    /** resource name: payment_fragment */
    public static final int payment_fragment = 0x7f030092;
    /** resource name: payment_fragment_log */
    public static final int payment_fragment_log = 0x7f030093;
    /** resource name: payment_item */
    public static final int payment_item = 0x7f030094;
    /** resource name: payment_layout */
    public static final int payment_layout = 0x7f030095;
    /** resource name: payment_stat_item */
    public static final int payment_stat_item = 0x7f030096;
    /** resource name: paymentdetails_layout */
    public static final int paymentdetails_layout = 0x7f030097;
    /** resource name: paymentsure_layout */
    public static final int paymentsure_layout = 0x7f030098;
    /** resource name: photo_pop */
    public static final int photo_pop = 0x7f030099;
    /** resource name: pop_layout */
    public static final int pop_layout = 0x7f03009a;
    /** resource name: pop_layout_bc_choose */
    public static final int pop_layout_bc_choose = 0x7f03009b;
    /** resource name: pop_layout_choose */
    public static final int pop_layout_choose = 0x7f03009c;
    /** resource name: pop_layout_info */
    public static final int pop_layout_info = 0x7f03009d;
    /** resource name: pop_layout_message */
    public static final int pop_layout_message = 0x7f03009e;
    /** resource name: pop_layout_password */
    public static final int pop_layout_password = 0x7f03009f;
    /** resource name: pop_layout_print */
    public static final int pop_layout_print = 0x7f0300a0;
    /** resource name: pop_pay_layout */
    public static final int pop_pay_layout = 0x7f0300a1;
    /** resource name: pop_success_layout */
    public static final int pop_success_layout = 0x7f0300a2;
    /** resource name: pop_successbuuding_layout */
    public static final int pop_successbuuding_layout = 0x7f0300a3;
    /** resource name: pop_successbuuding_uplaod_layout */
    public static final int pop_successbuuding_uplaod_layout = 0x7f0300a4;
    /** resource name: popup_vertical */
    public static final int popup_vertical = 0x7f0300a5;
    /** resource name: position_layout */
    public static final int position_layout = 0x7f0300a6;
    /** resource name: positionactivity_layout */
    public static final int positionactivity_layout = 0x7f0300a7;

    /**
     * resource name: pull_to_refresh_header_horizontal. It follows positionactivity_layout (0xa7)
     * at 0xa8, so the running sequence holds across the blank line above.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f0300a8;
    /** resource name: pull_to_refresh_header_vertical */
    public static final int pull_to_refresh_header_vertical = 0x7f0300a9;
    /** resource name: query_list_layout */
    public static final int query_list_layout = 0x7f0300aa;
    /** resource name: quickmark_validate */
    public static final int quickmark_validate = 0x7f0300ab;
    /** resource name: recommend_link_item */
    public static final int recommend_link_item = 0x7f0300ac;
    /**
     * resource name: refresh_footer
     */
    public static final int refresh_footer = 0x7f0300ad;
    /** resource name: refresh_header */
    public static final int refresh_header = 0x7f0300ae;
    /** resource name: relieve_pop */
    public static final int relieve_pop = 0x7f0300af;
    /** resource name: remain_bound */
    public static final int remain_bound = 0x7f0300b0;
    /** resource name: remain_bound_telephone */
    public static final int remain_bound_telephone = 0x7f0300b1;
    /** resource name: remain_boundtax */
    public static final int remain_boundtax = 0x7f0300b2;
    /** resource name: remain_login */
    public static final int remain_login = 0x7f0300b3;
    /** resource name: remain_popupwindow */
    public static final int remain_popupwindow = 0x7f0300b4;
    /** resource name: reset_password */
    public static final int reset_password = 0x7f0300b5;
    /** resource name: result_validate */
    public static final int result_validate = 0x7f0300b6;
    /** resource name: route_plan_item */
    public static final int route_plan_item = 0x7f0300b7;
    /** resource name: route_plan_layout */
    public static final int route_plan_layout = 0x7f0300b8;
    /** resource name: route_plan_mapview */
    public static final int route_plan_mapview = 0x7f0300b9;
    /** resource name: route_step_item */
    public static final int route_step_item = 0x7f0300ba;
    /** resource name: saas_list_item */
    public static final int saas_list_item = 0x7f0300bb;
    /** resource name: saas_webview */
    public static final int saas_webview = 0x7f0300bc;
    /** resource name: show_big_imageview */
    public static final int show_big_imageview = 0x7f0300bd;
    /** resource name: show_web_imageview */
    public static final int show_web_imageview = 0x7f0300be;
    /** resource name: start_app */
    public static final int start_app = 0x7f0300bf;
    /** resource name: subscribe_category_item */
    public static final int subscribe_category_item = 0x7f0300c0;
    /** resource name: suggestfeedback_detail */
    public static final int suggestfeedback_detail = 0x7f0300c1;
    /** resource name: tax_apply_query_lv */
    public static final int tax_apply_query_lv = 0x7f0300c2;
    /** resource name: tax_child */
    public static final int tax_child = 0x7f0300c3;
    /** resource name: tax_choice_list */
    public static final int tax_choice_list = 0x7f0300c4;
    /** resource name: tax_list_item */
    public static final int tax_list_item= 0x7f0300c5;
    /** resource name: tax_map */
    public static final int tax_map= 0x7f0300c6;
    /** resource name: tax_maplist_item */
    public static final int tax_maplist_item = 0x7f0300c7;
    /** resource name: tax_mappoint_list */
    public static final int tax_mappoint_list = 0x7f0300c8;
    /** resource name: tax_navigation_item */
    public static final int tax_navigation_item= 0x7f0300c9;
    /** resource name: taxchat_account_item */
    public static final int taxchat_account_item = 0x7f0300ca;
    /** resource name: taxchat_account_list */
    public static final int taxchat_account_list = 0x7f0300cb;
    /** resource name: taxchat_article_item */
    public static final int taxchat_article_item = 0x7f0300cc;
    /** resource name: taxchat_article_list */
    public static final int taxchat_article_list = 0x7f0300cd;
    /** resource name: taxchat_feedback */
    public static final int taxchat_feedback = 0x7f0300ce;
    /** resource name: taxchat_item */
    public static final int taxchat_item = 0x7f0300cf;
    /** resource name: taxchat_layout */
    public static final int taxchat_layout = 0x7f0300d0;
    /** resource name: taxchat_recommend_brief */
    public static final int taxchat_recommend_brief = 0x7f0300d1;
    /** resource name: taxchat_recommend_item */
    public static final int taxchat_recommend_item = 0x7f0300d2;
    /** resource name: taxer_sign */
    public static final int taxer_sign = 0x7f0300d3;
    /** resource name: taxhelper_title_pop */
    public static final int taxhelper_title_pop = 0x7f0300d4;
    /** resource name: taxhelper_title_pop_item */
    public static final int taxhelper_title_pop_item = 0x7f0300d5;
    /** resource name: taxpayeradapter_item */
    public static final int taxpayeradapter_item = 0x7f0300d6;
    /**
     * resource name: taxsaas_article_list
     */
    public static final int taxsaas_article_list = 0x7f0300d7;

    /**
     * resource name: test
     */
    public static final int test = 0x7f0300d8;
    /**
     * resource name: text
     */
    public static final int text = 0x7f0300d9;

    /**
     * resource name: time_layout. Its value is 0xda, which continues the count from text (0xd9)
     * across the blank line.
     */
    public static final int time_layout = 0x7f0300da;
    /** resource name: tips */
    public static final int tips = 0x7f0300db;
    /** resource name: tips_item */
    public static final int tips_item = 0x7f0300dc;
    /** resource name: tips_webview */
    public static final int tips_webview = 0x7f0300dd;
    /** resource name: ucenter_change_name */
    public static final int ucenter_change_name = 0x7f0300de;
    /** resource name: ucenter_layout */
    public static final int ucenter_layout = 0x7f0300df;
    /** resource name: ucenter_login */
    public static final int ucenter_login = 0x7f0300e0;
    /** resource name: ucenter_login1 */
    public static final int ucenter_login1 = 0x7f0300e1;
    /** resource name: ucenter_loginnew */
    public static final int ucenter_loginnew = 0x7f0300e2;
    /** resource name: ucenter_register_checkcode */
    public static final int ucenter_register_checkcode = 0x7f0300e3;
    /** resource name: ucenter_register_name_password */
    public static final int ucenter_register_name_password = 0x7f0300e4;
    /** resource name: unread_chatmsg_item */
    public static final int unread_chatmsg_item = 0x7f0300e5;
    /** resource name: unread_chatmsg_list */
    public static final int unread_chatmsg_list = 0x7f0300e6;
    /** resource name: user_bound_select */
    public static final int user_bound_select = 0x7f0300e7;
    /** resource name: user_center_bound_taxer_result */
    public static final int user_center_bound_taxer_result = 0x7f0300e8;
    /** resource name: user_center_bound_taxer_result_go_on */
    public static final int user_center_bound_taxer_result_go_on = 0x7f0300e9;
    /** resource name: user_center_bound_taxer_result_item */
    public static final int user_center_bound_taxer_result_item = 0x7f0300ea;
    /** resource name: user_center_bound_taxer_result_manual_item */
    public static final int user_center_bound_taxer_result_manual_item = 0x7f0300eb;
    /** resource name: user_center_collect */
    public static final int user_center_collect = 0x7f0300ec;
    /** resource name: user_center_collect_item */
    public static final int user_center_collect_item = 0x7f0300ed;
    /** resource name: user_center_head_select */
    public static final int user_center_head_select = 0x7f0300ee;
    /** resource name: user_center_message */
    public static final int user_center_message = 0x7f0300ef;
    /** resource name: user_center_refer */
    public static final int user_center_refer = 0x7f0300f0;
    /** resource name: user_center_refer_item */
    public static final int user_center_refer_item = 0x7f0300f1;
    /** resource name: user_center_set */
    public static final int user_center_set = 0x7f0300f2;
    /** resource name: user_center_set_boundphone */
    public static final int user_center_set_boundphone = 0x7f0300f3;
    /** resource name: user_center_set_change_password */
    public static final int user_center_set_change_password = 0x7f0300f4;
    /** resource name: user_center_set_item */
    public static final int user_center_set_item = 0x7f0300f5;
    /** resource name: user_center_set_suggest_feedback */
    public static final int user_center_set_suggest_feedback = 0x7f0300f6;
    /** resource name: user_center_twocode */
    public static final int user_center_twocode = 0x7f0300f7;
    /** resource name: user_login_success_head_view */
    public static final int user_login_success_head_view = 0x7f0300f8;
    /** resource name: user_unlogin_head_view */
    public static final int user_unlogin_head_view = 0x7f0300f9;
    /** resource name: viewadd */
    public static final int viewadd = 0x7f0300fa;
    /** resource name: web_dialog */
    public static final int web_dialog = 0x7f0300fb;
    /** resource name: zf_layout */
    public static final int zf_layout = 0x7f0300fc;
}
