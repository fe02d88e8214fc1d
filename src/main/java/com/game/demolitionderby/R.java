package com.game.demolitionderby;

public final class R {
    private R() {

    }

    public static final class color {
        public static int black = 0x7f030002;
        private color() {}
    }

    public static final class drawable {
        public static int border = 0x7f050000;
        public static int dm_arrows = 0x7f050014;
        public static int dm_black = 0x7f050015;
        public static int dm_featured_game = 0x7f050016;
        public static int dm_featured_game_48 = 0x7f050017;
        public static int dm_featureview_layout_admob_arraw = 0x7f050018;
        public static int dm_featureview_layout_admob_bg = 0x7f050019;
        public static int dm_fullscreen_frame = 0x7f05001a;
        public static int ic_launcher = 0x7f05001d;
        public static int loading = 0x7f05001e;
        private drawable() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f080000;
        public static int dm_admob = 0x7f080003;
        public static int dm_featureview = 0x7f080004;
        public static int dm_featureview_layout = 0x7f080005;
        public static int dm_featureview_layout_small = 0x7f080006;
        public static int dm_fullscreen_small = 0x7f080007;
        private layout() {}
    }

    public static final class string {
        public static int app_name = 0x7f0a0001;
        public static int filter_title_viewplatform = 0x7f0a0014;
        public static int game_id = 0x7f0a0015;
        public static int game_name = 0x7f0a0016;
        public static int game_view_content_description = 0x7f0a0017;
        private string() {}
    }

    public static final class style {
        public static int AppBaseTheme = 0x7f0b0000;
        public static int AppTheme = 0x7f0b0001;
        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f0d0002;
        private xml() {}
    }

    public static final class id {
        public static int adView = 0x7f060028;
        public static int dm_fullscreen_framelayout = 0x7f060038;
        public static int dm_fullscreen_image = 0x7f060039;
        public static int dm_fullscreen_imagelayout = 0x7f06003a;
        public static int dm_fullscreen_mask = 0x7f06003b;
        public static int dm_fullscreen_relativelayout = 0x7f06003c;
        public static int fake_loading = 0x7f06003e;
        public static int feature_companyname = 0x7f06003f;
        public static int feature_gamename = 0x7f060040;
        public static int feature_image = 0x7f060041;
        public static int featurebar = 0x7f060042;
        public static int featureview = 0x7f060043;
        private id() {}
    }
}
