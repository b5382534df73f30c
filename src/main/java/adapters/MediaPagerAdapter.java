package adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ImageLoader;

import java.util.List;

/**
 * The pages of the media preview, one per path of the list it is given (the caller's own list,
 * so removals there show after a notify). Each page shows the picture, or a video's frame, whole.
 */
public class MediaPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final int mediaType;
    private final List<String> paths;

    public MediaPagerAdapter(Activity activity, int mediaType, List<String> paths) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView page = new ImageView(activity);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView page = (ImageView) holder.itemView;
        ImageLoader.load(0, activity, page, paths.get(position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
