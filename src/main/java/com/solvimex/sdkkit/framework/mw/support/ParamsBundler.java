/*
 * Turns a ParamsContainer into a new Bundle holding its parameters; a null container throws
 * NullPointerException.
 */
package com.solvimex.sdkkit.framework.mw.support;

import android.os.Bundle;

import com.solvimex.sdkkit.framework.mw.entity.ParamsContainer;

/**
 * @ClassName: ParamsBundler
 * @Description: 参数容器转Bundle
 */
public final class ParamsBundler {
    public static Bundle toBundle(ParamsContainer container) {
        return container.toBundle();
    }
}
