/*
 * Written as the Java that Android's aidl tool makes from SendRequestAidlInterface.aidl.
 */
package com.dravator.basic.common;

/**
 * The request side of ALogicService: presenters send request bundles through it and register the
 * listener that gets the replies, under their presenter name.
 */
public interface SendRequestAidlInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.dravator.basic.common.SendRequestAidlInterface {
        /**
         * The descriptor both sides must agree on: written as each call's interface token by the
         * proxy and checked by the stub before any argument is read.
         */
        private static final java.lang.String DESCRIPTOR = "com.dravator.basic.common.SendRequestAidlInterface";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Lets queryLocalInterface return this object when a caller in the same process holds
            // its binder.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dravator.basic.common.SendRequestAidlInterface interface,
         * generating a proxy if needed.
         */
        public static com.dravator.basic.common.SendRequestAidlInterface asInterface(android.os.IBinder obj) {
            // A null binder gives null, so callers must check before sending requests.
            if ((obj == null)) {
                return null;
            }
            // A binder in this process resolves to the stub itself and calls skip parcelling; any
            // other binder gets a new Proxy, so two calls with the same remote binder return two
            // different Proxy objects.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dravator.basic.common.SendRequestAidlInterface))) {
                return ((com.dravator.basic.common.SendRequestAidlInterface) iin);
            }
            return new com.dravator.basic.common.SendRequestAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // The platform's descriptor query, answered with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    data.enforceInterface(descriptor);
                    android.os.Bundle _arg0;
                    // The 0/1 flag written by Proxy.sendRequest precedes the bundle; 0 delivers a
                    // null request to sendRequest.
                    if ((0 != data.readInt())) {
                        _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // writeNoException runs only after sendRequest returns, so the caller's
                    // readException succeeds once the request has been handed over.
                    this.sendRequest(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(descriptor);
                    com.dravator.basic.common.OnReplayAidlInterface _arg0;
                    // The listener comes as a strong binder and is wrapped by
                    // OnReplayAidlInterface.Stub.asInterface: a listener in this process comes
                    // back as its own stub, a remote one as a proxy whose handleReplay calls cross
                    // back; a null binder gives a null listener.
                    _arg0 = com.dravator.basic.common.OnReplayAidlInterface.Stub.asInterface(data.readStrongBinder());
                    java.lang.String _arg1;
                    // The presenter name is read after the binder because the proxy writes them in
                    // that order.
                    _arg1 = data.readString();
                    this.registerListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterListener: {
                    data.enforceInterface(descriptor);
                    com.dravator.basic.common.OnReplayAidlInterface _arg0;
                    // For a remote caller this is a fresh proxy, not the object passed to
                    // registerListener, so an implementation that finds the listener to remove
                    // must compare asBinder() values rather than object identity.
                    _arg0 = com.dravator.basic.common.OnReplayAidlInterface.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.dravator.basic.common.SendRequestAidlInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendRequest(android.os.Bundle param) throws android.os.RemoteException {
                // Parcels come from the platform pool and are returned in the finally block below,
                // even if transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 0/1 flag tells the stub whether a bundle follows; a null request is sent
                    // as flag 0 alone.
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make a blocking two-way call; the thread waits until the service's
                    // sendRequest returns.
                    mRemote.transact(Stub.TRANSACTION_sendRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerListener(com.dravator.basic.common.OnReplayAidlInterface callback, java.lang.String presenterName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback travels as its binder, so the service can call it back across
                    // processes; a null callback is sent as a null binder and arrives as null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Written after the binder, matching the order in which onTransact reads them.
                    _data.writeString(presenterName);
                    mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterListener(com.dravator.basic.common.OnReplayAidlInterface callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Same blocking two-way call, identifying the listener only by its binder.
                    mRemote.transact(Stub.TRANSACTION_unRegisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so the parcels go back to the pool on success and on
                    // failure.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION; the proxy and the stub use
         * the same constants, so renumbering one side alone would send calls to the wrong method.
         */
        static final int TRANSACTION_sendRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unRegisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    /**
     * param may be null, which the stub passes on as null.
     */
    public void sendRequest(android.os.Bundle param) throws android.os.RemoteException;

    /**
     * presenterName travels with the listener so the service can file it under that presenter.
     */
    public void registerListener(com.dravator.basic.common.OnReplayAidlInterface callback, java.lang.String presenterName) throws android.os.RemoteException;

    /**
     * Matching should use the listener's binder, since a remote caller's object arrives as a new
     * proxy.
     */
    public void unRegisterListener(com.dravator.basic.common.OnReplayAidlInterface callback) throws android.os.RemoteException;
}
