/*
 * Shows interstitial and banner ads through the Mimo SDK behind GGADInterface, as one shared
 * instance. mustInitOnApplicationCreate reads the ad ids from the manifest meta-data and starts
 * the SDK. init then stores the activity context and payment bridge, creates the message handler
 * and, on its first run only, schedules a banner 4 seconds later when GGOpen is 3 or 6.
 * Interstitial requests come through the setAdClickCallbackInteface overloads, which store one
 * pending listener in accb or aacbl and then request an ad; the SDK callbacks report to that
 * listener and clear it. A show count stored under the key ZS can switch GGOpen to 0 once it
 * reaches getZS().
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.dorvitia.mypay.AdAllCallBackListener;
import com.dorvitia.mypay.AdClickCallBack;
import com.dorvitia.mypay.GGADInterface;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PaySuccessInterface;
import com.xiaomi.ad.common.pojo.AdType;

public class THIRDADSDKPay implements GGADInterface {

    /**
     * Created on first use by getInstance; init's delayed banner task calls back through this
     * field.
     */
    public static THIRDADSDKPay instance;
    public Context actContext;
    public Context applicationContext;
    public PaySuccessInterface psif;
    /**
     * Set as soon as showInsertAd(int) passes its interval check, before the load starts, so a
     * load that later fails still starts a new interval.
     */
    public long lastShowTime;// 上次展示广告
    /**
     * jg is the minimum gap in seconds between interstitials from showInsertAd(int), set by
     * setInsertAdShowJianGeTime; the check uses <=, so even at 0 a second request in the same
     * millisecond is refused.
     */
    int jg, jgtime;// 间隔时间（秒）
    String freePaycode;
    String msgcontent;
    long canFreeTake;
    /**
     * Each holds the listener for one pending request, and a later request overwrites it; the SDK
     * callbacks clear a listener once it has had its closing event, so it gets at most one.
     */
    AdClickCallBack accb = null;
    AdAllCallBackListener aacbl = null;
    FrameLayout fl;
    IAdWorker mBannerAd;
    MymmPayInterFace mif;
    boolean ShowAdToast;
    boolean spIsReady;
    long start;

    boolean two;
    /**
     * Reassigned on every interstitial request; onAdLoaded calls show on whichever worker this
     * field holds at that moment.
     */
    private IAdWorker mAdWorker;

    /**
     * Only stored by setCanShowAd and returned by canShowAd.
     */
    public boolean canshow;//可以显示广告

    String TG = "THIRDADSDKPay";
    String TAG = "THIRDADSDKPay";
    /**
     * Created in init, so sentShowAd and the kind-based overload post nothing before init runs.
     */
    public ReceiverHandler rhd = null;
    //--------------------------------------小米广告ID---------------------
    public String APPID = "";
    public String APP_KEY = "";
    public String APP_TOKEN = "";
    //广告代码
    //插屏
    public String InsertADID = "";
    public String BannerID = "";
    public String SPLASH_POS_ID = "";
    public String VIDEO_POS_ID = "";
    /**
     * Read from meta-data; 0 puts the banner frame at the top of the content, and any other value
     * puts it at the bottom.
     */
    public int BannerAD_Y = 0;
    /**
     * showInsertAd(int) toasts and returns while this is null, so setInsertAdArray must run before
     * any interstitial request by kind.
     */
    public String[] InsertId;//插屏广告id
    /**
     * Stored here and passed to MymmPay.setCodeFreeTime with the pay code.
     */
    int acbValueTime = 0;//判定是否实现了免费计时
    String toastStr;
    String toastStrClick;

    /**
     * Static, so the banner is scheduled once per process even if init runs again for a new
     * activity.
     */
    public static boolean initOnce;

    public static THIRDADSDKPay getInstance() {
        if (instance == null) {
            instance = new THIRDADSDKPay();

        }
        return instance;
    }

    // 初始化
    @Override
    public void init(Context context, MymmPayInterFace mpif) {
        actContext = context;
        mif = mpif;
        rhd = new ReceiverHandler();
        start = System.currentTimeMillis();//第一次得到时间
        // Runs before the GGOpen check, so a count already at the limit sets GGOpen to 0 and no
        // banner is scheduled.
        initTime();
        if (!initOnce) {
            //广告
            if (MessageUtil.getInstance().getGGOpen() == 3||MessageUtil.getInstance().getGGOpen()==6) {
                // new Handler() binds to the calling thread's looper, so init must run on a thread
                // that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        THIRDADSDKPay.getInstance().showBannerAd();
                        if (MessageUtil.getInstance().getGDOpen()==1){
                            toastShow("展示banner广告");
                        }
                    }
                }, 4000);
            }
            // Set whether or not a banner was scheduled, so a later init never schedules one.
            initOnce = true;
        }
    }

    /*
     * 设置免费时间
     */
    public void setFreeTime(String payCode, String msg) {
        // Only stores the code and message; nothing else in this class reads them.
        freePaycode = payCode;
        msgcontent = msg;

    }

    public void sentShowAd() {
        // Message 1 reaches ReceiverHandler, which calls showInsertAd(Activity), a path with no
        // interval check and no ZS counting.
        if (rhd != null) {
            rhd.sendEmptyMessage(1);
        }


    }

    @Override
    public void sentShowAd(boolean showToast) {
        if (rhd != null) {
            // The flag is stored only when the handler exists, that is, after init.
            ShowAdToast = showToast;
            rhd.sendEmptyMessage(1);
        }

    }

    @Override
    public void toastShow(String str) {
        if (mif != null) {
            mif.toastShow(str);
        }
    }

    public void setPaySuccessInterface(PaySuccessInterface pf) {
        this.psif = pf;
    }

    /**
     * Records the pay code and its free time and passes both to MymmPay; it does not request an
     * ad.
     */
    public void setAdClickCallbackInteface(AdClickCallBack acb, int acbValueTime, String payCode) {
        this.acbValueTime = acbValueTime;
        freePaycode = payCode;//设置
        accb = acb;
        MymmPay.getInstance().setCodeFreeTime(payCode, acbValueTime);//设置免费操作时间
    }


    public void setAdClickCallbackInteface(AdClickCallBack acb) {
        accb = acb;
        sentShowAd();
    }

    public void setAllAdClickCallbackInteface(AdAllCallBackListener acb, int kind) {
        this.aacbl = acb;
        showInsertAd(kind);
    }

    @Override
    public void setAdClickCallbackInteface(AdClickCallBack acb, boolean istoast, int kind) {
        accb = acb;
        ShowAdToast = istoast;
        //---------显示广告
        if (rhd != null) {
            rhd.sendEmptyMessage(kind);
        }

    }

    /**
     * Loads an interstitial on the UI thread and attaches it to the activity's decor view, using
     * the same listener handling as showInsertAd(int) but without its interval check or show
     * counting.
     */
    public void showInsertAd(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TG, "++++++++++++++++loadInsertAd+++" + InsertADID);
                try {
                    mAdWorker = AdWorkerFactory.getAdWorker(context, (ViewGroup) context.getWindow().getDecorView(), new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            // On a click, aacbl stays set so it still gets onAdClose later, while
                            // accb is cleared after adOnclick so the dismissal that follows does
                            // not also call onFalseOrClick.
                            Log.e(TAG, "onAdClick");
                            if (aacbl != null) {
                                aacbl.onAdClick();
                            }
                            if (accb != null) {
                                accb.adOnclick();
                                accb = null;
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {

                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "onAdDismissed");
                            if (aacbl != null) {
                                aacbl.onAdClose();
                                aacbl = null;
                            }
                            if (accb != null) {
                                accb.onFalseOrClick();
                                accb = null;
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e(TAG, "onAdFailed:" + s);
                            if (aacbl != null) {
                                aacbl.onAdFailed(s);
                                aacbl = null;
                            }
                            if (accb != null) {
                                accb.onFalseOrClick();
                                accb = null;
                            }
                        }

                        @Override
                        public void onAdLoaded(int size) {
                            Log.e(TAG, "ad loaded");
                            try {
                                // The ad is shown only once it has loaded, from this callback.
                                mAdWorker.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, AdType.AD_INTERSTITIAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The listener's onAdLoaded shows the ad once this load completes.
                    mAdWorker.load(InsertADID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses a persisted counter under "bannertime": with a stored 3, times becomes 4, is saved and
     * a banner shows; with a stored 4, times becomes 5 and the method returns without saving, so
     * at most four banners show while the record lasts.
     */
    public void showBannerAd() {
        int times = RecordOpreate.getInstance().getIntData("bannertime");
        times++;
        if (times >= 5) {
            if (MessageUtil.getInstance().getGDOpen()==1){
                toastShow("已经展示5次横幅，不在展示");
            }
            return;
        }
        RecordOpreate.getInstance().saveIntData("bannertime", times);
        int height = ((Activity) actContext).getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout container = new FrameLayout(actContext);
        FrameLayout.LayoutParams vlp;
        if (MymmPay.getInstance().screenWidth>MymmPay.getInstance().screenHeight){
            vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 6);
        }else {
            vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 10);
        }
        vlp.gravity = Gravity.BOTTOM;
        container.setLayoutParams(vlp);
        ((Activity) actContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous frame is only set to GONE, not removed, before a new frame is added
                // on top of the content.
                if (fl != null && fl.getVisibility() == View.VISIBLE) {
                    fl.setVisibility(View.GONE);
                }
                fl = new FrameLayout(actContext);
                FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                vlp.gravity = Gravity.TOP;
                // Gravity is taken from BannerAD_Y: 0 gives TOP, any other value gives BOTTOM.
                if (BannerAD_Y==0){
                    vlp.gravity=Gravity.TOP;
                }else {
                    vlp.gravity=Gravity.BOTTOM;
                }
                System.out.println("BannerAD_Y："+BannerAD_Y);
                System.out.println("vlp.topMargin："+vlp.topMargin);
                ((Activity) actContext).addContentView(fl, vlp);
                try {
                    // The banner worker renders into fl, the frame just added to the activity's
                    // content.
                    mBannerAd = AdWorkerFactory.getAdWorker(actContext, fl, new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "onAdClick");
                        }

                        @Override
                        public void onStimulateSuccess() {

                        }

                        @Override
                        public void onAdDismissed() {
                        }

                        @Override
                        public void onAdFailed(String s) {
                            System.out.println("err:" + s);
                        }

                        @Override
                        public void onAdLoaded(int size) {

                        }
                    }, AdType.AD_BANNER);
                    System.out.println("BannerID："+BannerID);
                    // Loading and showing happen in one call, so the empty onAdLoaded has nothing
                    // to do.
                    mBannerAd.loadAndShow(BannerID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Created in init on the thread that runs it; case 1 casts actContext to Activity, so init
     * must receive an Activity.
     */
    class ReceiverHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showInsertAd((Activity) actContext);

                    if (MessageUtil.getInstance().getGDOpen()==1){
                        toastShow("广告展示");
                    }
                    break;

            }

        }
    }


    public void displayMsg(String msg) {
        toastShow(msg);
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

    @Override
    public void applicationInit(Context application) {
        applicationContext = application;
    }

    public void initDemoApplication(Context application, String media_id, String adUnitID) {
        InsertADID = adUnitID;
        System.out.println("appid" + media_id);
        applicationContext = application;
    }

    @Override
    public void pay() {
    }

    @Override
    public void exitGame() {
    }

    @Override
    public void showAd() {
        MymmPay.getInstance().toPauseGame();
        sentShowAd();
    }

    @Override
    public void setToastStr(String toastStr, String toastStrClick) {
        this.toastStr = toastStr;
        this.toastStrClick = toastStrClick;
    }

    @Override
    public void mustInitOnApplicationCreate(Context applicationContext) {
        // When the package lookup fails or the manifest has no meta-data, the ids keep their
        // earlier values and MimoSdk.init still runs.
        try {
            ApplicationInfo appInfo = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Bundle.getString returns null for an absent key, so a missing entry replaces the
                // earlier value with null; getInt returns 0 for a missing BannerAD_Y, which places
                // the banner at the top.
                APPID = appInfo.metaData.getString("APPID");
                APP_KEY = appInfo.metaData.getString("APP_KEY");
                APP_TOKEN = appInfo.metaData.getString("APP_TOKEN");
                BannerID = appInfo.metaData.getString("BannerID");
                InsertADID = appInfo.metaData.getString("InsertADID");
                SPLASH_POS_ID = appInfo.metaData.getString("SPLASH_POS_ID");
                VIDEO_POS_ID = appInfo.metaData.getString("VIDEO_POS_ID");
                BannerAD_Y = appInfo.metaData.getInt("BannerAD_Y");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("APPID,APP_KEY,APP_TOKEN："+APPID+","+APP_KEY+","+APP_TOKEN);

        // Runs after the ids are read so the SDK starts with the manifest values.
        MimoSdk.init(applicationContext, APPID, APP_KEY, APP_TOKEN);

    }

    @Override
    public boolean canShowAd() {
        return canshow;
    }

    @Override
    public boolean setCanShowAd(boolean canshow) {
        this.canshow = canshow;
        return canshow;
    }

    @Override
    public void showLiBaoWithAd() {
        // Pauses the game before MymmPay shows the gift screen with argument 1.
        MymmPay.getInstance().toPauseGame();
        MymmPay.getInstance().showLiBao(1);
    }

    @Override
    public void showToastWithAd() {
        // Only pauses the game and sets ShowAdToast; no ad is requested here.
        MymmPay.getInstance().toPauseGame();
        ShowAdToast = true;
    }

    /**
     * 插屏间隔
     */
    public void setInsertAdShowJianGeTime(int time) {
        jg = time;
    }

    public void addShowTime() {
        // Called from onAdPresent in showInsertAd(int); it counts only while GGOpen is 3.
        System.out.println("MessageUtil.getInstance().getGGOpen()"+ MessageUtil.getInstance().getGGOpen());
        if (MessageUtil.getInstance().getGGOpen() == 3) {
            int count = RecordOpreate.getInstance().getIntData("ZS");
            count++;
            RecordOpreate.getInstance().saveIntData("ZS", count);
            // With getZS() at 5 and a stored 4, count becomes 5 and GGOpen is set to 0; a getZS()
            // of 0 means no cap.
            if (count>=MessageUtil.getInstance().getZS()&&MessageUtil.getInstance().getZS()!=0){
                MessageUtil.getInstance().setGGOpen(0);
            }
            System.out.println("MessageUtil.getInstance().getGDOpen()"+ MessageUtil.getInstance().getGDOpen());
            if (MessageUtil.getInstance().getGDOpen() == 1){
                toastShow("已经展示广告"+count+"次");
            }
        }
    }

    /**
     * Applies the same cap as addShowTime without incrementing, so a limit reached in an earlier
     * session takes effect at startup.
     */
    public void initTime() {
        int count = RecordOpreate.getInstance().getIntData("ZS");
        if (count>=MessageUtil.getInstance().getZS()&&MessageUtil.getInstance().getZS()!=0){
            MessageUtil.getInstance().setGGOpen(0);
            if (MessageUtil.getInstance().getGDOpen() == 1){
                toastShow("已达到上限不在显示广告");
            }
        }
    }

    @Override
    public void showInsertAd(int adid) {
        if (InsertId == null) {
            toastShow("没有设置插屏广告数组");
            return;
        }
        if (MessageUtil.getInstance().getGDOpen()==1){
            toastShow("展示广告："+adid);
        }
        initTime();
        long end = System.currentTimeMillis();
        if (end - lastShowTime <= jg * 1000) {
            if (MessageUtil.getInstance().getGDOpen() == 1)
                toastShow("GD测试:30秒时间未到，广告不予显示");
            if (accb != null || aacbl != null) {
                // The user-facing toast appears only when a listener is waiting for this request.
                toastShow("广告尚未准备好，请稍后再试");
            }
            // A waiting caller hears the skip as a failure and is let go, as after a failed load.
            if (aacbl != null) {
                aacbl.onAdFailed("广告尚未准备好，请稍后再试");
                aacbl = null;
            }
            if (accb != null) {
                accb.onFalseOrClick();
                accb = null;
            }
        } else {
            // Stamped before the UI-thread task runs, so a second request arriving in the meantime
            // is already refused.
            lastShowTime = System.currentTimeMillis();
            ((Activity) actContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TG, "++++++++++++++++loadInsertAd+++" + InsertADID);
                    try {
                        mAdWorker = AdWorkerFactory.getAdWorker(actContext, (ViewGroup) ((Activity) actContext).getWindow().getDecorView(), new MimoAdListener() {
                            @Override
                            public void onAdPresent() {
                                Log.e(TAG, "onAdPresent");
                                // The show is counted on present, not on load, so ads that fail to
                                // load do not count toward the cap.
                                addShowTime();
                            }

                            @Override
                            public void onAdClick() {
                                Log.e(TAG, "onAdClick");
                                if (aacbl != null) {
                                    aacbl.onAdClick();
                                }
                                if (accb != null) {
                                    accb.adOnclick();
                                    accb = null;
                                }
                            }

                            @Override
                            public void onStimulateSuccess() {

                            }

                            @Override
                            public void onAdDismissed() {
                                Log.e(TAG, "onAdDismissed");
                                if (aacbl != null) {
                                    aacbl.onAdClose();
                                    aacbl = null;
                                }
                                if (accb != null) {
                                    accb.onFalseOrClick();
                                    accb = null;
                                }
                            }

                            @Override
                            public void onAdFailed(String s) {
                                Log.e(TAG, "onAdFailed:" + s);
                                if (aacbl != null) {
                                    aacbl.onAdFailed(s);
                                    aacbl = null;
                                }
                                if (accb != null) {
                                    accb.onFalseOrClick();
                                    accb = null;
                                }
                            }

                            @Override
                            public void onAdLoaded(int size) {
                                Log.e(TAG, "ad loaded");
                                try {
                                    mAdWorker.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }


                        }, AdType.AD_INTERSTITIAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mAdWorker.load(InsertADID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void setInsertAdArray(String[] strings) {
        // Only whether the array is null matters to showInsertAd(int); the load itself uses
        // InsertADID.
        InsertId = strings;
    }

    @Override
    public void setAdClickCallbackInteface(AdClickCallBack acb, int kind) {
        // Replaces any pending accb before requesting, so an earlier waiting listener is dropped
        // without a callback.
        accb = acb;
        showInsertAd(kind);
    }

    @Override
    public void setAdClickCallbackInteface(AdAllCallBackListener acb, int kind) {
        this.aacbl = acb;
        showInsertAd(kind);

    }

    public void setAdClickCallbackInteface(AdAllCallBackListener acb) {
        // Requests with kind 5, which affects only the debug toast in showInsertAd(int).
        this.aacbl = acb;
        showInsertAd(5);

    }

}
