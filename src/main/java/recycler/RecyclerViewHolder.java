package recycler;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.ItemViewHolder;

/**
 * The holder of one page of a {@link RecyclerAdapter}.
 */
public class RecyclerViewHolder extends ItemViewHolder {
    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
