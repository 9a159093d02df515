package com.example.myapplication;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_launcher = 2131230825;
        public static int qk_game_load01 = 2131230895;
        public static int qk_game_load02 = 2131230896;
        public static int qk_game_load03 = 2131230897;
        public static int qk_game_load04 = 2131230898;
        public static int qk_game_load05 = 2131230899;
        public static int qk_game_load06 = 2131230900;
        public static int qk_game_load07 = 2131230901;
        public static int qk_game_load08 = 2131230902;
        public static int qk_game_loadbg = 2131230903;
        public static int qk_game_loading = 2131230904;
        public static int splash_img_0 = 2131230892;

        private drawable() {}
    }

    public static final class id {
        public static int btn_exit = 2131296327;
        public static int btn_login = 2131296328;
        public static int btn_logout = 2131296329;
        public static int btn_payForYou = 2131296330;
        public static int btn_pay_1fen = 2131296331;
        public static int btn_pay_1yuan = 2131296332;
        public static int btn_uprole = 2131296333;
        public static int enterGoodsId = 2131296372;
        public static int qk_img_loading = 2131296469;
        public static int tv_userInfo = 2131296586;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131492893;
        public static int qk_game_view_loading = 2131492960;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131689515;

        private string() {}
    }

    public static final class style {
        public static int qk_game_style_loading = 2131755392;

        private style() {}
    }
}
