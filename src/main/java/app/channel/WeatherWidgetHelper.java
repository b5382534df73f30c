/*
 * Fetches current weather and forecast data and draws it into ImageViews as pre-rendered bitmaps.
 * Each image loader subscribes to a weather request on an IO thread and handles the result on the
 * main thread. It then uses SiteConfig flags to pick a builder. Each builder inflates a layout
 * through the view's Activity, fills in the temperature and a tinted icon, and renders the layout
 * with ViewBitmapUtils. The loader then gives the ImageView a fixed height and a width in
 * proportion to the bitmap. disposeOnDetach ties each view-bound subscription to its view, while
 * requestWeatherData passes the raw data to a callback instead.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.Md5Utils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.HFWeatherParam;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.main.WeatherHFData;
import com.dravator.basic.dao.model.response.main.WeatherTCData;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.ViewBitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.network.ChannelApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * Has only static members and no fields, so no state is kept between calls; every builder works on
 * a freshly inflated layout.
 */
public class WeatherWidgetHelper {

    /**
     * Delegates to createWhiteIconBitmap, so this variant's icon is white, not the theme color.
     */
    public static Bitmap createIconBitmap(ImageView view, WeatherHFData.NowBean nowBean) {
        return createWhiteIconBitmap(view, nowBean);
    }

    /**
     * Returns the same value as getIconSizePx; both loaders use it as the target height in pixels
     * of the ImageView.
     */
    public static int getIconSize() {
        return getIconSizePx();
    }

