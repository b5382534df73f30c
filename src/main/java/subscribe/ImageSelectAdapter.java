/*
 * Shows locally picked media as thumbnails in a RecyclerView. An entry with an empty path is drawn
 * as an add-photo tile with no close button. Taps on a thumbnail or on its close button go to
 * OnImageActionListener with the bound position. The media list is held by reference, so changes
 * to it appear only after the adapter is notified.
 */
package subscribe;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.subscribe.R;
import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {

    public Activity activity;
    public List<LocalMedia> medias;
    public LayoutInflater inflater;
    public ImageSelectAdapter.OnImageActionListener listener;

    public ImageSelectAdapter(List<LocalMedia> medias, Activity activity) {
        this.medias = medias;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public int getItemCount() {
        return medias.size();
    }

    /**
     * Passes the close view and the position to the listener, and does nothing when no listener is
     * set.
     */
    public final void onCloseClicked(ImageSelectAdapter.ImageViewHolder imageViewHolder, int position, View view) {
        if (listener != null) {
            listener.itemClose(imageViewHolder.getCloseView(), position);
        }
    }

    public final void onPhotoClicked(ImageSelectAdapter.ImageViewHolder imageViewHolder, int position, View view) {
        if (listener != null) {
            listener.itemClick(imageViewHolder.getImageView(), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageSelectAdapter.ImageViewHolder holder, int position) {
        LocalMedia media = medias.get(position);
        // An entry with no path is the add slot, so it gets no close button.
        if (!TextUtils.isEmpty(media.getPath())) {
            holder.getCloseView().setVisibility(View.VISIBLE);
        } else {
            holder.getCloseView().setVisibility(View.GONE);
        }

        // The position is captured at bind time, so if rows are inserted or removed without a
        // rebind, a click reports the old index.
        holder.getCloseView().setOnClickListener(v -> ImageSelectAdapter.this.onCloseClicked(holder, position, v));
        holder.getImageView().setOnClickListener(v -> ImageSelectAdapter.this.onPhotoClicked(holder, position, v));

        if (!TextUtils.isEmpty(media.getPath())) {
            // Loads the compressed file when one exists and the original path otherwise; for
            // example, an entry with an empty compressPath loads its path.
            ImageLoader.loadImage(0, activity, holder.getImageView(), TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
        } else {
            // With an empty path the tile shows the add-photo drawable instead of loading
            // anything.
            holder.getImageView().setImageResource(R.drawable.ic_common_add_photo);
        }
    }

    @NonNull
    @Override
    public ImageSelectAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageSelectAdapter.ImageViewHolder(inflater.inflate(R.layout.item_img, parent, false));
    }

    public void setOnImageActionListener(ImageSelectAdapter.OnImageActionListener listener) {
        this.listener = listener;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView closeView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            closeView = itemView.findViewById(R.id.iv_close);
        }

        public ImageView getCloseView() {
            return closeView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * The caller implements this; itemClick gets the image view and itemClose gets the close view,
     * each with the adapter position.
     */
    public interface OnImageActionListener {
        void itemClick(View view, int position);

        void itemClose(View view, int position);
    }

}
