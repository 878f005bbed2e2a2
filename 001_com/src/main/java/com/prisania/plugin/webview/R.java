package com.prisania.plugin.webview;

public final class R {
    public static final class layout {
        private layout() {}

        public static final int activity_plugin_webview_layout = 2131558440;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int icon_back = 2131689476;
    }

    public static final class id {
        private id() {}

        public static final int back = 2131361914;
        public static final int title = 2131362743;
        public static final int title_layout = 2131362746;
        public static final int webview = 2131362918;
        public static final int webview_main = 2131362920;
    }
}
