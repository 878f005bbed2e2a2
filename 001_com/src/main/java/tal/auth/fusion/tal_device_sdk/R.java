package tal.auth.fusion.tal_device_sdk;

/* AAPT generated file: do not modify. */

public final class R {

    private R() {
    }

    public static final class string {
        public static final int tal_device_app_name = 0x7f1201b8;
        public static final int tal_device_data_parse_error = 0x7f1201b9;
        public static final int tal_device_net_error = 0x7f1201ba;
        public static final int tal_device_server_error = 0x7f1201bb;
        public static final int tray__authority = 0x7f1201d0;

        private string() {
        }
    }
}
