package com.brasadex.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.feature.uniapp.common.UniModule;

/**
 * Plays the uni-app runtime's part: the page that holds the module and hands it its activity
 * results.
 */
public class UniPage extends Activity {
    public final TaxPluginModule module = new TaxPluginModule();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        module.mUniSDKInstance = new UniModule.SDKInstance(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        module.onActivityResult(requestCode, resultCode, data);
    }
}
