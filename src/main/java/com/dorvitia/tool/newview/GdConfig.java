/*
 * Shows interstitial and banner ads according to the value of MessageUtil.getGGOpen(), including
 * an ad after a failed or cancelled payment. startAD resets the per-day counters, then on a worker
 * thread enables or delays ads and may show one at once. pauseGame, showAd and payfc each show an
 * insert ad when the value allows. All ad calls go through MymmPay's shared ggadif, and
 * MymmPay.hasPay decides whether ads return after the delay.
 */
package com.dorvitia.tool.newview;

import android.app.Activity;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;

import com.dorvitia.mypay.MyApplication;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.THIRDADSDKPay;

import org.cocos2dx.cpp.TestJni;

public class GdConfig implements PaySuccessInterface {
	public static final int ITEM_TYPE_SPEED=1;
	public static final int ITEM_TYPE_MISSILE=2;
	public static final int ITEM_TYPE_MINE=3;
	 long ggStat;
	int ggjg;
	int ggjgmin;
	public static GdConfig instance;
	public static GdConfig getInstance() {
		if (instance == null) {
			instance = new GdConfig();
		}
		return instance;
	}
	public void startAD() {
		if (MymmPay.getInstance().ggadif != null) {
			MymmPay.getInstance().ggadif.setInsertAdArray(MyApplication.ADarr);
		}
		// A new day (year and day of year) resets the daily counters.
		String issign=RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate);
		Time t=new Time();
		t.setToNow(); 
		// The key combines year and day of year, so calls on the same day compare equal and reset
		// nothing.
		String date=t.year+"-"+t.yearDay;
		if(!issign.equals(date))
		{
			RecordOpreate.getInstance().saveData(RecordOpreate.hasSignDate, date);
		
			RecordOpreate.getInstance().saveIntData("ZS",0);
		    RecordOpreate.getInstance().saveIntData("adfreetime", 0);
		}
		Log.d("GDC", "======startAD===");
		if(MessageUtil.getInstance().getGGOpen()==4)
		{
			THIRDADSDKPay.getInstance().showBannerAd();
		}
		new Thread(new Runnable() {
			public void run() {
				// Without an ad interface there is nothing to turn on (see the check above).
				if (MymmPay.getInstance().ggadif == null) {
					return;
				}
				int ggOpen = MessageUtil.getInstance().getGGOpen();
				MymmPay.getInstance().ggadif.setCanShowAd(true);
				Log.d("GDC", "=====third====MymmPay.getInstance().ggadif.canShowAd()=="+MymmPay.getInstance().ggadif.canShowAd());

				// Value 0 leaves ads enabled at once. Value 1 blocks ads for 180 seconds, and 2 or
				// more blocks them for 3 seconds; after that they stay off if a payment was made.
				// Example: for value 3, ads go off, there is a 3 s wait, then they come back on
				// unless hasPay is set.
				if (ggOpen >= 1) {
					MymmPay.getInstance().ggadif.setCanShowAd(false);
				
					int jgtime = 180;
					if(ggOpen>=2)
					{
						jgtime=3;
					}
					try {
						Thread.sleep(jgtime * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
                    if(MymmPay.getInstance().hasPay)
                    {
                    	MymmPay.getInstance().ggadif.setCanShowAd(false);
                    }
                    else
                    {
                    	MymmPay.getInstance().ggadif.setCanShowAd(true);
                    }

				}
				// Value 2 shows insert ad 1 right after the delay. Value 1 records the time in
				// ggStat instead.
				if(ggOpen==2)
				{
					MymmPay.getInstance().ggadif.showInsertAd(1);
				}
				else if(ggOpen==1)
				{
					ggStat=System.currentTimeMillis();
				}
			}

		}).start();
	}

	
	public void pauseGame() {
		// Only for values above 1, and only when the ad interface exists.
		if (MessageUtil.getInstance().getGGOpen() > 1&&MymmPay.getInstance().ggadif!=null) {
			MymmPay.getInstance().ggadif.showInsertAd(2);
			} 
		}
	
	public void showAd(final int insertId)
	{
		if(MessageUtil.getInstance().getGGOpen()>=1)
		{
			if(MymmPay.getInstance().ggadif!=null)
			{
				((Activity) MymmPay.getInstance().context).runOnUiThread(new Runnable() {
					public void run() {
						
						// This Handler is created inside the UI runnable, so the ad delayed by 300
						// ms also runs on the UI thread.
						new Handler().postDelayed(new Runnable() {
						    @Override
						    public void run()
						    {
						    	MymmPay.getInstance().ggadif.showInsertAd(insertId);
						    }
						}, 300);
					}
				});
			}
		}
	}

	@Override
	public void doPaySuccess(int point) {
		
	}

	@Override
	public void doPayFalse(int point) {
		if(MessageUtil.getInstance().getSdkKind().equals("1"))
		{
			// The Handler binds to the calling thread's Looper. With SDK kind 1 the ad waits 2.2
			// s; other kinds show it at once.
			new Handler().postDelayed(new Runnable() {
			    @Override
			    public void run()
			    {
			    	payfc();
			    }
			}, 2200);
		}
		else
		{
			
			payfc();
		}
		
	
	}
	public void payfc()
	{
		// Values 3 and up show ad 2 when the random value is 50 or more. Values 1 and 2 always
		// show it, and 0 shows nothing.
		if(MessageUtil.getInstance().getGGOpen()>=3)
		{
			int rd=TestJni.getAndroidRandom(100);
			if(rd>=50)
			{
				MymmPay.getInstance().ggadif.showInsertAd(2);
			}
		}
		else if(MessageUtil.getInstance().getGGOpen()>=1)
		{
			MymmPay.getInstance().ggadif.showInsertAd(2);
		}
	}

	@Override
	public void doPayCancel(int point) {
		
		if(MessageUtil.getInstance().getSdkKind().equals("1"))
		{
			new Handler().postDelayed(new Runnable() {
			    @Override
			    public void run()
			    {
			    	payfc();
			    }
			}, 2200);
		}
		else
		{
			
			payfc();
		}
		
	
	}

}
