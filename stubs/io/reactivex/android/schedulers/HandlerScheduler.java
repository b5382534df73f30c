package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for RxAndroid's HandlerScheduler (RxJava 2): runs each task as a message on the
 * handler's looper; disposing a worker removes its pending messages.
 */
final class HandlerScheduler extends Scheduler {

    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Only createWorker is overridden, so scheduleDirect falls back to Scheduler's default and
     * makes a new worker for each task, whereas RxAndroid's HandlerScheduler posts direct tasks to
     * the handler itself.
     */
    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    private static final class HandlerWorker extends Worker {

        private final Handler handler;
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        /**
         * Null run or unit is not checked here, unlike RxAndroid, which throws
         * NullPointerException before scheduling.
         */
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return Disposables.disposed();
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, RxJavaPlugins.onSchedule(run));
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // token for removeCallbacksAndMessages
            handler.sendMessageDelayed(message, unit.toMillis(Math.max(delay, 0L)));
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {

        private final Handler handler;
        private final Runnable delegate;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
