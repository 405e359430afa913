/*
 * Connects the game's pay interface to the Xiaomi game SDK. applicationInit reads the app ID, key
 * and TID from manifest meta-data and initialises MiCommplatform. init then starts the Xiaomi
 * login and loads product codes from the assets config, and pay builds a MiBuyInfo and starts
 * miUniPay. The SDK reports back through finishLoginProcess, which stores the session, and
 * finishPayProcess, which forwards the outcome to the MymmPayInterFace given to init. exitGame
 * uses that session to choose between the Xiaomi exit dialog and a plain finish. applicationInit
 * has to run before init, because init reads XmlSdkKeyConfint and the error dialogs use
 * applicationContext.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.StringUtil;
import com.dorvitia.mypay.XmlSdkKeyConfint;
import com.dorvitia.tool.core.BaseSDKPayInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.IOException;
import java.util.UUID;

//小米支付类
public class XiaoMiSDKPay implements BaseSDKPayInterface,OnLoginProcessListener, OnPayProcessListener
{
	private String AppID="";
	private String AppKey="";
	private MiAccountInfo accountInfo;
	/**
	 * Set only on a successful login (code 0) in finishLoginProcess. exitGame treats null or empty
	 * as not logged in and then skips the Xiaomi exit dialog.
	 */
	private String session;
	public Context context;
	public Context applicationContext;
	MymmPayInterFace payInterface;
	/**
	 * Prefix for the product codes that getBillingIndex builds when the assets config is absent.
	 */
	private String TID;
	/**
	 * Guards init, so the login request, handler creation and code loading run once per instance
	 * even if init is called again.
	 */
	boolean hasLogin;
	/**
	 * Product codes from the config, indexed the same way pay indexes prices. Left null when the
	 * config file is missing.
	 */
	String[] payCode;
	/**
	 * Created in init, so it is bound to the Looper of the thread that calls init. exitGame's
	 * worker thread posts message 1 to it.
	 */
	ReceiverHandler receiverHandler;
	public static XiaoMiSDKPay instance;
	/**
	 * Creates the shared instance on the first call. Later calls return the same object.
	 */
	public static XiaoMiSDKPay getInstance()
	{
		if (instance == null)
			instance = new XiaoMiSDKPay();
		return instance;
	}
	
	@Override
	public boolean isHasLogin() {
		// Always returns false, whatever session holds.
		return false;
	}
	
	@Override
	public void init(Context context,MymmPayInterFace payinf)
	{
		this.context = context;
		payInterface=payinf;
		if (!hasLogin)
		{
			// The cast requires context to be an Activity. The login result arrives later in
			// finishLoginProcess.
			MiCommplatform.getInstance().miLogin((Activity) context, this);
			hasLogin=true;
			receiverHandler = new ReceiverHandler();
			if(isFileAssetsConfigExists())
			{
				// Reads the XMshopCode entry and passes it through StringUtil.getStr twice with
				// the shopCode key. pay later indexes the resulting array.
				payCode=StringUtil.getStr(StringUtil.getStr(XmlSdkKeyConfint.getInstance().getString("XMshopCode"), "shopCode"));
			}
		}
	}

	

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDestroy() {
		
	}
	/**
	 * 判断assets目录下的配置文件是否存在
	 * @return 存在返回true，否则返回false
	 */
	private boolean isFileAssetsConfigExists()
	{
		// Lists the extendsConfig assets folder and returns true at the first entry named exactly
		// SDKKeyConfig.txt. An IOException is printed and yields false. It reads context, so init
		// must have run first.
		boolean result = false;
		String filename = "SDKKeyConfig.txt";
		AssetManager assets = context.getAssets();
		try
		{
			String[] files = assets.list("extendsConfig");
			for (int i = 0; i < files.length; i++)
			{
				if (files[i].equals(filename))
				{
					System.out.println(filename + "存在");
					result = true;
					return result;
				}
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		System.out.println(filename + "不存在");
		return result;
	}
	@Override
	public void applicationInit(Context applicationContext)
	{
		System.out.println("");
		// Must come before init, which reads the XMshopCode entry through XmlSdkKeyConfint.
		XmlSdkKeyConfint.getInstance().init(applicationContext);
		// Stored before the checks below, because displayMsg builds its dialog on
		// applicationContext.
		this.applicationContext=applicationContext;
		ApplicationInfo appInfo;
		try {
			appInfo = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
			// With no meta-data in the manifest, TID stays null and the checks below report it.
			if (appInfo.metaData != null)
			{
				AppID = appInfo.metaData.getString("XM_APPID");
				AppKey = appInfo.metaData.getString("XM_APPKEY");
				TID=appInfo.metaData.getString("TID");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The checks run in the order AppID, TID, AppKey and report only the first missing value.
		// MiCommplatform.Init is called only when all three are non-null. With no meta-data at
		// all, AppID keeps its empty default, so that case falls through to the TID message.
		if(AppID==null)
		{
			displayMsg("AppID为null，查看AndroidManifest.xml里面有没有配置XM_APPID");
		}
		else if (TID == null) 
		{
			displayMsg("TID为null，查看AndroidManifest.xml里面有没有配置TID");
		}
		else
		{
			
			if(AppKey==null)
			{
				displayMsg("AppKey为null，查看AndroidManifest.xml里面有没有配置XM_APPKEY");
			}
			else
			{
				MiAppInfo miAppInfo = new MiAppInfo();
				miAppInfo.setAppId(AppID);
				miAppInfo.setAppKey(AppKey);
				MiCommplatform.Init(this.applicationContext, miAppInfo);
			}
		}
	}

	public void login()
	{
		
	}
	/**
	 * Shows a non-cancelable error dialog whose only button ends the process. It runs on a new
	 * thread, where prepare gives the dialog a message queue and loop keeps the thread serving it.
	 */
	public void displayMsg(final String msg){
	    new Thread(){
	        @Override
	        public void run() {
	            Looper.prepare(); //很重要！！
	            AlertDialog.Builder builder = new AlertDialog.Builder(applicationContext);
	            builder.setTitle("程序出错啦:").setMessage(msg)
	            .setCancelable(false)
	            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
	                 public void onClick(DialogInterface dialog, int id) {
	                	 System.exit(0);
	                }
	            });
	            AlertDialog alert = builder.create();
	            alert.setCancelable(false);
	            // The system-alert window type lets the dialog appear from an application context
	            // rather than an Activity.
	            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	            alert.show();
	            Looper.loop();
	        }
	    }.start();
	}
	
	@Override
	public void pay()
	{
		// The index is getPayId() minus addPayCode(). For example, a price of 6.0 gives 600.
		int amount = (int) (payInterface.getTmoney()[payInterface.getPayId()-payInterface.addPayCode()] * 100.0f);// 单位：分
		String paycode="";
		// Configured codes take priority. Without the config file, the code is built from TID and
		// the same index.
		if (isFileAssetsConfigExists()) 
		{
			paycode = payCode[payInterface.getPayId()-payInterface.addPayCode()] ;
		}
		else
		{
			paycode=getBillingIndex(payInterface.getPayId()-payInterface.addPayCode());
		}
		System.out.println("XM----paycode="+paycode+"+price:"+amount);
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// Each call sends a fresh random order ID.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
		miBuyInfo.setProductCode(paycode);
		miBuyInfo.setCount(1);
		// The result comes back later through finishPayProcess.
		MiCommplatform.getInstance().miUniPay((Activity) context, miBuyInfo, this);
	}
	/**
	 * Appends the one-based index to TID, padded to three digits for pindex 0 to 98. For example,
	 * pindex 0 gives TID001, 8 gives TID009 and 9 gives TID010.
	 */
	public String getBillingIndex(int pindex) {
		return pindex < 9 ? TID + "00" + (pindex + 1): TID + "0" + (pindex + 1);
	}
	/**
	 * 游戏退出
	 **/
	@Override
	public void exitGame() 
	{
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 登录过才调用小米退出接口，否则直接结束Activity
				if (!TextUtils.isEmpty(session)) {
					MiCommplatform.getInstance().miAppExit((Activity) context, new OnExitListner() {
						@Override
						public void onExit(int code) {
							// Only code 10001 leads to shutdown. Any other code leaves the game
							// running.
							switch (code) {
							case 10001:
								new Thread(new Runnable() {
									
									@Override
									public void run() {
										try 
										{
											// Waits half a second off the UI thread, then hands
											// the shutdown to receiverHandler so that it runs on
											// the handler's thread.
											Thread.sleep(500);
										} catch (InterruptedException e) 
										{
											
											e.printStackTrace();
										}
										//SDK-交接发送消息给主线程
										receiverHandler.sendEmptyMessage(1);
									}
								}).start();
								break;
							}
						}
					});
				}
				else
				{
					((Activity) context).finish();
				}
			}
		});
	}

	public void exit() {
		
	}
	/**
	 * Handles only message 1: it runs MymmPay's final exit hook, finishes the Activity and then
	 * ends the process.
	 */
	class ReceiverHandler extends Handler 
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) 
			{
			case 1:
				MymmPay.getInstance().finalExitGame();
				((Activity) context).finish();
				System.exit(0);
				break;

			}
		}

	}
	

	@Override
	public void toastShow(String showStr)
	{
		// Needs init to have stored payInterface.
		payInterface.toastShow(showStr);
	}

	@Override
	public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) 
	{
		// Only code 0 stores the session. Every other code shows a toast and leaves session
		// unchanged.
		switch (code)
		{
		case 0://登陆成功
			// 获取用户的登陆后的 UID（即用户唯一标识）
			miAccountInfo.getUid();
			// 获取用户的登陆的 Session
			session = miAccountInfo.getSessionId();
		
			break;
		case -18006://登录操作正在进行中
			toastShow("登录操作正在进行中");
			break;
		case -12://取消登录
			toastShow("取消登录");
			break;
		case -102://登陆失败
			toastShow("登陆失败");
			break;
		default:
			toastShow("登录失败");
			break;
		}
		System.out.println(miAccountInfo);
		
	}

	@Override
	public void finishPayProcess(int code) {
		// Code 0 maps to success, -18004 to cancel, and -18003 or any unknown code to failure.
		// -18006 only shows a toast, so no result callback fires for it.
		switch (code)
		{
		case 0:
			payInterface.payResultSuccess();
			break;
		case -18003:
			payInterface.payResultFalse();
			break;
		case -18004:
			payInterface.payResultCancel();
			break;
		case -18006:
			toastShow("操作正在执行");
			break;
		default:
			payInterface.payResultFalse();
			break;
		}
			
	}

	@Override
	public void beforeLoadInit(Context context, MymmPayInterFace payinf) {
		
	}

	@Override
	public void mustInitOnApplicationCreate(Context context) {
		
	}

	@Override
	public int getLoginState() {
		return 0;
	}

	@Override
	public void beforeLoadInit(Context gameContext) {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void connect(Context context) {
		
	}

	@Override
	public void onNewIntentInvoked(Intent intent) {
		
	}

}
