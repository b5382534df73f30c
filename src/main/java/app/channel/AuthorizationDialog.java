/*
 * Bottom dialog asking the user to let a named service read certain account data. initBundle reads
 * the service name and requested scopes from the arguments, initWidget builds the header text and
 * shows one row per requested scope, and onClick routes the two buttons. The caller's
 * AuthorizationListener gets onAuthorization when the user agrees and cancelAuthorization on any
 * other dismissal, because dismiss reports a cancel whenever a listener is still set.
 */
package app.channel;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;

import dialog.BaseDialog2;

import java.util.List;

/**
 * 授权弹框
 */
public class AuthorizationDialog extends BaseDialog2 implements View.OnClickListener {
    public String appName;
    public List<String> scopes;
    public AuthorizationListener authorizationListener;

    @Override
    public int getBackgroundColorRes() {
        return R.color.trans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_authorization;
    }

    @Override
    public void dismiss() {
        // Every close path goes through here, so a listener that is still set is told the request
        // was cancelled.
        super.dismiss();
        if (authorizationListener != null) {
            authorizationListener.cancelAuthorization();
        }
    }

    public void setAuthorizationListener(AuthorizationListener authorizationListener) {
        this.authorizationListener = authorizationListener;
    }

    public interface AuthorizationListener {
        void cancelAuthorization();

        void onAuthorization();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // The arguments must carry the service name under "name" and the scope list under
            // "range". A missing list leaves scopes null, and then no scope row is shown.
            appName = bundle.getString("name");
            scopes = bundle.getStringArrayList("range");
        }
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvUserBasicsInfo = (TextView) findViewById(R.id.tv_user_basics_info);
        TextView tvGetPhoneNum = (TextView) findViewById(R.id.tv_get_phone_num);
        TextView tvGetRealName = (TextView) findViewById(R.id.tv_get_real_name);
        View vUserBasicsInfo = findViewById(R.id.v_user_basics_info);
        View vGetPhoneNum = findViewById(R.id.v_get_phone_num);
        TextView tvAgreeAndAuthorize = (TextView) findViewById(R.id.tv_agree_and_authorize);
        TextView tvNotAuthorizedTemporarily = (TextView) findViewById(R.id.tv_not_authorized_temporarily);
        // The service name is placed between non-breaking spaces and wrapped in bold tags inside
        // an HTML sentence, so markup characters in the name are read as HTML.
        tvName.setText(Html.fromHtml("\u8be5\u670d\u52a1\u7531&nbsp;<b>" + appName
                + "</b>&nbsp;\u63d0\u4f9b\uff0c\u4f60\u5c06\u540c\u610f\u5176\u83b7\u53d6\u4ee5\u4e0b\u6743\u9650"));
        if (scopes != null) {
            int size = scopes.size();
            if (scopes.contains("ACCOUNT")) {
                tvUserBasicsInfo.setVisibility(View.VISIBLE);
                // The view under the account row appears only when another row follows it. The
                // condition reduces to "MOBILE or CITIZEN is also requested, or there are three
                // scopes". Example: [ACCOUNT, CITIZEN] shows the account row, this view and the
                // real-name row, and hides the phone row.
                if (size == 3 || scopes.contains("MOBILE") ||
                        !scopes.contains("MOBILE") && scopes.contains("CITIZEN")) {
                    vUserBasicsInfo.setVisibility(View.VISIBLE);
                }

            }
            if (scopes.contains("MOBILE")) {
                tvGetPhoneNum.setVisibility(View.VISIBLE);
                // The view under the phone row is shown only when the real-name row comes after
                // it.
                if (scopes.contains("CITIZEN")) {
                    vGetPhoneNum.setVisibility(View.VISIBLE);
                }
            }
            if (scopes.contains("CITIZEN")) {
                tvGetRealName.setVisibility(View.VISIBLE);
            }

        }
        //授权按钮
        tvAgreeAndAuthorize.setOnClickListener(this);
        //暂不授权
        tvNotAuthorizedTemporarily.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_agree_and_authorize) {
            if (authorizationListener != null) {
                authorizationListener.onAuthorization();
                // The listener is cleared before dismiss runs, so agreeing reports only
                // onAuthorization and never a cancel as well.
                authorizationListener = null;
            }
            dismiss();
        } else if (v.getId() == R.id.tv_not_authorized_temporarily) {
            dismiss();
        }
    }
}
