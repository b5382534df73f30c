/*
 * Drives a Bluetooth LE card read for an Activity: it binds BleNfcDeviceService to get the card
 * reader and scanner, scans for the strongest nearby matching device, connects over GATT, checks
 * the reader version, then runs a command exchange that yields a DecodeResult, raw card data and a
 * photo. The work runs on a small thread pool. Each outcome becomes a status code posted to
 * MessageHandler, whose dispatchMessage turns codes into Callback2 calls only while the Activity
 * is alive. Counters (retryCount, parseRetries, imageRetries, failCount) bound how often
 * retryDecode restarts the read. The service must be connected before startBluetoothScan or
 * startSearch can do more than report failure.
 */
package app.zallero.capture;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.util.dkble.BleNfcDeviceService;

import authflow.support.AuthUtils;
import ble.BleScanner;
import ble.GattClient;
import ble.ScanCallback;
import command.CardCommand;
import command.CardCrypto;
import crypto.CryptoSession;
import zallero.decode.DecodeResult;
import cardreader.sdk.nfc.core.device.command.exception.ReaderException;
import errors.SessionException;
import reader.BaseCardReader;
import reader.CardListener;
import reader.CardReader;
import reader.ConnectCallback;
import zallero.util.Logger;

import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CloudDecoder {

    // 消息类型
    private static final int THUM_DECODE_FAIL = 0;
    /**
     * Status codes travel as Message.what through sendStatus or postStatus and are turned into
     * listener calls by dispatchMessage; the gaps in the numbering carry no meaning in this class.
     */
    private static final int THUM_DECODE_BLE_CLOSE = 1;
    private static final int THUM_DECODE_BLE_OPENED = 2;
    private static final int THUM_DECODE_READ_CARD = 3;
    private static final int THUM_DECODE_FIND_CARD_TIME_OUT = 4;
    private static final int THUM_DECODE_CANT_RECOGNIZE = 5;
    private static final int THUM_DECODE_CANT_FIND_CARD = 10;
    private static final int THUM_DECODE_CANT_RECOGNIZE_CARD = 11;
    private static final int THUM_DECODE_SUCCESS = 12;
    private static final int THUM_DECODE_ERROR = 13;
    private static final int THUM_DECODE_BADGE_EXPIRE = 14;
    private static final int THUM_DECODE_SEARCH_CARD = 15;
    private static final int THUM_DECODE_CONNECT_CARD = 16;

    /**
     * Best matching device from the current scan; writes go through lock because scanCallback and
     * connectTask touch it from different threads.
     */
    public BluetoothDevice device = null;
    /**
     * Mirrors the last reported connection state; retryDecode refuses to read unless this is true.
     */
    public boolean connecting = false;
    /**
     * Counts version-check attempts in retryDecode; after 2 it resets and reports a find-card
     * timeout.
     */
    public int retryCount = 0;
    public int parseRetries = 0; // 最大重试3次
    public int imageRetries = 0; // 最大重试2次
    public final Lock lock = new ReentrantLock();
    /**
     * Signal strength of the device chosen so far; -100 sits below the -55 acceptance floor, so
     * the first accepted device always beats it.
     */
    public int bestRssi = -100;
    public MessageHandler handler;
    public BaseCardReader bleNfc;
    public DecodeResult result;
    /**
     * dispatchMessage resets this to 0 on the fourth error and startBluetoothScan clears it at the
     * start of each attempt.
     */
    public int failCount = 0; // 失败的次数，失败超过3次弹窗
    public TimeoutTask timeoutTask;
    /**
     * Only the parse loop in onDataReceived checks this flag, at the top of each exchange round.
     */
    public volatile boolean cancelled = false; // 是否取消解析
    /**
     * Set only after a photo decodes; onDisconnected uses it so that the disconnect after success
     * is not reported as Bluetooth closing.
     */
    public boolean decoded = false;
    public String imageData; // BASE64
    /**
     * Filled only when the card reply starts with byte 4; otherwise it keeps any earlier value.
     */
    public String cardData; // BASE64
    public final ExecutorService executor;
    public WeakReference<Activity> activityRef;

    /**
     * Fires once, 20 seconds after versionCheck schedules it, unless the parse loop removes it on
     * receiving image bytes. The weak reference lets the listener be collected, and in that case
     * the task does nothing.
     */
    public static class TimeoutTask implements Runnable {
        public final WeakReference<Callback2> callbackRef;

        public TimeoutTask(Callback2 listener) {
            this.callbackRef = new WeakReference<>(listener);
        }

        @Override
        public void run() {
            if (callbackRef.get() != null && AuthUtils.getAppContext() != null) {
                callbackRef.get().onError(AuthUtils.getAppContext().getString(R.string.wa_cloud_decode_fail));
            }
        }
    }

    public final Callback2 listener;

    /**
     * Routes messages to the decoder on the thread whose Looper the handler was created on,
     * normally the thread that built CloudDecoder. Messages that arrive after the Activity is gone
     * or finishing are dropped, so no listener call happens then.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<Activity> activityRef;
        public CloudDecoder decoder;

        public MessageHandler(WeakReference<Activity> activityRef, CloudDecoder decoder) {
            this.activityRef = activityRef;
            this.decoder = decoder;
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            decoder.dispatchMessage(activity, msg);
        }
    }

    /**
     * The constructor must run on a thread with a Looper, because MessageHandler uses the
     * no-argument Handler constructor. init then starts the asynchronous service bind.
     */
    public CloudDecoder(Activity activity, Callback2 listener) {
        this.listener = listener;
        this.activityRef = new WeakReference<>(activity);
        ThreadFactory namedThreadFactory = new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread(r, "CloudDecode #" + this.threadCount.getAndIncrement());
            }
        };
        // The SynchronousQueue does no queueing, so each task needs a free thread. Up to 10 run at
        // once, and an 11th concurrent execute is rejected by AbortPolicy with
        // RejectedExecutionException. Idle threads, the core one included, end after 500 ms.
        executor = new ThreadPoolExecutor(1, 10, 500L, TimeUnit.MILLISECONDS,
                new SynchronousQueue(), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        handler = new MessageHandler(activityRef, this);
        init(activity);
    }

    /**
     * Listener for every outcome. onDecodeSuccess, onError and onProgress come through
     * dispatchMessage on the handler thread. onActivityGone, onPermissionDenied and
     * onBluetoothUnavailable may come directly from whichever thread calls the method that detects
     * the problem.
     */
    public interface Callback2 {
        void onDecodeSuccess(DecodeResult decodeResult, String imageData, String cardData);
        void onBluetoothUnavailable();
        void onPermissionDenied();
        void onError(String errorMsg);

        void onProgress(String msg);

        void onActivityGone();
    }


    public BleNfcDeviceService bleService;
    public BleScanner scanner;
    public BluetoothAdapter adapter;

    /**
     * Wires the bound service's reader and scanner into this decoder, and installs bleCallback and
     * scanCallback as the service's listeners. Until onServiceConnected runs, bleNfc and scanner
     * are null and startSearch only sends THUM_DECODE_FAIL.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            bleService = ((BleNfcDeviceService.LocalBinder) binder).owner;
            bleNfc = bleService.cardReader;
            scanner = bleService.scanner;
            bleService.cardListener = bleCallback;
            bleService.scanCallback = scanCallback;
        }

        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
        }
    };

    /**
     * Binds only when no service is held, so repeated calls after a connection do nothing. A
     * missing Activity is reported instead of binding.
     */
    public void bindBleService() {
        if (bleService == null) {
            if (activityRef.get() != null) {
                Intent intent = new Intent(activityRef.get(), BleNfcDeviceService.class);
                activityRef.get().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE); // 绑定蓝牙服务
            } else {
                if (listener != null) {
                    listener.onActivityGone();
                }
            }
        }
    }


    /**
     * Reader events drive the state machine: a connection starts the version check, a disconnect
     * reports closure, and card data starts the parse loop on the executor.
     */
    public final CardListener bleCallback = new CardListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            connecting = connected;
            if (connected) {
                // Waits 400 ms after the link comes up, on the callback's own thread, before
                // retryDecode starts reading.
                SystemClock.sleep(400);
                retryDecode();
            }
        }

        @Override
        public void onDisconnected(boolean disconnected) {
            connecting = false;
            if (!decoded) {
                postStatus(THUM_DECODE_BLE_CLOSE);
            }
        }

        @Override
        public void onDataReceived(boolean success, final int type, final byte[] data, final byte[] extra) {
            // A failed read or type 0 means no card was seen and is reported as
            // THUM_DECODE_CANT_FIND_CARD. Any other type is processed off the callback thread,
            // with retryCount reset so the next retryDecode gets its full 2 attempts.
            if (success && type != 0) {
                retryCount = 0;
                SystemClock.sleep(400);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only type 2 gets parsed; any other nonzero type reports
                        // THUM_DECODE_CANT_RECOGNIZE_CARD.
                        if (type == 2) {
                            CardReader reader = (CardReader) bleNfc;
                            CardCommand command;
                            // Reader modes 1 to 7 pick a command. Any other mode, or a mode whose
                            // command is null, ends the read as unrecognized.
                            switch (reader.mode) {
                                case 1:
                                    command = reader.cmd1;
                                    break;
                                case 2:
                                    command = reader.cmd2;
                                    break;
                                case 3:
                                    command = reader.cmd3;
                                    break;
                                case 4:
                                    command = reader.cmd4;
                                    break;
                                case 5:
                                    command = reader.cmd5;
                                    break;
                                case 6:
                                    command = reader.cmd6;
                                    break;
                                case 7:
                                    command = reader.cmd7;
                                    break;
                                default:
                                    command = null;
                            }
                            if (command == null) {
                                sendStatus(THUM_DECODE_CANT_RECOGNIZE);
                                return;
                            }
                            CardCrypto crypto = new CardCrypto(reader);
                            CryptoSession session = null;
                            try {
                                int step = 1;
                                // The first command comes from CardCrypto and is also kept as cmd,
                                // because its bytes are reused later to build the image request.
                                byte[] cmd = crypto.buildCommand();
                                session = new CryptoSession();
                                byte[] response = session.transceive(cmd);
                                // Each pass checks the latest response, then either sends the next
                                // handshake command or, once a long response arrives, decodes it
                                // and fetches the photo.
                                while (!cancelled) {
                                    // A valid response has at least 2 bytes and starts with 3 or
                                    // 4. Anything else closes the session, waits 2 s and restarts
                                    // through retryDecode while parseRetries is below 3. After
                                    // that it reports unrecognized and resets the counter.
                                    if (response == null || response.length < 2 || ( response[0] != 3 && response[0] != 4) ) {
                                        session.close();
                                        if (parseRetries < 3) {
                                            // 还可以重复获取
                                            try {
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            retryDecode();
                                            parseRetries++;
                                            return ;
                                        } else {
                                            //解析失败
                                            parseRetries = 0;
                                            sendStatus(THUM_DECODE_CANT_RECOGNIZE);
                                            return;
                                        }
                                    }

                                    // Responses of up to 300 bytes are handshake steps answered
                                    // via crypto.nextCommand; longer ones carry the card payload.
                                    if (response.length <= 300) {
                                        byte[] readBytes = crypto.nextCommand(response);
                                        // A 2-byte reply from nextCommand is read as a big-endian
                                        // number, so 0x01 0x02 gives 258, and the read ends as
                                        // unrecognized.
                                        if (readBytes.length == 2) {
                                            String.format(Locale.CHINA, "%d", (((readBytes[0] & 0xFF) << 8) | (readBytes[1] & 0xFF)));
                                            sendStatus(THUM_DECODE_CANT_RECOGNIZE);
                                            break;
                                        } else {
                                            AuthUtils.bytesToHex(readBytes);
                                        }
                                        response = session.transceive(readBytes);
                                        AuthUtils.bytesToHex(response);

                                        // The percentage assumes about 30 steps: step 2 gives
                                        // (int) 6.67 = 6, and step 30 gives 100.
                                        String.format(Locale.CHINA, "正在解析%%%d", (int) ( ++step * 100 / 30.0));
                                    } else {
                                        byte[] readBytes = null;
                                        // With lead byte 4, everything after the first 3 bytes is
                                        // the plain payload and is also kept as Base64 in
                                        // cardData. For a 301-byte response that is 298 bytes.
                                        if (response[0] == 4) {
                                            byte[] flags = new byte[response.length - 3];
                                            System.arraycopy(response, 3, flags, 0, flags.length);
                                            cardData = Base64.encodeToString(flags, Base64.NO_WRAP);
                                            readBytes = flags;
                                        } else {
                                            // With lead byte 3, the whole response is decrypted
                                            // with AES/ECB/PKCS5Padding under the key from
                                            // CardCrypto. On a key, padding or block-size error
                                            // readBytes stays null, the loop breaks with no status
                                            // sent, and the pending timeoutTask later reports
                                            // failure.
                                            byte[] key = crypto.getKey();
                                            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                                            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                                            try {
                                                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                                                byte[] payload = cipher.doFinal(response);
                                                readBytes = payload;
                                            } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                                                e.printStackTrace();
                                            }
                                        }



                                        if (readBytes != null) {
                                            result = new DecodeResult(readBytes);
                                            parseRetries = 0;

                                            // The image request reuses the first command with its
                                            // first byte set to 0xa0. It is prefixed by
                                            // AuthUtils.prependHeader with its length and sent
                                            // over a fresh session, because the old one is closed
                                            // first.
                                            cmd[0] = (byte) 0xa0;
                                            session.close();
                                            session = new CryptoSession();

                                            byte[] header = AuthUtils.prependHeader(cmd.length, cmd);
                                            byte[] imageBytes = session.readImage(header);
                                            if (imageBytes == null || imageBytes.length == 0) {
                                                session.close();
                                                sendStatus(THUM_DECODE_ERROR);
                                                break;
                                            }
                                            // Once image bytes arrive, the 20 s timeout is
                                            // cancelled, so later bitmap failures go through the
                                            // retry counters rather than the timeout.
                                            handler.removeCallbacks(timeoutTask);

                                            try {
                                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                                session.close();
                                                if (bitmap != null) {
                                                    imageRetries = 0;
                                                    decoded = true;
                                                    // The photo is recompressed by
                                                    // AuthUtils.compressBitmap and stored as unwrapped
                                                    // Base64, and the Bitmap is recycled right after, so
                                                    // only imageData survives.
                                                    imageData = Base64.encodeToString(AuthUtils.compressBitmap(bitmap), Base64.NO_WRAP);
                                                    bitmap.recycle();
                                                    result.toString();
                                                    //成功，断开连接
                                                    bleNfc.gatt.disconnect();

                                                    // decoded is already true here, so the disconnect
                                                    // just requested is not reported as
                                                    // THUM_DECODE_BLE_CLOSE.
                                                    sendStatus(THUM_DECODE_SUCCESS);
                                                } else {
                                                    // An undecodable image restarts the whole read
                                                    // through retryDecode up to 2 times. The third
                                                    // failure sends THUM_DECODE_ERROR, which
                                                    // dispatchMessage may retry again under failCount.
                                                    if (imageRetries < 2) {
                                                        //失败，重试获取照片
                                                        Logger.info("重新解析图片：" + imageRetries);
                                                        // 重新解析
                                                        retryDecode();
                                                        imageRetries++;
                                                    } else {
                                                        imageRetries = 0;
                                                        sendStatus(THUM_DECODE_ERROR);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                sendStatus(THUM_DECODE_ERROR);
                                            }
                                            break;
                                        } else {
                                            break;
                                        }

                                    }
                                }
                            } catch (SessionException sessionException) {
                                sessionException.printStackTrace();
                                sessionException.getMessage();
                                sendStatus(THUM_DECODE_CANT_RECOGNIZE);
                            } catch (NoSuchPaddingException | NoSuchAlgorithmException e) {
                                e.printStackTrace();
                                sendStatus(THUM_DECODE_CANT_RECOGNIZE);
                            } finally {
                                if (session != null) {
                                    session.close();
                                }
                            }


                        } else {
                            sendStatus(THUM_DECODE_CANT_RECOGNIZE_CARD);
                        }
                    }
                });
            } else {
                postStatus(THUM_DECODE_CANT_FIND_CARD);
            }
        }
    };

    /**
     * Posts with zero delay, so the status is handled later on the handler's thread, never inline
     * on the caller's thread.
     */
    public final void sendStatus(int status) {
        handler.sendMessageDelayed(handler.obtainMessage(status), 0);
    }

    private void postStatus(int status) {
        handler.sendMessageDelayed(handler.obtainMessage(status), 0);
    }


    /**
     * Runs on the executor. Synchronizing on the Runnable itself keeps two runs of the
     * scan-and-connect sequence from overlapping.
     */
    public final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    if (listener != null) {
                        listener.onActivityGone();
                    }
                    return;
                }
                // Starts a scan, clears the previous device under lock and resets bestRssi, so
                // only results from this scan compete.
                scanner.scan(true, 0L);
                lock.lock();
                try {
                    device = null;
                } finally {
                    lock.unlock();
                }
                bestRssi = -100;
                int i = 0;
                // Polls every 1 ms for up to 10000 rounds, at least about 10 s, until a device is
                // found, the scan stops or the GATT state leaves 0.
                while (device == null && i < 10000 && scanner.scanning && bleNfc.gatt.state == 0) {
                    ++i;
                    SystemClock.sleep(1L);
                }
                // The extra 400 ms lets scanCallback replace the first match with a stronger one
                // before the scan stops. If the scan already ended or the GATT state changed, the
                // scan is only stopped.
                if (scanner.scanning && bleNfc.gatt.state == 0) {
                    SystemClock.sleep(400L);
                    scanner.stopScan();
                    lock.lock();
                    try {
                        if (device != null) {
                            scanner.stopScan();
                            Logger.log(4, Logger.TAG, new Object[]{"dkble", "正在连接设备"});
                            CardReader reader = (CardReader) bleNfc;
                            String address = device.getAddress();
                            if (address != null) {
                                GattClient gattClient = reader.gatt;
                                ConnectCallback connectCallback = new ConnectCallback(reader);
                                BluetoothAdapter gattAdapter = gattClient.adapter;
                                BluetoothDevice remoteDevice;
                                // Connects directly with autoConnect false through the reader's
                                // GattClient and stores the ConnectCallback. If no adapter or
                                // remote device is available, the reader's listener is told the
                                // connection failed.
                                if (gattAdapter != null && (remoteDevice = gattAdapter.getRemoteDevice(address)) != null) {
                                    gattClient.bluetoothGatt = remoteDevice.connectGatt(gattClient.context, false, gattClient.gattCallback);
                                    gattClient.connectCallback = connectCallback;
                                } else {
                                    CardListener cardListener = reader.listener;
                                    if (cardListener != null) {
                                        cardListener.onConnectionChanged(false);
                                    }
                                }
                            }
                        } else {
                            // No device was found while still scanning with GATT state 0, so the
                            // listener gets the badge connect failure.
                            postStatus(THUM_DECODE_FAIL);
                            Logger.log(4, Logger.TAG, new Object[]{"dkble", "未找到设备，重新搜索"});
                        }
                    } finally {
                        lock.unlock();
                    }
                } else {
                    scanner.stopScan();
                }
            }
        }
    };

    /**
     * Looks up the Bluetooth adapter and reports onBluetoothUnavailable if there is none, yet
     * binds the service either way. The bind uses the activity argument, not activityRef.
     */
    public void init(Activity activity) {
        if (activityRef.get() != null) {
            adapter = ((BluetoothManager) activityRef.get().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (adapter == null) {
                if (listener != null) {
                    listener.onBluetoothUnavailable();
                }
            }

        } else {
            if (listener != null) {
                listener.onActivityGone();
            }
        }
        Intent intent = new Intent(activity, BleNfcDeviceService.class);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE); // 绑定蓝牙服务
    }

    /**
     * Runs on the handler thread and only while the Activity is alive. Most codes map to one
     * listener call. THUM_DECODE_BLE_OPENED restarts the search after 400 ms. THUM_DECODE_ERROR
     * retries until the fourth error in a row.
     */
    public final void dispatchMessage(Activity context, Message msg) {
        switch (msg.what) {
            case THUM_DECODE_CANT_RECOGNIZE:
                if (listener != null) {
                    listener.onError(context.getString(R.string.wa_cloud_decode_fail));
                }
                return;
            case THUM_DECODE_FAIL:
                if (listener != null) {
                    listener.onError(context.getString(R.string.wa_cloud_decode_badge_connect_fail));
                }
                return;
            case THUM_DECODE_BLE_CLOSE:
                if (listener != null) {
                    listener.onError(context.getString(R.string.wa_cloud_decode_ble_close));
                }
                break;
            case THUM_DECODE_BLE_OPENED:
                final Runnable searchTask = new Runnable() {
                    public void run() {
                        startSearch();
                    }
                };
                handler.postDelayed(searchTask, 400L);
                break;
            case THUM_DECODE_FIND_CARD_TIME_OUT:
                if (listener != null) {
                    listener.onError(context.getString(R.string.wa_cloud_decode_find_card_time_out));
                }
                break;
            case THUM_DECODE_SEARCH_CARD:
                // 开始搜索卡
                if (listener != null) {
                    listener.onProgress(context.getString(R.string.wa_cloud_decode_searching));
                }
                break;
            case THUM_DECODE_CONNECT_CARD:
                // 开始连接卡
                if (listener != null) {
                    listener.onProgress(context.getString(R.string.wa_cloud_decode_connecting));
                }
                break;
            case THUM_DECODE_READ_CARD:
                // 开始读取卡
                if (listener != null) {
                    listener.onProgress(context.getString(R.string.wa_cloud_decode_reading));
                }
                break;
            case THUM_DECODE_CANT_FIND_CARD:
               if (listener != null) {
                    listener.onError(context.getString(R.string.wa_cloud_decode_can_not_find_card));
                }
                break;
            case THUM_DECODE_CANT_RECOGNIZE_CARD:
                if (listener != null) {
                    listener.onError(context.getString(R.string.wa_cloud_decode_can_not_recognize_card));
                }
                break;
            case THUM_DECODE_BADGE_EXPIRE:
                if (listener != null) {
                    listener.onError(context.getString(R.string.wa_cloud_decode_badge_version_too_old));
                }
                break;
            case THUM_DECODE_SUCCESS:
                if (listener != null) {
                    listener.onDecodeSuccess(result, imageData, cardData);
                }
                break;
            case THUM_DECODE_ERROR: {
                // Errors 1 to 3 each call retryDecode. The fourth resets failCount to 0 and
                // reports a decode failure instead.
                ++failCount;
                if (failCount >= 4) {
                    failCount = 0;

                    if (listener != null) {
                        listener.onError(context.getString(R.string.wa_cloud_decode_fail));
                    }
                    return;
                }
                retryDecode();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns false when any permission is missing and asks for all of them with request code
     * 10011. The grant result arrives through the Activity, so the caller must start again.
     */
    public boolean checkPermissions(String... permissions) {
        boolean granted = this.hasPermissions(permissions);
        if (!granted) {
            if (activityRef.get() != null) {
                activityRef.get().requestPermissions(permissions, 10011);
            } else {
                if (listener != null) {
                    listener.onPermissionDenied();
                }
            }
        }
        return granted;
    }

    /**
     * Stops at the first permission not granted. An empty array returns true, and a missing
     * Activity counts as denied.
     */
    public final boolean hasPermissions(String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (activityRef.get() != null) {
                granted = ContextCompat.checkSelfPermission(activityRef.get(), permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                if (listener != null) {
                    listener.onPermissionDenied();
                }
                granted = false;
            }
            if (!granted) break;
        }
        return granted;
    }

    /**
     * Returns true only when both location permissions are granted, an adapter exists and is
     * enabled, and the system location mode is nonzero. A disabled adapter triggers the enable
     * request with code 10013 and returns false.
     */
    public boolean startBluetoothScan() {
        if (this.checkPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION") && adapter != null) {
            if (adapter.isEnabled()) {
                boolean locationEnabled = false;
                if (activityRef.get() == null) {
                    if (listener != null) {
                        listener.onActivityGone();
                    }
                } else {
                    int locationMode;
                    try {
                        // A missing location_mode setting is treated as 0, so location counts as
                        // off and onPermissionDenied is called.
                        locationMode = Settings.Secure.getInt(activityRef.get().getContentResolver(), "location_mode");
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        locationMode = 0;
                    }
                    if (locationMode != 0) {
                        locationEnabled = true;
                    } else if (listener != null) {
                        listener.onPermissionDenied();
                    }
                }
                if (!locationEnabled) {
                    return false;
                }
                failCount = 0;
                // The timeout task is created once and reused across attempts; versionCheck
                // schedules it later.
                if (timeoutTask == null) {
                    this.timeoutTask = new TimeoutTask(listener);
                }
                this.startSearch();
                return true;
            } else {
                if (activityRef.get() != null) {
                    Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    activityRef.get().startActivityForResult(enableBtIntent, 10013);
                } else {
                    if (listener != null) {
                        listener.onActivityGone();
                    }
                }
            }
        }
        return false;
    }
    /**
     * Each call uses up one of 2 attempts, then resets retryCount and reports
     * THUM_DECODE_FIND_CARD_TIME_OUT. The READ_CARD progress message is shown only while failCount
     * is 0, so error retries stay silent. Without a live connection it reports Bluetooth closed.
     */
    public final void retryDecode() {
        if (activityRef.get() == null) {
            if (listener != null) {
                listener.onActivityGone();
            }
            return;
        }

        if ( bleNfc != null && connecting) {
            if (retryCount < 2) {
                if (failCount == 0) {
                    sendStatus(THUM_DECODE_READ_CARD);
                }

                ++retryCount;
                executor.execute(versionCheck);
            } else {
                retryCount = 0;
                sendStatus(THUM_DECODE_FIND_CARD_TIME_OUT);
            }
        } else {
            sendStatus(THUM_DECODE_BLE_CLOSE);
        }
    }

    /**
     * Resets the per-attempt flags. GATT state 2 goes straight to reading. State 0 with no scan
     * running starts connectTask. Any other combination only shows the searching message.
     */
    public final void startSearch() {
        if (bleNfc == null || activityRef.get() == null || bleNfc == null || scanner == null) {
            sendStatus(THUM_DECODE_FAIL);
            return;
        }

        sendStatus(THUM_DECODE_SEARCH_CARD);
        decoded = false;
        parseRetries = 0;
        imageRetries = 0;
        int state = bleNfc.gatt.state;
        if (state == 2) {
            retryDecode();
        } else if (!scanner.scanning && state == 0) {
            sendStatus(THUM_DECODE_CONNECT_CARD);
            executor.execute(connectTask);
        }

    }

    /**
     * Accepts a device when its scan record in hex contains the given marker or its name contains
     * the given text, and its signal is at least -55. For example, -60 is ignored and -50
     * accepted. After the first match, a later one replaces it only if stronger than bestRssi: -52
     * then -48 replaces it, but -53 does not.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
            System.out.println("Activity搜到设备：" + device.getName() + " 信号强度：" + rssi + " scanRecord：" + AuthUtils.bytesToHex(scanRecord));
            if ((scanRecord != null && AuthUtils.bytesToHex(scanRecord).contains("017f5450")) || (device.getName() != null && device.getName().contains("HZ-1501"))) {
                if (rssi < -55) return;
                if (CloudDecoder.this.device != null) {
                    if (rssi > CloudDecoder.this.bestRssi) {
                        CloudDecoder.this.lock.lock();
                        try {
                            CloudDecoder.this.device = device;
                        } finally {
                            CloudDecoder.this.lock.unlock();
                        }
                    }
                } else {
                    CloudDecoder.this.lock.lock();
                    try {
                        CloudDecoder.this.device = device;
                    } finally {
                        CloudDecoder.this.lock.unlock();
                    }
                }
                if (rssi > CloudDecoder.this.bestRssi) {
                    CloudDecoder.this.bestRssi = rssi;
                }
            }
        }

        @Override
        public void onScanFinished() {
        }
    };

    /**
     * Runs on the executor. An empty version reply waits 400 ms and retries through retryDecode,
     * which still counts toward the 2-attempt limit. A numeric version of 52 or higher arms the 20
     * s timeout and sends command byte 2. A lower version reports the badge version as too old.
     */
    public final Runnable versionCheck = new Runnable() {
        public void run() {
            String versionCode = null;
            try {
                versionCode = bleNfc.readVersion();
            } catch (ReaderException e) {
                e.printStackTrace();
            } finally {
                if (TextUtils.isEmpty(versionCode)) {
                    SystemClock.sleep(400);
                    retryDecode();
                } else {
                    if (versionCode != null && Integer.parseInt(versionCode) >= 52) {
                        handler.removeCallbacks(timeoutTask);
                        handler.postDelayed(timeoutTask, 20 * 1000);
                        bleNfc.sendCommand((byte) 2);
                    } else {
                        postStatus(THUM_DECODE_BADGE_EXPIRE);
                    }
                }

            }
        }
    };

}
