package dialog;

import android.os.Bundle;
import android.widget.ImageView;

import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.news.R;

/**
 * The live page's business card: the site's business picture ("icon_sj_live_business.png", the
 * one its business button shows), closed by a tap on it.
 */
public class BusinessDialog extends BaseDialog2 {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_business;
    }

    @Override
    public void initWidget(Bundle bundle) {
        ImageView picture = (ImageView) findViewById(R.id.iv_business);
        IconLoader.load(picture, "icon_sj_live_business.png");
        picture.setOnClickListener(v -> dismiss());
    }
}
