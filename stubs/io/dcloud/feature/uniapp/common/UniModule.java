// Stand-in for the uni-app runtime's module base, which no registry serves here: the host sets
// mUniSDKInstance to the page the module lives on and hands that page's activity results on.
package io.dcloud.feature.uniapp.common;

import android.content.Context;
import android.content.Intent;

public class UniModule {
    public SDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static class SDKInstance {
        private final Context context;

        public SDKInstance(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
