package com.prisania.huawei;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
    }

    public static final class layout {
        public static final int activity_main = 2130968576;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131034128;
        public static final int drm_dialog_message_check_failed = 2131034115;
        public static final int drm_dialog_message_check_failed_without_name = 2131034116;
        public static final int drm_dialog_message_gamebox_agreement = 2131034120;
        public static final int drm_dialog_message_get_sign_failed = 2131034113;
        public static final int drm_dialog_message_hiapp_agreement = 2131034119;
        public static final int drm_dialog_message_hiapp_not_installed = 2131034112;
        public static final int drm_dialog_message_no_internet = 2131034114;
        public static final int drm_dialog_message_not_logged = 2131034117;
        public static final int drm_dialog_message_user_interrupt = 2131034118;
        public static final int drm_dialog_message_waiting = 2131034121;
        public static final int drm_dialog_text_buy = 2131034125;
        public static final int drm_dialog_text_install = 2131034122;
        public static final int drm_dialog_text_login = 2131034126;
        public static final int drm_dialog_text_ok = 2131034127;
        public static final int drm_dialog_text_quit = 2131034123;
        public static final int drm_dialog_text_retry = 2131034124;
        public static final int hello_world = 2131034129;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}
