package com.dorvitia.tool;

/**
 * The type of payWidowView's instance field.
 */
public class WinPay {
}
