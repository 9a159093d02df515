package com.tornetia.res3;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int qk_game_load01 = 2131230895;
        public static final int qk_game_load02 = 2131230896;
        public static final int qk_game_load03 = 2131230897;
        public static final int qk_game_load04 = 2131230898;
        public static final int qk_game_load05 = 2131230899;
        public static final int qk_game_load06 = 2131230900;
        public static final int qk_game_load07 = 2131230901;
        public static final int qk_game_load08 = 2131230902;
        public static final int qk_game_loadbg = 2131230903;
        public static final int qk_game_loading = 2131230904;

        private drawable() {}
    }

    public static final class id {
        public static final int qk_img_loading = 2131296469;

        private id() {}
    }

    public static final class layout {
        public static final int qk_game_view_loading = 2131492960;

        private layout() {}
    }

    public static final class style {
        public static final int qk_game_style_loading = 2131755392;

        private style() {}
    }
}
