/*
 * Written as the Java that Android's aidl tool makes from OnReplayAidlInterface.aidl.
 */
package com.dravator.basic.common;

/**
 * The reply side of ALogicService: a presenter's listener gets each reply code (130 result, 134/135
 * progress) with the request bundle that carries the result.
 */
public interface OnReplayAidlInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.dravator.basic.common.OnReplayAidlInterface {
        /**
         * The descriptor both sides must agree on: the proxy writes it as each call's interface
         * token and the stub checks it before reading any argument, so a parcel meant for another
         * interface is refused.
         */
        private static final java.lang.String DESCRIPTOR = "com.dravator.basic.common.OnReplayAidlInterface";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface on the same
            // binder, in this process, return this object itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dravator.basic.common.OnReplayAidlInterface interface,
         * generating a proxy if needed.
         */
        public static com.dravator.basic.common.OnReplayAidlInterface asInterface(android.os.IBinder obj) {
            // A null binder gives a null listener, so callers must check the result before calling
            // it.
            if ((obj == null)) {
                return null;
            }
            // In the stub's own process the binder resolves to the stub and calls go straight to
            // it with no parcelling; otherwise a new Proxy wraps the binder and each call becomes
            // a transaction.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dravator.basic.common.OnReplayAidlInterface))) {
                return ((com.dravator.basic.common.OnReplayAidlInterface) iin);
            }
            return new com.dravator.basic.common.OnReplayAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // The platform's descriptor query: answering with DESCRIPTOR lets the other side
                // confirm which interface it reached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_handleReplay: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    android.os.Bundle _arg1;
                    // A 0/1 flag from Proxy.handleReplay comes before the bundle, and 0 means
                    // null, so an implementation can receive a null param; the read order (code,
                    // flag, bundle) must match the proxy's write order exactly.
                    if ((0 != data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.handleReplay(_arg0, _arg1);
                    // With no exception written, the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any other code goes to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.dravator.basic.common.OnReplayAidlInterface {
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
            public void handleReplay(int what, android.os.Bundle param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(what);
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call: the calling thread waits until the other
                    // side's handleReplay returns.
                    mRemote.transact(Stub.TRANSACTION_handleReplay, _data, _reply, 0);
                    // Rethrows here an exception the other side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The first user transaction code, used by both the proxy and onTransact; the two must
         * stay equal.
         */
        static final int TRANSACTION_handleReplay = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * what is the reply code and param the bundle that carries the result; param may be null.
     */
    public void handleReplay(int what, android.os.Bundle param) throws android.os.RemoteException;
}
