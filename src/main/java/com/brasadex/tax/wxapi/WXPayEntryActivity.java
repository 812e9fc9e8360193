/*
 * Adds nothing to AbsWXPayCallbackActivity; all payment callback handling is inherited from it.
 */
package com.brasadex.tax.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity { //NOSONAR
}
