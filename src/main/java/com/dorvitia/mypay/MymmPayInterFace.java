package com.dorvitia.mypay;

/**
 * What the SDK wrappers need from the pay hub: the price table, the pay point and the results.
 */
public interface MymmPayInterFace {
	void toastShow(String str);

	float[] getTmoney();

	int getPayId();

	int addPayCode();

	void payResultSuccess();

	void payResultFalse();

	void payResultCancel();
}
