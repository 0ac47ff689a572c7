package com.xw.lwallpaper.fairyhouse;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int border_color=0x7f010004;
        public static final int border_width=0x7f010003;
        public static final int circleCrop=0x7f010007;
        public static final int imageAspectRatio=0x7f010006;
        public static final int imageAspectRatioAdjust=0x7f010005;
        public static final int layoutManager=0x7f010008;
        public static final int reverseLayout=0x7f01000a;
        public static final int riv_border_color=0x7f01000e;
        public static final int riv_border_width=0x7f01000d;
        public static final int riv_corner_radius=0x7f01000c;
        public static final int riv_mutate_background=0x7f01000f;
        public static final int riv_oval=0x7f010010;
        public static final int riv_tile_mode=0x7f010011;
        public static final int riv_tile_mode_x=0x7f010012;
        public static final int riv_tile_mode_y=0x7f010013;
        public static final int spanCount=0x7f010009;
        public static final int stackFromEnd=0x7f01000b;
    }
    public static final class color {
        public static final int base_title=0x7f0a0000;
        public static final int base_title_bg=0x7f0a0001;
        public static final int black=0x7f0a0002;
        public static final int btn_normal_bg=0x7f0a0003;
        public static final int btn_press_bg=0x7f0a0004;
        public static final int popup_window_bg=0x7f0a0005;
    }
    public static final class dimen {
        public static final int header_footer_left_right_padding=0x7f0b0000;
        public static final int header_footer_top_bottom_padding=0x7f0b0001;
        public static final int indicator_corner_radius=0x7f0b0002;
        public static final int indicator_internal_padding=0x7f0b0003;
        public static final int indicator_right_padding=0x7f0b0004;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0b0005;
        public static final int rounded_corner=0x7f0b0006;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int btn_bg_normal=0x7f020001;
        public static final int btn_bg_press=0x7f020002;
        public static final int btn_select_bg=0x7f020003;
        public static final int check_box=0x7f020004;
        public static final int check_box_like=0x7f020005;
        public static final int create=0x7f020006;
        public static final int default_ptr_rotate=0x7f020007;
        public static final int download_2=0x7f020008;
        public static final int download_nomal_bg=0x7f020009;
        public static final int download_press_bg=0x7f02000a;
        public static final int download_select_bg=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int image_default=0x7f02000e;
        public static final int indicator_arrow=0x7f02000f;
        public static final int indicator_bg_bottom=0x7f020010;
        public static final int indicator_bg_top=0x7f020011;
        public static final int magic=0x7f020012;
        public static final int make=0x7f020013;
        public static final int navigation_gift=0x7f020014;
        public static final int navigation_more=0x7f020015;
        public static final int navigation_return=0x7f020016;
        public static final int oval_nomal_bg=0x7f020017;
        public static final int oval_press_bg=0x7f020018;
        public static final int oval_red_bg=0x7f020019;
        public static final int oval_select_bg=0x7f02001a;
        public static final int reset=0x7f02001b;
        public static final int set_up_no=0x7f02001c;
        public static final int set_up_off=0x7f02001d;
        public static final int share_it_1=0x7f02001e;
        public static final int share_it_2=0x7f02001f;
        public static final int similar=0x7f020020;
        public static final int text_bg_select=0x7f020021;
        public static final int text_press=0x7f020025;
        public static final int title_bg=0x7f020022;
        public static final int title_btn_bg_nomal=0x7f020023;
        public static final int title_btn_bg_press=0x7f020024;
        public static final int white=0x7f020026;
    }
    public static final class id {
        public static final int adjust_height=0x7f0c0001;
        public static final int adjust_width=0x7f0c0002;
        public static final int ad_big_image=0x7f0c005b;
        public static final int ad_desc=0x7f0c005e;
        public static final int ad_download=0x7f0c0060;
        public static final int ad_icon=0x7f0c005c;
        public static final int ad_layout=0x7f0c0059;
        public static final int ad_linear=0x7f0c005a;
        public static final int ad_name=0x7f0c005d;
        public static final int app_desc=0x7f0c003a;
        public static final int app_icon=0x7f0c0036;
        public static final int app_name=0x7f0c0039;
        public static final int author_info=0x7f0c0052;
        public static final int author_photo=0x7f0c000e;
        public static final int back_imageView=0x7f0c0014;
        public static final int checkBox_audio=0x7f0c002e;
        public static final int checkBox_notification=0x7f0c0030;
        public static final int clamp=0x7f0c0004;
        public static final int detail_author1=0x7f0c0041;
        public static final int detail_author2=0x7f0c0047;
        public static final int detail_imageView1=0x7f0c003f;
        public static final int detail_imageView2=0x7f0c0045;
        public static final int detail_imageview=0x7f0c0050;
        public static final int detail_name1=0x7f0c0040;
        public static final int detail_name2=0x7f0c0046;
        public static final int detail_preview=0x7f0c004f;
        public static final int detail_preview_author=0x7f0c0054;
        public static final int detail_preview_desc=0x7f0c0056;
        public static final int detail_preview_download=0x7f0c0058;
        public static final int detail_preview_name=0x7f0c0055;
        public static final int detail_preview_share=0x7f0c0057;
        public static final int detail_progressBar1=0x7f0c0051;
        public static final int detail_related_tv=0x7f0c0061;
        public static final int detail_rl1=0x7f0c003e;
        public static final int detail_rl2=0x7f0c0044;
        public static final int diy_wallpaper=0x7f0c001a;
        public static final int download_btn=0x7f0c003b;
        public static final int download_btn1=0x7f0c0043;
        public static final int download_btn2=0x7f0c0049;
        public static final int google_adview=0x7f0c0016;
        public static final int imageView1=0x7f0c0023;
        public static final int imageView2=0x7f0c0024;
        public static final int imageView3=0x7f0c0025;
        public static final int imageView4=0x7f0c0026;
        public static final int item_touch_helper_previous_elevation=0x7f0c0000;
        public static final int linearLayout1=0x7f0c0037;
        public static final int linearLayout2=0x7f0c0038;
        public static final int ll_btn=0x7f0c0018;
        public static final int magic_imageView=0x7f0c0013;
        public static final int main_adview=0x7f0c0015;
        public static final int main_preview_surfaceview=0x7f0c0019;
        public static final int mirror=0x7f0c0005;
        public static final int navigation_gift=0x7f0c0011;
        public static final int navigation_more=0x7f0c0012;
        public static final int nomal_auto_adview=0x7f0c001e;
        public static final int nomal_save=0x7f0c0022;
        public static final int nomal_share=0x7f0c0021;
        public static final int nomal_wallpaper_imageView1=0x7f0c0020;
        public static final int none=0x7f0c0003;
        public static final int notification_progressBar=0x7f0c0029;
        public static final int notification_textView=0x7f0c0027;
        public static final int progress_textView=0x7f0c002a;
        public static final int pup_textView=0x7f0c003d;
        public static final int recommend_wallpaper_list=0x7f0c002c;
        public static final int recommend_wallpaper_swiperefresh=0x7f0c002b;
        public static final int repeat=0x7f0c0006;
        public static final int rl_main_preview=0x7f0c0017;
        public static final int rl_nomal_wallpaper=0x7f0c001f;
        public static final int scrollView1=0x7f0c0007;
        public static final int set_wallpaper=0x7f0c001b;
        public static final int share_wallpaper=0x7f0c004e;
        public static final int share_wallpaper1=0x7f0c0042;
        public static final int share_wallpaper2=0x7f0c0048;
        public static final int textView1=0x7f0c0008;
        public static final int textView2=0x7f0c0009;
        public static final int textView3=0x7f0c000a;
        public static final int textView4=0x7f0c000b;
        public static final int textView_about=0x7f0c0035;
        public static final int textView_audio=0x7f0c002d;
        public static final int textView_magical_finger=0x7f0c0033;
        public static final int textView_normal_wallpaper=0x7f0c0031;
        public static final int textView_notification=0x7f0c002f;
        public static final int textView_reset_to_defaults=0x7f0c0034;
        public static final int textView_similar_wallpapers=0x7f0c0032;
        public static final int textView_time=0x7f0c0028;
        public static final int title=0x7f0c0010;
        public static final int title_back=0x7f0c000f;
        public static final int title_layout=0x7f0c000d;
        public static final int user_works_swiperefresh_layout=0x7f0c001c;
        public static final int user_works_wallpaper_list=0x7f0c001d;
        public static final int view=0x7f0c005f;
        public static final int view1=0x7f0c003c;
        public static final int wallpaper_author=0x7f0c004d;
        public static final int wallpaper_author_photo=0x7f0c0053;
        public static final int wallpaper_detail_listview=0x7f0c004a;
        public static final int wallpaper_imageView=0x7f0c004b;
        public static final int wallpaper_name=0x7f0c004c;
        public static final int webView=0x7f0c0062;
        public static final int yinsizhengce_btnTxt=0x7f0c000c;
    }
    public static final class string {
        public static final int about=0x7f070001;
        public static final int about_four=0x7f070002;
        public static final int about_one=0x7f070003;
        public static final int about_three=0x7f070004;
        public static final int about_two=0x7f070005;
        public static final int accept=0x7f070023;
        public static final int audio=0x7f070006;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f070024;
        public static final int auth_google_play_services_client_google_display_name=0x7f070025;
        public static final int banner_ad_unit_id=0x7f070007;
        public static final int common_google_play_services_unknown_issue=0x7f070000;
        public static final int create_calendar_message=0x7f070026;
        public static final int create_calendar_title=0x7f070027;
        public static final int create_still_wallpaper=0x7f070008;
        public static final int decline=0x7f070028;
        public static final int defaults_success=0x7f070009;
        public static final int diy_wallpaper=0x7f07000a;
        public static final int download=0x7f07000b;
        public static final int download_finish=0x7f07000c;
        public static final int downloading=0x7f07000d;
        public static final int melvinia_wallpaper_s=0x7f07000e;
        public static final int facebook_app_id=0x7f070029;
        public static final int install=0x7f07000f;
        public static final int magical_finger=0x7f070010;
        public static final int more_apps=0x7f070011;
        public static final int network_unavailable=0x7f070012;
        public static final int no_more=0x7f070013;
        public static final int normal_wallpaper=0x7f070014;
        public static final int notifications=0x7f070015;
        public static final int open=0x7f070016;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070017;
        public static final int related_wallpapers=0x7f070018;
        public static final int reset_to_defaults=0x7f070019;
        public static final int save_image=0x7f07001a;
        public static final int save_successful=0x7f07001b;
        public static final int set_success=0x7f07001c;
        public static final int set_wallpaper=0x7f07001d;
        public static final int settings=0x7f07001e;
        public static final int share=0x7f07001f;
        public static final int similar_wallpapers=0x7f070020;
        public static final int store_picture_message=0x7f07002a;
        public static final int store_picture_title=0x7f07002b;
        public static final int title=0x7f070021;
        public static final int yinsizhengce=0x7f070022;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Theme_IAPTheme=0x7f080002;
        public static final int auto_size=0x7f080003;
        public static final int check_box_switch=0x7f080004;
    }
    public static final class xml {
        public static final int wallpaper=0x7f050000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002};
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] CircleImageView={
            0x7f010003, 0x7f010004};
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
        public static final int[] LoadingImageView={
            0x7f010005, 0x7f010006, 0x7f010007};
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] RecyclerView={
            0x010100c4, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};
        public static final int RecyclerView_android_orientation=0;
        public static final int RecyclerView_layoutManager=1;
        public static final int RecyclerView_reverseLayout=3;
        public static final int RecyclerView_spanCount=2;
        public static final int RecyclerView_stackFromEnd=4;
        public static final int[] RoundedImageView={
            0x0101011d, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013};
        public static final int RoundedImageView_android_scaleType=0;
        public static final int RoundedImageView_riv_border_color=3;
        public static final int RoundedImageView_riv_border_width=2;
        public static final int RoundedImageView_riv_corner_radius=1;
        public static final int RoundedImageView_riv_mutate_background=4;
        public static final int RoundedImageView_riv_oval=5;
        public static final int RoundedImageView_riv_tile_mode=6;
        public static final int RoundedImageView_riv_tile_mode_x=7;
        public static final int RoundedImageView_riv_tile_mode_y=8;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0d0000;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f060000;
    }
    public static final class array {
        public static final int popup_more=0x7f090000;
    }
    public static final class layout {
        public static final int about_activity=0x7f030000;
        public static final int base_title_layout=0x7f030001;
        public static final int download_magic_finger=0x7f030002;
        public static final int main_preview_activity=0x7f030003;
        public static final int more_apps_activity=0x7f030004;
        public static final int nomal_wallpaper_activity=0x7f030005;
        public static final int notification_imgs_display=0x7f030006;
        public static final int notification_item_progress=0x7f030007;
        public static final int recommend_wallpapers_activity=0x7f030008;
        public static final int settings_activity=0x7f030009;
        public static final int sidemenu_app_item=0x7f03000a;
        public static final int textview=0x7f03000b;
        public static final int wallpaper_detail_item=0x7f03000c;
        public static final int wallpaper_detail_preview_activity=0x7f03000d;
        public static final int wallpaper_gridview_item=0x7f03000e;
        public static final int wallpaper_list_foot_loading=0x7f03000f;
        public static final int wallpaper_list_head_view=0x7f030010;
        public static final int webview_activity=0x7f030011;
    }
    public static final class anim {
        public static final int btn_down=0x7f040000;
        public static final int btn_up=0x7f040001;
        public static final int slide_in_from_bottom=0x7f040002;
        public static final int slide_in_from_top=0x7f040003;
        public static final int slide_out_to_bottom=0x7f040004;
        public static final int slide_out_to_top=0x7f040005;
    }
}
