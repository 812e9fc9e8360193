/*
 * Adds nothing to AbsWXCallbackActivity; all OAuth callback behavior is inherited from it.
 */
package com.brasadex.tax.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity { //NOSONAR
}
