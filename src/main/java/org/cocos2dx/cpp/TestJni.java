/*
 * Static entry points let the game request payments, track free-gift use, roll random ad displays
 * and show toasts through helper singletons, while the native methods carry results back to the
 * game. A pay call stores its point in pindex and then, on the UI thread, either reports failure
 * at once or passes the shared TestJni instance to payAll as the listener, with the point offset
 * by addPayCode. The listener callbacks look up the returned point, offset the same way, in the
 * coin table before calling payresult or payresultFalse. The rlt flag, pindex and the stored
 * "adfreetime" count are shared static state.
 */
package org.cocos2dx.cpp;

import android.util.Log;
import android.widget.Toast;

import com.dorvitia.mypay.PayConfig;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.WinPayResult;
import com.dorvitia.tool.newview.GdConfig;

public class TestJni implements PaySuccessInterface {
	public static int[] payNum = { 1, 5, 11, 23, 36, 50, 65, 85, 12, 180 };

	/**
	 * Created on the first getInstance call and then reused as the listener for every payAll
	 * request.
	 */
	public static TestJni instance;
	/**
	 * Set by reliveToast and cleared by the next pay call, which then does nothing else.
	 */
	static boolean rlt = false;
	/**
	 * Read only inside the posted runnable, so a second pay call made before that runnable runs
	 * changes which point is paid.
	 */
	public static int pindex;
	static long statTime = 0L;
	/**
	 * Cap compared against the stored "adfreetime" count; with a count of 3, getAdFreeTimeLimit
	 * returns 5 - 3 = 2.
	 */
	static int freeAdTime = 5;


	public static TestJni getInstance() {
		if (instance == null) {
			instance = new TestJni();

		}
		return instance;
	}

	public static void func1() {
		Log.e("hello", "world");
	}
	public static int func2() {
		return 12345;
	}

	public static String func3(int i) {
		String result = "get int value:" + i;
		Log.e("yu", result);
		return result;
	}

	public static String func4(String str) {			
		Log.e("func4","str");
		return str;
	}
	
	public static int func5(int a, int b) {
		int sum = a+b;
		Log.e("func5","a+b");
		return sum;
	}
	
	

