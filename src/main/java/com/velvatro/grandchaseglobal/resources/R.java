package com.velvatro.grandchaseglobal.resources;

public final class R {
    public static final class drawable {
        public static final int app_icon=0x7f020054;
        public static final int ic_noti=0x7f020179;
        public static final int ic_noti_large=0x7f02017a;
    }
}
