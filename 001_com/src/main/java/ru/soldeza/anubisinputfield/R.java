package ru.soldeza.anubisinputfield;

/* AAPT generated file: do not modify. */

public final class R {

    private R() {
    }

    public static final class id {
        public static final int popup = 0x7f0a02b7;

        private id() {
        }
    }

    public static final class layout {
        public static final int popup = 0x7f0d00d2;

        private layout() {
        }
    }
}
