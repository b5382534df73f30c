package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.me.R;
import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pictures picked for a post: one cell a picture, then an "add" cell while fewer than
 * the maximum are picked. A tap on the add cell asks the listener for more; a tap on a picture
 * goes to the item listener with its position.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Asked for more pictures when the add cell is tapped. */
    public interface AddPicListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final AddPicListener addPicListener;
    private List<LocalMedia> data = new ArrayList<>();
    private int maxImageCount = 9;
    private OnItemClickListener onItemClickListener;

    public ImageGridAdapter(Context context, AddPicListener addPicListener) {
        this.context = context;
        this.addPicListener = addPicListener;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size() < maxImageCount ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        if (position >= data.size()) {
            image.setImageResource(R.drawable.ic_common_add_photo);
            holder.itemView.setOnClickListener(v -> {
                if (addPicListener != null) {
                    addPicListener.onAddPicClick();
                }
            });
        } else {
            LocalMedia media = data.get(position);
            ImageLoader.loadImage(1, context, image, media.isCompressed() ? media.getCompressPath() : media.getPath());
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }
}
