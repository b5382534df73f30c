package emptyload;

import android.view.View;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * The loading/empty/error cover of a view, made in the register style: getDefault().register(view),
 * then the reload listener, then build. It covers the view as {@link EmptyLoadService} does; T is
 * the caller's own tag type.
 */
public class LoadService<T> extends EmptyLoadService {

    private LoadService(View target, Callback.OnReloadListener reloadListener) {
        super(target, reloadListener);
    }

    public static Registrar getDefault() {
        return new Registrar();
    }

    /** Names the view to cover. */
    public static class Registrar {
        public Registration register(View target) {
            return new Registration(target);
        }
    }

    /** The view to cover and what a tap on the cover does. */
    public static class Registration {
        private final View target;
        private Callback.OnReloadListener reloadListener;

        Registration(View target) {
            this.target = target;
        }

        public Registration setOnReloadListener(Callback.OnReloadListener reloadListener) {
            this.reloadListener = reloadListener;
            return this;
        }

        public LoadService<Object> build() {
            return new LoadService<>(target, reloadListener);
        }
    }
}
