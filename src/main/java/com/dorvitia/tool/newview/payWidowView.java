/*
 * A canvas view for a gift-pack dialog. It copies the pending purchase (code, price, pay listener,
 * flags) from DialogPay's static fields, loads a JSON-described layout and wires its image
 * buttons. Kind 1 loads an 800x480 layout whose buttons close the dialog or register an ad-click
 * reward. Kind 2 loads a 720x1280 layout whose buttons start payAll and whose images and alpha
 * follow MymmPay.getUmNumber(). onDraw overlays the price text and calls invalidate on every pass.
 */
package com.dorvitia.tool.newview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.AdClickCallBack;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.DialogPay;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.THIRDADSDKPay;
import com.dorvitia.tool.WinPay;
import com.dorvitia.tool.WinPayResult;
import com.dorvitia.tool.core.ui.ClickListn;
import com.dorvitia.tool.core.ui.MyCanvasView;
import com.dorvitia.tool.core.ui.MyImageButton;

import org.cocos2dx.cpp.TestJni;

public class payWidowView extends MyCanvasView{
	 int payId;
	float payMoney;
	 boolean isClean;
	 boolean isFullScreen;
	public int payBitIndex;
	public int width;
	public int height;
	/**
	 * Static, so every instance shares one value. onDraw applies it to the second price line.
	 */
	public static int backAlpha=255;
	boolean mymmpa;
	 int libaokind;
	public  View payWidowView;
	public static WinPay instance;
	PaySuccessInterface psi;
	private Context context;
	Bitmap back;
	Bitmap bg;
	Bitmap button;
	Bitmap payBG;
	RectF buttonRect;
	RectF exit;
	Window dialogWindow;
	WindowManager windowManager;
	WindowManager.LayoutParams param;
	float textSize;
	String coinName;
	String paycode;
	/**
	 * Sets the 720x1280 design size after init, without loading any layout.
	 */
	public payWidowView(Context context,Dialog LHdialog)
	{
		super(context);
		init(context,LHdialog);
		MyCanvasView.setWH(720, 1280);
	}
	public payWidowView(Context context,Dialog LHdialog,int kind)
	{
		super(context);
		libaokind=kind;
		init(context,LHdialog);
		// Any kind other than 1 or 2 loads no layout and sets no design size here.
		if(kind==1)
		{

			libaoUI1();

		}
		else if(kind==2)
		{
			libaoUI2();

		}
	}
	/**
	 * Must run before the layout methods, which read the dialog, paycode, payMoney, psi and mymmpa
	 * copied here.
	 */
	public void init(Context context,Dialog LHdialog )
	{
		this.context=context;
		dialog=LHdialog;
		payBitIndex=DialogPay.payBitIndex;
		paycode=DialogPay.paycode;
		payMoney=DialogPay.payMoney;
		psi=DialogPay.psi;
		payId=DialogPay.payId;
		isClean=DialogPay.isClean;
		isFullScreen=DialogPay.isFullScreen;
		mymmpa=DialogPay.mymmpa;
		// onDraw uses this screen size from MymmPay to place the text.
		width=(int) MymmPay.getInstance().screenWidth;
		height=(int) MymmPay.getInstance().screenHeight;
	}
	Dialog dialog;
	public void libaoUI1()
	{
		MyCanvasView.setWH(800, 480);
		addUIXML("extendsImage/NewUI_1.json");
		// Pauses the game through MymmPay while the layout is being built.
		MymmPay.getInstance().toPauseGame();
		MyImageButton mib=getImageButtonByTag(5);
		mib.setOnClickListen(new ClickListn() 
		{	
			@Override
			public void onclick() {
			    dialog.dismiss();
			         
			}
		});
		mib=getImageButtonByTag(6);
		mib.setOnClickListen(new ClickListn() {
			@Override
			public void onclick() {
				// Dismisses first, then registers the callback. An ad click grants items 0, 1 and
				// 2 through freepayresult and toasts after a 5 s wait on a worker thread.
				// onFalseOrClick reports the coin at TestJni.pindex plus addPayCode as a failed
				// pay.
				dialog.dismiss();
				System.out.println("===zhan shi oppo ad========");
				THIRDADSDKPay.getInstance().setAdClickCallbackInteface(new AdClickCallBack() {
				   	@Override
					public void adOnclick() {
						TestJni.freepayresult(0,1);
						TestJni.freepayresult(1,1);
						TestJni.freepayresult(2,1);
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(5000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								MymmPay.getInstance().toastShow("恭喜免费获取复活、鲜果盛宴、时间沙漏各一个");
							}
						}).start();		
					}
				@Override
						public void onFalseOrClick() {
							 TestJni.payresultFalse(WinPayResult.getInstance().coin[TestJni.pindex+WinPayResult.addPayCode]);
						}
				});
			}
		});
		
		
		
	
	}
	public void libaoUI2()
	{
		MyCanvasView.setWH(720,1280);
		addUIXML("extendsImage/NewUI1_2.json");
		MyImageButton mib=getImageButtonByTag(2);
		System.out.println("MyImageButton==========="+"close"+mib);
		mib.setOnClickListen(new ClickListn() {
			@Override
			public void onclick() {
			dialog.dismiss();
			}
		});
		MyImageButton mib2=getImageButtonByTag(3);
		// Button 3 pays only when getUmNumber() is above 2. Otherwise it is removed from the UI.
		if(MymmPay.getInstance().getUmNumber()>2)
		{
			if(mib2!=null)
			{
				mib2.setOnClickListen(new ClickListn() {
					@Override
					public void onclick() 
					{
						
						// mymmpa selects the listener: either the psi copied from DialogPay or the
						// WinPayResult singleton.
						if(mymmpa)
						{
							MymmPay.getInstance().payAll(psi,paycode,payMoney);
						}
						else
						{
							MymmPay.getInstance().payAll(WinPayResult.getInstance(),paycode,payMoney);
									
						}
					}
				});
			}
			
		}
		else
		{
			if(mib2!=null)
			{
				removeFromUi(mib2);
			}
			
		}
		mib=getImageButtonByTag(6);
		if(paycode==WinPayResult.getInstance().rmb20)
		{
			mib.changeImage("extendsImage/code20.png");
		}
		else if(paycode==WinPayResult.getInstance().rmb30)
		{
			mib.changeImage("extendsImage/code30.png");
		}
		mib=getImageButtonByTag(4);
		// Button 4 pays for every getUmNumber() value. Above 2, it switches to btn_1.png.
		if(MymmPay.getInstance().getUmNumber()>2)
		{
			mib.changeImage("extendsImage/btn_1.png");
		}
		mib.setOnClickListen(new ClickListn() {
			@Override
			public void onclick() 
			{
				if(mymmpa)
				{
					MymmPay.getInstance().payAll(psi,paycode,payMoney);
				}
				else
				{
					MymmPay.getInstance().payAll(WinPayResult.getInstance(),paycode,payMoney);
				}
			}
		});
		// Button 1 pays only when getUmNumber() is 4 or more.
		if(MymmPay.getInstance().getUmNumber()>=4)
		{
			mib=getImageButtonByTag(1);
			mib.setOnClickListen(new ClickListn() {
				@Override
				public void onclick() 
				{
					if(mymmpa)
					{
						MymmPay.getInstance().payAll(psi,paycode,payMoney);
					}
					else
					{
						MymmPay.getInstance().payAll(WinPayResult.getInstance(),paycode,payMoney);
					}
				}
			});
		}
		
		mib=getImageButtonByTag(7);
		if(paycode==WinPayResult.getInstance().rmb20)
		{
			mib.changeImage("extendsImage/20.png");
		}
		else if(paycode==WinPayResult.getInstance().rmb30)
		{
			mib.changeImage("extendsImage/30.png");
		}
		
		// At 2, the image is replaced with the _1 variant for the 10, 20 or 30 code. At 3 and 4 it
		// keeps its image and fades to alpha 180 and 100.
		if(MymmPay.getInstance().getUmNumber()==2)
		{
			if(paycode==WinPayResult.getInstance().rmb10)
			{
				mib.changeImage("extendsImage/10_1.png");
			}
			else if(paycode==WinPayResult.getInstance().rmb20)
			{
				mib.changeImage("extendsImage/20_1.png");
			}
			else if(paycode==WinPayResult.getInstance().rmb30)
			{
				mib.changeImage("extendsImage/30_1.png");
			}
		}
		else if(MymmPay.getInstance().getUmNumber()==3)
		{
			mib.setAlpha(180);
		}
		else if(MymmPay.getInstance().getUmNumber()==4)
		{
			mib.setAlpha(100);
		}
		
	}
	Boolean hasShow=false;
	int rdbglen=3;
	int coin;
	int coinMoey;
	public String centerStr="升级到尊贵vip，";
    public String yuan="￥";
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		Paint paint=new Paint();
		String coinstr=coin+"";
		// Counts above 10000 are shown in units of ten thousand; for example, 25000 becomes 2.5万.
		if(coin>10000)
		{
			coinstr=(coin/10000.0f)+"万";
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		String st="点击拆红包花费"+coinMoey+"元购买"+coinstr+coinName;
		int textWidth=(int) (paint.measureText(st));
		float h=height*4/8;
		// At 2, one line with price and amount is drawn. Above 2, an amount line and a separate
		// price line are drawn. Each line starts at width/2 minus half its measured width; for
		// example, width 720 and text 200 wide start at 260.
		if(MymmPay.getInstance().getUmNumber()==2)
			{
			canvas.drawText(st,width/2-textWidth/2,h, paint);
			}
			if(MymmPay.getInstance().getUmNumber()>2)
			{
				st="点击拆红包获取"+coinstr+coinName;
				textWidth=(int) (paint.measureText(st));
				canvas.drawText(st,width/2-textWidth/2,h, paint);
			    // This alpha also applies to any later drawing with this paint.
			    paint.setAlpha(backAlpha);
				st="仅需"+coinMoey+"元";
				textWidth=(int) (paint.measureText(st));
				h=height*19/20;
				// Centred like the lines above. The baseline sits at 19/20 of the view height.
				canvas.drawText(st,width/2-textWidth/2,h, paint);
			}
       
	   
		
		 // Requests another frame on each draw, so the text is redrawn continuously.
		 invalidate();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		event.getX();
		event.getY();
		// Forces a redraw on every touch before the base class handles it.
		invalidate();
		return super.onTouchEvent(event);
	}
	
	
	

}
