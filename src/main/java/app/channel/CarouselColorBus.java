/*
 * Keeps a static list of callbacks and passes each carousel color state event to every one of
 * them. setListener replaces any callbacks it finds with the single one it is given. Until
 * setListener first runs, dispatch does nothing because the list is still null.
 */
package app.channel;

import com.dravator.basic.dao.model.events.CarouselColorStateEvent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class CarouselColorBus {
    public static List<Function1<CarouselColorStateEvent, Unit>> listeners;

    public static void dispatch(CarouselColorStateEvent event) {
        if (listeners != null) {
            for (Function1<CarouselColorStateEvent, Unit> listener : listeners) {
                listener.invoke(event);
            }
        }
    }

    public static void setListener(Function1<CarouselColorStateEvent, Unit> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        } else {
            listeners.clear();
        }
        listeners.add(listener);
    }
}
