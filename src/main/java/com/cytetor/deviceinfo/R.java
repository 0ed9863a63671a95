package com.cytetor.deviceinfo;

public final class R {
  public static final class drawable {
    public static final int close=0x7f020118;
  }
  public static final class id {
    public static final int buttonClose=0x7f0b0077;
    public static final int textView=0x7f0b0076;
    public static final int titleBar=0x7f0b0075;
    public static final int topLayout=0x7f0b0074;
    public static final int webView=0x7f0b0078;
  }
  public static final class layout {
    public static final int activity_gpu=0x7f03001b;
    public static final int activity_web_view=0x7f03001e;
  }
  public static final class string {
    public static final int app_name=0x7f06012f;
    public static final int file_upload_permission=0x7f06015c;
    public static final int ok=0x7f060169;
  }
}
