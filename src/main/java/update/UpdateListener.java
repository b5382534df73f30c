/*
 * Callback invoked with an UpdateAppBean through its onUpdate method.
 */
package update;

import com.vector.update_app.UpdateAppBean;

public interface UpdateListener {
    void onUpdate(UpdateAppBean info);
}
