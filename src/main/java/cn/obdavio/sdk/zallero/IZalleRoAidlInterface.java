/*
 * Defines a binder interface for passing four result listeners, a ZalleRoConfigBean and launch
 * requests between processes, with a Stub for the receiving side and a Proxy for the calling side.
 * Callers get an instance from Stub.asInterface, which returns the local object when the binder is
 * in the same process and otherwise wraps it in a Proxy. Each Proxy method writes the interface
 * token and then its arguments in a fixed order, and sends them under one TRANSACTION code.
 * Stub.onTransact checks the token, reads the arguments back in that order and calls the matching
 * method. Nullable parcelable arguments travel behind an int flag.
 */
package cn.obdavio.sdk.zallero;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.entities.LvdtRequestContent;
import cn.obdavio.sdk.zallero.entities.ZalleRoConfigBean;

// aidl 接口
public interface IZalleRoAidlInterface extends IInterface {

    /**
     * The listener crosses the binder as its IBinder and is rebuilt on the Stub side through the
     * listener's own Stub.asInterface, so a null listener arrives as null; the three setters below
     * work the same way.
     */
    void setIdAuthResultCallback(IIdAuthAidlListener cb) ;

    void setNiaAuthResultCallback(INiaAuthAidlListener cb);

    void setDecodeResultCallback(IDecodeAidlListener cb);

    void setLivenessResultCallback(IILivenessAidlListener cb);

    /**
     * Through a Proxy the bean is flattened with writeToParcel and rebuilt by
     * ZalleRoConfigBean.CREATOR, so the implementation gets a new object; an in-process caller
     * from asInterface passes its own instance directly.
     */
    void setZalleRoConfig(ZalleRoConfigBean config);

    void launchAuth(AuthRequestContent authContent) ;

    /**
     * mobile and isStrongCheck go as a plain string and int with no presence flag, and the Stub
     * reads them back in that order.
     */
    void launchGaAuth(String mobile, int isStrongCheck);

    void launchDecode(AuthRequestContent authContent);

    void launchLivenessDetect(LvdtRequestContent lvdtContent);

