package com.melvinia.libso;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class attr {

        public static final int adSize = 0x7f010000;

        public static final int adSizes = 0x7f010001;

        public static final int adUnitId = 0x7f010002;

        public static final int border_color = 0x7f010004;

        public static final int border_width = 0x7f010003;

        public static final int circleCrop = 0x7f010007;

        public static final int imageAspectRatio = 0x7f010006;

        public static final int imageAspectRatioAdjust = 0x7f010005;

        public static final int layoutManager = 0x7f010008;

        public static final int reverseLayout = 0x7f01000a;

        public static final int riv_border_color = 0x7f01000e;

        public static final int riv_border_width = 0x7f01000d;

        public static final int riv_corner_radius = 0x7f01000c;

        public static final int riv_mutate_background = 0x7f01000f;

        public static final int riv_oval = 0x7f010010;

        public static final int riv_tile_mode = 0x7f010011;

        public static final int riv_tile_mode_x = 0x7f010012;

        public static final int riv_tile_mode_y = 0x7f010013;

        public static final int spanCount = 0x7f010009;

        public static final int stackFromEnd = 0x7f01000b;
    }

    public static final class string {

        public static final int accept = 0x7f070023;

        public static final int auth_google_play_services_client_facebook_display_name = 0x7f070024;

        public static final int auth_google_play_services_client_google_display_name = 0x7f070025;
        
        public static final int common_google_play_services_unknown_issue = 0x7f070000;

        public static final int create_calendar_message = 0x7f070026;

        public static final int create_calendar_title = 0x7f070027;

        public static final int decline = 0x7f070028;

        public static final int store_picture_message = 0x7f07002a;

        public static final int store_picture_title = 0x7f07002b;
    }

    public static final class styleable {

        public static final int[] AdsAttrs = {0x7f010000, 0x7f010001, 0x7f010002};

        public static final int AdsAttrs_adSize = 0;

        public static final int AdsAttrs_adSizes = 1;

        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] CircleImageView = {0x7f010003, 0x7f010004};

        public static final int CircleImageView_border_color = 1;

        public static final int CircleImageView_border_width = 0;

        public static final int[] LoadingImageView = {0x7f010005, 0x7f010006, 0x7f010007};

        public static final int LoadingImageView_circleCrop = 2;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

        public static final int[] RecyclerView = {
            android.R.attr.orientation, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_layoutManager = 1;

        public static final int RecyclerView_reverseLayout = 3;

        public static final int RecyclerView_spanCount = 2;

        public static final int RecyclerView_stackFromEnd = 4;

        public static final int[] RoundedImageView = {
            android.R.attr.scaleType, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
        };

        public static final int RoundedImageView_android_scaleType = 0;

        public static final int RoundedImageView_riv_border_color = 3;

        public static final int RoundedImageView_riv_border_width = 2;

        public static final int RoundedImageView_riv_corner_radius = 1;

        public static final int RoundedImageView_riv_mutate_background = 4;

        public static final int RoundedImageView_riv_oval = 5;

        public static final int RoundedImageView_riv_tile_mode = 6;

        public static final int RoundedImageView_riv_tile_mode_x = 7;

        public static final int RoundedImageView_riv_tile_mode_y = 8;
    }

    public static final class integer {

        public static final int google_play_services_version = 0x7f0d0000;
    }


    public static final class drawable {
    	public static final int ic_launcher = 0x7f02000c;
    }
    
    public static final class dimen {
    	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b0005;
    }

    public static final class style {
    	public static final int AppBaseTheme = 0x7f080000;
        public static final int Theme_IAPTheme = 0x7f080002;
    }

    public static final class id {
    	public static final int adjust_height = 0x7f0c0001;

    	public static final int adjust_width = 0x7f0c0002;

    	public static final int clamp = 0x7f0c0004;

    	public static final int item_touch_helper_previous_elevation = 0x7f0c0000;

    	public static final int mirror = 0x7f0c0005;

    	public static final int none = 0x7f0c0003;

    	public static final int repeat = 0x7f0c0006;
    }

    public static final class raw {
    	public static final int gtm_analytics = 0x7f060000;
    }
}
