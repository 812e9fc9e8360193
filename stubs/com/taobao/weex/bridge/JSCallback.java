// Stand-in for the weex bridge callback of the uni-app runtime, which no registry serves here.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
