package com.dravator.basic.dao.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dravator.basic.common.OnReplayAidlInterface;
import com.dravator.basic.common.SendRequestAidlInterface;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.logic.ALogicService;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters. request(params, XLogic.class) sends a bundle to ALogicService, which
 * runs XLogic; its reply comes back to this presenter's listener (registered under its own name)
 * and is handed, on the main thread, to handleSuccessReply(logic class name, response, params)
 * when the response is there and successful, else to handleError(serverAnswered, logic class
 * name, code, message). Requests made before the service is connected wait in requestingList,
 * which holds every request not answered yet; destroy cancels those.
 */
public abstract class BasePresenter<V> {

    private static final String REQUEST_LOGIC = "request_logic";
    private static final String PRESENTER = "presenter";
    private static final String LOGIC_PARAM_KEY = "logic_param_key";

    protected V mView;
    protected Context context;
    protected int pageNum = 1;
    protected int pageSize = 20;
    protected List<Bundle> requestingList = new ArrayList<>();

    private final String presenterName = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SendRequestAidlInterface sendRequest;
    private boolean destroyed;

    private final OnReplayAidlInterface.Stub replay = new OnReplayAidlInterface.Stub() {
        @Override
        public void handleReplay(final int what, final Bundle param) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchReply(what, param);
                }
            });
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sendRequest = SendRequestAidlInterface.Stub.asInterface(service);
            if (sendRequest == null || destroyed) {
                return;
            }
            try {
                sendRequest.registerListener(replay, presenterName);
                for (Bundle bundle : new ArrayList<>(requestingList)) {
                    sendRequest.sendRequest(bundle);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sendRequest = null;
        }
    };

    public BasePresenter(Context context, V mView) {
        this.context = context;
        this.mView = mView;
        if (context != null) {
            context.bindService(new Intent(context, ALogicService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Called by the screens once the presenter is made: hands the presenter to its view. */
    @SuppressWarnings("unchecked")
    public void start() {
        if (mView instanceof IBaseView) {
            ((IBaseView<Object>) mView).setPresenter(this);
        }
    }

    public void request(Class<? extends BaseLogic> logic) {
        request(null, logic);
    }

    public void request(Parcelable params, Class<? extends BaseLogic> logic) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(LOGIC_PARAM_KEY, params);
        bundle.putString(REQUEST_LOGIC, logic.getName());
        requestData(bundle);
    }

    /** Sends a bundle that names its logic under "request_logic". */
    public void requestData(Bundle bundle) {
        if (destroyed) {
            return;
        }
        bundle.putString(PRESENTER, presenterName);
        requestingList.add(bundle);
        if (sendRequest != null) {
            try {
                sendRequest.sendRequest(bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchReply(int what, Bundle param) {
        if (destroyed) {
            return;
        }
        String logic = param.getString(REQUEST_LOGIC);
        if (what == 135) {
            handleUploadProcess(logic, param.getLong("upload_currentSize"), param.getLong("upload_totalSize"), param.getBoolean("upload_result"));
            return;
        }
        if (what == 134) {
            handleDownloadProcess(logic, param.getLong("download_currentSize"), param.getLong("download_totalSize"), param.getBoolean("download_result"));
            return;
        }
        requestingList.remove(param);
        BaseResponse response = param.getParcelable("ret");
        if (param.containsKey("error") || response == null) {
            String error = param.getString("error");
            handleError(false, logic, 0, error == null ? "" : error);
        } else if (!response._success) {
            handleError(true, logic, response._responseCode, response._response == null ? "" : response._response);
        } else {
            handleSuccessReply(logic, response, param.getParcelable(LOGIC_PARAM_KEY));
        }
    }

    /**
     * Runs a direct API call off the main thread. Its answer goes to onNext on the main thread, a
     * failure to handleError(false, who, 0, message); after destroy nothing arrives.
     */
    public <T> void call(final String who, Observable<T> observable, final Consumer<T> onNext) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        if (!destroyed) {
                            onNext.accept(t);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (!destroyed) {
                            handleError(false, who, 0, String.valueOf(e.getMessage()));
                        }
                    }
                });
    }

    /** Whether a reply's logic name is that of the given logic class. */
    public boolean equalClass(String who, Class<? extends BaseLogic> logic) {
        return logic.getName().equals(who);
    }

    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
    }

    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
    }

    public void handleUploadProcess(String tag, long current, long total, boolean done) {
    }

    public void handleDownloadProcess(String tag, long current, long total, boolean done) {
    }

    /**
     * Cancels the requests not answered yet, stops listening and unbinds; later replies are
     * dropped.
     */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        try {
            if (sendRequest != null) {
                for (Bundle bundle : requestingList) {
                    Bundle cancel = new Bundle(bundle);
                    cancel.putBoolean("is_cancel_request", true);
                    sendRequest.sendRequest(cancel);
                }
                sendRequest.unRegisterListener(replay);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        requestingList.clear();
        if (context != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
