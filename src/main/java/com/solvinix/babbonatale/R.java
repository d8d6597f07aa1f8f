package com.solvinix.babbonatale;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_anim = 2130771980;
        public static final int enter = 2130771997;
        public static final int exit = 2130771998;
        public static final int rv_anim = 2130772019;
        public static final int slide_down_animation = 2130772020;
        public static final int slide_up_animation = 2130772021;

        private anim() {
        }
    }

    public static final class array {
        public static final int colors_load = 2130903040;
        public static final int dialog_set_wallpaper = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static final int arc_colors = 2130968643;
        public static final int arc_margin = 2130968644;
        public static final int arc_speed = 2130968645;
        public static final int arc_style = 2130968646;
        public static final int arc_thickness = 2130968647;
        public static final int piv_animationDuration = 2130969559;
        public static final int piv_animationType = 2130969560;
        public static final int piv_autoVisibility = 2130969561;
        public static final int piv_count = 2130969562;
        public static final int piv_dynamicCount = 2130969563;
        public static final int piv_interactiveAnimation = 2130969564;
        public static final int piv_orientation = 2130969565;
        public static final int piv_padding = 2130969566;
        public static final int piv_radius = 2130969567;
        public static final int piv_rtl_mode = 2130969568;
        public static final int piv_scaleFactor = 2130969569;
        public static final int piv_select = 2130969570;
        public static final int piv_selectedColor = 2130969571;
        public static final int piv_strokeWidth = 2130969572;
        public static final int piv_unselectedColor = 2130969573;
        public static final int piv_viewPager = 2130969574;
        public static final int sb_handlerColor = 2130969636;
        public static final int sb_horizontal = 2130969637;
        public static final int sb_indicatorColor = 2130969638;
        public static final int sb_indicatorTextColor = 2130969639;
        public static final int sliderAnimationDuration = 2130969703;
        public static final int sliderAutoCycleDirection = 2130969704;
        public static final int sliderAutoCycleEnabled = 2130969705;
        public static final int sliderIndicatorAnimationDuration = 2130969706;
        public static final int sliderIndicatorEnabled = 2130969707;
        public static final int sliderIndicatorGravity = 2130969708;
        public static final int sliderIndicatorMargin = 2130969709;
        public static final int sliderIndicatorMarginBottom = 2130969710;
        public static final int sliderIndicatorMarginLeft = 2130969711;
        public static final int sliderIndicatorMarginRight = 2130969712;
        public static final int sliderIndicatorMarginTop = 2130969713;
        public static final int sliderIndicatorOrientation = 2130969714;
        public static final int sliderIndicatorPadding = 2130969715;
        public static final int sliderIndicatorRadius = 2130969716;
        public static final int sliderIndicatorRtlMode = 2130969717;
        public static final int sliderIndicatorSelectedColor = 2130969718;
        public static final int sliderIndicatorUnselectedColor = 2130969719;
        public static final int sliderScrollTimeInSec = 2130969720;
        public static final int sliderStartAutoCycle = 2130969721;

        private attr() {
        }
    }

    public static final class color {
        public static final int add_gray = 2131099675;
        public static final int background = 2131099678;
        public static final int base_asset_text_color = 2131099683;
        public static final int black = 2131099684;
        public static final int card = 2131099699;
        public static final int colorAccent = 2131099704;
        public static final int colorCategory = 2131099705;
        public static final int colorGreyDark = 2131099706;
        public static final int colorGreyMedium = 2131099707;
        public static final int colorGreySoft = 2131099708;
        public static final int colorOnPrimary = 2131099709;
        public static final int colorOverlayDark = 2131099710;
        public static final int colorOverlaySoft = 2131099711;
        public static final int colorPlaceholder = 2131099712;
        public static final int colorPrimary = 2131099713;
        public static final int colorPrimaryVariant = 2131099714;
        public static final int colorRipple = 2131099715;
        public static final int coloraccent = 2131099716;
        public static final int ic_launcher_background = 2131099802;
        public static final int native_ads_background = 2131100486;
        public static final int teal_200 = 2131100510;
        public static final int teal_700 = 2131100511;
        public static final int text_black = 2131100512;
        public static final int text_color = 2131100513;
        public static final int text_white = 2131100514;
        public static final int transparent = 2131100517;
        public static final int warning = 2131100518;
        public static final int warning_background = 2131100519;
        public static final int white = 2131100520;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165926;
        public static final int button_height = 2131165929;
        public static final int call_to_action_asset_min_height = 2131165930;
        public static final int circular_corner_radius = 2131165934;
        public static final int corner_radius = 2131165943;
        public static final int icon_size = 2131166123;
        public static final int item_padding = 2131166124;
        public static final int list_item_padding = 2131166128;
        public static final int list_item_text_padding = 2131166129;
        public static final int margin_10dp = 2131166518;
        public static final int margin_15dp = 2131166519;
        public static final int margin_5dp = 2131166520;
        public static final int native_asset_text_size_large = 2131166882;
        public static final int native_asset_text_size_medium = 2131166883;
        public static final int native_asset_text_size_small = 2131166884;
        public static final int native_favicon_height = 2131166885;
        public static final int native_favicon_width = 2131166886;
        public static final int native_image_height = 2131166887;
        public static final int native_image_width = 2131166888;
        public static final int native_offset_large = 2131166889;
        public static final int native_offset_medium = 2131166890;
        public static final int native_offset_small = 2131166891;
        public static final int navigation_item_text_padding = 2131166892;
        public static final int navigation_item_text_size = 2131166893;
        public static final int offset_medium = 2131166909;
        public static final int padding10 = 2131166913;
        public static final int padding_large = 2131166914;
        public static final int padding_small = 2131166915;
        public static final int rounded_corner_radius = 2131166916;
        public static final int stroke_width = 2131166917;
        public static final int thumbnail_height = 2131166919;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_btn = 2131230845;
        public static final int bg_dialog = 2131230846;
        public static final int bg_edittext = 2131230847;
        public static final int bg_gradient = 2131230848;
        public static final int bg_gradient_round = 2131230849;
        public static final int bg_gradient_soft = 2131230850;
        public static final int bg_gradient_top = 2131230851;
        public static final int bg_shadow = 2131230852;
        public static final int bg_shimmer = 2131230853;
        public static final int bg_toolbar = 2131230854;
        public static final int black_bg1 = 2131230855;
        public static final int border_ad_view = 2131230856;
        public static final int color_cursor_white = 2131230866;
        public static final int custom_border = 2131230886;
        public static final int default_scroll_handle_bottom = 2131230898;
        public static final int default_scroll_handle_left = 2131230899;
        public static final int default_scroll_handle_right = 2131230900;
        public static final int default_scroll_handle_top = 2131230901;
        public static final int ic_access_time = 2131230993;
        public static final int ic_action_download = 2131230994;
        public static final int ic_action_set = 2131230995;
        public static final int ic_arrow_circle_right_outline = 2131230997;
        public static final int ic_baseline_access_time_24 = 2131230998;
        public static final int ic_baseline_arrow_back_ios_24 = 2131230999;
        public static final int ic_baseline_arrow_forward_ios_24 = 2131231000;
        public static final int ic_baseline_arrow_left_24 = 2131231001;
        public static final int ic_baseline_arrow_right_24 = 2131231002;
        public static final int ic_baseline_autorenew_24 = 2131231003;
        public static final int ic_baseline_menu_24 = 2131231004;
        public static final int ic_baseline_pause_24 = 2131231005;
        public static final int ic_baseline_random_24 = 2131231006;
        public static final int ic_baseline_share_24 = 2131231007;
        public static final int ic_baseline_thumb = 2131231008;
        public static final int ic_close_white_24dp = 2131231017;
        public static final int ic_contact = 2131231018;
        public static final int ic_copy = 2131231019;
        public static final int ic_fullscreen_close = 2131231020;
        public static final int ic_fullscreen_open = 2131231021;
        public static final int ic_graphic_eq_24dp = 2131231022;
        public static final int ic_launcher = 2131231024;
        public static final int ic_launcher_foreground = 2131231025;
        public static final int ic_like = 2131231026;
        public static final int ic_liked = 2131231027;
        public static final int ic_play_arrow_white_24dp = 2131231037;
        public static final int ic_radio = 2131231038;
        public static final int ic_rotation = 2131231039;
        public static final int ic_search = 2131231040;
        public static final int ic_share = 2131231042;
        public static final int ic_share_icon = 2131231043;
        public static final int ic_share_status = 2131231044;
        public static final int ic_shield = 2131231045;
        public static final int ic_skip_next_grey_24dp = 2131231046;
        public static final int ic_skip_previous_grey_24dp = 2131231047;
        public static final int ic_sort = 2131231048;
        public static final int ic_star = 2131231049;
        public static final int ic_vidcall_end_call = 2131231050;
        public static final int ic_vidcall_mike_on = 2131231051;
        public static final int ic_vidcall_video_on = 2131231052;
        public static final int ic_whatsapp = 2131231053;
        public static final int ic_whatshot = 2131231054;
        public static final int image_placeholder = 2131231055;
        public static final int img = 2131231056;
        public static final int img_1 = 2131231057;
        public static final int img_seekbar_bg = 2131231058;
        public static final int img_seekbar_progress = 2131231059;
        public static final int loading_bg = 2131231061;
        public static final int mp4 = 2131231177;
        public static final int play_button = 2131231233;
        public static final int play_music = 2131231234;
        public static final int popup_background = 2131231235;
        public static final int progress_limit = 2131231236;
        public static final int rectangle = 2131231237;
        public static final int rounded_corners = 2131231238;
        public static final int seek_handler = 2131231239;
        public static final int seekbar_progress = 2131231240;
        public static final int seekbar_progress_bg = 2131231241;
        public static final int shadow_background = 2131231242;
        public static final int video_call_bottom_gradieant = 2131231250;
        public static final int video_call_bottom_gradient = 2131231251;
        public static final int wiz_default = 2131231254;
        public static final int wiz_selector = 2131231255;
        public static final int wiz_slected = 2131231256;

        private drawable() {
        }
    }

    public static final class font {
        public static final int custom_font = 2131296256;
        public static final int poppins_bold = 2131296266;

        private font() {
        }
    }

    public static final class id {
        public static final int BANNER = 2131361793;
        public static final int Text = 2131361819;
        public static final int Text2 = 2131361820;
        public static final int action_sort = 2131361878;
        public static final int action_sort_latest = 2131361879;
        public static final int action_sort_time = 2131361880;
        public static final int ad = 2131361884;
        public static final int ad_advertiser = 2131361885;
        public static final int ad_app_icon = 2131361886;
        public static final int ad_attribution = 2131361887;
        public static final int ad_body = 2131361888;
        public static final int ad_call_to_action = 2131361889;
        public static final int ad_choices_container = 2131361890;
        public static final int ad_headline = 2131361891;
        public static final int ad_installs = 2131361892;
        public static final int ad_media = 2131361893;
        public static final int ad_options_view = 2131361894;
        public static final int ad_price = 2131361896;
        public static final int ad_stars = 2131361897;
        public static final int ad_store = 2131361898;
        public static final int ad_unit = 2131361899;
        public static final int advertiser_textView = 2131361907;
        public static final int animationView = 2131361917;
        public static final int appbar = 2131361920;
        public static final int auto = 2131361924;
        public static final int back_and_forth = 2131361929;
        public static final int banner_ad_view = 2131361930;
        public static final int bg_shadow_bottom = 2131361937;
        public static final int bg_shadow_top = 2131361938;
        public static final int body_text_view = 2131361943;
        public static final int bottmLyt = 2131361944;
        public static final int btn_save = 2131361955;
        public static final int btn_share = 2131361956;
        public static final int cameravideo = 2131361961;
        public static final int camevv = 2131361962;
        public static final int canselliner = 2131361965;
        public static final int card_view = 2131361966;
        public static final int card_view_item_article_shadow = 2131361967;
        public static final int cat = 2131361969;
        public static final int catviewpager = 2131361970;
        public static final int christmasCountdown = 2131361981;
        public static final int christmasCountdownLayout = 2131361982;
        public static final int close = 2131361991;
        public static final int collapsing_toolbar = 2131361994;
        public static final int color = 2131361995;
        public static final int complete_arc = 2131361996;
        public static final int contact_us = 2131362000;
        public static final int container = 2131362001;
        public static final int coordinatorLayout = 2131362007;
        public static final int copy = 2131362008;
        public static final int countdownTitle = 2131362010;
        public static final int cta_button = 2131362013;
        public static final int cv = 2131362018;
        public static final int cv_post = 2131362019;
        public static final int cv_search = 2131362020;
        public static final int cvbanner = 2131362021;
        public static final int cvbar = 2131362022;
        public static final int date = 2131362024;
        public static final int download = 2131362067;
        public static final int drawer_layout = 2131362076;
        public static final int drop = 2131362077;
        public static final int endcallvideo = 2131362091;
        public static final int exoPlayerView = 2131362096;
        public static final int exo_fullscreen_button = 2131362116;
        public static final int fast = 2131362150;
        public static final int fill = 2131362154;
        public static final int fl_adplaceholder = 2131362167;
        public static final int fl_shadow_container = 2131362168;
        public static final int getStarted = 2131362175;
        public static final int goNext = 2131362183;
        public static final int horizontal = 2131362197;
        public static final int ic_date = 2131362199;
        public static final int icon1 = 2131362201;
        public static final int icon5 = 2131362202;
        public static final int icon6 = 2131362203;
        public static final int icon7 = 2131362204;
        public static final int icon_image_view = 2131362206;
        public static final int image = 2131362214;
        public static final int imageSlider = 2131362215;
        public static final int img = 2131362217;
        public static final int iv_auto_image_slider = 2131362247;
        public static final int iv_gif_container = 2131362248;
        public static final int layout = 2131362252;
        public static final int layoutBtn = 2131362253;
        public static final int layout_banner = 2131362254;
        public static final int layout_load_more = 2131362255;
        public static final int layout_no_internet = 2131362256;
        public static final int layout_no_result = 2131362257;
        public static final int layout_progress = 2131362258;
        public static final int layout_tool = 2131362259;
        public static final int layout_tool_below = 2131362260;
        public static final int layouttoolbar = 2131362261;
        public static final int left = 2131362262;
        public static final int ll7 = 2131362272;
        public static final int ll8 = 2131362273;
        public static final int ll_add = 2131362274;
        public static final int loader = 2131362276;
        public static final int loadertext = 2131362277;
        public static final int lottie_santa_waving = 2131362280;
        public static final int lytParent = 2131362281;
        public static final int lyt_Rel = 2131362282;
        public static final int lyt_bottom = 2131362283;
        public static final int lyt_image = 2131362284;
        public static final int lyt_ratio = 2131362285;
        public static final int lyt_shadow = 2131362286;
        public static final int lyt_tool = 2131362287;
        public static final int media_view_container = 2131362318;
        public static final int medium = 2131362319;
        public static final int msg = 2131362331;
        public static final int native_ad_body = 2131362356;
        public static final int native_ad_call_to_action = 2131362357;
        public static final int native_ad_layout = 2131362358;
        public static final int native_ad_social_context = 2131362359;
        public static final int native_ad_sponsored_label = 2131362360;
        public static final int native_ad_title = 2131362361;
        public static final int native_banner = 2131362362;
        public static final int nav_view = 2131362363;
        public static final int next = 2131362375;
        public static final int nextPage = 2131362376;
        public static final int no = 2131362377;
        public static final int none = 2131362381;
        public static final int off = 2131362387;
        public static final int on = 2131362391;
        public static final int pause = 2131362426;
        public static final int pdfView = 2131362427;
        public static final int play = 2131362431;
        public static final int postLayout = 2131362434;
        public static final int prev = 2131362436;
        public static final int prevPage = 2131362437;
        public static final int privacy = 2131362439;
        public static final int progressBar = 2131362440;
        public static final int progress_bar = 2131362441;
        public static final int rate = 2131362445;
        public static final int refresh = 2131362452;
        public static final int reindeerAnimation = 2131362453;
        public static final int relative_layout_item_imge = 2131362454;
        public static final int right = 2131362461;
        public static final int rv = 2131362469;
        public static final int rvCat = 2131362470;
        public static final int rvpost = 2131362471;
        public static final int scale = 2131362475;
        public static final int scale_down = 2131362476;
        public static final int scrollView = 2131362481;
        public static final int search = 2131362483;
        public static final int share = 2131362497;
        public static final int shimmerlayout = 2131362500;
        public static final int simple_arc = 2131362505;
        public static final int slide = 2131362509;
        public static final int slow = 2131362510;
        public static final int songCurrentDurationLabel = 2131362516;
        public static final int songName = 2131362517;
        public static final int songProgressBar = 2131362518;
        public static final int songTotalDurationLabel = 2131362519;
        public static final int sub_title_toolbar = 2131362547;
        public static final int swap = 2131362552;
        public static final int swipeRefreshLayout = 2131362553;
        public static final int tabLayout1 = 2131362554;
        public static final int tablayout = 2131362558;
        public static final int textView = 2131362579;
        public static final int thinWorm = 2131362590;
        public static final int thumb = 2131362591;
        public static final int thumbnail = 2131362592;
        public static final int title = 2131362596;
        public static final int title_text_view = 2131362599;
        public static final int title_toolbar = 2131362600;
        public static final int toolbar = 2131362602;
        public static final int tv = 2131362622;
        public static final int tv1 = 2131362623;
        public static final int tv5 = 2131362624;
        public static final int tv6 = 2131362625;
        public static final int tv7 = 2131362626;
        public static final int tv_auto_image_slider = 2131362627;
        public static final int vertical = 2131362637;
        public static final int videoLayout = 2131362639;
        public static final int viewPager2 = 2131362644;
        public static final int vp4 = 2131362653;
        public static final int webvew = 2131362655;
        public static final int webview = 2131362656;
        public static final int whatsapp = 2131362658;
        public static final int window = 2131362661;
        public static final int worm = 2131362665;
        public static final int yes = 2131362671;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_browse = 2131558428;
        public static final int activity_container = 2131558429;
        public static final int activity_container2 = 2131558430;
        public static final int activity_favourite = 2131558432;
        public static final int activity_intro = 2131558433;
        public static final int activity_main = 2131558434;
        public static final int activity_pdf = 2131558435;
        public static final int activity_pdf_view = 2131558436;
        public static final int activity_play_song = 2131558437;
        public static final int activity_post = 2131558438;
        public static final int activity_post_view = 2131558439;
        public static final int activity_search = 2131558440;
        public static final int activity_song = 2131558441;
        public static final int activity_splash = 2131558442;
        public static final int activity_video = 2131558443;
        public static final int activity_video_play = 2131558444;
        public static final int activity_wallpaper = 2131558445;
        public static final int activity_wallpaper_detail = 2131558446;
        public static final int admob_native_ad_layout = 2131558448;
        public static final int banner_add = 2131558449;
        public static final int custom_controls = 2131558452;
        public static final int dialog_all = 2131558478;
        public static final int exo_player_custom_controller = 2131558482;
        public static final int fb_native_ad_layout = 2131558492;
        public static final int fragment_category = 2131558493;
        public static final int fragment_html = 2131558494;
        public static final int fragment_pdf = 2131558495;
        public static final int fragment_post = 2131558496;
        public static final int fragment_song = 2131558497;
        public static final int fragment_video = 2131558498;
        public static final int fragment_wallpaper = 2131558499;
        public static final int fragment_web = 2131558500;
        public static final int image_slider_layout_item = 2131558501;
        public static final int item_admob_native_ads = 2131558504;
        public static final int item_cat = 2131558505;
        public static final int item_cat_two = 2131558506;
        public static final int item_native = 2131558507;
        public static final int item_post = 2131558508;
        public static final int item_song = 2131558509;
        public static final int item_status = 2131558510;
        public static final int item_subcat = 2131558511;
        public static final int item_subcat_two = 2131558512;
        public static final int item_video = 2131558513;
        public static final int item_viewpager = 2131558514;
        public static final int item_wallpaper = 2131558515;
        public static final int layout_banner = 2131558516;
        public static final int layout_no_internet = 2131558517;
        public static final int layout_no_result = 2131558518;
        public static final int loader_layout = 2131558520;
        public static final int loading_item = 2131558521;
        public static final int native_custom_ad_view = 2131558593;
        public static final int nav_header_main = 2131558594;
        public static final int row_intro = 2131558612;
        public static final int toolbar = 2131558618;
        public static final int toolbar_noadd = 2131558619;
        public static final int yandex_custom_native = 2131558620;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131689472;
        public static final int share_menu = 2131689473;
        public static final int web_menu = 2131689474;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int loader = 2131886083;
        public static final int loading_paperplane = 2131886084;
        public static final int maintanance = 2131886085;
        public static final int nodata = 2131886089;
        public static final int nointernet = 2131886090;
        public static final int refer_earn = 2131886091;
        public static final int reindeer_animation = 2131886092;
        public static final int santa_waving = 2131886093;
        public static final int update_fixed = 2131886094;
        public static final int your_animation = 2131886095;

        private raw() {
        }
    }

    public static final class string {
        public static final int AD = 2131951616;
        public static final int ADMOB_APPID = 2131951617;
        public static final int ADMOB_OPEN_APP_ID = 2131951618;
        public static final int Christmas_Countdown = 2131951619;
        public static final int Yandex_open_adunit = 2131951620;
        public static final int added_favourite = 2131951649;
        public static final int app_icon_description = 2131951655;
        public static final int app_name = 2131951656;
        public static final int btn_done = 2131951667;
        public static final int btn_set_wallpaper = 2131951668;
        public static final int cancel = 2131951676;
        public static final int check_favourite_status = 2131951680;
        public static final int com_crashlytics_android_build_id = 2131951682;
        public static final int contact_email = 2131951702;
        public static final int contact_info = 2131951703;
        public static final int contact_subject = 2131951704;
        public static final int contact_us = 2131951705;
        public static final int copied_to_clipboard = 2131951706;
        public static final int day = 2131951708;
        public static final int dialog_option_cancel = 2131951712;
        public static final int dialog_option_ok = 2131951713;
        public static final int dialog_set_title = 2131951714;
        public static final int downloading_video_with_progress = 2131951719;
        public static final int dummy_text = 2131951720;
        public static final int exit = 2131951724;
        public static final int faild_loadvideo = 2131951781;
        public static final int favourite = 2131951785;
        public static final int feedback = 2131951788;
        public static final int generic_error_message = 2131951789;
        public static final int get_started = 2131951790;
        public static final int hello_blank_fragment = 2131951793;
        public static final int install_now = 2131951796;
        public static final int install_now_description = 2131951797;
        public static final int loading = 2131951812;
        public static final int maintenance = 2131951835;
        public static final int menu_latest = 2131951858;
        public static final int menu_old = 2131951859;
        public static final int merry_christmas = 2131951860;
        public static final int msg_apply_wallpaper = 2131951890;
        public static final int msg_loading_wallpaper = 2131951891;
        public static final int msg_preparing_post = 2131951892;
        public static final int msg_preparing_wallpaper = 2131951893;
        public static final int msg_success_applied = 2131951894;
        public static final int msg_success_saved = 2131951895;
        public static final int msg_title_success = 2131951896;
        public static final int native_ad_age_text = 2131951959;
        public static final int native_ad_body_text = 2131951960;
        public static final int native_ad_call_to_action_text = 2131951961;
        public static final int native_ad_domain_text = 2131951962;
        public static final int native_ad_sponsored_text = 2131951963;
        public static final int native_ad_title_text = 2131951964;
        public static final int native_ad_warning_text = 2131951965;
        public static final int native_appinstall_price_text = 2131951966;
        public static final int navigation_drawer_close = 2131951970;
        public static final int navigation_drawer_open = 2131951971;
        public static final int network_error = 2131951972;
        public static final int new_update_available = 2131951973;
        public static final int next = 2131951974;
        public static final int night = 2131951975;
        public static final int no = 2131951976;
        public static final int no_internet_connection = 2131951977;
        public static final int no_more_data = 2131951978;
        public static final int no_more_wallpaper = 2131951979;
        public static final int ok = 2131951995;
        public static final int on_end_page = 2131951996;
        public static final int on_end_pdf = 2131951997;
        public static final int on_end_song = 2131951998;
        public static final int on_first_pdf = 2131951999;
        public static final int on_first_song = 2131952000;
        public static final int one_signalAppid = 2131952001;
        public static final int oops = 2131952002;
        public static final int open_ad_type = 2131952003;
        public static final int option_yes = 2131952004;
        public static final int permission_needed_message = 2131952010;
        public static final int permission_needed_title = 2131952011;
        public static final int please_wait = 2131952015;
        public static final int premium_content = 2131952016;
        public static final int premium_content_desc = 2131952017;
        public static final int previous = 2131952018;
        public static final int privacy_info = 2131952019;
        public static final int privacy_policy = 2131952020;
        public static final int privacy_policy_url = 2131952021;
        public static final int rate_us = 2131952023;
        public static final int read_pdf = 2131952024;
        public static final int removed_favourite = 2131952025;
        public static final int result_is_on_the_way = 2131952026;
        public static final int retry = 2131952027;
        public static final int save = 2131952035;
        public static final int search_here = 2131952039;
        public static final int search_html_title = 2131952040;
        public static final int search_pdf_title = 2131952042;
        public static final int search_song_title = 2131952043;
        public static final int search_text_title = 2131952044;
        public static final int search_video_title = 2131952045;
        public static final int search_wallpaper_title = 2131952046;
        public static final int search_web_title = 2131952047;
        public static final int send_email = 2131952051;
        public static final int server_error = 2131952052;
        public static final int set_both = 2131952053;
        public static final int set_home_screen = 2131952054;
        public static final int set_lock_screen = 2131952055;
        public static final int share = 2131952056;
        public static final int share_app = 2131952057;
        public static final int share_info = 2131952058;
        public static final int share_text = 2131952059;
        public static final int short_by = 2131952060;
        public static final int skip = 2131952063;
        public static final int snack_bar_error = 2131952064;
        public static final int snack_bar_failed = 2131952065;
        public static final int snack_bar_saving = 2131952066;
        public static final int something_went_wrong = 2131952067;
        public static final int title = 2131952071;
        public static final int title_menu_search = 2131952072;
        public static final int type_here_to_search = 2131952073;
        public static final int unknown_error_occurred = 2131952074;
        public static final int update = 2131952075;
        public static final int vpn_warning = 2131952077;
        public static final int wallpaper_apply = 2131952078;
        public static final int warning = 2131952079;
        public static final int yes = 2131952085;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionBar = 2132017152;
        public static final int ActionBar_TitleTextStyle = 2132017153;
        public static final int AlertDialogDanger = 2132017156;
        public static final int CustomAlertDialog = 2132017446;
        public static final int MaterialButtonStyle = 2132017514;
        public static final int MaterialButtonStyleGray = 2132017515;
        public static final int Theme_App = 2132017797;
        public static final int Theme_AppBarOverlay = 2132017799;
        public static final int Theme_App_NoActionBar = 2132017798;
        public static final int ToolbarFontStyle = 2132018021;
        public static final int ToolbarTheme = 2132018022;

        private style() {
        }
    }

    public static final class styleable {
        public static final int PageIndicatorView_piv_animationDuration = 0;
        public static final int PageIndicatorView_piv_animationType = 1;
        public static final int PageIndicatorView_piv_autoVisibility = 2;
        public static final int PageIndicatorView_piv_count = 3;
        public static final int PageIndicatorView_piv_dynamicCount = 4;
        public static final int PageIndicatorView_piv_interactiveAnimation = 5;
        public static final int PageIndicatorView_piv_orientation = 6;
        public static final int PageIndicatorView_piv_padding = 7;
        public static final int PageIndicatorView_piv_radius = 8;
        public static final int PageIndicatorView_piv_rtl_mode = 9;
        public static final int PageIndicatorView_piv_scaleFactor = 10;
        public static final int PageIndicatorView_piv_select = 11;
        public static final int PageIndicatorView_piv_selectedColor = 12;
        public static final int PageIndicatorView_piv_strokeWidth = 13;
        public static final int PageIndicatorView_piv_unselectedColor = 14;
        public static final int PageIndicatorView_piv_viewPager = 15;
        public static final int ScrollBar_sb_handlerColor = 0;
        public static final int ScrollBar_sb_horizontal = 1;
        public static final int ScrollBar_sb_indicatorColor = 2;
        public static final int ScrollBar_sb_indicatorTextColor = 3;
        public static final int SimpleArcLoader_arc_colors = 0;
        public static final int SimpleArcLoader_arc_margin = 1;
        public static final int SimpleArcLoader_arc_speed = 2;
        public static final int SimpleArcLoader_arc_style = 3;
        public static final int SimpleArcLoader_arc_thickness = 4;
        public static final int SliderView_sliderAnimationDuration = 0;
        public static final int SliderView_sliderAutoCycleDirection = 1;
        public static final int SliderView_sliderAutoCycleEnabled = 2;
        public static final int SliderView_sliderIndicatorAnimationDuration = 3;
        public static final int SliderView_sliderIndicatorEnabled = 4;
        public static final int SliderView_sliderIndicatorGravity = 5;
        public static final int SliderView_sliderIndicatorMargin = 6;
        public static final int SliderView_sliderIndicatorMarginBottom = 7;
        public static final int SliderView_sliderIndicatorMarginLeft = 8;
        public static final int SliderView_sliderIndicatorMarginRight = 9;
        public static final int SliderView_sliderIndicatorMarginTop = 10;
        public static final int SliderView_sliderIndicatorOrientation = 11;
        public static final int SliderView_sliderIndicatorPadding = 12;
        public static final int SliderView_sliderIndicatorRadius = 13;
        public static final int SliderView_sliderIndicatorRtlMode = 14;
        public static final int SliderView_sliderIndicatorSelectedColor = 15;
        public static final int SliderView_sliderIndicatorUnselectedColor = 16;
        public static final int SliderView_sliderScrollTimeInSec = 17;
        public static final int SliderView_sliderStartAutoCycle = 18;
        public static final int[] PageIndicatorView = {R.attr.piv_animationDuration, R.attr.piv_animationType, R.attr.piv_autoVisibility, R.attr.piv_count, R.attr.piv_dynamicCount, R.attr.piv_interactiveAnimation, R.attr.piv_orientation, R.attr.piv_padding, R.attr.piv_radius, R.attr.piv_rtl_mode, R.attr.piv_scaleFactor, R.attr.piv_select, R.attr.piv_selectedColor, R.attr.piv_strokeWidth, R.attr.piv_unselectedColor, R.attr.piv_viewPager};
        public static final int[] ScrollBar = {R.attr.sb_handlerColor, R.attr.sb_horizontal, R.attr.sb_indicatorColor, R.attr.sb_indicatorTextColor};
        public static final int[] SimpleArcLoader = {R.attr.arc_colors, R.attr.arc_margin, R.attr.arc_speed, R.attr.arc_style, R.attr.arc_thickness};
        public static final int[] SliderView = {R.attr.sliderAnimationDuration, R.attr.sliderAutoCycleDirection, R.attr.sliderAutoCycleEnabled, R.attr.sliderIndicatorAnimationDuration, R.attr.sliderIndicatorEnabled, R.attr.sliderIndicatorGravity, R.attr.sliderIndicatorMargin, R.attr.sliderIndicatorMarginBottom, R.attr.sliderIndicatorMarginLeft, R.attr.sliderIndicatorMarginRight, R.attr.sliderIndicatorMarginTop, R.attr.sliderIndicatorOrientation, R.attr.sliderIndicatorPadding, R.attr.sliderIndicatorRadius, R.attr.sliderIndicatorRtlMode, R.attr.sliderIndicatorSelectedColor, R.attr.sliderIndicatorUnselectedColor, R.attr.sliderScrollTimeInSec, R.attr.sliderStartAutoCycle};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132148225;

        private xml() {
        }
    }
}
