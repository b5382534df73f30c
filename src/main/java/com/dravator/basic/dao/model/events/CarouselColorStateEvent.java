package com.dravator.basic.dao.model.events;

/**
 * EventBus event "carousel color state event", posted and received inside the app.
 */
public class CarouselColorStateEvent {
    private int carouselColor;
    private int color;
    private boolean noWhiteState;

    public CarouselColorStateEvent(int color) {
        this.carouselColor = color;
    }

    public CarouselColorStateEvent(boolean noWhiteState) {
        this.noWhiteState = noWhiteState;
    }

    public int getCarouselColor() {
        return carouselColor;
    }

    public boolean isNoWhiteState() {
        return noWhiteState;
    }
}
