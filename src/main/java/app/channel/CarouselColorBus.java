package app.channel;

import com.dravator.basic.dao.model.events.CarouselColorStateEvent;

import function.Callback3;
import result.EmptyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one listener: setListener replaces any earlier one. dispatch does nothing until
 * setListener has been called.
 */
public class CarouselColorBus {
    public static List<Callback3<CarouselColorStateEvent, EmptyResult>> listeners;

    public static void dispatch(CarouselColorStateEvent event) {
        if (listeners != null) {
            for (Callback3<CarouselColorStateEvent, EmptyResult> listener : listeners) {
                listener.invoke(event);
            }
        }
    }

    public static void setListener(Callback3<CarouselColorStateEvent, EmptyResult> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        } else {
            listeners.clear();
        }
        listeners.add(listener);
    }
}
