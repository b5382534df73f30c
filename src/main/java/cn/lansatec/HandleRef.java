/*
 * Mutable holder for a native handle; zero, the default, means that no handle exists.
 */
package cn.lansatec;

import java.io.Serializable;

public class HandleRef implements Serializable {
    public long handle = 0;

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }
}
