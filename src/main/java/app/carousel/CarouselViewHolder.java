package app.carousel;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.ItemViewHolder;

/**
 * The holder of one page of a {@link CarouselAdapter}.
 */
public class CarouselViewHolder extends ItemViewHolder {
    public CarouselViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
