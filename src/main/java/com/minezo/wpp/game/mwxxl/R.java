package com.minezo.wpp.game.mwxxl;

public final class R {
	public static final  class layout {
		public static final int activity_main = 0x7f030001;
		public static final int umeng_example_analytics = 0x7f030006;
		public static final int umeng_example_game = 0x7f03000a;
		
		public static final int umeng_example_analytics_fragment_stack = 0x7f030007;
		
		public static final int umeng_example_analytics_fragment_tabs = 0x7f030008;
		
		public static final int umeng_example_analytics_webview = 0x7f030009;
		
		public static final int notification_message_pic = 0x7f030004;
	}
	public static final class string {
		public static final int online_config = 0x7f090000;
		public static final int make_crash = 0x7f090001;
		public static final int kv_event = 0x7f090002;
		public static final int normal_event = 0x7f090003;
		public static final int event_duration = 0x7f090004;
		public static final int page_stack = 0x7f090005;
		public static final int page_tabs = 0x7f090006;
		public static final int social_analytics = 0x7f090007;
		public static final int js_in_webview = 0x7f090008;
		
		
		public static final int signin = 0x7f09000a;
		
		public static final int signoff = 0x7f09000b;
		
		
		public static final int game_name = 0x7f090018;
		
		public static final int orderid = 0x7f09000c;
		
		public static final int game_start = 0x7f09000e;
		
		public static final int game_finish = 0x7f090010;
		
		public static final int game_pay = 0x7f090011;
		
		public static final int game_paynbuy = 0x7f090012;
		
		public static final int game_buy = 0x7f090013;
		
		public static final int game_use = 0x7f090014;
		
		public static final int game_fail = 0x7f09000f;
		
		public static final int game_bonus = 0x7f090015;
		
		public static final int webview_tv = 0x7f090016;
		
		public static final int ana_name = 0x7f090017;
		
		
				
		public static final int event_cc = 0x7f09000d;
		
	
		public static final int flush_cache = 0x7f090009;
	}
	public static final  class id {
		public static final int action_settings = 0x7f0b0031;
		public static final int umeng_example_analytics_signin = 0x7f0b0015;
		public static final int umeng_example_analytics_signoff = 0x7f0b0016;
		public static final int umeng_example_analytics_event = 0x7f0b0017;
		public static final int umeng_example_analytics_ekv = 0x7f0b0018;
		public static final int umeng_example_analytics_social = 0x7f0b0019;
		public static final int umeng_example_analytics_duration = 0x7f0b001A;
		public static final int umeng_example_analytics_make_crash = 0x7f0b001B;
		public static final int umeng_example_analytics_js_analytic = 0x7f0b001C;
		public static final int umeng_example_analytics_fragment_stack = 0x7f0b001D;
		public static final int umeng_example_analytics_fragment_tabs = 0x7f0b001E;
		public static final int umeng_example_analytics_event_cc = 0x7f0b001F;
		public static final int simple_fragment = 0x7f0b0020;
		public static final int new_fragment = 0x7f0b0021;
		public static final int realtabcontent = 0x7f0b0022;
		public static final int webview = 0x7f0b0023;
		public static final int umeng_example_analytics_game_start = 0x7f0b0024;
		public static final int umeng_example_analytics_game_fail = 0x7f0b0025;
		public static final int umeng_example_analytics_game_finish = 0x7f0b0026;
		public static final int umeng_example_analytics_game_pay = 0x7f0b0027;
		public static final int umeng_example_analytics_game_paynbuy = 0x7f0b0028;
		public static final int umeng_example_analytics_game_buy = 0x7f0b0029;
		public static final int umeng_example_analytics_game_use = 0x7f0b002A;
		public static final int umeng_example_analytics_game_bonus = 0x7f0b002B;
		public static final int umeng_example_analytics_game_signin = 0x7f0b002C;
		public static final int umeng_example_analytics_game_signoff = 0x7f0b002D;
		public static final int umeng_example_analytics_game_orderid = 0x7f0b002E;
		public static final int normal = 0x7f0b0009;
		public static final int game = 0x7f0b000a;
		public static final int notification_img = 0x7f0b0011;
		public static final int notification_content = 0x7f0b0012;
	}
	
	public static final  class menu {
		public static final int main = 0x7f0a0000;
	}
	public static final  class color {
		public static final int gc_green = 0x7f080000;
		public static final int gc_light_green = 0x7f080001;
		public static final int gc_white = 0x7f080002;
		public static final int gc_gray = 0x7f080003;
		public static final int gc_black = 0x7f080004;
		
	}
	public static final  class dimen {
		public static final int activity_horizontal_margin = 0x7f070000;
		public static final int activity_vertical_margin= 0x7f070001;
	}
	public static final  class raw {
		public static final int opening_sound = 0x7f050000;
	}
	public static final  class style {
	    /**
	     * Application theme.
	     */
	    public static final int app_theme = 0x7f060002;

	  }
}
