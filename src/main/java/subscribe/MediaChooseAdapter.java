/*
 * Lists media accounts the user can pick from, showing each account's circular logo, its name with
 * a personal or media flag icon, a VIP badge and its selected state. Binding also works out a
 * value from the account's PAIPAI service rules. A tap on a row hands the account's name, its
 * media id and that value to OnMediaClickListener, and the tap is ignored when no listener is set.
 */
package subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.user.MediaIdListBean;
import com.dravator.basic.dao.model.response.user.RuleBean;
import com.dravator.basic.subscribe.R;

import java.util.List;

public class MediaChooseAdapter extends RecyclerView.Adapter<MediaChooseAdapter.MediaChooseViewHolder> {
    public List<MediaIdListBean> medias;
    public Activity activity;
    public LayoutInflater inflater;
    public OnMediaClickListener listener;

    public MediaChooseAdapter(Activity activity, List<MediaIdListBean> medias) {
        this.activity = activity;
        this.medias = medias;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return medias == null ? 0 : medias.size();
    }

    public final void onMediaItemClick(MediaIdListBean mediaIdListBean, int mediaValue, View view) {
        if (listener != null) {
            listener.onItemClick(mediaIdListBean.getName(), mediaIdListBean.getMediaId(), mediaValue);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull MediaChooseAdapter.MediaChooseViewHolder holder, int position) {
        // Default value handed to the listener when the account has no PAIPAI service or that
        // service has no rules.
        int mediaValue = 1;
        MediaIdListBean mediaIdListBean = medias.get(position);
        ImageLoader.loadImageWithPlaceholder(ImageLoader.TYPE_CIRCLE, activity, holder.headImage, mediaIdListBean.getLogo(), R.drawable.ic_circle_replace);

        if (!TextUtils.isEmpty(mediaIdListBean.getName())) {
            holder.nameText.setText(mediaIdListBean.getName());
        } else {
            // Clears text left over from a recycled row when the name is empty or null.
            holder.nameText.setText("");
        }


        Drawable drawable;
        // An account with no media id, or one with createWay 1, is flagged as personal; every
        // other account gets the media flag.
        if (TextUtils.isEmpty(mediaIdListBean.getMediaId())
                || mediaIdListBean.getCreateWay() == 1) {
            drawable = holder.nameText.getContext().getResources().getDrawable(R.mipmap.ic_personal_flag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            drawable = holder.nameText.getContext().getResources().getDrawable(R.mipmap.ic_media_flag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        holder.vipLogo.setVisibility(mediaIdListBean.getIsVipAuthentication() == 1 ? View.VISIBLE : View.GONE);

        // Only select == 1 marks the row as chosen; any other value, including 0, clears a state
        // left over from a recycled row.
        holder.chooseImage.setSelected(mediaIdListBean.getSelect() == 1);

        //媒体支持拍拍
        if (mediaIdListBean.getServiceList() != null) {
            for (int i = 0; i < mediaIdListBean.getServiceList().size(); i++) {
                //拍拍
                if (TextUtils.equals(mediaIdListBean.getServiceList().get(i).getCode(), "PAIPAI")) {
                    List<RuleBean> ruleBeans = mediaIdListBean.getServiceList().get(i).getRule();
                    // Each pass overwrites mediaValue, so the last rule's value wins; for example,
                    // rules with values 2 and then 0 give 0. An empty rule list keeps the default
                    // of 1.
                    for (int j = 0; j < ruleBeans.size(); j++) {
                        mediaValue = ruleBeans.get(j).getValue();
                    }
                    break;
                }
            }
        }
        // Copied into an effectively final local so that the click lambda can capture it.
        int finalMediaValue = mediaValue;
        holder.itemView.setOnClickListener(v -> MediaChooseAdapter.this.onMediaItemClick(mediaIdListBean, finalMediaValue, v));
    }

    @NonNull
    @Override
    public MediaChooseAdapter.MediaChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaChooseAdapter.MediaChooseViewHolder(inflater.inflate(R.layout.item_media_choose, parent, false));
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    public static class MediaChooseViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage, chooseImage, vipLogo;
        public TextView nameText;

        public MediaChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_media_head);
            chooseImage = itemView.findViewById(R.id.iv_media_choose);
            vipLogo = itemView.findViewById(R.id.doctor_v_logo);
            nameText = itemView.findViewById(R.id.tv_media_name);
        }
    }

    /**
     * Receives the tapped account's name, its media id and the PAIPAI rule value worked out at
     * bind time.
     */
    public interface OnMediaClickListener {
        void onItemClick(String mediaName, String mediaId, int mediaValue);
    }
}
