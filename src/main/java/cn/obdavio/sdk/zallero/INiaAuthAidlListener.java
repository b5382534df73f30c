package cn.obdavio.sdk.zallero;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.obdavio.sdk.zallero.entities.AuthResultContent;

/**
 * Binder callback through which the verification service hands the client the result of a network identity (NIA) verification, written as
 * the Java that the aidl tool generates: the interface, a Stub for the receiving side and a Proxy
 * for the calling side. In one process asInterface returns the local Stub itself.
 */
public interface INiaAuthAidlListener extends IInterface {

    void onAuthResult(AuthResultContent content) throws RemoteException;

    /**
     * Receiving-side base class: subclass it to implement onAuthResult.
     */
    abstract class Stub extends Binder implements INiaAuthAidlListener {
        public static final String DESCRIPTOR = "cn.obdavio.sdk.zallero.INiaAuthAidlListener";
        public static final int TRANSACTION_onAuthResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an INiaAuthAidlListener interface, generating a proxy if needed.
         */
        public static INiaAuthAidlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INiaAuthAidlListener) {
                return (INiaAuthAidlListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAuthResult: {
                    data.enforceInterface(DESCRIPTOR);
                    AuthResultContent content = (0 != data.readInt()) ? AuthResultContent.CREATOR.createFromParcel(data) : null;
                    this.onAuthResult(content);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: writes the argument (a flag, then the parcelable) and waits for the reply.
         */
        private static class Proxy implements INiaAuthAidlListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAuthResult(AuthResultContent content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (content != null) {
                        _data.writeInt(1);
                        content.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onAuthResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
