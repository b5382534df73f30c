package com.alipay.blueshield;

import android.content.Context;

/** Stand-in for the trusted-terminal SDK's engine module: creates and destroys trusted engines. */
public interface ITrustedEngineModule {

    int initialize(Context context);

    int finitialize();

    ITrustedEngine createEngine(Context context, String name, String config);

    ITrustedEngine createEngine(Context context, String name, String config, int heapSize);

    boolean destroyEngine(ITrustedEngine engine);

    /** One trusted engine; invoke runs one of its methods. */
    interface ITrustedEngine {

        <T> T invoke(String methodName, Class returnType, Object... args);
    }
}
