package com.brasadex.uniplugin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the uni-app host. It opens a page with the module, grants what the manifest
 * asks for, calls the module method named by -Dcall with the JSON of -Doptions, and prints what
 * comes back and which screen was started.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxPluginExample {

    @Test
    public void run() throws Exception {
        String call = System.getProperty("call", "getVersionName");
        JSONObject options = JSON.parseObject(System.getProperty("options", "{}"));
        UniPage page = Robolectric.buildActivity(UniPage.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UniJSCallback callback = data -> System.out.println(data);
        for (Method method : TaxPluginModule.class.getMethods()) {
            if (method.getName().equals(call) && method.isAnnotationPresent(UniJSMethod.class)) {
                Object result = method.getParameterCount() == 1
                        ? method.invoke(page.module, options) : method.invoke(page.module, options, callback);
                if (result != null) {
                    System.out.println(result);
                }
                Intent started = shadowOf(page).getNextStartedActivity();
                if (started != null) {
                    System.out.println("started " + started.getComponent().getClassName() + " " + started.getExtras());
                }
                return;
            }
        }
        System.out.println("no module method " + call);
    }
}
