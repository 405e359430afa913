/*
 * Gift-pack ad callback: one call on a click, another on a close or failure.
 */
package com.dorvitia.mypay;

public interface AdClickCallBack {
    void adOnclick();

    void onFalseOrClick();
}
