package cn.obdavio.sdk.zallero;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.obdavio.sdk.zallero.entities.LvdtResultContent;

/**
 * Binder callback through which the verification service hands the client the result of a liveness detection, written as
 * the Java that the aidl tool generates: the interface, a Stub for the receiving side and a Proxy
 * for the calling side. In one process asInterface returns the local Stub itself.
 */
public interface IILivenessAidlListener extends IInterface {

    void onlvdtResult(LvdtResultContent content) throws RemoteException;

    /**
     * Receiving-side base class: subclass it to implement onlvdtResult.
     */
    abstract class Stub extends Binder implements IILivenessAidlListener {
        public static final String DESCRIPTOR = "cn.obdavio.sdk.zallero.IILivenessAidlListener";
        public static final int TRANSACTION_onlvdtResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IILivenessAidlListener interface, generating a proxy if needed.
         */
        public static IILivenessAidlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IILivenessAidlListener) {
                return (IILivenessAidlListener) iin;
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
                case TRANSACTION_onlvdtResult: {
                    data.enforceInterface(DESCRIPTOR);
                    LvdtResultContent content = (0 != data.readInt()) ? LvdtResultContent.CREATOR.createFromParcel(data) : null;
                    this.onlvdtResult(content);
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
        private static class Proxy implements IILivenessAidlListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onlvdtResult(LvdtResultContent content) throws RemoteException {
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
                    mRemote.transact(TRANSACTION_onlvdtResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