    /**
     * Receiving half: an implementation extends Stub and fills in the interface methods, and
     * incoming calls reach it through onTransact.
     */
    abstract class Stub extends Binder implements IZalleRoAidlInterface {
        public static final String DESCRIPTOR = "cn.obdavio.sdk.zallero.IZalleRoAidlInterface";
        /**
         * Proxy passes these codes to transact and onTransact switches on them; both ends must use
         * the same number for each method, or a call lands in the wrong case or falls to
         * super.onTransact.
         */
        public static final int TRANSACTION_setIdAuthResultCallback = 1;
        public static final int TRANSACTION_setNiaAuthResultCallback = 2;
        public static final int TRANSACTION_setDecodeResultCallback = 3;
        public static final int TRANSACTION_setLivenessResultCallback = 4;
        public static final int TRANSACTION_setZalleRoConfig = 5;
        public static final int TRANSACTION_launchAuth = 6;
        public static final int TRANSACTION_launchGaAuth = 7;
        public static final int TRANSACTION_launchDecode = 8;
        public static final int TRANSACTION_launchLivenessDetect = 9;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it and in-process callers skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IZalleRoAidlInterface interface,
         * generating a proxy if needed.
         */
        public static IZalleRoAidlInterface asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns an object only for a binder attached locally under
            // DESCRIPTOR; for a remote binder it gives null and a Proxy is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IZalleRoAidlInterface))) {
                return ((IZalleRoAidlInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder; a Proxy instead returns the remote binder it wraps.
            return this;
        }

        /**
         * Decodes one incoming call: reads the arguments from data in the exact order the matching
         * Proxy method wrote them, runs the implementation, then writes the no-exception marker to
         * reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                switch (code) {
                    // Answers the framework's descriptor query with DESCRIPTOR and checks no
                    // interface token.
                    case INTERFACE_TRANSACTION: {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    case TRANSACTION_launchLivenessDetect:
                        // Fails the call if the token written by writeInterfaceToken is not
                        // DESCRIPTOR, so a parcel meant for another interface is never read as
                        // this one.
                        data.enforceInterface(DESCRIPTOR);
                        LvdtRequestContent lvdtContent;
                        // Presence flag: 0 means the Proxy was given null, and any other value
                        // means a parcelable follows.
                        if ((0 != data.readInt())) {
                            lvdtContent = LvdtRequestContent.CREATOR.createFromParcel(data);
                        } else {
                            lvdtContent = null;
                        }
                        this.launchLivenessDetect(lvdtContent);
                        // Reached only after the implementation returns; Proxy's readException
                        // reads this marker and finds no exception.
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_launchDecode:
                        data.enforceInterface(DESCRIPTOR);
                        AuthRequestContent decodeContent;
                        if ((0 != data.readInt())) {
                            decodeContent = AuthRequestContent.CREATOR.createFromParcel(data);
                        } else {
                            decodeContent = null;
                        }
                        this.launchDecode(decodeContent);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_launchGaAuth:
                        data.enforceInterface(DESCRIPTOR);
                        // String first, then int, matching Proxy.launchGaAuth; if either side
                        // changes the order, the parcel is misread.
                        String gaauth_mobile = data.readString();
                        int gaauth_is_strong1 = data.readInt();
                        this.launchGaAuth(gaauth_mobile, gaauth_is_strong1);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_launchAuth:
                        data.enforceInterface(DESCRIPTOR);
                        AuthRequestContent authContent;
                        if ((0 != data.readInt())) {
                            authContent = AuthRequestContent.CREATOR.createFromParcel(data);
                        } else {
                            authContent = null;
                        }
                        this.launchAuth(authContent);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setIdAuthResultCallback:
                        data.enforceInterface(DESCRIPTOR);
                        // Rebuilds the listener from the received binder; for a listener in
                        // another process this is that listener type's Proxy, so its callbacks go
                        // back across the binder.
                        IIdAuthAidlListener id_cd = IIdAuthAidlListener.Stub.asInterface(data.readStrongBinder());
                        this.setIdAuthResultCallback(id_cd);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setNiaAuthResultCallback:
                        data.enforceInterface(DESCRIPTOR);
                        INiaAuthAidlListener nia_cd = INiaAuthAidlListener.Stub.asInterface(data.readStrongBinder());
                        this.setNiaAuthResultCallback(nia_cd);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setDecodeResultCallback:
                        data.enforceInterface(DESCRIPTOR);
                        IDecodeAidlListener d_cd = IDecodeAidlListener.Stub.asInterface(data.readStrongBinder());
                        this.setDecodeResultCallback(d_cd);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setLivenessResultCallback:
                        data.enforceInterface(DESCRIPTOR);
                        IILivenessAidlListener l_cd = IILivenessAidlListener.Stub.asInterface(data.readStrongBinder());
                        this.setLivenessResultCallback(l_cd);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setZalleRoConfig:
                        data.enforceInterface(DESCRIPTOR);
                        ZalleRoConfigBean config;
                        if ((0 != data.readInt())) {
                            config = ZalleRoConfigBean.CREATOR.createFromParcel(data);
                        } else {
                            config = null;
                        }
                        this.setZalleRoConfig(config);
                        reply.writeNoException();
                        return true;
                }
                // Codes not handled above go to Binder.onTransact, which deals with its own
                // framework codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            } catch (Throwable undeclared) {
                // Binder.onTransact and the implementation can throw checked exceptions that this
                // override does not declare; sneakyThrow passes on the same object unwrapped
                // instead of writing it into reply.
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception (e.g. RemoteException) without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so nothing happens at run time and the
            // original Throwable propagates; the RuntimeException return type only lets callers
            // write throw sneakyThrow(...).
            throw (T) thrown;
        }

        /**
         * Calling half: wraps a remote binder and turns each interface method into one blocking
         * transact call.
         */
        public static class Proxy implements IZalleRoAidlInterface {
            /**
             * The binder that every call is sent to, set in the constructor.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of IZalleRoAidlInterface; reports the same descriptor that the Stub
             * enforces.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setIdAuthResultCallback(IIdAuthAidlListener cb)  {
                // Both parcels come from Android's pool and go back to it in the finally block,
                // whether transact succeeds or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is written as a null binder rather than skipped, so the Stub
                    // always finds one binder entry to read.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    // Flags 0 makes this a two-way call: transact blocks until the Stub has run
                    // setIdAuthResultCallback and filled _reply.
                    mRemote.transact(Stub.TRANSACTION_setIdAuthResultCallback, _data, _reply, 0);
                    // Rethrows here any exception the remote side recorded in the reply; after a
                    // normal return it reads the no-exception marker and does nothing.
                    _reply.readException();
                } catch (Throwable undeclared) {
                    // transact can throw RemoteException, which this method does not declare, so
                    // sneakyThrow passes it on unchanged.
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setNiaAuthResultCallback(INiaAuthAidlListener cb) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setNiaAuthResultCallback, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDecodeResultCallback(IDecodeAidlListener cb){
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setDecodeResultCallback, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLivenessResultCallback(IILivenessAidlListener cb) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setLivenessResultCallback, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setZalleRoConfig(ZalleRoConfigBean config) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((config != null)) {
                        // 1 tells the Stub a ZalleRoConfigBean follows; 0 stands for null.
                        _data.writeInt(1);
                        // The bean's fields follow the flag directly, where the Stub's CREATOR
                        // starts reading.
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setZalleRoConfig, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void launchAuth(AuthRequestContent auth)  {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((auth != null)) {
                        // Same flag-then-parcelable layout as setZalleRoConfig; the Stub's
                        // TRANSACTION_launchAuth case rebuilds it with AuthRequestContent.CREATOR.
                        _data.writeInt(1);
                        auth.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_launchAuth, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void launchGaAuth(String mobile, int isStrongCheck){
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // mobile may be null: writeString encodes that, and readString on the Stub
                    // side returns null again.
                    _data.writeString(mobile);
                    _data.writeInt(isStrongCheck);
                    mRemote.transact(Stub.TRANSACTION_launchGaAuth, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void launchDecode(AuthRequestContent auth)  {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((auth != null)) {
                        _data.writeInt(1);
                        auth.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The parcel layout matches launchAuth exactly, so only this code tells the
                    // Stub to call launchDecode instead.
                    mRemote.transact(Stub.TRANSACTION_launchDecode, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            //发起活体检测验证
            @Override
            public void launchLivenessDetect(LvdtRequestContent auth)  {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((auth != null)) {
                        _data.writeInt(1);
                        auth.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The Stub's case for this code rebuilds the argument with
                    // LvdtRequestContent.CREATOR before calling launchLivenessDetect.
                    mRemote.transact(Stub.TRANSACTION_launchLivenessDetect, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
