/*
 * Shows picked media as up to maxCount tiles, followed by an add tile while there is room.
 * getItemCount, getItemViewType and isAddPosition together place the add tile in the slot after
 * the last item. Binding wires the add tile to the add listener. Media tiles load the cropped,
 * compressed or original path and get delete and item clicks. onDeleteClick removes an item and
 * sends the notifications that keep the add tile and positions consistent. setItems shares the
 * caller's list without notifying.
 */
package app.adapter2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.main.R;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.common.BuildVersion;

public class ReportImageAdapter extends RecyclerView.Adapter<ReportImageAdapter.ImageViewHolder> {

    public LayoutInflater inflater;
    // 当前数据源
    public List<LocalMedia> items = new ArrayList<>();
    // 最大上传条目
    public int maxCount;
    // 添加按钮的点击事件
    public OnAddClickListener addListener;
    //条目点击事件
    public OnItemActionListener itemClickListener;

    public boolean compressEnabled;

    public ReportImageAdapter(Context context, OnAddClickListener addListener) {
        // At most three tiles; with three items the add tile disappears.
        this.maxCount = 3;
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
        // Read once here. When set, uncropped, uncompressed paths are parsed into a Uri before
        // loading.
        this.compressEnabled = BuildVersion.isAndroid10OrLater();
    }

    /**
     * 获取总条目数
     */
    @Override
    public int getItemCount() {
        // 当没达到最大数量的时候添加显示+号
        if (items.size() < maxCount) {
            // Example: 2 items give 3 slots, with media at 0 and 1 and the add tile at 2. 3 items
            // give 3 media slots and no add tile.
            return items.size() + 1;
        } else { // 否则不显示+号
            return items.size();
        }
    }


    /**
     * 获取条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // 如果是最后一个条目就去展示【添加按钮】
        // 否则展示【内容条目】
        if (isAddPosition(position)) {
            // View type 1 is the add tile and 2 a media tile; onBindViewHolder checks for 1.
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * 判断当前位置是否是添加按钮的位置
     */
    private boolean isAddPosition(int position) {
        // The add slot is position size in every case. With size equal to maxCount that position
        // lies past getItemCount and is never bound.
        int size = items.size();
        // 如果当前数据源为空，那么 0 位置就是添加按钮
        // 如果当前数据源不为空，那么 size 位置就是添加按钮
        return position == (size == 0 ? 0 : size);
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载条目布局
        View v = inflater.inflate(R.layout.item_report_img, parent, false);
        // One layout serves both view types, and binding decides what each part shows.
        return new ImageViewHolder(v);
    }


    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.ic_common_add_photo);
            holder.image.setOnClickListener(this::onAddClick);
            // INVISIBLE keeps the delete button's space in the layout, unlike GONE.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            // The holder's position is read at click time, so it stays correct after earlier
            // deletions shift items.
            holder.deleteView.setOnClickListener(view -> onDeleteClick(holder, view));
            // 取出数据
            LocalMedia localMedia = items.get(position);
            if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
                // Items without a path stop here, before any image or item click listener is set.
                return;
            }
            int mimeType = localMedia.getMimeType();
            String path = "";
            // Path choice: cropped but not compressed uses the crop path, any compressed item uses
            // the compress path, and anything else uses the original path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = localMedia.getCompressPath();
            } else {
                // 原图
                path = localMedia.getPath();
            }
            if (localMedia.isCut()) {
                Log.i("PictureSelector", "裁剪地址::" + localMedia.getCutPath());
            }
            if (localMedia.isCompressed()) {
                Log.i("PictureSelector", "压缩地址::" + localMedia.getCompressPath());
                // Size is logged in kilobytes by integer division; for example 1536000 bytes logs
                // as 1500k.
                Log.i("PictureSelector", "压缩后文件大小::" + (new File(localMedia.getCompressPath()).length() / 1024) + "k");
            }
            // 展示图片
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_view_num, 0, 0, 0);
            } else {
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_view_num, 0, 0, 0);
            }
            if (mimeType == PictureMimeType.ofAudio()) {
                // Audio items show a fixed drawable instead of loading the file.
                holder.image.setImageResource(R.drawable.live_view_num);
            } else {
                Context context = holder.itemView.getContext();
                int placeholder = R.color.Cr_99;
                int error = R.color.Cr_99;
                Object src;
                // When the flag is on, only unprocessed media goes through Uri.parse. Cropped or
                // compressed outputs are passed as plain path strings.
                if (compressEnabled && !localMedia.isCut() && !localMedia.isCompressed()) {
                    src = Uri.parse(path);
                } else {
                    src = path;
                }
                ImageLoader.loadImage(2, context, holder.image, src, placeholder, error);
            }

            // 条目点击事件
            if (itemClickListener != null) {
                // Set only when a listener exists at bind time, so a listener added later takes
                // effect on the next bind.
                holder.itemView.setOnClickListener((view) -> onItemClick(holder, view));
            }
        }
    }


    /**
     * 条目的ViewHolder
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * 显示图片
         */
        public ImageView image;

        // 时长/类型标签
        public TextView durationView;
        /**
         * 删除按钮
         */
        public ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }


    /**
     * 设置数据源
     */
    public void setItems(List<LocalMedia> items) {
        // Keeps the caller's list itself, so deletions here change it too. Nothing is notified, so
        // the caller must refresh after replacing it.
        this.items = items;
    }


    /**
     * ========================================================================================
     * 以下是点击事件
     * ========================================================================================
     */

    /**
     * 条目中添加按钮的点击事件
     * 作用就是添加数据
     */
    private void onAddClick(View view) {
        // addListener comes from the constructor and is called directly.
        addListener.onAddClick();
    }


    /**
     * 添加(+)按钮的点击监听器接口
     */
    public interface OnAddClickListener {
        void onAddClick();
    }


    /**
     * 条目中删除按钮的点击事件
     * 作用就是删除数据
     */
    public final void onDeleteClick(ImageViewHolder holder, View view) {
        // Example: with maxCount 3 and items [a, b, c], deleting b at 1 removes it and leaves size
        // 2. The add tile is then inserted at 2, and positions from 1 onward are refreshed.
        int position = holder.getAdapterPosition();
        // NO_POSITION appears while the holder is leaving the list. The size check rejects any
        // position that has no item.
        if (position != RecyclerView.NO_POSITION && items.size() > position) {
            // 删除数据
            items.remove(position);
            // 删除动画
            notifyItemRemoved(position);
            // A full grid had no add tile; it comes back after the remaining items.
            if (items.size() == maxCount - 1) {
                notifyItemInserted(items.size());
            }
            // 刷新数据下标
            notifyItemRangeChanged(position, items.size());
        }
    }


    /**
     * 设置OnItemActionListener
     */
    public void setItemClickListener(OnItemActionListener listener) {
        // Must be set before binding for media tiles to get a click listener.
        this.itemClickListener = listener;
    }

    /**
     * 条目点击监听器
     */
    public interface OnItemActionListener {
        void onItemClick(int position, View view);
    }

    public final void onItemClick(ImageViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // position can be NO_POSITION (-1) if the holder is leaving the list; it is passed on
        // unchanged.
        itemClickListener.onItemClick(position, v);
    }
}
