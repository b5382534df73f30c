package imagetarget

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callback.ResultCallback

/**
 * 此目标(ImageTarget)持有 Drawable，且持有 Drawable 的组件(View)能感知生命周期的改变。
 */
abstract class ImageTarget<T : View> : ViewTarget<T>, ResultCallback, DefaultLifecycleObserver {

    /**
     * Runs an animatable drawable only while the lifecycle is started; other drawables are
     * ignored.
     */
    fun startOrStopAnimation() {
        (getDrawable() as? Animatable ?: return).run {
            if (isStarted) start() else stop()
        }
    }

    /** Update the drawable and start/stop the drawable if necessary. */
    fun updateDrawable(drawable: Drawable?) {
        (getDrawable() as? Animatable)?.stop()
        // Stopping the old drawable first keeps it from animating after it is replaced.
        setDrawable(drawable)
        // Applies the current lifecycle state to the new drawable.
        startOrStopAnimation()
    }

    /** Delegate methods that just update the [getDrawable] and start any animations. */

    override fun onStart(placeholder: Drawable?) {
        // This is the request callback, separate from the lifecycle onStart below.
        updateDrawable(placeholder)
    }

    override fun onSuccess(result: Drawable?) {
        updateDrawable(result)
    }

    override fun onError(error: Drawable?) {
        updateDrawable(error)
    }

    /**
     * Return whether we should start the animation if the drawable supports it.
     */
    private var isStarted = false

    /** Lifecycle callbacks. */

    /**
     * [onStart]让请求重新开始动画或标记需要重新开始动画的目标。
     */
    override fun onStart(owner: LifecycleOwner) {
        // Recording the state lets drawables set later also start animating.
        isStarted = true
        startOrStopAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Drawables set while stopped stay still until the next lifecycle start.
        isStarted = false
        startOrStopAnimation()
    }


    /**
     * 返回与此目标相关联的Drawable。
     */
    abstract fun getDrawable(): Drawable?

    /**
     *更新此目标相关联的Drawable。
     */
    abstract fun setDrawable(drawable: Drawable?)

}
