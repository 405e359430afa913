package com.minezo.wpp.game.lib_uuad;

public final class R {
	public static final class xml {
		public static final int file_paths = 0x7F040000;
	  }
	
	public static final class drawable {
		public static final int splashbg = 0x7f020015;
	}
	public static final class id {
		public static final int your_content = 0x7f0b0013;
		public static final int container = 0x7f0b0030;
		// 存放开屏广告
		public static final int splash_ad_container = 0x7f0b0014;
		public static final int fetchAd = 0x7f0b002f;
	  }
	public static final  class layout {
		public static final int splashad = 0x7f030005;
		public static final int webview_layout = 0x7f03000b;
		
	}
	public static final  class style {
	    public static final int ActivityFullScreenTheme = 0x7f060001;
	    public static final int AppTheme = 0x7f060000;
	    public static final int  Theme_Dialog_Custom=0x7f060003;

	  }
	  public static final class string {

    public static final int XM_APPID = 0x7f090019;

    public static final int  XM_APPKEY= 0x7f09001A;
  }
}
