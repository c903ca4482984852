/*
 * Collects int and string parameters in a Bundle; toBundle hands out a new Bundle, so later puts
 * leave an earlier copy unchanged.
 */
package com.solvimex.sdkkit.framework.mw.entity;

import android.os.Bundle;

/**
 * @ClassName: ParamsContainer
 * @Description: 接口参数容器
 */
public class ParamsContainer {
    final Bundle params = new Bundle();

    public void putInt(String key, int value) {
        params.putInt(key, value);
    }

    public void putString(String key, String value) {
        params.putString(key, value);
    }

    /** 参数的副本 */
    public Bundle toBundle() {
        return new Bundle(params);
    }
}
