/*
 * Base for services owned by a BioSdk. attach stores the owner before it calls onServiceAttached,
 * so subclasses can use bioContext inside that hook. release calls onRelease before it clears the
 * owner. Both methods are final, so subclasses override only the hooks.
 */
package com.drabelio.zeta.core;

public abstract class BaseService {

    public static final String SERVICE_NAME = "BioService";

    public BioSdk bioContext;

    /**
     * get service name.
     *
     * @return name
     */
    public static String getServiceName() {
        return "";
    }

    public final void release() {
        onRelease();
        bioContext = null;
    }

    public final void attach(BioSdk bioContext) {
        this.bioContext = bioContext;
        onServiceAttached(bioContext);
    }

    public void onServiceAttached(BioSdk bioContext) {
    }

    public void onRelease() {
    }
}
