// Stand-in for the uni-app runtime's WeChat pay callback screen: payment is not rebuilt here, so
// the screen closes at once and pays nothing.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
