package com.dorvitia.mypay;

/**
 * Receives the result of a pay request for one pay point.
 */
public interface PaySuccessInterface {
	void doPaySuccess(int point);

	void doPayFalse(int point);

	void doPayCancel(int point);
}
