// Stand-in for the uni-app runtime's WeChat sign-in callback screen: sign-in is not rebuilt here,
// so the screen closes at once and signs nobody in.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
