package com.callevik;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int fedin = 2130771998;

    public static final int fedout = 2130771999;

    public static final int pull_in_right = 2130772020;

    public static final int push_out_left = 2130772021;

    public static final int rotatespinner = 2130772022;

    public static final int slide_in_bottom = 2130772023;

    public static final int slide_in_down = 2130772024;

    public static final int slide_in_up = 2130772025;

    public static final int slide_out_bottom = 2130772026;

    public static final int slide_out_down = 2130772027;

    public static final int slide_out_up = 2130772028;

    public static final int slide_right_in = 2130772029;

    public static final int slide_right_out = 2130772030;

    public static final int slideleft = 2130772031;
  }

  public static final class array {
    private array() {}

    public static final int ld_activityScreenIcons = 2130903040;

    public static final int ld_activityScreenTitles = 2130903041;
  }

  public static final class color {
    private color() {}

    public static final int colorAccent = 2131099700;

    public static final int colorBlackTransparentMedium = 2131099701;

    public static final int colorPrimary = 2131099702;

    public static final int colorPrimaryDark = 2131099703;

    public static final int color_black = 2131099704;

    public static final int color_blue = 2131099705;

    public static final int color_blue_300 = 2131099706;

    public static final int color_blue_500 = 2131099707;

    public static final int color_blue_600 = 2131099708;

    public static final int color_blue_transparent = 2131099709;

    public static final int color_creamy_white = 2131099710;

    public static final int color_dark_blue = 2131099711;

    public static final int color_light_blue = 2131099712;

    public static final int color_sky_blue = 2131099713;

    public static final int color_violate_200 = 2131099714;

    public static final int color_yellow = 2131099715;

    public static final int ic_launcher_background = 2131099783;

    public static final int ios_yellow = 2131099784;

    public static final int kk_busy_red = 2131099785;

    public static final int phk_ab_blue = 2131100444;

    public static final int phk_dark_blue = 2131100445;

    public static final int primary_dark = 2131100446;

    public static final int textColorPrimary = 2131100468;

    public static final int textColorSecondary = 2131100469;

    public static final int transparent = 2131100472;

    public static final int white = 2131100475;

    public static final int white_transparent = 2131100476;

    public static final int yellow = 2131100477;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131165265;

    public static final int activity_vertical_margin = 2131165266;

    public static final int appbar_padding = 2131165267;

    public static final int appbar_padding_top = 2131165268;

    public static final int big_padding = 2131165272;

    public static final int big_radius = 2131165273;

    public static final int dimen_30 = 2131165338;

    public static final int fab_margin = 2131165341;

    public static final int font_size_hint = 2131165345;

    public static final int font_size_prompt = 2131165346;

    public static final int font_size_value = 2131165347;

    public static final int gallery_button_corner_radius = 2131165348;

    public static final int margin_100dp = 2131165751;

    public static final int margin_10dp = 2131165752;

    public static final int margin_115dp = 2131165753;

    public static final int margin_12dp = 2131165754;

    public static final int margin_14dp = 2131165755;

    public static final int margin_15dp = 2131165756;

    public static final int margin_16dp = 2131165757;

    public static final int margin_18dp = 2131165758;

    public static final int margin_1dp = 2131165759;

    public static final int margin_20 = 2131165760;

    public static final int margin_20dp = 2131165761;

    public static final int margin_22dp = 2131165762;

    public static final int margin_24dp = 2131165763;

    public static final int margin_25dp = 2131165764;

    public static final int margin_2dp = 2131165765;

    public static final int margin_32dp = 2131165766;

    public static final int margin_35dp = 2131165767;

    public static final int margin_3dp = 2131165768;

    public static final int margin_40dp = 2131165769;

    public static final int margin_45dp = 2131165770;

    public static final int margin_48dp = 2131165771;

    public static final int margin_4dp = 2131165772;

    public static final int margin_50dp = 2131165773;

    public static final int margin_5dp = 2131165774;

    public static final int margin_60dp = 2131165775;

    public static final int margin_6dp = 2131165776;

    public static final int margin_70dp = 2131165777;

    public static final int margin_80dp = 2131165778;

    public static final int margin_8dp = 2131165779;

    public static final int margin_90dp = 2131165780;

    public static final int margin__15 = 2131165781;

    public static final int margin__20 = 2131165782;

    public static final int margin__4 = 2131165783;

    public static final int margin_dp_seek_bar = 2131165784;

    public static final int medium_radius = 2131165822;

    public static final int padding_10 = 2131166039;

    public static final int padding_13 = 2131166040;

    public static final int padding_16 = 2131166041;

    public static final int padding_20 = 2131166042;

    public static final int padding_3 = 2131166043;

    public static final int padding_30 = 2131166044;

    public static final int padding_4 = 2131166045;

    public static final int padding_5 = 2131166046;

    public static final int padding_8 = 2131166047;

    public static final int pb_text_size = 2131166048;

    public static final int products_vertical_margin = 2131166049;

    public static final int push_card_radius = 2131166050;

    public static final int select_device_section_height = 2131166053;

    public static final int small_radius = 2131166055;

    public static final int text_10sp = 2131166060;

    public static final int text_12sp = 2131166061;

    public static final int text_13sp = 2131166062;

    public static final int text_14sp = 2131166063;

    public static final int text_15sp = 2131166064;

    public static final int text_16sp = 2131166065;

    public static final int text_17sp = 2131166066;

    public static final int text_18sp = 2131166067;

    public static final int text_20sp = 2131166068;

    public static final int text_21sp = 2131166069;

    public static final int text_22sp = 2131166070;

    public static final int text_24sp = 2131166071;

    public static final int text_25sp = 2131166072;

    public static final int text_26sp = 2131166073;

    public static final int text_28sp = 2131166074;

    public static final int text_30sp = 2131166075;

    public static final int text_32sp = 2131166076;

    public static final int text_36sp = 2131166077;

    public static final int text_44sp = 2131166078;

    public static final int text_50sp = 2131166079;

    public static final int text_margin = 2131166080;

    public static final int width_192dp = 2131166089;

    public static final int xsmall_card_item = 2131166090;

    public static final int xsmall_radius = 2131166091;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add_to_photos = 2131230872;

    public static final int album_exp_date = 2131230876;

    public static final int all_cornor_blue = 2131230877;

    public static final int all_cornor_button_accent = 2131230878;

    public static final int all_cornor_button_blue = 2131230879;

    public static final int all_cornor_button_yellow = 2131230880;

    public static final int all_cornor_dialog_bg = 2131230881;

    public static final int all_cornor_edit_bg = 2131230882;

    public static final int all_cornor_gray_card = 2131230883;

    public static final int all_cornor_light_blue_card = 2131230884;

    public static final int all_cornor_light_card = 2131230885;

    public static final int all_cornor_light_red_card = 2131230886;

    public static final int all_cornor_tab_selector = 2131230887;

    public static final int all_cornor_white_card = 2131230888;

    public static final int app_bg = 2131230890;

    public static final int arrow_to_safari = 2131230892;

    public static final int as_folder = 2131230893;

    public static final int as_onboarding_1 = 2131230894;

    public static final int as_onboarding_2 = 2131230895;

    public static final int as_onboarding_3 = 2131230896;

    public static final int as_onboarding_4 = 2131230897;

    public static final int as_onboarding_5 = 2131230898;

    public static final int as_profeat_sendlink = 2131230899;

    public static final int as_profeat_usbtransfer = 2131230900;

    public static final int as_receive_someone_big = 2131230901;

    public static final int as_send_someone_big = 2131230902;

    public static final int as_sendlink_receive_new = 2131230903;

    public static final int as_sendlink_send_new = 2131230904;

    public static final int as_success = 2131230905;

    public static final int as_sucess_2 = 2131230906;

    public static final int as_sucess_3 = 2131230907;

    public static final int background_dialog = 2131230912;

    public static final int background_gallery_overlay = 2131230913;

    public static final int background_progress_bar = 2131230914;

    public static final int background_rounded_corners = 2131230915;

    public static final int background_rounded_corners_no_color = 2131230916;

    public static final int background_rounded_top_corners = 2131230917;

    public static final int baseline_arrow_back_ios_new_24 = 2131230919;

    public static final int baseline_arrow_forward = 2131230920;

    public static final int baseline_create_new_folder_24 = 2131230921;

    public static final int baseline_home_24 = 2131230922;

    public static final int baseline_logout_24 = 2131230923;

    public static final int baseline_manage_accounts_24 = 2131230924;

    public static final int bg_btn_main_receive = 2131230925;

    public static final int bg_btn_main_send = 2131230926;

    public static final int bg_point_up = 2131230927;

    public static final int bg_transfer_section = 2131230928;

    public static final int bg_transfer_title = 2131230929;

    public static final int bg_upgrade = 2131230930;

    public static final int btn_back_circle = 2131230933;

    public static final int btn_dropbox_signin = 2131230939;

    public static final int btn_feedback = 2131230940;

    public static final int btn_google_signin = 2131230941;

    public static final int btn_microsoft_signin = 2131230942;

    public static final int btn_photos = 2131230943;

    public static final int btn_select = 2131230948;

    public static final int btn_transfer_select = 2131230949;

    public static final int button = 2131230950;

    public static final int campaign = 2131230952;

    public static final int checkbox_selected = 2131230955;

    public static final int checkbox_selector = 2131230956;

    public static final int checkbox_unselected = 2131230957;

    public static final int chip_select_bg = 2131230958;

    public static final int chip_unselect_bg = 2131230959;

    public static final int circle_shape = 2131230960;

    public static final int circular_progress_bar = 2131230961;

    public static final int cloud = 2131230963;

    public static final int connection_tips_corner = 2131230985;

    public static final int default_dot = 2131230988;

    public static final int deselected = 2131230989;

    public static final int desktop_android = 2131230995;

    public static final int desktop_ipad = 2131230996;

    public static final int desktop_iphone = 2131230997;

    public static final int desktop_wifi = 2131230998;

    public static final int display = 2131230999;

    public static final int dots_overlay = 2131231000;

    public static final int edittext_cursor_color = 2131231003;

    public static final int empty_overlay = 2131231005;

    public static final int error_overlay = 2131231007;

    public static final int expert_mode_button = 2131231009;

    public static final int export_mode_bar_iphone = 2131231010;

    public static final int folder = 2131231014;

    public static final int folder_icon = 2131231015;

    public static final int folder_icon_selected = 2131231016;

    public static final int format_paint = 2131231017;

    public static final int help = 2131231021;

    public static final int home_circle_bg = 2131231022;

    public static final int home_outer_circle = 2131231023;

    public static final int ic_account_circle_white_24dp = 2131231024;

    public static final int ic_account_circle_white_48dp = 2131231025;

    public static final int ic_action_image_navigate_before = 2131231026;

    public static final int ic_action_navigation_more_vert = 2131231027;

    public static final int ic_add = 2131231028;

    public static final int ic_advice = 2131231029;

    public static final int ic_album = 2131231030;

    public static final int ic_all_devices = 2131231031;

    public static final int ic_announcements = 2131231032;

    public static final int ic_attributes = 2131231034;

    public static final int ic_attributes_home = 2131231035;

    public static final int ic_backup = 2131231036;

    public static final int ic_bin = 2131231037;

    public static final int ic_blue_success = 2131231038;

    public static final int ic_btn_profile = 2131231039;

    public static final int ic_chevron_right = 2131231046;

    public static final int ic_circle_status = 2131231047;

    public static final int ic_close = 2131231050;

    public static final int ic_cloud_signout = 2131231051;

    public static final int ic_connected = 2131231052;

    public static final int ic_contact = 2131231053;

    public static final int ic_contact_home = 2131231054;

    public static final int ic_device = 2131231055;

    public static final int ic_device_connected = 2131231056;

    public static final int ic_dots = 2131231057;

    public static final int ic_email = 2131231058;

    public static final int ic_error = 2131231059;

    public static final int ic_expire = 2131231060;

    public static final int ic_folder_selected = 2131231061;

    public static final int ic_full_res = 2131231062;

    public static final int ic_help_home = 2131231063;

    public static final int ic_icon_pro = 2131231064;

    public static final int ic_info_app_bar = 2131231065;

    public static final int ic_my_home = 2131231074;

    public static final int ic_news_home = 2131231075;

    public static final int ic_newsletters_home = 2131231076;

    public static final int ic_no_ads = 2131231077;

    public static final int ic_no_wifi = 2131231078;

    public static final int ic_not_selected = 2131231079;

    public static final int ic_onboard_back = 2131231080;

    public static final int ic_onboard_cancel = 2131231081;

    public static final int ic_paywall_bg = 2131231082;

    public static final int ic_paywall_upgrade = 2131231083;

    public static final int ic_pc_mac_apps = 2131231084;

    public static final int ic_plan_tick = 2131231085;

    public static final int ic_play = 2131231086;

    public static final int ic_privacy_policy = 2131231087;

    public static final int ic_pro = 2131231088;

    public static final int ic_pro_sub = 2131231089;

    public static final int ic_promption_img = 2131231090;

    public static final int ic_public_clock = 2131231091;

    public static final int ic_rate_home = 2131231092;

    public static final int ic_rate_our_app = 2131231093;

    public static final int ic_receive_home = 2131231094;

    public static final int ic_recomend_home = 2131231095;

    public static final int ic_recommend = 2131231096;

    public static final int ic_sel_dropbox = 2131231098;

    public static final int ic_sel_google_drive = 2131231099;

    public static final int ic_sel_one_drive = 2131231100;

    public static final int ic_selected = 2131231101;

    public static final int ic_send_home = 2131231102;

    public static final int ic_send_receive_cloud = 2131231103;

    public static final int ic_send_receive_computer = 2131231104;

    public static final int ic_send_receive_mobile = 2131231105;

    public static final int ic_settings_alerts = 2131231106;

    public static final int ic_settings_autorize = 2131231107;

    public static final int ic_settings_cache = 2131231108;

    public static final int ic_settings_delete = 2131231109;

    public static final int ic_settings_duplicate = 2131231110;

    public static final int ic_settings_home = 2131231111;

    public static final int ic_settings_http = 2131231112;

    public static final int ic_settings_image = 2131231113;

    public static final int ic_settings_skip = 2131231114;

    public static final int ic_settings_sort = 2131231115;

    public static final int ic_settings_sound = 2131231116;

    public static final int ic_settings_version = 2131231117;

    public static final int ic_settings_white_24dp = 2131231118;

    public static final int ic_share_home = 2131231119;

    public static final int ic_success_theme_img = 2131231120;

    public static final int ic_unlimited = 2131231121;

    public static final int ic_upgrade_image = 2131231122;

    public static final int ic_video = 2131231123;

    public static final int ic_warning = 2131231124;

    public static final int ic_wifi = 2131231125;

    public static final int ic_wifi_home = 2131231126;

    public static final int icon = 2131231127;

    public static final int icon_foreground = 2131231128;

    public static final int icon_pro = 2131231129;

    public static final int icon_send_to_someone = 2131231130;

    public static final int img_arrows_down = 2131231132;

    public static final int img_arrows_up = 2131231133;

    public static final int img_idevice = 2131231134;

    public static final int img_idevice_x = 2131231135;

    public static final int img_mac = 2131231136;

    public static final int img_mac_x = 2131231137;

    public static final int img_pc = 2131231138;

    public static final int img_pc_x = 2131231139;

    public static final int info = 2131231141;

    public static final int iphone = 2131231143;

    public static final int iphone_big = 2131231144;

    public static final int iphone_big_ = 2131231145;

    public static final int iphone_big__ = 2131231146;

    public static final int item_selected = 2131231147;

    public static final int item_unselected = 2131231148;

    public static final int logo_splash = 2131231153;

    public static final int main_view_about_button = 2131231165;

    public static final int main_view_help_button = 2131231166;

    public static final int main_view_logo = 2131231167;

    public static final int on_board_1_icon = 2131231232;

    public static final int on_board_2_icon = 2131231233;

    public static final int on_board_3_icon = 2131231234;

    public static final int on_board_4_icon = 2131231235;

    public static final int onboarding_1 = 2131231236;

    public static final int onboarding_2 = 2131231237;

    public static final int onboarding_3 = 2131231238;

    public static final int onboarding_4 = 2131231239;

    public static final int pb_send_paper_plane_icon = 2131231240;

    public static final int pb_tinted_create_album_item_icon = 2131231241;

    public static final int pbt_album_size = 2131231242;

    public static final int pbt_album_well_done = 2131231243;

    public static final int pc_big = 2131231244;

    public static final int pc_big_ = 2131231245;

    public static final int pc_big__ = 2131231246;

    public static final int picselected_overlay = 2131231249;

    public static final int placeholder_black_framed = 2131231250;

    public static final int pro_image = 2131231252;

    public static final int pta_purchase_button_states = 2131231253;

    public static final int pta_purchase_focused_background_button = 2131231254;

    public static final int pta_purchase_normal_background_button = 2131231255;

    public static final int receive_phone_from_computer = 2131231256;

    public static final int receive_phone_from_device = 2131231257;

    public static final int receive_tablet_from_computer = 2131231258;

    public static final int receive_tablet_from_device = 2131231259;

    public static final int revert_icon = 2131231261;

    public static final int ring_progress_bar = 2131231262;

    public static final int rounded_corners = 2131231263;

    public static final int screen_desktop_mac = 2131231265;

    public static final int screen_desktop_win = 2131231266;

    public static final int selected_dot = 2131231268;

    public static final int send_phone_to_computer = 2131231269;

    public static final int send_phone_to_device = 2131231270;

    public static final int send_tablet_to_computer = 2131231271;

    public static final int send_tablet_to_device = 2131231272;

    public static final int square_small_semi_rounded_view_white = 2131231275;

    public static final int switch_selector = 2131231279;

    public static final int tab_background = 2131231280;

    public static final int tab_color_selector = 2131231281;

    public static final int tab_selector = 2131231282;

    public static final int thumb_selector = 2131231284;

    public static final int toolbar_dropshadow = 2131231286;

    public static final int transparent = 2131231290;

    public static final int transparent_btn_shape_with_stroke_yellow = 2131231291;

    public static final int upgrade = 2131231293;

    public static final int video_overlay_icon = 2131231294;

    public static final int wifi1 = 2131231297;

    public static final int wifi2 = 2131231298;

    public static final int wifi3 = 2131231299;
  }

  public static final class font {
    private font() {}

    public static final int avenir = 2131296256;

    public static final int avenir_catalog = 2131296257;

    public static final int avenir_medium = 2131296258;
  }

  public static final class id {
    private id() {}

    public static final int activity_select_device_main_frame = 2131361864;

    public static final int ad_view_container = 2131361865;

    public static final int appBarLayout = 2131361883;

    public static final int appbar_title = 2131361884;

    public static final int back = 2131361892;

    public static final int btn_close = 2131361916;

    public static final int btn_not_connecting = 2131361917;

    public static final int btn_sign_in = 2131361918;

    public static final int button_sort_by = 2131361921;

    public static final int button_view_all = 2131361922;

    public static final int cardView = 2131361927;

    public static final int centerImage = 2131361933;

    public static final int check_box_select = 2131361940;

    public static final int circularProgressBar = 2131361945;

    public static final int cloud_cancel = 2131361951;

    public static final int cloud_header = 2131361952;

    public static final int cloud_icon = 2131361953;

    public static final int cloud_title = 2131361954;

    public static final int com_com_icon = 2131361958;

    public static final int com_device_icon = 2131361959;

    public static final int com_icon = 2131361960;

    public static final int computer_cancel = 2131361965;

    public static final int computer_header = 2131361966;

    public static final int computer_title = 2131361967;

    public static final int desc = 2131361992;

    public static final int descTv = 2131361993;

    public static final int device_icon = 2131361999;

    public static final int dialogEditText = 2131362000;

    public static final int dialogMessage = 2131362001;

    public static final int dialogNegativeButton = 2131362002;

    public static final int dialogPositiveButton = 2131362003;

    public static final int dialogTitle = 2131362004;

    public static final int drop_box_icon = 2131362021;

    public static final int end_title = 2131362040;

    public static final int err_dialog_btn_confirm = 2131362043;

    public static final int err_dialog_iv_close = 2131362044;

    public static final int err_dialog_iv_image = 2131362045;

    public static final int err_dialog_tv_desc = 2131362046;

    public static final int err_dialog_tv_title = 2131362047;

    public static final int folderTitle = 2131362067;

    public static final int frame = 2131362070;

    public static final int frame_container = 2131362071;

    public static final int fs_close = 2131362073;

    public static final int gallery_back = 2131362075;

    public static final int gallery_root = 2131362076;

    public static final int genderRadioGroup = 2131362077;

    public static final int high_tv = 2131362091;

    public static final int ic_one_drive = 2131362097;

    public static final int icon_google_drive = 2131362099;

    public static final int img_completed = 2131362109;

    public static final int img_device_connected = 2131362110;

    public static final int infoHeader = 2131362115;

    public static final int ivMediaSelected = 2131362123;

    public static final int ivMediaVideo = 2131362124;

    public static final int iv_folder_selected = 2131362125;

    public static final int iv_media_image = 2131362126;

    public static final int layout_cloud = 2131362131;

    public static final int layout_computer = 2131362132;

    public static final int layout_drop_box = 2131362133;

    public static final int layout_google_drive = 2131362134;

    public static final int layout_no_wifi = 2131362135;

    public static final int layout_one_drive = 2131362136;

    public static final int layout_selection = 2131362137;

    public static final int linearLayout = 2131362145;

    public static final int listView = 2131362147;

    public static final int loading = 2131362149;

    public static final int logged_in_username = 2131362151;

    public static final int logout = 2131362152;

    public static final int lySendToMac = 2131362154;

    public static final int lyStartActivity = 2131362155;

    public static final int lyToolbar = 2131362156;

    public static final int ly_done = 2131362157;

    public static final int medium_tv = 2131362185;

    public static final int my_device_name = 2131362224;

    public static final int my_ip_address = 2131362225;

    public static final int new_folder = 2131362238;

    public static final int noItemsText = 2131362239;

    public static final int no_app = 2131362242;

    public static final int progressBar = 2131362290;

    public static final int progressTextView = 2131362291;

    public static final int receive_card = 2131362297;

    public static final int receive_cardView = 2131362298;

    public static final int ripple2_layout = 2131362306;

    public static final int ripple_layout = 2131362307;

    public static final int row_duplicates = 2131362309;

    public static final int row_resolution = 2131362311;

    public static final int rvFolders = 2131362313;

    public static final int rv_items = 2131362314;

    public static final int select_on_computer = 2131362337;

    public static final int select_on_device = 2131362338;

    public static final int selected_media = 2131362340;

    public static final int selection_root = 2131362341;

    public static final int selection_title = 2131362342;

    public static final int send_card = 2131362344;

    public static final int status_tv = 2131362381;

    public static final int tabLayout = 2131362389;

    public static final int tab_bar = 2131362391;

    public static final int textView5 = 2131362412;

    public static final int textView7 = 2131362413;

    public static final int textView8 = 2131362414;

    public static final int title = 2131362425;

    public static final int toolbar = 2131362429;

    public static final int tvConnect = 2131362445;

    public static final int tvConnectSubtitle = 2131362446;

    public static final int tv_cloud_title = 2131362447;

    public static final int tv_computer_title = 2131362448;

    public static final int tv_device_item = 2131362449;

    public static final int tv_device_title = 2131362450;

    public static final int tv_done = 2131362451;

    public static final int tv_go_home = 2131362452;

    public static final int tv_media_name = 2131362453;

    public static final int tv_section = 2131362454;

    public static final int tv_selected = 2131362455;

    public static final int viaCloud = 2131362472;

    public static final int viaComputer = 2131362473;

    public static final int viaDevice = 2131362474;

    public static final int viewPager = 2131362475;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_cloud_xfer = 2131558428;

    public static final int activity_device_send_receive = 2131558429;

    public static final int activity_folder_selection = 2131558430;

    public static final int activity_from_computer = 2131558431;

    public static final int activity_gallery = 2131558432;

    public static final int activity_select_device_type = 2131558433;

    public static final int connected = 2131558444;

    public static final int custom_edit_dialog = 2131558446;

    public static final int device_list_item = 2131558462;

    public static final int dialog_error = 2131558463;

    public static final int dialog_promotions = 2131558464;

    public static final int fragment_from_desktop = 2131558466;

    public static final int fragment_from_web = 2131558467;

    public static final int fragment_home = 2131558468;

    public static final int item_folder = 2131558473;

    public static final int item_gallery = 2131558474;

    public static final int item_media = 2131558475;

    public static final int layout_cloud_toolbar = 2131558476;

    public static final int layout_toolbar = 2131558477;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_foreground = 2131689473;

    public static final int ic_launcher_round = 2131689474;
  }

  public static final class plurals {
    private plurals() {}

    public static final int gallery_number_photos_selected_title = 2131755008;

    public static final int gallery_number_videos_selected_title = 2131755009;
  }

  public static final class raw {
    private raw() {}

    public static final int auth_config = 2131820544;

    public static final int reminder = 2131820551;
  }

  public static final class string {
    private string() {}

    public static final int about_button_title = 2131886108;

    public static final int activity_purchase_button_upgrade = 2131886109;

    public static final int activity_purchase_promo_error = 2131886110;

    public static final int activity_purchase_promo_error_title = 2131886111;

    public static final int activity_purchase_promo_ok = 2131886112;

    public static final int activity_purchase_text_title = 2131886113;

    public static final int activity_select_device_device = 2131886114;

    public static final int activity_select_device_easily = 2131886115;

    public static final int activity_select_device_learn = 2131886116;

    public static final int activity_select_device_mac = 2131886117;

    public static final int admob_key = 2131886118;

    public static final int alert_already_pro_message = 2131886119;

    public static final int alert_already_pro_title = 2131886120;

    public static final int alert_dialog_ok = 2131886121;

    public static final int alert_faqs_update_message = 2131886122;

    public static final int alert_faqs_update_title = 2131886123;

    public static final int alert_free_limit_reached_message = 2131886124;

    public static final int alert_free_limit_reached_title = 2131886125;

    public static final int alert_free_limit_reached_upgrade_button = 2131886126;

    public static final int alert_library_error_button = 2131886127;

    public static final int alert_library_error_message = 2131886128;

    public static final int alert_library_error_title = 2131886129;

    public static final int alert_library_limited_button = 2131886130;

    public static final int alert_library_limited_message = 2131886131;

    public static final int alert_library_limited_title = 2131886132;

    public static final int alert_new_folder_message = 2131886133;

    public static final int alert_new_folder_textfield = 2131886134;

    public static final int alert_new_folder_title = 2131886135;

    public static final int alert_receive_from_device_message = 2131886136;

    public static final int alert_send_to_device_message = 2131886137;

    public static final int alert_send_to_device_title = 2131886138;

    public static final int alert_transfer_error_cancel_button = 2131886139;

    public static final int alert_transfer_error_message = 2131886140;

    public static final int alert_transfer_error_retry_button = 2131886141;

    public static final int alert_transfer_error_skip_button = 2131886142;

    public static final int alert_trying_to_connect_always_button = 2131886143;

    public static final int alert_trying_to_connect_device_message = 2131886144;

    public static final int alert_trying_to_connect_one_time_button = 2131886145;

    public static final int alert_trying_to_connect_web_message = 2131886146;

    public static final int all_files_have_been_successfully_transferred = 2131886147;

    public static final int android_url = 2131886149;

    public static final int app_name = 2131886153;

    public static final int askrate_alert_dialog_button1 = 2131886155;

    public static final int askrate_alert_dialog_button2 = 2131886156;

    public static final int askrate_alert_dialog_text = 2131886157;

    public static final int askrate_alert_dialog_title = 2131886158;

    public static final int askshare_alert_dialog_msg = 2131886159;

    public static final int askshare_alert_dialog_share = 2131886160;

    public static final int askshare_alert_dialog_share_msg = 2131886161;

    public static final int btn_connection_tips_txt = 2131886175;

    public static final int btn_windows = 2131886176;

    public static final int by_cloud = 2131886177;

    public static final int cache_deleted_successfully = 2131886178;

    public static final int cancel = 2131886186;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886194;

    public static final int default_web_client_id = 2131886218;

    public static final int delete_alert_dialog_msg = 2131886219;

    public static final int delete_alert_dialog_title = 2131886220;

    public static final int deselect_all = 2131886221;

    public static final int desktop_connect_banner_id = 2131886222;

    public static final int desktop_or = 2131886223;

    public static final int desktop_run_pta = 2131886224;

    public static final int desktop_url = 2131886225;

    public static final int desktop_usebrowser = 2131886226;

    public static final int desktop_you_can_install = 2131886227;

    public static final int devices_load = 2131886229;

    public static final int devices_not_found = 2131886230;

    public static final int email_report_bug = 2131886232;

    public static final int email_suggest_feature = 2131886233;

    public static final int firebase_database_url = 2131886242;

    public static final int from_a_computer = 2131886243;

    public static final int from_another_device = 2131886244;

    public static final int gallery_cloud_samples_title = 2131886245;

    public static final int gallery_computer_samples_title = 2131886246;

    public static final int gallery_deselect_all_title = 2131886247;

    public static final int gallery_device_samples_title = 2131886248;

    public static final int gallery_header = 2131886249;

    public static final int gallery_my_albums_title = 2131886250;

    public static final int gallery_preparing_files_message = 2131886251;

    public static final int gallery_receive_by_cloud_title = 2131886252;

    public static final int gallery_receive_from_computer_title = 2131886253;

    public static final int gallery_receive_from_device_title = 2131886254;

    public static final int gallery_receive_now_button = 2131886255;

    public static final int gallery_receive_title = 2131886256;

    public static final int gallery_root_folder_title = 2131886257;

    public static final int gallery_see_all_title = 2131886258;

    public static final int gallery_see_photos_title = 2131886259;

    public static final int gallery_see_videos_title = 2131886260;

    public static final int gallery_select_all_title = 2131886261;

    public static final int gallery_selected_files_title = 2131886262;

    public static final int gallery_selected_folder_title = 2131886263;

    public static final int gallery_send_by_cloud_title = 2131886264;

    public static final int gallery_send_now_button = 2131886265;

    public static final int gallery_send_title = 2131886266;

    public static final int gallery_send_to_cloud_title = 2131886267;

    public static final int gallery_send_to_computer_pick_computer_subtitle = 2131886268;

    public static final int gallery_send_to_computer_pick_computer_title = 2131886269;

    public static final int gallery_send_to_computer_pick_phone_subtitle = 2131886270;

    public static final int gallery_send_to_computer_pick_phone_title = 2131886271;

    public static final int gallery_send_to_computer_title = 2131886272;

    public static final int gallery_send_to_device_title = 2131886273;

    public static final int gallery_sort_all_title = 2131886274;

    public static final int gallery_sort_by_days_title = 2131886275;

    public static final int gallery_sort_by_months_title = 2131886276;

    public static final int gallery_sort_by_years_title = 2131886277;

    public static final int gcm_defaultSenderId = 2131886278;

    public static final int generic_authorization_required = 2131886279;

    public static final int generic_cancel_button = 2131886280;

    public static final int generic_close_button = 2131886281;

    public static final int generic_done_title = 2131886282;

    public static final int generic_error_title = 2131886283;

    public static final int generic_no_button = 2131886284;

    public static final int generic_no_wifi = 2131886285;

    public static final int generic_ok_button = 2131886286;

    public static final int generic_try_again_button = 2131886287;

    public static final int generic_yes_button = 2131886288;

    public static final int google_api_key = 2131886289;

    public static final int google_app_id = 2131886290;

    public static final int google_crash_reporting_api_key = 2131886291;

    public static final int google_maps_key = 2131886292;

    public static final int google_storage_bucket = 2131886293;

    public static final int help_button_title = 2131886294;

    public static final int hint_desc = 2131886296;

    public static final int home_welcome_desc = 2131886297;

    public static final int home_welcome_title = 2131886298;

    public static final int info_email = 2131886307;

    public static final int lite_alert_dialog_msg = 2131886310;

    public static final int lite_alert_dialog_no = 2131886311;

    public static final int lite_alert_dialog_yes = 2131886312;

    public static final int ls_1_of_1 = 2131886313;

    public static final int ls_access = 2131886314;

    public static final int ls_account = 2131886315;

    public static final int ls_account_lowercase = 2131886316;

    public static final int ls_account_status = 2131886317;

    public static final int ls_activity_purchase_already = 2131886318;

    public static final int ls_activity_purchase_contact = 2131886319;

    public static final int ls_activity_purchase_no_purchases = 2131886320;

    public static final int ls_activity_purchase_or = 2131886321;

    public static final int ls_activity_purchase_price = 2131886322;

    public static final int ls_activity_purchase_price_year = 2131886323;

    public static final int ls_activity_purchase_questions = 2131886324;

    public static final int ls_activity_purchase_read = 2131886325;

    public static final int ls_activity_purchase_restored = 2131886326;

    public static final int ls_activity_purchase_thanks = 2131886327;

    public static final int ls_add_to_newsletter = 2131886328;

    public static final int ls_album_servlet_album_name_required = 2131886329;

    public static final int ls_allowed = 2131886330;

    public static final int ls_api_connected_already_connection = 2131886331;

    public static final int ls_api_servlet_album_id_resolution_error = 2131886332;

    public static final int ls_api_servlet_album_id_start_end_error = 2131886333;

    public static final int ls_api_servlet_download_canceled = 2131886334;

    public static final int ls_api_servlet_download_complete = 2131886335;

    public static final int ls_api_servlet_download_error = 2131886336;

    public static final int ls_api_servlet_image_size_error = 2131886337;

    public static final int ls_api_servlet_media_not_found = 2131886338;

    public static final int ls_api_servlet_sending_images = 2131886339;

    public static final int ls_apple_windows_send_receive_no_selected_photos = 2131886340;

    public static final int ls_apple_windows_send_receive_no_wifi = 2131886341;

    public static final int ls_apple_windows_send_receive_photos_and_videos_selected = 2131886342;

    public static final int ls_apple_windows_send_receive_select = 2131886343;

    public static final int ls_ask = 2131886344;

    public static final int ls_available = 2131886345;

    public static final int ls_bandwidth = 2131886346;

    public static final int ls_because = 2131886347;

    public static final int ls_buy = 2131886348;

    public static final int ls_choose_folder = 2131886349;

    public static final int ls_clear = 2131886350;

    public static final int ls_clear_selection = 2131886351;

    public static final int ls_connected_client = 2131886352;

    public static final int ls_connected_close = 2131886353;

    public static final int ls_connected_connected = 2131886354;

    public static final int ls_connected_connected_to = 2131886355;

    public static final int ls_contact = 2131886356;

    public static final int ls_don = 2131886357;

    public static final int ls_done = 2131886358;

    public static final int ls_downloading = 2131886359;

    public static final int ls_enter = 2131886360;

    public static final int ls_folder_grid_clear = 2131886361;

    public static final int ls_folder_grid_done = 2131886362;

    public static final int ls_folder_grid_limitation_cancel = 2131886363;

    public static final int ls_folder_grid_limitation_msg = 2131886364;

    public static final int ls_folder_grid_limitation_upgrade = 2131886365;

    public static final int ls_folder_grid_photos_and_videos = 2131886366;

    public static final int ls_forget = 2131886367;

    public static final int ls_forget_all = 2131886368;

    public static final int ls_forgot_devices = 2131886369;

    public static final int ls_generic_error_message = 2131886370;

    public static final int ls_get_2gb = 2131886371;

    public static final int ls_get_all = 2131886372;

    public static final int ls_have_any_question = 2131886373;

    public static final int ls_help = 2131886374;

    public static final int ls_logged = 2131886375;

    public static final int ls_logged_in = 2131886376;

    public static final int ls_login = 2131886377;

    public static final int ls_login_lowercase = 2131886378;

    public static final int ls_login_user_error = 2131886379;

    public static final int ls_logout = 2131886380;

    public static final int ls_message_center_activity_announcements = 2131886381;

    public static final int ls_message_center_adapter = 2131886382;

    public static final int ls_more = 2131886383;

    public static final int ls_no = 2131886384;

    public static final int ls_not_logged_in = 2131886385;

    public static final int ls_not_upgraded = 2131886386;

    public static final int ls_note = 2131886387;

    public static final int ls_open_gallery_instructions_continue = 2131886388;

    public static final int ls_open_gallery_instructions_do = 2131886389;

    public static final int ls_open_gallery_instructions_open = 2131886390;

    public static final int ls_or = 2131886391;

    public static final int ls_pb_album_created_report_activity_done = 2131886392;

    public static final int ls_pb_album_created_report_activity_exp = 2131886393;

    public static final int ls_pb_album_created_report_activity_photos = 2131886394;

    public static final int ls_pb_album_created_report_activity_share = 2131886395;

    public static final int ls_pb_album_created_report_activity_total = 2131886396;

    public static final int ls_pb_album_created_report_activity_we = 2131886397;

    public static final int ls_pb_albums_adapter_expires = 2131886398;

    public static final int ls_pb_buy_more_activity_10 = 2131886399;

    public static final int ls_pb_buy_more_activity_2 = 2131886400;

    public static final int ls_pb_buy_more_activity_4 = 2131886401;

    public static final int ls_pb_buy_more_activity_contact = 2131886402;

    public static final int ls_pb_buy_more_activity_extra_large = 2131886403;

    public static final int ls_pb_buy_more_activity_extra_medium = 2131886404;

    public static final int ls_pb_buy_more_activity_extra_small = 2131886405;

    public static final int ls_pb_buy_more_activity_get = 2131886406;

    public static final int ls_pb_buy_more_activity_have = 2131886407;

    public static final int ls_pb_buy_more_activity_more = 2131886408;

    public static final int ls_pb_buy_more_activity_price = 2131886409;

    public static final int ls_pb_buy_more_activity_purchase = 2131886410;

    public static final int ls_pb_buy_more_restore_purchases_button = 2131886411;

    public static final int ls_pb_buy_more_restore_purchases_msg = 2131886412;

    public static final int ls_pb_buy_more_restore_purchases_title = 2131886413;

    public static final int ls_pb_buy_more_send_email = 2131886414;

    public static final int ls_pb_buy_more_title = 2131886415;

    public static final int ls_pb_forgot_password_activity_enter = 2131886416;

    public static final int ls_pb_forgot_password_activity_send = 2131886417;

    public static final int ls_pb_forgot_password_correct_email = 2131886418;

    public static final int ls_pb_forgot_password_instructions_msg = 2131886419;

    public static final int ls_pb_forgot_password_instructions_title = 2131886420;

    public static final int ls_pb_forgot_password_title = 2131886421;

    public static final int ls_pb_login_activity_sign_up = 2131886422;

    public static final int ls_privacy = 2131886423;

    public static final int ls_pro_access = 2131886424;

    public static final int ls_pub_buy_more_error_dismiss = 2131886425;

    public static final int ls_pub_buy_more_error_msg = 2131886426;

    public static final int ls_pub_buy_more_error_title = 2131886427;

    public static final int ls_pub_buy_more_uploading_error = 2131886428;

    public static final int ls_questions = 2131886429;

    public static final int ls_read = 2131886430;

    public static final int ls_read_all = 2131886431;

    public static final int ls_read_all_details = 2131886432;

    public static final int ls_register_email_password_empty = 2131886433;

    public static final int ls_register_invalid_email = 2131886434;

    public static final int ls_restore = 2131886435;

    public static final int ls_restore_plugins = 2131886436;

    public static final int ls_restore_purchases = 2131886437;

    public static final int ls_restore_purchases_done = 2131886438;

    public static final int ls_restore_purchases_error = 2131886439;

    public static final int ls_see = 2131886440;

    public static final int ls_select_all = 2131886441;

    public static final int ls_send = 2131886442;

    public static final int ls_send_diagnostic = 2131886443;

    public static final int ls_send_diagnostic_done = 2131886444;

    public static final int ls_send_expiration = 2131886445;

    public static final int ls_send_photos_email_msg = 2131886446;

    public static final int ls_send_photos_email_subject = 2131886447;

    public static final int ls_settings = 2131886448;

    public static final int ls_signup = 2131886449;

    public static final int ls_simply = 2131886450;

    public static final int ls_start = 2131886451;

    public static final int ls_subscribe = 2131886452;

    public static final int ls_terms = 2131886453;

    public static final int ls_tutorial_page_five_main_message = 2131886454;

    public static final int ls_tutorial_page_five_second_message = 2131886455;

    public static final int ls_tutorial_page_five_title = 2131886456;

    public static final int ls_tutorial_page_four_main_message = 2131886457;

    public static final int ls_tutorial_page_four_second_message = 2131886458;

    public static final int ls_tutorial_page_four_title = 2131886459;

    public static final int ls_tutorial_page_one_main_message = 2131886460;

    public static final int ls_tutorial_page_one_second_message = 2131886461;

    public static final int ls_tutorial_page_one_second_message_anyone = 2131886462;

    public static final int ls_tutorial_page_one_second_message_easily_send = 2131886463;

    public static final int ls_tutorial_page_one_title = 2131886464;

    public static final int ls_tutorial_page_three_main_message = 2131886465;

    public static final int ls_tutorial_page_three_second_message = 2131886466;

    public static final int ls_tutorial_page_three_title = 2131886467;

    public static final int ls_tutorial_page_two_main_message = 2131886468;

    public static final int ls_tutorial_page_two_second_message = 2131886469;

    public static final int ls_tutorial_page_two_title = 2131886470;

    public static final int ls_upgrade = 2131886471;

    public static final int ls_upgrade_no_exclamation = 2131886472;

    public static final int ls_uploading = 2131886473;

    public static final int ls_uploading_success = 2131886474;

    public static final int ls_username = 2131886475;

    public static final int ls_yes = 2131886476;

    public static final int main_banner_id = 2131886549;

    public static final int main_url = 2131886550;

    public static final int marketURI = 2131886551;

    public static final int menu_attributions_title = 2131886574;

    public static final int menu_legal_title = 2131886575;

    public static final int menu_more_title = 2131886576;

    public static final int menu_privacy_policy_title = 2131886577;

    public static final int menu_terms_of_service_title = 2131886578;

    public static final int menu_version_title = 2131886579;

    public static final int menu_your_plan_title = 2131886580;

    public static final int message_photobolt_shutdown = 2131886581;

    public static final int new_folder_desc = 2131886653;

    public static final int new_folder_title = 2131886654;

    public static final int no_items = 2131886655;

    public static final int no_sd_card = 2131886656;

    public static final int no_text = 2131886657;

    public static final int no_wi_fi_connection = 2131886658;

    public static final int no_wifi_connection = 2131886659;

    public static final int no_wifi_desc = 2131886660;

    public static final int ok = 2131886674;

    public static final int onboard_slide1_cta = 2131886676;

    public static final int onboard_slide1_desc = 2131886677;

    public static final int onboard_slide1_title = 2131886678;

    public static final int onboard_slide2_cta = 2131886679;

    public static final int onboard_slide2_desc = 2131886680;

    public static final int onboard_slide2_title = 2131886681;

    public static final int onboard_slide3_cta = 2131886682;

    public static final int onboard_slide3_desc = 2131886683;

    public static final int onboard_slide3_title = 2131886684;

    public static final int onboard_slide4_cta = 2131886685;

    public static final int onboard_slide4_desc = 2131886686;

    public static final int onboard_slide4_secondary_cta = 2131886687;

    public static final int onboard_slide4_title = 2131886688;

    public static final int onboard_slide5_cta = 2131886689;

    public static final int onboard_slide5_desc = 2131886690;

    public static final int onboard_slide5_title = 2131886691;

    public static final int onboarding_1_button = 2131886692;

    public static final int onboarding_1_message = 2131886693;

    public static final int onboarding_1_title = 2131886694;

    public static final int onboarding_2_button = 2131886695;

    public static final int onboarding_2_message = 2131886696;

    public static final int onboarding_2_title = 2131886697;

    public static final int onboarding_3_button = 2131886698;

    public static final int onboarding_3_message = 2131886699;

    public static final int onboarding_3_title = 2131886700;

    public static final int onboarding_4_button = 2131886701;

    public static final int onboarding_4_message = 2131886702;

    public static final int onboarding_4_notnow = 2131886703;

    public static final int onboarding_4_title = 2131886704;

    public static final int one_drive_path = 2131886705;

    public static final int option = 2131886706;

    public static final int paywall_alert_success_message = 2131886713;

    public static final int paywall_alert_success_title = 2131886714;

    public static final int paywall_and_terms_title = 2131886715;

    public static final int paywall_before_title = 2131886716;

    public static final int paywall_benefit_1_free_title = 2131886717;

    public static final int paywall_benefit_1_pro_title = 2131886718;

    public static final int paywall_benefit_1_title = 2131886719;

    public static final int paywall_benefit_2_free_title = 2131886720;

    public static final int paywall_benefit_2_pro_title = 2131886721;

    public static final int paywall_benefit_2_title = 2131886722;

    public static final int paywall_benefit_3_free_title = 2131886723;

    public static final int paywall_benefit_3_pro_title = 2131886724;

    public static final int paywall_benefit_3_title = 2131886725;

    public static final int paywall_free_title = 2131886726;

    public static final int paywall_message = 2131886727;

    public static final int paywall_not_now_button = 2131886728;

    public static final int paywall_now_title = 2131886729;

    public static final int paywall_our_policy_title = 2131886730;

    public static final int paywall_pay_once_title = 2131886731;

    public static final int paywall_pro_title = 2131886732;

    public static final int paywall_recommended_plan = 2131886733;

    public static final int paywall_title = 2131886734;

    public static final int paywall_upgrade_button = 2131886735;

    public static final int pb_album_created_report_activity_description_text = 2131886736;

    public static final int pb_album_detail_activity_add_photos_btn_text = 2131886737;

    public static final int pb_album_detail_activity_album_expires_on = 2131886738;

    public static final int pb_album_detail_activity_delete_album_btn_text = 2131886739;

    public static final int pb_album_detail_activity_delete_confirm_dialog_text = 2131886740;

    public static final int pb_album_detail_activity_delete_confirm_dialog_title = 2131886741;

    public static final int pb_album_detail_activity_see_photos_btn_text = 2131886742;

    public static final int pb_album_detail_activity_share_btn_text = 2131886743;

    public static final int pb_album_detail_album_code = 2131886744;

    public static final int pb_album_see_photos = 2131886745;

    public static final int pb_album_sharing_error = 2131886746;

    public static final int pb_cancel_button_text = 2131886747;

    public static final int pb_cancel_download = 2131886748;

    public static final int pb_cancel_text = 2131886749;

    public static final int pb_cancel_upload = 2131886750;

    public static final int pb_create_album_activity_album_name_empty = 2131886751;

    public static final int pb_create_album_activity_my_album_text = 2131886752;

    public static final int pb_create_album_activity_next_text = 2131886753;

    public static final int pb_create_album_activity_no_photos = 2131886754;

    public static final int pb_create_album_activity_please_select_a_name_for_your_album_it_will_be_visible_by_the_people_you_share_it_with_text = 2131886755;

    public static final int pb_create_album_activity_title_text = 2131886756;

    public static final int pb_download_photos_activity_title_text = 2131886757;

    public static final int pb_download_photos_count = 2131886758;

    public static final int pb_login_activity_email_text = 2131886759;

    public static final int pb_login_activity_enter_your_email_and_password_text = 2131886760;

    public static final int pb_login_activity_forgot_your_password_text = 2131886761;

    public static final int pb_login_activity_go_text = 2131886762;

    public static final int pb_login_activity_password_text = 2131886763;

    public static final int pb_login_activity_title_text = 2131886764;

    public static final int pb_receive_from_someone_activity_title_text = 2131886765;

    public static final int pb_receive_from_someone_album_code_text = 2131886766;

    public static final int pb_receive_from_someone_next_text = 2131886767;

    public static final int pb_register_acticity_email_text = 2131886768;

    public static final int pb_register_acticity_enter_your_email_and_choose_a_password_text = 2131886769;

    public static final int pb_register_acticity_go_text = 2131886770;

    public static final int pb_register_acticity_password_text = 2131886771;

    public static final int pb_register_acticity_title_text = 2131886772;

    public static final int pb_send_to_someone_activity_get_started_by_creating_your_first_album_text = 2131886773;

    public static final int pb_send_to_someone_activity_no_albums_found_text = 2131886774;

    public static final int pb_send_to_someone_activity_title_text = 2131886775;

    public static final int pb_upload_photos_activity_title_text = 2131886776;

    public static final int pbphotosgalleryactivity_no_photos_selected_text = 2131886777;

    public static final int percentage = 2131886778;

    public static final int permission_denied_manage_media_rationale = 2131886779;

    public static final int permission_denied_nope = 2131886780;

    public static final int permission_denied_read_external_storage_permissions = 2131886781;

    public static final int permission_denied_read_external_storage_rationale = 2131886782;

    public static final int permission_denied_settings = 2131886783;

    public static final int photo_transfer_app_title = 2131886784;

    public static final int photos_and_videos = 2131886785;

    public static final int project_id = 2131886788;

    public static final int purchase_subscription_activity_already_purchased_restore_purchases_text = 2131886789;

    public static final int purchase_subscription_activity_get_full_access_text = 2131886790;

    public static final int quick_access = 2131886792;

    public static final int receive = 2131886795;

    public static final int receive_by_cloud = 2131886796;

    public static final int receive_from_another_device = 2131886797;

    public static final int receive_from_someone = 2131886798;

    public static final int receive_now = 2131886799;

    public static final int receive_over_wifi = 2131886800;

    public static final int recommend_message = 2131886801;

    public static final int removed_all_rememauthorize_every_new_connection = 2131886802;

    public static final int select_all = 2131886816;

    public static final int send = 2131886819;

    public static final int send_arch_prepare = 2131886820;

    public static final int send_arch_process = 2131886821;

    public static final int send_by_cloud = 2131886822;

    public static final int send_first_upper = 2131886823;

    public static final int send_now = 2131886824;

    public static final int send_over_wifi = 2131886825;

    public static final int send_to_another_device = 2131886826;

    public static final int send_to_someone = 2131886827;

    public static final int send_to_someone_url = 2131886828;

    public static final int send_video_prepare = 2131886829;

    public static final int send_video_process = 2131886830;

    public static final int settings_authorizations_title = 2131886831;

    public static final int settings_authorize_subtitle = 2131886832;

    public static final int settings_authorize_title = 2131886833;

    public static final int settings_clear_cache_subtitle = 2131886834;

    public static final int settings_clear_cache_success_alert_message = 2131886835;

    public static final int settings_clear_cache_title = 2131886836;

    public static final int settings_detect_duplicates_subtitle = 2131886837;

    public static final int settings_detect_duplicates_title = 2131886838;

    public static final int settings_forget_devices_subtitle = 2131886839;

    public static final int settings_forget_devices_success_alert_message = 2131886840;

    public static final int settings_forget_devices_title = 2131886841;

    public static final int settings_heic_to_jpg_subtitle = 2131886842;

    public static final int settings_heic_to_jpg_title = 2131886843;

    public static final int settings_http_port_error_alert_message = 2131886844;

    public static final int settings_http_port_message = 2131886845;

    public static final int settings_http_port_subtitle = 2131886846;

    public static final int settings_http_port_title = 2131886847;

    public static final int settings_notifications_title = 2131886848;

    public static final int settings_original_versions_subtitle = 2131886849;

    public static final int settings_original_versions_title = 2131886850;

    public static final int settings_restore_old_email_title = 2131886851;

    public static final int settings_restore_purchases_error_alert_message = 2131886852;

    public static final int settings_restore_purchases_error_alert_title = 2131886853;

    public static final int settings_restore_purchases_success_alert_message = 2131886854;

    public static final int settings_restore_purchases_success_alert_title = 2131886855;

    public static final int settings_skip_duplicates_subtitle = 2131886856;

    public static final int settings_skip_duplicates_title = 2131886857;

    public static final int settings_sort_subtitle = 2131886858;

    public static final int settings_sort_title = 2131886859;

    public static final int settings_sound_notifications_title = 2131886860;

    public static final int settings_sound_title = 2131886861;

    public static final int settings_system_title = 2131886862;

    public static final int settings_title = 2131886863;

    public static final int settings_transfer_preferences_title = 2131886864;

    public static final int sign_in_with_dropbox = 2131886867;

    public static final int sign_in_with_microsoft = 2131886868;

    public static final int start_activity_hotspot_warning_message = 2131886903;

    public static final int start_activity_hotspot_warning_title = 2131886904;

    public static final int sub_adv_desc1 = 2131886906;

    public static final int sub_adv_desc2 = 2131886907;

    public static final int sub_adv_title1 = 2131886908;

    public static final int sub_adv_title2 = 2131886909;

    public static final int sub_adv_title3 = 2131886910;

    public static final int sub_annual_title = 2131886911;

    public static final int sub_i_m_interested = 2131886912;

    public static final int sub_later_secondary_cta = 2131886913;

    public static final int sub_onboard_desc = 2131886914;

    public static final int sub_onboard_title = 2131886915;

    public static final int sub_pay_once_title = 2131886916;

    public static final int sub_paywall_desc = 2131886917;

    public static final int sub_paywall_title = 2131886918;

    public static final int sub_plan_type_free = 2131886919;

    public static final int sub_plan_type_pro = 2131886920;

    public static final int sub_price_info = 2131886921;

    public static final int sub_promption_desc = 2131886922;

    public static final int sub_recommended_plan = 2131886923;

    public static final int sub_with_ads_lbl = 2131886924;

    public static final int sub_without_ads_lbl = 2131886925;

    public static final int subtitle_upgrade = 2131886926;

    public static final int tab_about_name = 2131886929;

    public static final int tab_help_name = 2131886930;

    public static final int tell_a_friend = 2131886931;

    public static final int thanks_installing_message = 2131886935;

    public static final int thanks_installing_title = 2131886936;

    public static final int title_configuration = 2131886937;

    public static final int title_contact = 2131886938;

    public static final int title_free_activated_subtitle = 2131886939;

    public static final int title_free_activated_title = 2131886940;

    public static final int title_help = 2131886941;

    public static final int title_home_actions = 2131886942;

    public static final int title_ip = 2131886943;

    public static final int title_my_device = 2131886944;

    public static final int title_photobolt_shutdown = 2131886945;

    public static final int title_pro_activated = 2131886946;

    public static final int title_pro_activated_lifetime = 2131886947;

    public static final int title_pro_activated_until = 2131886948;

    public static final int title_rate = 2131886949;

    public static final int title_receive = 2131886950;

    public static final int title_receive_cloud = 2131886951;

    public static final int title_receive_device_manual = 2131886952;

    public static final int title_receive_device_refresh = 2131886953;

    public static final int title_receive_go_to_address = 2131886954;

    public static final int title_receive_mac = 2131886955;

    public static final int title_receive_pc = 2131886956;

    public static final int title_receive_pc_alternative = 2131886957;

    public static final int title_receive_pc_go_directly_address = 2131886958;

    public static final int title_receive_pc_or = 2131886959;

    public static final int title_receive_pc_transfer = 2131886960;

    public static final int title_receive_pc_type_numbers = 2131886961;

    public static final int title_recommend = 2131886962;

    public static final int title_selected_files = 2131886963;

    public static final int title_send = 2131886964;

    public static final int title_send_cloud = 2131886965;

    public static final int title_send_device = 2131886966;

    public static final int title_send_device_enter_address = 2131886967;

    public static final int title_send_device_manual_entry = 2131886968;

    public static final int title_send_device_receiving = 2131886969;

    public static final int title_send_device_select_name = 2131886970;

    public static final int title_send_mac = 2131886971;

    public static final int title_send_pc = 2131886972;

    public static final int title_send_pc_alternative = 2131886973;

    public static final int title_send_pc_go_directly_address = 2131886974;

    public static final int title_send_pc_go_to_address = 2131886975;

    public static final int title_send_pc_or = 2131886976;

    public static final int title_send_pc_transfer = 2131886977;

    public static final int title_send_pc_type_numbers = 2131886978;

    public static final int title_settings = 2131886979;

    public static final int title_suggest_feature = 2131886980;

    public static final int title_troubleshooting = 2131886981;

    public static final int title_upgrade = 2131886982;

    public static final int title_welcome = 2131886983;

    public static final int to_a_computer = 2131886984;

    public static final int to_another_device = 2131886985;

    public static final int tooltip_finish_button = 2131886987;

    public static final int tooltip_gallery_1_text = 2131886988;

    public static final int tooltip_gallery_2_text = 2131886989;

    public static final int tooltip_gallery_3_text = 2131886990;

    public static final int tooltip_gallery_4_text = 2131886991;

    public static final int tooltip_next_button = 2131886993;

    public static final int transfer_cancel_alert_message = 2131886994;

    public static final int transfer_cancel_alert_title = 2131886995;

    public static final int transfer_canceled_title = 2131886996;

    public static final int transfer_completed_interstitial_id = 2131886997;

    public static final int transfer_completed_message = 2131886998;

    public static final int transfer_completed_title = 2131886999;

    public static final int transfer_computer_connection_app_title = 2131887000;

    public static final int transfer_computer_connection_web_title = 2131887001;

    public static final int transfer_computer_no_app_email_body = 2131887002;

    public static final int transfer_computer_no_app_email_subject = 2131887003;

    public static final int transfer_connected_already_title = 2131887004;

    public static final int transfer_connected_title = 2131887005;

    public static final int transfer_connected_to_title = 2131887006;

    public static final int transfer_delete_after_transferring = 2131887007;

    public static final int transfer_destionation_title = 2131887008;

    public static final int transfer_detect_duplicates = 2131887009;

    public static final int transfer_device_alert_message = 2131887010;

    public static final int transfer_device_authorization_alert_message = 2131887011;

    public static final int transfer_device_empty_selection_alert_message = 2131887012;

    public static final int transfer_device_empty_selection_alert_title = 2131887013;

    public static final int transfer_device_explore_title = 2131887014;

    public static final int transfer_device_get_photos_title = 2131887015;

    public static final int transfer_device_not_connecting_button = 2131887016;

    public static final int transfer_devices_found_title = 2131887017;

    public static final int transfer_go_to_home_button = 2131887018;

    public static final int transfer_receive_from_computer_title = 2131887019;

    public static final int transfer_receive_from_device_message = 2131887020;

    public static final int transfer_receive_from_device_title = 2131887021;

    public static final int transfer_resolution_high_title = 2131887022;

    public static final int transfer_resolution_medium_title = 2131887023;

    public static final int transfer_resolution_title = 2131887024;

    public static final int transfer_send_to_computer_title = 2131887025;

    public static final int transfer_send_to_device_message = 2131887026;

    public static final int transfer_send_to_device_title = 2131887027;

    public static final int transfer_successfully_msg = 2131887028;

    public static final int transfer_successfully_title = 2131887029;

    public static final int transfer_tip_desktop_send_title = 2131887030;

    public static final int transfer_tip_desktop_upload_title = 2131887031;

    public static final int transfer_tip_device_title = 2131887032;

    public static final int transfer_tip_web_title = 2131887033;

    public static final int transfer_transferring_counter_title = 2131887034;

    public static final int transfer_transferring_title = 2131887035;

    public static final int transfer_waiting_computer_subtitle = 2131887036;

    public static final int transfer_waiting_missing_computer_app_button = 2131887037;

    public static final int transfer_waiting_title = 2131887038;

    public static final int transfer_waiting_web_subtitle = 2131887039;

    public static final int transfer_waiting_web_subtitle_2 = 2131887040;

    public static final int transfer_waiting_web_title = 2131887041;

    public static final int transferring_album_name = 2131887042;

    public static final int transferring_contancting = 2131887043;

    public static final int transferring_contancting_error_badformat = 2131887044;

    public static final int transferring_contancting_error_download = 2131887045;

    public static final int transferring_contancting_error_mov = 2131887046;

    public static final int transferring_contancting_error_nodevice = 2131887047;

    public static final int transferring_contancting_error_nophoto = 2131887048;

    public static final int transferring_contancting_error_title = 2131887049;

    public static final int transferring_receiving_photo = 2131887050;

    public static final int transferring_sending_photo = 2131887051;

    public static final int transferring_sending_video = 2131887052;

    public static final int transferring_total = 2131887053;

    public static final int transferring_upgrade_msg = 2131887054;

    public static final int transferring_upgrade_title = 2131887055;

    public static final int upgrade_all_devices = 2131887056;

    public static final int upgrade_backup = 2131887057;

    public static final int upgrade_free_version = 2131887058;

    public static final int upgrade_full_res = 2131887059;

    public static final int upgrade_no_ads = 2131887060;

    public static final int upgrade_one_time = 2131887061;

    public static final int upgrade_pc_mac_apps = 2131887062;

    public static final int upgrade_subtitle = 2131887063;

    public static final int upgrade_title = 2131887064;

    public static final int upgrade_to_pro = 2131887065;

    public static final int upgrade_unlimited = 2131887066;

    public static final int upload_alert_dialog_text = 2131887067;

    public static final int upload_alert_dialog_title = 2131887068;

    public static final int upload_receiving_files = 2131887069;

    public static final int upload_title = 2131887070;

    public static final int web_transfer_banner_id = 2131887077;

    public static final int welcomescreen_subtitle = 2131887079;

    public static final int well_done = 2131887080;

    public static final int whats_new_button = 2131887081;

    public static final int whats_new_cloud_feature_description = 2131887082;

    public static final int whats_new_cloud_feature_title = 2131887083;

    public static final int whats_new_media_feature_description = 2131887084;

    public static final int whats_new_media_feature_title = 2131887085;

    public static final int whats_new_notifications_feature_description = 2131887086;

    public static final int whats_new_notifications_feature_no_permission_description = 2131887087;

    public static final int whats_new_notifications_feature_title = 2131887088;

    public static final int whats_new_title = 2131887089;

    public static final int whats_new_ui_feature_description = 2131887090;

    public static final int whats_new_ui_feature_title = 2131887091;

    public static final int yes_text = 2131887092;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2131951627;

    public static final int AppThemeTransparent = 2131951631;

    public static final int AppTheme_AppBarOverlay = 2131951628;

    public static final int AppTheme_PopupOverlay = 2131951629;

    public static final int AppTheme_Purchase_Button = 2131951630;

    public static final int CustomCheckBox = 2131951912;

    public static final int CustomDialogTheme = 2131951913;

    public static final int Gallery_Filter_Button = 2131951933;

    public static final int CalleVikTabTextStyle = 2131951954;

    public static final int RoundedCorner = 2131951970;

    public static final int SelectDeviceHeaderTextStyle = 2131951988;

    public static final int SelectDeviceIconTextContainerStyle = 2131951989;

    public static final int SelectDeviceTextStyle = 2131951990;

    public static final int SendReceiveSection = 2131951991;

    public static final int SendReceiveSectionTitle = 2131951992;

    public static final int action_button = 2131952788;

    public static final int animation = 2131952789;

    public static final int pb_edit_text_style = 2131952790;

    public static final int snackbar_text = 2131952791;

    public static final int yellow_transparent_stoked_btn = 2131952792;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 2132082692;

    public static final int provider_paths = 2132082693;
  }
}