	public static void pay(final int point) {
		pindex = point;
		// a pending relive toast swallows this pay request
		if (rlt) {
			rlt = false;
		} else {
			AppActivity.context.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// Reports failure with point 0 when getUmNum is "5" and tanLibao is false;
					// otherwise a request for point 2 goes to payAll as 2 + addPayCode.
					if (
							MymmPay.getInstance().getUmNum().equals("5")&&
							!MymmPay.getInstance().tanLibao()
								) {
						payresultFalse(0);
					} else
						
						MymmPay.getInstance().payAll(TestJni.getInstance(),
																pindex +
																			WinPayResult.addPayCode);
				}
			});
		}
	}

	public static native void payresult(int point);

	public static native void payresultFalse(int point);
	
	
	public static void recordFreeTime(){
		// Read, increment and save, so each call raises the stored count by one.
		int size = RecordOpreate.getInstance().getIntData("adfreetime");
		size ++;
		RecordOpreate.getInstance().saveIntData("adfreetime", size);
		
	}
	
	
	
	
	/**
	 * Shows the limit toast only once the stored count reaches freeAdTime; below that it does
	 * nothing.
	 */
	public static void freeGiftKind(int a){
		if( RecordOpreate.getInstance().getIntData("adfreetime")>=freeAdTime ){
			MymmPay.getInstance().toastShow("您今日剩余免费领取次数已经用完，请明天再来");
		}
	}

	
	public static void freeGift() {
		if( RecordOpreate.getInstance().getIntData("adfreetime")>=freeAdTime )
			MymmPay.getInstance().toastShow("您今日剩余免费领取次数已经用完，请明天再来");
	}
	
	public static void isIngame(boolean status) {
		System.out.println("=isingame===" + status);
	}

	

	public static int getAdFreeTimeLimit() {
		// Not clamped, so a stored count of 7 gives -2.
		int size = freeAdTime - RecordOpreate.getInstance().getIntData("adfreetime");
		System.out.println("adfreetime:"+size);
		return size;//返回免费复活礼包的剩余次数
	}

	public static void toastShow(final String str) {
		AppActivity.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AppActivity.context, str, Toast.LENGTH_SHORT).show();
			}
		});
	}
	public static void androidLog(int num){
		System.out.println("num:"+num);
	}
	
	
	
	public static void enterGameWinPay() {
		
		PayConfig.getInstance().enterGameWinPay();
	}
	
	
	public static void startGameWinPay() {
		

		PayConfig.getInstance().startGameWinPay();

	}
	public static int getSdkKind(){
		
		return 0;
	}
	public static int qsgknd(){
		
			return 0;
	}
	public static void exitGame() {
		MymmPay.getInstance().exitGame();

	}

	public static int getRandom(int code) {
		int r=MymmPay.getInstance().getRandomNum(WinPayResult.getInstance().LiBaoGL);
		System.out.println("r-----------::"+r);
		return r;
	}
	public static int getCurTime(){
		// Epoch seconds, which fit an int until 2038.
		return (int)(System.currentTimeMillis() / 1000); 
	}

	public static boolean tianlibao() {
		// Float.valueOf throws NumberFormatException if the stored total is not a number.
		float totalMoney=Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey))	;
		System.out.println(totalMoney+",--------------"+MessageUtil.getInstance().getLimitMoney());
		System.out.println("MymmPay.getInstance().tanLibao():"+MymmPay.getInstance().tanLibao());
		// Returns true only when the total is below limitMoney and tanLibao is true.
		if(totalMoney>=MessageUtil.getInstance().limitMoney||
				!MymmPay.getInstance().tanLibao()){
			return false;
		}else{
			return true;
		}
		
	}

	public static int getUmNumber() {
		float totalMoney=Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey))	;
		// Returns 0 once the total reaches the limit; otherwise it parses getUmNum, which must
		// hold an integer.
		if(totalMoney>=MessageUtil.getInstance().limitMoney
				){
			return 0;
		}
		return Integer.valueOf(MymmPay.getInstance().getUmNum());
		
	}

	@Override
	public void doPaySuccess(int point) {
		// Point 999 grants points 0, 1 and 2 through freepayresult with iscanad 1 and skips the
		// coin table.
		if (point == 999){
			
			freepayresult(0,1);
			freepayresult(1,1);
			freepayresult(2,1);
			MymmPay.getInstance().toastShow("恭喜免费获取复活、鲜果盛宴、时间沙漏各一个");
		}else{
		
		// Uses the same addPayCode offset as pay, so point p reports coin[p + addPayCode].
		payresult(WinPayResult.getInstance().coin[point + WinPayResult.addPayCode]);
		MymmPay.getInstance().toastShow("成功");
		}
	}

	@Override
	public void doPayCancel(int point) {
		// Cancel and failure report the same way, passing the coin value to payresultFalse.
		payresultFalse(WinPayResult.getInstance().coin[point + WinPayResult.addPayCode]);
	}

	@Override
	public void doPayFalse(int point) {
		payresultFalse(WinPayResult.getInstance().coin[point + WinPayResult.addPayCode]);
	}


	public native static void exit();

	public native static void freepayresult(int point, int iscanad);

	public native static void freeGift(int point);

	public native static void getFreePayResultById(int pindex);

	public native static void pauseGameSad();

	public static void reliveToast() {
		System.out.println("==========reliveToast==========");
		rlt = true;

	}
	
	public static int getGGAD(){
		
		return MessageUtil.getInstance().getGGOpen();
		
	}
	
	public static int getAndroidRandom(int ran){
		// Math.random is in [0, 1), so a positive ran gives 0 to ran-1; 100 gives 0 to 99.
		int r=(int) (Math.random()*ran);
		System.out.println("random======="+r);
		return r;
	}
	public static void pauseGame(){
		System.out.println("==========pausegame==========");
		double ramdo=Math.random()*100;
		System.out.println("ramdo："+ramdo);
		// ramdo is always below 100, so level 2 always pauses, levels 3 and up pause about half
		// the time, and other levels never pause.
		if(MessageUtil.getInstance().getGGOpen()==2){
			if(ramdo<100){
				GdConfig.getInstance().pauseGame();
			}
		}else if(MessageUtil.getInstance().getGGOpen()>=3){
			if(ramdo<50){
				GdConfig.getInstance().pauseGame();
			}
		}
	
	}
	public static void overAndLevelGame(int level){
		int ggopen=MessageUtil.getInstance().getGGOpen();
		if(ggopen>=1){
			Log.i("overAndLevelGame+MymmPay.getInstance().ggadif.canShowAd()", ""+MymmPay.getInstance().ggadif.canShowAd());
			if(MymmPay.getInstance().ggadif.canShowAd()){
				int ran=50;
				// Thresholds are 30 for level 1, 50 for level 2 and 30 for level 3 and up; with a
				// roll of 0 to 99 and <=, a threshold of 30 passes on 31 of 100 values.
				if(ggopen==1){
					ran=30;
				}else if(ggopen==2){
					ran=50;
				}else if(ggopen>=3){
					ran=30;
				}
				if(getAndroidRandom(100)<=ran)
					GdConfig.getInstance().showAd(3);
			}
		}
		
	}
	public static void sethasLimit(){
		MymmPay.getInstance().setCurrentLimit(true);
	}
};
