// Stand-in for the uni-app runtime's JavaScript callback, which no registry serves here.
package io.dcloud.feature.uniapp.bridge;

import com.taobao.weex.bridge.JSCallback;

public interface UniJSCallback extends JSCallback {
}
