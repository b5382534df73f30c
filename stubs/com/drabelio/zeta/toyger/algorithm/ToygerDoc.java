package com.drabelio.zeta.toyger.algorithm;

import android.content.Context;

/**
 * Stand-in for the native document engine's entry points. The engine is not here: it never starts
 * (init answers false) and every cipher request fails (see ToygerCipher), so no licence passes
 * and no document is captured.
 */
public class ToygerDoc {

    public static TGCipherResult toygerCipher(String content, int type) {
        return ToygerCipher.run(content, type);
    }

    /** Loads the engine's models; false, since there is no engine here. */
    public static boolean init(Context context) {
        return false;
    }
}
