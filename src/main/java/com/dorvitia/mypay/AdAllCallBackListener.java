/*
 * Receives an ad's click, its close, or its failure with a message.
 */
package com.dorvitia.mypay;

public interface AdAllCallBackListener {
    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}
