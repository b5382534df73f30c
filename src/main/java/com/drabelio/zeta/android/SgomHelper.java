/*
 * Static helpers that look up an AbstractSgomService through BioSdk on every call and forward to
 * it, returning an empty string or an empty map when none is registered. getSelinuxMode instead
 * reads the kernel's SELinux enforce file and maps what it finds to a small code.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.core.AbstractSgomService;
import com.drabelio.zeta.core.BioSdk;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class SgomHelper {
    public static final String TAG = "ZetaSgomManager";

    public static String runCommand(int mask, Map<String, Object> extMap) {
        AbstractSgomService service = BioSdk.getInstance().getService(AbstractSgomService.class);
        if (service != null) {
            return service.updateSgomInfo(mask, extMap);
        }
        return "";
    }

    public static int getSelinuxMode() {
        // Codes: 1 when the first byte is '1', 2 for any other byte or end of file, 3 when the
        // file is absent, and 4 when an exception happens before a code is set.
        int mode = 4;
        try {
            int status = 0;
            File file = new File("/sys/fs/selinux/enforce");
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream("/sys/fs/selinux/enforce")) {
                    // The file holds an ASCII digit, so the byte is compared with '1', not with 1.
                    status = fis.read();
                    mode = status == '1' ? 1 : 2;
                }
            } else {
                mode = 3;
            }
        } catch (Exception e) {}

        return mode;
    }

    public static boolean hasService() {
        AbstractSgomService service = BioSdk.getInstance().getService(AbstractSgomService.class);
        if (service == null) {
            return false;
        }
        return true;
    }

    public static String processBytes(byte[] input) {
        AbstractSgomService service = BioSdk.getInstance().getService(AbstractSgomService.class);
        if (service != null) {
            return service.encodeBytes(input);
        }
        return "";
    }

    public static Map<String, Object> getInfo() {
        Map<String, Object> info = new HashMap<>();
        AbstractSgomService service = BioSdk.getInstance().getService(AbstractSgomService.class);
        if (service != null) {
            info = service.collectApdidInfo();
        }
        return info;
    }
}