    /**
     * Builds the bitmap with the description and temperature in one text view, for example
     * description D and temperature T give "D " followed by temp_format filled with T.
     */
    public static Bitmap createTextTempBitmap(View view, WeatherHFData.NowBean nowBean) {
        int textColor = AppThemeInstance.getInstance().getThemeColor();
        Activity activity = AppContextUtils.getActivityFromView(view);
        // The layout is inflated with no parent and is only ever rendered to a bitmap, never added
        // to a view hierarchy.
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_title_bar_whether_aq, null);
        TextView tvTemp = inflate.findViewById(R.id.tv_temperature);
        ImageView ivTemp = inflate.findViewById(R.id.iv_weather);
        tvTemp.setText(nowBean.getText() + " " + view.getContext().getString(R.string.temp_format, nowBean.getTemp()));
        String successUrl = nowBean.getIcon();
        Drawable drawable = loadIconDrawable(view.getContext(), successUrl);
        if (drawable != null) {
            // SRC_ATOP paints the theme color over the icon's opaque pixels and keeps its
            // transparent shape; when no drawable resolves, the layout's own image stays in place.
            drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
            ivTemp.setImageDrawable(drawable);
        }
        return ViewBitmapUtils.viewToBitmap(inflate);

    }

    /**
     * Maps a weather icon code to a drawable resource named "icon_" plus the code, with every '-'
     * replaced by '_', because Android resource names cannot contain dashes. For example, code
     * "100" looks up "icon_100" and "a-b" looks up "icon_a_b". Returns null for a null or empty
     * code, and all callers check for null before using the result.
     */
    public static Drawable loadIconDrawable(Context context, String successUrl) {
        if (!TextUtils.isEmpty(successUrl)) {
            String name = "icon_" + successUrl;
            if (successUrl.contains("-")) {
                name = name.replace("-", "_");
            }
            return ResourceUtils.getDrawableByName(context, name);
        }
        return null;
    }

    /**
     * Puts the description and the temperature in separate text views of the jxxw layout and tints
     * the icon with the theme color.
     */
    public static Bitmap createTintedBitmap(ImageView view, WeatherHFData.NowBean nowBean) {
        int textColor = AppThemeInstance.getInstance().getThemeColor();
        Activity activity = AppContextUtils.getActivityFromView(view);
        View title = activity.getLayoutInflater().inflate(R.layout.layout_title_bar_whether_jxxw, null);
        TextView tv_temp_txt = title.findViewById(R.id.tv_temp_txt);
        TextView tvTemp = title.findViewById(R.id.tv_temperature);
        ImageView ivTemp = title.findViewById(R.id.iv_weather);
        // The view-level filter tints whatever the ImageView shows, including the layout's default
        // image when loadIconDrawable returns null.
        ivTemp.setColorFilter(textColor);
        tvTemp.setText(view.getContext().getString(R.string.temp_format, nowBean.getTemp()));
        tv_temp_txt.setText(nowBean.getText());
        String successUrl = nowBean.getIcon();
        Drawable drawable = loadIconDrawable(view.getContext(), successUrl);
        if (drawable != null) {
            drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
            ivTemp.setImageDrawable(drawable);
        }

        return ViewBitmapUtils.viewToBitmap(title);
    }

    /**
     * Produces a compact bitmap with only the temperature and the tinted icon, using the qinlai
     * layout; the description text is not shown.
     */
    public static Bitmap createTempIconBitmap(View view, WeatherHFData.NowBean nowBean) {
        int textColor = AppThemeInstance.getInstance().getThemeColor();
        Activity activity = AppContextUtils.getActivityFromView(view);
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_title_bar_whether_qinlai, null);
        TextView tvTemp = inflate.findViewById(R.id.tv_whether_temp);
        ImageView ivTemp = inflate.findViewById(R.id.iv_whether_icon);
        tvTemp.setText(view.getContext().getString(R.string.temp_format, nowBean.getTemp()));
        String successUrl = nowBean.getIcon();
        Drawable drawable = loadIconDrawable(view.getContext(), successUrl);
        if (drawable != null) {
            drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
            ivTemp.setImageDrawable(drawable);
        }
        return ViewBitmapUtils.viewToBitmap(inflate);

    }

    /**
     * Reuses the jxxw layout but fills only the icon. The white tint comes from the ImageView's
     * color filter alone, since the drawable itself gets no filter here.
     */
    public static Bitmap createWhiteIconBitmap(ImageView view, WeatherHFData.NowBean nowBean) {
        Activity activity = AppContextUtils.getActivityFromView(view);
        View title = activity.getLayoutInflater().inflate(R.layout.layout_title_bar_whether_jxxw, null);
        ImageView ivTemp = title.findViewById(R.id.iv_weather);
        ivTemp.setColorFilter(Color.WHITE);
        String successUrl = nowBean.getIcon();
        Drawable drawable = loadIconDrawable(view.getContext(), successUrl);
        if (drawable != null) {
            ivTemp.setImageDrawable(drawable);
        }
        return ViewBitmapUtils.viewToBitmap(title);

    }

    /**
     * Acts as the fallback builder. It colors the temperature with the theme's text color instead
     * of its theme color, and the flags then adjust the text size, hide the temperature, or switch
     * the icon source.
     */
    public static Bitmap createThemedBitmap(View view, WeatherHFData.NowBean nowBean) {
        int textColor = AppThemeInstance.getInstance().getTextColor();
        Activity activity = AppContextUtils.getActivityFromView(view);
        View title = activity.getLayoutInflater().inflate(R.layout.layout_title_bar_whether, null);
        TextView tvTemp = title.findViewById(R.id.tv_temperature);
        ImageView ivTemp = title.findViewById(R.id.iv_weather);
        tvTemp.setText(view.getContext().getString(R.string.temp_format, nowBean.getTemp()));
        tvTemp.setTextColor(textColor);
        if (SiteConfig.isFlagLowerJ0()) {
            // setTextSize with a bare float uses sp units, so this is 8sp.
            tvTemp.setTextSize(8);
        }
        if (SiteConfig.isFlagLowerS0()) {
            tvTemp.setVisibility(View.GONE);
        }
        if (AppFeatureConfig.isUseColorfulWeatherIcon()) {
            // Replaces the color set above: white when isDarkModeTwo is true and black_80
            // otherwise, so the text stays readable next to the full-color icons.
            tvTemp.setTextColor(ContextCompat.getColor(view.getContext(), AppThemeInstance.getInstance().isDarkModeTwo() ? R.color.white : R.color.black_80));
            // The colorful icon is chosen from the description text, not the icon code, and is
            // loaded as "<key>.png" by IconLoader without any tint.
            String key = AppFeatureConfig.getWeatherIcon(nowBean.getText());
            IconLoader.load(ivTemp, key + ".png");
        } else {
            String successUrl = nowBean.getIcon();
            Drawable drawable = loadIconDrawable(view.getContext(), successUrl);
            if (drawable != null) {
                drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                ivTemp.setImageDrawable(drawable);
            }
        }
        return ViewBitmapUtils.viewToBitmap(title);

    }

    /**
     * Builds the forecast bitmap from plain strings. The temperature text is used as given, and
     * the icon comes from getWeatherIconResId without any tint.
     */
    public static Bitmap createSimpleWeatherBitmap(View view, String weatherName, String temp) {
        Activity activity = AppContextUtils.getActivityFromView(view);
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_title_bar_whether_xc, null);
        TextView textViewTemp = inflate.findViewById(R.id.tv_whether_temp);
        textViewTemp.setText(temp);
        ImageView ivWhether = inflate.findViewById(R.id.iv_whether_icon);
        int weatherIconResId = getWeatherIconResId(weatherName);
        ivWhether.setImageResource(weatherIconResId);
        return ViewBitmapUtils.viewToBitmap(inflate);
    }

    /**
     * Returns the last "_"-separated part of the alias, for example "a_b_c" gives "c", and an
     * alias with no underscore is returned whole. A null or empty alias gives null. "_" also gives
     * null, because String.split drops trailing empty strings and returns an empty array, which
     * the length check catches.
     */
    public static String getAliasSuffix(ChannelBean channelBean) {
        String alias = channelBean.getAlias();
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        String[] array = alias.split("_");
        if (array != null && array.length > 0) {
            return array[array.length - 1];
        }
        return null;
    }

    /**
     * Works exactly like getAliasSuffix but on the description, for example "x_y" gives "y" and
     * empty gives null.
     */
    public static String getDescriptionSuffix(ChannelBean channelBean) {
        String alias = channelBean.getDescription();
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        String[] array = alias.split("_");
        if (array != null && array.length > 0) {
            return array[array.length - 1];
        }
        return null;
    }

    /**
     * Flag J0 is checked first, so it wins over R0 when both are set. At a density of 3, the
     * default 36dp becomes 108px.
     */
    public static int getIconSizePx() {
        int sizeDp = SiteConfig.isFlagLowerJ0() ? 26 : SiteConfig.isFlagLowerR0() ? 24 : 36;
        return SizeUtils.dp2px(sizeDp);
    }

    /**
     * Picks a bundled icon by checking the Chinese description for substrings, so the order of the
     * checks decides the result. Snow (雪) is tested before rain (雨) so sleet "雨夹雪" gets w6 instead
     * of a rain icon. Overcast, cloudy and clear come last, so "晴转多云" matches 多云 (cloudy) before 晴
     * and gets w1.
     */
    public static int getWeatherIconResId(String weatherName) {
        if (TextUtils.isEmpty(weatherName)) {
            // An empty description and any description that matches nothing both fall back to w44.
            return R.drawable.w44;
        } else if (weatherName.contains("雪")) {
            if (weatherName.contains("雨夹雪")) {
                return R.drawable.w6;
            } else if (weatherName.contains("暴雪")) {
                return R.drawable.w17;
            } else if (weatherName.contains("大雪")) {
                return R.drawable.w16;
            } else if (weatherName.contains("中雪")) {
                return R.drawable.w15;
            } else if (weatherName.contains("小雪")) {
                return R.drawable.w14;
            } else if (weatherName.contains("阵雪")) {
                return R.drawable.w13;
            } else {
                // Snow with no recognized intensity gets w15, the same as 中雪.
                return R.drawable.w15;
            }
        } else if (weatherName.contains("雨")) {
            // Thunder is tested first because "雷阵雨" also contains "阵雨", which would otherwise give
            // w3.
            if (weatherName.contains("雷阵雨") || weatherName.contains("雷雨")) {
                return R.drawable.w4;
            } else if (weatherName.contains("暴雨")) {
                return R.drawable.w10;
            } else if (weatherName.contains("大雨")) {
                return R.drawable.w9;
            } else if (weatherName.contains("中雨")) {
                return R.drawable.w8;
            } else if (weatherName.contains("小雨")) {
                return R.drawable.w7;
            } else if (weatherName.contains("阵雨")) {
                return R.drawable.w3;
            } else if (weatherName.contains("冻雨")) {
                return R.drawable.w19;
            } else {
                // Rain with no recognized kind gets w8, the same as 中雨.
                return R.drawable.w8;
            }
        } else if (weatherName.contains("雾")) {
            return R.drawable.w18;
        } else if (weatherName.contains("沙尘暴")) {
            return R.drawable.w20;
        } else if (weatherName.contains("浮尘") || weatherName.contains("尘卷风")) {
            return R.drawable.w29;
        } else if (weatherName.contains("阴")) {
            return R.drawable.w2;
        } else if (weatherName.contains("多云")) {
            return R.drawable.w1;
        } else if (weatherName.contains("晴")) {
            return R.drawable.w0;
        } else {
            return R.drawable.w44;
        }
    }

    /**
     * Adds a title line above the temperature and icon, and colors all three with the theme color.
     */
    public static Bitmap createCityTitleBitmap(View view, WeatherHFData.NowBean nowBean) {
        int textColor = AppThemeInstance.getInstance().getThemeColor();
        Activity activity = AppContextUtils.getActivityFromView(view);
        View title = activity.getLayoutInflater().inflate(R.layout.layout_title_bar_whether_yw, null);
        TextView tvTitle = title.findViewById(R.id.tv_title);
        TextView tvTemp = title.findViewById(R.id.tv_temperature);
        ImageView ivTemp = title.findViewById(R.id.iv_weather);
        // The first flag that is true picks the title. If none of these flags is set, the title
        // keeps whatever text the yw layout defines.
        if (SiteConfig.isFlagC0()) {
            tvTitle.setText(view.getContext().getString(R.string.san_men));
        } else if (SiteConfig.isFlagLowerD()) {
            tvTitle.setText(view.getContext().getString(R.string.yi_wu));
        } else if (SiteConfig.isFlagLowerM0()) {
            tvTitle.setText(view.getContext().getString(R.string.song_jiang));
        } else if (SiteConfig.isFlagLowerT()) {
            tvTitle.setText(view.getContext().getString(R.string.eerduosi));
        } else if (SiteConfig.isFlagLowerU()) {
            tvTitle.setText(view.getContext().getString(R.string.fu_nan));
        } else if (SiteConfig.isFlagLowerA0()) {
            tvTitle.setText(view.getContext().getString(R.string.app_name));
        }
        tvTitle.setTextColor(textColor);
        tvTemp.setText(view.getContext().getString(R.string.temp_format, nowBean.getTemp()));
        tvTemp.setTextColor(textColor);
        String successUrl = nowBean.getIcon();
        Drawable drawable = loadIconDrawable(view.getContext(), successUrl);
        if (drawable != null) {
            drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
            ivTemp.setImageDrawable(drawable);
        }

        return ViewBitmapUtils.viewToBitmap(title);
    }

    /**
     * Renders a forecast line into imageView. The request runs only when AppFeatureConfig's
     * placeholder string is non-empty, although that string is not part of this request. The code
     * takes the first item with fcst_type 2, cuts its text into a description and a temperature,
     * and draws them with createSimpleWeatherBitmap. If any step yields nothing, the view is
     * hidden.
     */
    public static void fetchForecastIntoView(ImageView imageView) {
        if (TextUtils.isEmpty(AppFeatureConfig.getPlaceholderString())) {
            return;
        }
        // Sent as the appkey and areacode request parameters.
        String appId = "YOUR_APP_KEY";
        String adCode = "58555";

        // 1.创建参数MAP
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("appkey", appId);                     // APPKEY
        parameters.put("areacode", adCode);                 // 区域代码
        parameters.put("datatype", "fcst");                 // 预报数据

        // 2.添加时间戳
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        parameters.put("timestamp", timestamp);             //时间戳

        // Signing rule: keys are sorted, joined as key=value pairs with "&", the trailing "&" is
        // dropped, and the secret is appended before hashing. For example,
        // "appkey=<k>&areacode=58555&datatype=fcst&timestamp=<14 digits>" followed by the secret.
        // The signature is added only after hashing, so it is never part of its own input.
        List<String> sortedKeys = new ArrayList<>(parameters.keySet());
        // Sorting is needed because HashMap iteration order is unspecified, and the signature only
        // matches when the parameters are joined in a fixed key order.
        Collections.sort(sortedKeys);
        String key = "YOUR_APP_SECRET";   //密钥
        StringBuilder signSource = new StringBuilder();
        for (String sortedKey : sortedKeys) {
            signSource.append(sortedKey).append("=").append(parameters.get(sortedKey)).append("&");
        }
        // The map always holds four entries at this point, so the builder is never empty and
        // cutting the last character removes exactly the trailing "&".
        String signInput = signSource.substring(0, signSource.length() - 1);  // 去掉最后一个“&”
        signInput += key;
        String signature = Md5Utils.md5(signInput);
        parameters.put("signature", signature);             // 签名

        // Because the result is observed on the main thread, onNext and onError can change the
        // ImageView directly.
        RetrofitManager.getInstance().create(ChannelApi.class).getTCWeather(parameters)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherTCData>() {
                    @Override
                    public void onNext(WeatherTCData dataStr) {
                        // Only code 0 is treated as success; any other code falls through to
                        // hiding the view.
                        if (dataStr.getCode() == 0) {
                            List<WeatherTCData.DataDTO> data = dataStr.getData();
                            Iterator<WeatherTCData.DataDTO> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                WeatherTCData.DataDTO itemData = iterator.next();
                                if (itemData.getFcst_type() == 2) {
                                    // 找到了所需的数据类型
                                    String fcst_text = itemData.getFcst_text();
                                    if (!TextUtils.isEmpty(fcst_text)) {
                                        try {
                                            // The text is cut after the first colon and before the
                                            // first semicolon, trying full-width marks before
                                            // ASCII ones. For example, "今天：晴，15～25℃；明天：…" gives
                                            // "晴，15～25℃". With no semicolon at all, the cut runs
                                            // to the end of the text.
                                            int startIndex = fcst_text.indexOf("：");
                                            if (startIndex == -1) {
                                                startIndex = fcst_text.indexOf(":");
                                            }
                                            int endIndex = fcst_text.indexOf("；");
                                            if (endIndex == -1) {
                                                endIndex = fcst_text.indexOf(";");
                                                if (endIndex == -1) {
                                                    endIndex = fcst_text.length();
                                                }
                                            }
                                            String resultString;
                                            // If there is no colon, the text up to the first
                                            // full-width semicolon is used, or the whole text when
                                            // it has none. A colon that comes after the end mark
                                            // makes substring throw, and the catch below then
                                            // leads to the view being hidden.
                                            if (startIndex != -1) {
                                                resultString = fcst_text.substring(startIndex + 1, endIndex);
                                            } else {
                                                String[] split = fcst_text.split("；");
                                                resultString = split[0];
                                            }
                                            Log.d("Weather", "resultString: " + resultString);
                                            // Splitting on the full-width comma makes the last
                                            // segment the temperature. From "晴，15～25℃", temp
                                            // becomes "15/25℃" after both tilde forms are replaced
                                            // with '/'.
                                            String[] segments = resultString.split("，");
                                            // The whole cut text is passed as the description;
                                            // this works because getWeatherIconResId matches by
                                            // substring, so "晴，15～25℃" still gives w0.
                                            String weatherName = resultString;
                                            String temp = segments[(segments.length - 1)];
                                            temp = temp.replace("～", "/");
                                            temp = temp.replace("~", "/");
                                            Log.d("Weather", "weatherName: " + weatherName);
                                            Log.d("Weather", "temp: " + temp);
                                            Bitmap bitmap = createSimpleWeatherBitmap(imageView, weatherName, temp);
                                            // Uses a fixed 36dp height here instead of
                                            // getIconSize. The width keeps the bitmap's aspect
                                            // ratio, for example a 200x100 bitmap at 108px high
                                            // gives a width of 216px.
                                            int sizePx = SizeUtils.dp2px(36.0F);
                                            int widthPx = sizePx * bitmap.getWidth() / bitmap.getHeight();
                                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                            layoutParams.width = widthPx;
                                            layoutParams.height = sizePx;
                                            imageView.setLayoutParams(layoutParams);
                                            imageView.setImageBitmap(bitmap);
                                            // A transparent color with the default SRC_ATOP mode
                                            // leaves every pixel unchanged, which replaces any
                                            // tint set on this view earlier.
                                            imageView.setColorFilter(Color.TRANSPARENT);
                                            // Returning here is the only way to skip the hide call
                                            // below.
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.e("Weather", "parse error: " + e.getMessage());
                                        }
                                    }
                                    // only the first forecast of this type is used
                                    break;
                                }
                            }
                        }
                        // Reached when the code is not 0, when no item has fcst_type 2, when the
                        // matching item's text is empty, or when parsing threw.
                        imageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the view instead of leaving a stale or empty
                        // image.
                        imageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Lets the request be cancelled when the view leaves its window, so
                        // callbacks stop touching a view whose screen has closed.
                        disposeOnDetach(imageView, disposable);
                    }
                });
    }

    /**
     * Receives the full response on the main thread, and only when it is non-null, from
     * requestWeatherData.
     */
    public interface WeatherCallback {
        void onWeatherData(WeatherHFData weatherHFData);
    }

    /**
     * Loads current weather into a navigation image, using AppFeatureConfig's placeholder string
     * as the location. Nothing happens when that string is empty. If navBean is given, its name is
     * set to the response's fxLink as a side effect.
     */
    public static void loadWeatherIntoNavView(ImageView imageView, NavListBean navBean) {
        if (TextUtils.isEmpty(AppFeatureConfig.getPlaceholderString())) {
            return;
        }
        HFWeatherParam param = new HFWeatherParam(AppFeatureConfig.getPlaceholderString());
        HashMap<String, String> map = new HashMap<>(param.getMapNotNull());
        RetrofitManager.getInstance().create(ChannelApi.class).getHFWeather(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherHFData>() {
                    @Override
                    public void onNext(WeatherHFData weatherHFData) {
                        if (weatherHFData != null) {
                            // Makes the view visible again in case an earlier failed request on
                            // the same view hid it.
                            imageView.setVisibility(View.VISIBLE);
                            if (null != navBean) {
                                navBean.setName(weatherHFData.getFxLink());
                            }
                            WeatherHFData.NowBean nowBean = weatherHFData.getNow();
                            if (nowBean != null) {
                                Bitmap bitmap;
                                // The flags are tested in this order and the first match picks the
                                // builder. This chain has no G or N0 branch, so those sites get
                                // createThemedBitmap here.
                                if (SiteConfig.isFlagLowerD() || SiteConfig.isFlagLowerM0() || SiteConfig.isFlagLowerU() || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerA0()) {
                                    bitmap = createCityTitleBitmap(imageView, nowBean);
                                } else if (SiteConfig.isFlagLowerR0()) {
                                    bitmap = createIconBitmap(imageView, nowBean);
                                } else if (SiteConfig.isFlagO()) {
                                    bitmap = createTintedBitmap(imageView, nowBean);
                                } else if (SiteConfig.isFlagLowerJ0()) {
                                    bitmap = createTempIconBitmap(imageView, nowBean);
                                } else {
                                    bitmap = createThemedBitmap(imageView, nowBean);
                                }
                                int sizePx = getIconSize();
                                // The height comes from getIconSize and the width follows the
                                // bitmap's aspect ratio, for example 108px high and a 300x150
                                // bitmap give a width of 216px.
                                int widthPx = sizePx * bitmap.getWidth() / bitmap.getHeight();
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = widthPx;
                                layoutParams.height = sizePx;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(bitmap);
                                // Gives screen readers the text "天气 <description> 温度 <temp>摄氏度",
                                // meaning weather, temperature and degrees Celsius.
                                imageView.setContentDescription("天气 " + nowBean.getText() + " 温度 " + nowBean.getTemp() + "摄氏度");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        imageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposeOnDetach(imageView, disposable);
                    }
                });
    }

    /**
     * Works like loadWeatherIntoNavView, but the location comes from the caller, there is no
     * placeholder gate and no nav bean, and flags G or N0 select createTextTempBitmap.
     */
    public static void loadWeatherIntoImage(ImageView imageView, String locationCode) {
        HFWeatherParam param = new HFWeatherParam(locationCode);
        HashMap<String, String> map = new HashMap<>(param.getMapNotNull());
        RetrofitManager.getInstance().create(ChannelApi.class).getHFWeather(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherHFData>() {
                    @Override
                    public void onNext(WeatherHFData weatherHFData) {
                        if (weatherHFData != null) {
                            imageView.setVisibility(View.VISIBLE);
                            WeatherHFData.NowBean nowBean = weatherHFData.getNow();
                            if (nowBean != null) {
                                Bitmap bitmap;
                                if (SiteConfig.isFlagLowerD() || SiteConfig.isFlagLowerM0() || SiteConfig.isFlagLowerU() || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerA0()) {
                                    bitmap = createCityTitleBitmap(imageView, nowBean);
                                } else if (SiteConfig.isFlagLowerR0()) {
                                    bitmap = createIconBitmap(imageView, nowBean);
                                } else if (SiteConfig.isFlagO()) {
                                    bitmap = createTintedBitmap(imageView, nowBean);
                                } else if (SiteConfig.isFlagLowerJ0()) {
                                    bitmap = createTempIconBitmap(imageView, nowBean);
                                } else if (SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerN0()) {
                                    bitmap = createTextTempBitmap(imageView, nowBean);
                                } else {
                                    bitmap = createThemedBitmap(imageView, nowBean);
                                }
                                int sizePx = getIconSize();
                                int widthPx = sizePx * bitmap.getWidth() / bitmap.getHeight();
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = widthPx;
                                layoutParams.height = sizePx;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(bitmap);
                                imageView.setContentDescription("天气 " + nowBean.getText() + " 温度 " + nowBean.getTemp() + "摄氏度");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        imageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposeOnDetach(imageView, disposable);
                    }
                });
    }

    /**
     * Disposes a weather request when its view leaves the window (its screen is closed).
     */
    private static void disposeOnDetach(View view, Disposable disposable) {
        // Every call adds a new listener, so several loads on one view each cancel their own
        // request on the next detach.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before disposing, so it runs at most once and does
                // not keep the disposable referenced afterwards.
                v.removeOnAttachStateChangeListener(this);
                disposable.dispose();
            }
        });
    }

    // Names some pages use for the two calls below and above.
    public static void fetchWeather(String locationCode, WeatherCallback callback) {
        // Same as calling requestWeatherData directly.
        requestWeatherData(locationCode, callback);
    }

    /**
     * Same as loadIconDrawable, so it also returns null for a null or empty code or one without a
     * matching "icon_" drawable.
     */
    public static Drawable getWeatherIcon(Context context, String iconCode) {
        return loadIconDrawable(context, iconCode);
    }

    /**
     * Fetches current weather for locationCode and hands it to callback on the main thread,
     * without drawing anything. The request is not tied to any view's lifetime. A failed request
     * ends without calling the callback, and a null callback is allowed.
     */
    public static void requestWeatherData(String locationCode, WeatherCallback callback) {
        HFWeatherParam param = new HFWeatherParam(locationCode);
        HashMap<String, String> map = new HashMap<>(param.getMapNotNull());
        RetrofitManager.getInstance().create(ChannelApi.class).getHFWeather(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherHFData>() {
                    @Override
                    public void onNext(WeatherHFData weatherHFData) {
                        if (weatherHFData != null && callback != null) {
                            callback.onWeatherData(weatherHFData);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
