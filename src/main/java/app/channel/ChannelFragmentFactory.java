/*
 * Picks and builds the Fragment shown for one ChannelBean tab, resolving each screen through an
 * ARouter path, most of them with a Bundle that carries the channel. createFragment first tries
 * createAliasFragment, which matches the channel's description, alias and long code against
 * special cases; only when that returns null does it switch on the source type. Link channels go
 * through createLinkFragment, which inspects the link URL's prefixes and markers, and plain news
 * lists go through buildNewsPostcard, which also records some channel ids in the shared static
 * yypdChannelIds set. Radio and TV channels choose their route from theme style and site flags.
 * Within each method the checks run in a fixed order and the first match wins, so reordering them
 * changes which screen a channel gets.
 */
package app.channel;

import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.core.widget.TestFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.client.ClientUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.client.ClientLinkFactory;
import app.route.QueryParser;
import app.route.UrlRouter;

/**
 * 栏目Fragment工厂类，根据sourceType创建Fragment
 */
public class ChannelFragmentFactory {
    /**
     * Static, process-wide set of ids of channels whose alias starts with "yypd";
     * buildNewsPostcard adds to it each time such a channel is built and this class never removes
     * entries, so an id built repeatedly is kept once.
     */
    public static HashSet<String> yypdChannelIds = new HashSet<>();

    /**
     * A null from any branch below is replaced by a placeholder before returning. Alias-based
     * screens take priority over sourceType, so a channel with a matching alias ignores its source
     * type entirely.
     */
    public static Fragment createFragment(Context context, ChannelBean channel) {
        // A non-null result here short-circuits everything below, including the sourceType switch.
        Fragment fragment = createAliasFragment(context, channel);
        if (fragment != null) {
            return fragment;
        }
        // Most routes in the switch receive this bundle, so extra keys such as "type" or
        // "community_type" are added to it before navigation.
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        Fragment fragmentTmp = null;
        // A null source type becomes an empty string so the switch on a String does not throw; it
        // then lands in the default case.
        String sourceType = channel.getSourceType() != null ? channel.getSourceType() : "";
        switch (sourceType) {
            case "paipai":
            case "mppp":
                // Both paipai and mppp open the same route with type 210.
                bundle.putInt("type", 210);
                fragmentTmp = (Fragment) ARouter.getInstance().build("/subscribe/PaiFragment").with(bundle).navigation();
                break;
            case "rft":
                // rftType 3 selects the TV variant with type 1, 4 the radio variant with type 2;
                // any other rftType, including 0, uses the broadcast fragment with no type key.
                if (channel.getRftType() == 3) {
                    bundle.putInt("type", 1);
                    fragmentTmp = createRftTvFragment(bundle);
                } else if (channel.getRftType() == 4) {
                    bundle.putInt("type", 2);
                    fragmentTmp = createRftRadioFragment(bundle);
                } else {
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/rft/RtfBroadcastFragment").with(bundle).navigation();
                }
                break;
            case "link":
                // Shares createLinkFragment with channelType 5 below; some of its routes are built
                // without this bundle.
                fragmentTmp = createLinkFragment(context, channel, bundle);
                break;
            case "community":
                bundle.putBoolean("community_type", true);
                fragmentTmp = (Fragment) ARouter.getInstance().build("/community/fragment/community").with(bundle).navigation();
                break;
            case "bbs":
            case "channel_bbs":
                bundle.putBoolean("community_type", false);
                // A theme tfs1 value of 0 keeps the first topic list style; any other value picks
                // style 2.
                if (AppThemeInstance.getInstance().getTfs1() == 0) {
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicFragment").with(bundle).navigation();
                } else {
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicStyle2Fragment").with(bundle).navigation();
                }

                break;
            case "live":
                // For "live" the site flag decides, while "newlive" always gets the new live
                // fragment.
                if (SiteConfig.isNewLiveSite()) {
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/news/fragment/liveNewFragment").with(bundle).navigation();
                } else {
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/news/fragment/liveFragment").with(bundle).navigation();
                }
                break;
            case "newlive":
                fragmentTmp = (Fragment) ARouter.getInstance().build("/news/fragment/liveNewFragment").with(bundle).navigation();
                break;
            case "livehood":
                // Without the uni-app feature this leaves null, which becomes the "unsupport"
                // placeholder at the end.
                if (AppFeatureConfig.isUniAppEnabled()) {
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/uniapp/LivelihoodTrainFragment").with(bundle).navigation();
                } else {
                    fragmentTmp = null;
                }
                break;
            // No route is built for showlive, so it always ends as the placeholder, for example
            // with text "unsupport showlive".
            case "showlive":
                break;
            case "wish":
                fragmentTmp = null;
                if (AppFeatureConfig.isUniAppEnabled()) {
                    fragmentTmp = (BaseFragment2) ARouter.getInstance().build("/uniapp/SmallWishFragment").with(bundle).navigation();
                }
                break;
            case "lighthouse":
                fragmentTmp = (Fragment) ARouter.getInstance().build("/me/videoListFragment").with(bundle).navigation();
                break;
            case "mp":
                fragmentTmp = (BaseFragment2) ARouter.getInstance().build("/subscribe/mediaFragment").with(bundle).navigation();
                break;
            case "topic":
            case "inner":
            case "other":
                // Branch order matters: open-recommend wins over the short-video rule, which wins
                // over the sub-channel checks. Example: sourceType "inner", isShowSub 1,
                // subChannelShowStyle 2 fails the first three tests and reaches buildNewsPostcard
                // in the last else.
                if (channel.isOpenRecommend()) {
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/news/fragment/RecommendNewsFragment").with(bundle).navigation();
                } else if (channel.getChannelType() == 3
                        || (!TextUtils.isEmpty(channel.getAlias()) && channel.getAlias().contains("_shushipin"))) { //短视频栏目类型或者栏目别名包含_shushipin
                    fragmentTmp = (Fragment) ARouter.getInstance().build("/main/VerticalShortVideoFragment").with(bundle).navigation();
                } else if (channel.getIsShowSub() == 0 || TextUtils.equals(channel.getSourceType(), "other")) {
                    if (channel.getChannelType() == 2) {
                        // channelType 2 and 4 open the plain news fragment directly, skipping
                        // buildNewsPostcard, so they neither get a first-position variant nor
                        // record yypd ids.
                        fragmentTmp = (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle).navigation();
                    } else if (channel.getChannelType() == 4) {
                        fragmentTmp = (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle).navigation();
                    } else if (channel.getChannelType() == 5) {
                        // channelType 5 is handled like a link channel, using the channel's own
                        // link URL.
                        fragmentTmp = createLinkFragment(context, channel, bundle);
                    } else {
                        fragmentTmp = (Fragment) buildNewsPostcard(channel).with(bundle).navigation();
                    }
                } else {
                    // Sub-channel styles 1 and 3 get a tabbed child-channel container; any other
                    // style falls back to a single news list.
                    if (channel.getSubChannelShowStyle() == 1
                            || channel.getSubChannelShowStyle() == 3) {
                        // On that site, the aliases home_st and shipin use a dedicated container
                        // instead of the generic child-channel one.
                        if (SiteConfig.isShiTingSite() && (TextUtils.equals(channel.getAlias(), "home_st") || TextUtils.equals(channel.getAlias(), "shipin"))) {
                            fragmentTmp = (Fragment) ARouter.getInstance().build("/main/fragment/GNHShiTingChannelFragment").with(bundle).navigation();
                        } else {
                            fragmentTmp = (Fragment) ARouter.getInstance().build("/main/fragment/ChildChannelFragment").with(bundle).navigation();
                        }
                    } else {
                        fragmentTmp = (Fragment) buildNewsPostcard(channel).with(bundle).navigation();
                    }
                }
                break;
            case "party":
                fragmentTmp = (Fragment) ARouter.getInstance().build("/new/PartyFragment").with(bundle).navigation();
                break;

            default:
                // Unknown source types get a placeholder fragment showing the raw type text.
                fragmentTmp = TestFragment.newInstance(sourceType, null);
                break;
        }
        // Catches every branch that left null, whether by design (showlive, disabled uni-app) or
        // because navigation produced nothing.
        if (fragmentTmp == null) {
            fragmentTmp = TestFragment.newInstance(String.format("%s %s", "unsupport", sourceType), null);
        }
        return fragmentTmp;
    }

    /**
     * 根据 Alias 进行自定义UI 界面的栏目创建
     */
    public static Fragment createAliasFragment(Context context, ChannelBean channel) {
        // Returns null when no special case matches, which tells createFragment to fall back to
        // the sourceType switch. Checks run top to bottom and the first match returns, so
        // description prefixes outrank every alias rule and earlier alias rules shadow later ones.
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);

        String alias = channel.getAlias();
        String longCode = channel.getLongCode();
        String description = channel.getDescription();
        // The description field acts as a small command: "leader?..." always opens the leader
        // list, and "showlogo?..." with a channelLink parameter turns the channel into a link
        // channel.
        if (!TextUtils.isEmpty(description)) {
            if (description.startsWith("leader?")) {
                return (Fragment) ARouter.getInstance().build("/main/LeaderListStyle4Fragment").with(bundle).navigation();
            }
            if (description.startsWith("showlogo?")) {
                // The scheme prefix makes the description a parseable URL so only the part after
                // '?' is read as the query; for "showlogo?channelLink=X" the map holds channelLink
                // mapped to X.
                HashMap<String, String> params = parseQueryParams("channel://" + description);
                if (params.containsKey("channelLink")) {
                    // This overwrites the link URL on the caller's ChannelBean object before
                    // createLinkFragment reads it. Without a channelLink key, control falls
                    // through to the alias rules.
                    channel.setLinkUrl(params.get("channelLink"));
                    return createLinkFragment(context, channel, bundle);
                }
            }
        }

        // Aliases starting with ycbkht read plate code, plate name and page style from the query
        // of their link URL into the bundle for the topic list.
        if (!TextUtils.isEmpty(alias) && alias.startsWith("ycbkht")) {
            String linkUrl = channel.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("?")) {
                int index = linkUrl.indexOf("?");
                // Guards against a '?' as the last character, which would leave an empty query.
                if (index < linkUrl.length() - 1) {
                    String query = linkUrl.substring(index + 1);
                    Map<String, String> params = QueryParser.parseQuery(query);
                    // Only a non-null parse result leads to the topic route; otherwise this alias
                    // continues through the rules below.
                    if (params != null) {
                        {
                            bundle.putString("PLATE_CODE", params.get("plateCode"));
                            bundle.putString("PLATE_NAME", params.get("plateName"));
                            String styleStr = params.get("pageStyle");
                            int style;
                            // PAGE_STYLE is put only when pageStyle is present and non-empty,
                            // while PLATE_CODE and PLATE_NAME are put even when their values are
                            // null.
                            if(!TextUtils.isEmpty(styleStr)){
                                style = Integer.valueOf(styleStr);
                                bundle.putInt("PAGE_STYLE", style);
                            }
                        }
                        return (Fragment) ARouter.getInstance().build("/topics/InteractionTopicFragment")
                                .with(bundle).navigation();
                    }
                }

            }
        }

        // These site-gated aliases match only on the named site; elsewhere they fall through and
        // may reach the sourceType switch.
        if ("jrcs".equals(alias) || "GZBank".equals(alias)) {
            if (SiteConfig.isShiTingSite()) {
                return (Fragment) ARouter.getInstance().build("/news/fragment/GzBankFragment").with(bundle).navigation();
            }
        }
        if ("bendi".equals(alias)) {
            if (SiteConfig.isBendiSite()) {
                return (Fragment) ARouter.getInstance().build("/news/fragment/NewsLocalJiYunFragment").with(bundle).navigation();
            }
        }
        if ("st".equals(alias)) {
            if (SiteConfig.isStSite()) {
                return (Fragment) ARouter.getInstance().build("/news/fragment/STNewsListFragment").with(bundle).navigation();
            }
        }
        if ("lb".equals(alias)) {
            if (SiteConfig.isLbSite()) {
                // These are fixed ids with RTFType 1. They use the same keys that
                // createLinkFragment fills from an "lb_dravator?" link.
                bundle.putString("channelId", "569a7992cab44aa0a7350f130d05e988");
                bundle.putString("programId", "38cd433fa20640d79b3e633ac2d33545");
                bundle.putInt("RTFType", 1);
                return (Fragment) ARouter.getInstance().build("/rft/RftVodDetailHaveCommentFragment").with(bundle).navigation();
            }
        }
        if ("topic_image".equals(alias)) {//只有图片的列表
            return (Fragment) ARouter.getInstance().build("/news/fragment/NewsTopicOnlyImageFragment").with(bundle).navigation();
        }

        if ("eerduosijujiao".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/NxwJuJiaoNewsFragment").with(bundle).navigation();
        }

        // AppFeatureConfig decides which aliases count as jiayuan or shequ sections; because this
        // check comes before the "shequ" rule below, a "shequ" alias it accepts never reaches that
        // rule.
        if (AppFeatureConfig.isJiayuanOrShequSection(alias)) {
            return (Fragment) ARouter.getInstance().build("/main/fragment/ChildChannelJiaYuanFragment").with(bundle).navigation();
        }

        if ("flycard".equals(alias)) {//空白页
            return (Fragment) ARouter.getInstance().build("/main/EmptyChannelFragment").with(bundle).navigation();
        }

        // touzi, rencai and shequ all map straight to the plain news list, never to the
        // first-position variant that buildNewsPostcard can choose.
        if ("touzi".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle).navigation();
        }

        if ("rencai".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle).navigation();
        }

        if ("shequ".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle).navigation();
        }

        if ("policy".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/GAffairsNewsFragment").with(bundle).navigation();
        }

        if ("xinhua_gyqmp".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/gyqmp/fragment/GyQmpPoliticsMainFragment").with(bundle).navigation();
        }

        if ("gyrmwz".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/gyqmp/fragment/GyQmpPoliticsMain2Fragment").with(bundle).navigation();
        }

        if ("gywz".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/gyqmp/fragment/GyQmpPoliticsFragment").with(bundle).navigation();
        }

        if ("gydz".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/gyqmp/fragment/GyQmpAnswerPoliticsFragment").with(bundle).navigation();
        }

        // Substation aliases also pass the channel thumbnail and the alias itself as the channel
        // code.
        if (!TextUtils.isEmpty(alias) && alias.startsWith("quanmeifenzhan")) {//分站
            bundle.putString("photo_detail_imgsrc", channel.getThumb());
            bundle.putString("channelCode", alias);

            return (Fragment) ARouter.getInstance().build("/main/SubstationFragment").with(bundle).navigation();
        }

        // Matched on the long code rather than the alias, so it applies to any channel not caught
        // by the rules above.
        if (!TextUtils.isEmpty(longCode) && longCode.contains("CHANNEL_CODE_USER_BOUND_STREET")) {
            return (Fragment) ARouter.getInstance().build("/main/SubstationDetailFragment").with(bundle).navigation();
        }

        if ("xinhua_24_1_temp".equals(alias)) {//24小时
            return (Fragment) ARouter.getInstance().build("/news/fragment/TwentyFourHoursFragment").with(bundle).navigation();
        }

        if ("xinhua_hutu_1_temp".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/HuTuNewsFragment").with(bundle).navigation();
        }

        if ("zzgy_askgovernment".equals(alias)) {//领导问政
            return (Fragment) ARouter.getInstance().build("/news/fragment/ZZGYAskPoliticsFragment").with(bundle).navigation();
        }

        // Any of the listed site flags forces the style 4 leader list; otherwise a theme leader
        // style of 4 picks the Nthh list and every other value the parent fragment.
        if ("mmpoliticalleader".equals(alias)) {//领导
            if (SiteConfig.isServiceHomeSite() || SiteConfig.isSplitRadioTvSite() || SiteConfig.isLeaderListSite()
                    || SiteConfig.isLeaderPageSite() || SiteConfig.isLeaderTabSite()) {

                return (Fragment) ARouter.getInstance().build("/main/LeaderListStyle4Fragment").with(bundle).navigation();
            }
            if (AppThemeInstance.getInstance().getLeaderStyle() == 4)
                return (Fragment) ARouter.getInstance().build("/main/LeaderListNthhFragment").with(bundle).navigation();
            else
                return (Fragment) ARouter.getInstance().build("/main/LeaderParentFragment").with(bundle).navigation();
        }
        if ("cloudapplicationsmartcommunity".equals(alias)) {//云应用智慧小区
            return (Fragment) ARouter.getInstance().build("/main/SmartCommunityFragment").with(bundle).navigation();
        }
        if ("cloudapplicationjob".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/main/JobFragment").with(bundle).navigation();
        }

        if ("cankaodygz".equals(alias)) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/FirstFocusFragment").with(bundle).navigation();
        }

        // Several regional aliases share one local news fragment.
        if ("local_eerduosi".equals(alias) || "local".equals(alias)
                || "local_zhizhiguiyang".equals(alias) || "local_wulanchabu".equals(alias)) {//本地
            return (Fragment) ARouter.getInstance().build("/news/fragment/LocalFragment").with(bundle).navigation();
        }
        if ("read_news_paper".equals(alias)) {//报纸电子版
            return (Fragment) ARouter.getInstance().build("/news/XANewsPaperFragment").with(bundle).navigation();
        }
        // Uses contains, not equals, so any alias with rili_ anywhere in it opens the calendar.
        if (!TextUtils.isEmpty(alias) && (alias.contains("rili_") || "bsNews".equals(alias))) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/NewsCalendarFragment").with(bundle).navigation();
        }
        if (!TextUtils.isEmpty(alias) && alias.contains("local_anqing")) {
            bundle.putParcelable("channel", channel);
            return (Fragment) ARouter.getInstance().build("/news/fragment/DistrictFragment").with(bundle).navigation();
        }
        if (!TextUtils.isEmpty(alias) && alias.contains("child_channel_s4_")) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/ChildChannelS4").with(bundle).navigation();
        }
        // Aliases containing smallvideo_fullscreen always match, while those containing xiaoshipin
        // match only when full-screen small video is enabled. type is 0 only for the exact alias
        // "smallvideo_fullscreen"; "smallvideo_fullscreen_2" or "xiaoshipin" give 1, which then
        // decides whether the channel home button is shown.
        if (!TextUtils.isEmpty(alias) && (alias.contains("smallvideo_fullscreen") || (alias.contains("xiaoshipin") && AppFeatureConfig.isSmallVideoFullVideoShow()))) {
            int type = alias.equals("smallvideo_fullscreen") ? 0 : 1;
            bundle.putBoolean("showChannelHomeBtn", AppFeatureConfig.shouldShowForType(type));
            return (Fragment) ARouter.getInstance().build("/main/ShortVideoFullscreenFragment").with(bundle).navigation();
        }
        if (!TextUtils.isEmpty(alias) && alias.contains("dgzhibo")) {
            return (Fragment) ARouter.getInstance().build("/main/LiveFullscreenFragment").with(bundle).navigation();
        }
        if (!TextUtils.isEmpty(alias) && alias.equals("eerds_nuanrongrong")) {
            return (Fragment) ARouter.getInstance().build("/main/fragment/NuanRongRongFragment").with(bundle).navigation();
        }

        // Example: "dzbl_16_9" splits into dzbl, 16 and 9 and yields custom_ratio "16:9";
        // "dzbl_16" has only two parts and "dzbl_0_9" has a zero width, so both fall through to
        // the later rules.
        if (!TextUtils.isEmpty(alias) && alias.startsWith("dzbl")) {//别名中带宽高比，如 dzbl_宽_高
            String[] aliasArr = alias.split("_");
            if (aliasArr.length > 2) {
                String w = aliasArr[1];
                String h = aliasArr[2];
                if (NumberFormatUtils.isNumeric(w) && NumberFormatUtils.isNumeric(h)) {
                    long width = Long.parseLong(w);
                    long height = Long.parseLong(h);
                    if (width > 0 && height > 0) {
                        bundle.putString("custom_ratio", w + ":" + h);
                        return (Fragment) ARouter.getInstance().build("/news/fragment/CustomRatioNewsFragment")
                                .with(bundle).navigation();
                    }
                }
            }
        }
        // FOOT_INDEX is fixed at 0 for the collapse cover.
        if (!TextUtils.isEmpty(alias) && alias.startsWith("collapse_")) {//折叠宫格封面
            return (Fragment) ARouter.getInstance().build("/main/MainCollapseFragment")
                    .withInt("FOOT_INDEX", 0).with(bundle).navigation();
        }
        if (!TextUtils.isEmpty(alias) && (alias.equals("csj_jhy")
                || alias.equals("csj_hpy") || alias.equals("csj_hhl"))) {//穿山甲
            // DRAW_TYPE is 1 only for csj_jhy and CHANNEL_TYPE is 2 only for csj_hpy, so csj_jhy,
            // csj_hpy and csj_hhl give the pairs (1,1), (2,2) and (2,1).
            bundle.putInt("DRAW_TYPE", alias.equals("csj_jhy") ? 1 : 2);
            bundle.putInt("CHANNEL_TYPE", alias.equals("csj_hpy") ? 2 : 1);
            return (Fragment) ARouter.getInstance().build("/pangle/fragment/DramaFragment").with(bundle).navigation();
        }
        // No special case applied; the caller falls back to the sourceType switch.
        return null;
    }

    /**
     * Chooses a fragment from the channel's link URL, testing prefixes and markers in order. The
     * service, dgactivity and quxian routes are built without the passed bundle, so they do not
     * receive the channel; the other routes do. When nothing special matches, the link opens in a
     * web-based channel fragment.
     */
    public static Fragment createLinkFragment(Context context, ChannelBean channel, Bundle bundle) {
        String linkUrl = channel.getLinkUrl();
        // Service hall links: a service-home site opens its own home fragment, an app running in
        // an open market shows the service list with its header hidden, and anything else opens
        // the content fragment for one service group parsed from the link.
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("innerPage:service")) {//服务大厅
            if (SiteConfig.isServiceHomeSite()) {
                return (Fragment) ARouter.getInstance().build("/xuancheng/HomeFragment").navigation();
            } else {
                if (AppThemeInstance.getInstance().isInOpenMarket(context)) {
                    return (Fragment) ARouter.getInstance().build("/main/serviceListFragment")
                            .withBoolean("hideHeader", true).navigation();
                } else {
                    HashMap<String, String> params = UrlRouter.router.parseParams(linkUrl);
                    ServiceGroupBean serviceGroup = new ServiceGroupBean();
                    String id = params.get("id");
                    // A missing or empty id becomes an empty string, so the bean never carries a
                    // null id.
                    serviceGroup.setId(TextUtils.isEmpty(id) ? "" : id);
                    String isHaveChild = params.get("isHaveChild");
                    // isHaveChild is optional; a non-numeric value is logged and the bean keeps
                    // its default.
                    if (isHaveChild != null) {
                        try {
                            serviceGroup.setIsHaveChild(Integer.parseInt(isHaveChild));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // rootLevel 0 with a null service list starts the content fragment at the top
                    // level of that group.
                    return (Fragment) ARouter.getInstance().build("/main/ServiceContentFragment")
                            .withParcelable("serviceGroupBean", serviceGroup)
                            .withParcelableArrayList("serviceList", null)
                            .withInt("rootLevel", 0).navigation();
                }
            }
        }
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("innerPage:alias-dgactivity")) {
            return (Fragment) ARouter.getInstance().build("/news/fragment/DgActivityFragment").navigation();
        }
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("innerPage:alias-quxian")) {//区县
            return (Fragment) ARouter.getInstance().build("/main/GnhQuXianFragment").withString("url",linkUrl).navigation();
        }

        // The query is the text between the first '?' and any second '?'. For example,
        // "lb_dravator?channelId=a&programId=b" gives channelId a and programId b.
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("lb_dravator?")) {
            String query;
            if (linkUrl.contains("?")) {
                String[] split = linkUrl.split("\\?");
                query = split[1];
                Map<String, String> params = QueryParser.parseQuery(query);
                if (params != null) {
                    bundle.putString("channelId", params.get("channelId"));
                    bundle.putString("programId", params.get("programId"));
                    bundle.putInt("RTFType", 1);
                }
            }
            // If parsing returns null, the fragment still opens, just without channelId, programId
            // and RTFType in the bundle.
            return (Fragment) ARouter.getInstance().build("/rft/RftVodDetailHaveCommentFragment").with(bundle).navigation();
        }
        // These markers mean the link is opened outside the tab, so the tab itself only shows an
        // empty fragment.
        if (!TextUtils.isEmpty(linkUrl) && (linkUrl.contains("xhOpenNewWindow=1") || linkUrl.contains("_xhOutLink=xh")
                || linkUrl.startsWith("innerModule:"))) {//走外部链接的逻辑
            return (Fragment) ARouter.getInstance().build("/main/EmptyChannelFragment").with(bundle).navigation();
        }
        // Links to this host get a dedicated broadcast fragment, with a web bean built from 3, the
        // channel name and the link.
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("wx.shuazhibo.com")) {
            bundle.putParcelable("web_bean", new WebBean(3, channel.getName(), linkUrl));
            return (Fragment) ARouter.getInstance().build("/main/UrlChannelOrdosBroadcastFragment").with(bundle).navigation();
        }
        //判断是否是跳转到原生的链接
        if (ClientUtils.isClientUrl(linkUrl) && (!linkUrl.contains("nory=3"))) {
            // Native client links open a native fragment unless they carry nory=3; the flag passed
            // is false only when the link contains nory=1. Example: a client link with nory=1
            // passes false, one with no nory marker passes true.
            return ClientLinkFactory.createFragment(linkUrl, !linkUrl.contains("nory=1"));
        }
        // Default case: the link is shown in a web channel fragment with a left back button, using
        // the same web bean form as the broadcast host above.
        bundle.putParcelable("web_bean", new WebBean(3, channel.getName(), linkUrl));
        bundle.putBoolean("SHOW_LEFT_BACK", true);
        // The channel is put again so this route has it even when a caller's bundle lacked it.
        bundle.putParcelable("channel", channel);

        return (Fragment) ARouter.getInstance().build("/main/LinkChannelFragment").with(bundle).navigation();
    }

    /**
     * Returns an unbuilt Postcard rather than a Fragment so callers attach their own bundle before
     * navigating. As a side effect it records yypd-alias channel ids in yypdChannelIds on every
     * call.
     */
    public static Postcard buildNewsPostcard(ChannelBean channel) {
        String alias = channel.getAlias();
        if (!TextUtils.isEmpty(alias) && alias.startsWith("yypd")) {
            yypdChannelIds.add(channel.getId());
        }
        String path = "/news/fragment/NewsFragment";
        // Only the channel at index 0 gets a first-position news fragment, chosen by site; every
        // other index uses the plain news list.
        if (channel.getIndex() == 0) {
            if (SiteConfig.isAltFirstNewsSite()) {
                path = "/news/fragment/FirsAQtNewsFragment";
            } else {
                path = "/news/fragment/FirstNewsFragment";
            }
        }
        return ARouter.getInstance().build(path);
    }

    /**
     * The radio route comes from the theme's radio channel style: 1, 2 and 3 map to their own
     * routes and any other value to the generic rft fragment.
     */
    public static Fragment createRftRadioFragment(Bundle bundle) {
        String path;
        int style = AppThemeInstance.getInstance().getRadioChannelStyle();
        switch (style) {
            case 1:
                path = "/rft/rftListenerRadioFragment";
                break;
            case 2:
                path = "/rft/rftEEDSFragment";
                break;
            case 3:
                path = "/rft/RtfBroadcastFragment";
                break;
            default:
                path = "/rft/rftFragment";
                break;

        }
        // Site flags override the theme style, so for example style 2 on a split radio/TV site
        // still opens the MAS radio fragment.
        if (SiteConfig.isSplitRadioTvSite() || SiteConfig.isMixedRadioTvSite()) {
            path = "/rft/RadioMASFragment";
        }
        return (Fragment) ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * Site groups are tested in order and the first that matches wins, so a site matching more
     * than one group gets the earlier route.
     */
    public static Fragment createRftTvFragment(Bundle bundle) {
        String path;
        if (SiteConfig.isTvPlayerSite() || SiteConfig.isNewLiveSite() || SiteConfig.isTvPlayerStyleSite()
                || SiteConfig.isAltFirstNewsSite()) {
            path = "/rft/rftAYWFragment";
        } else if (SiteConfig.isLbSite() || SiteConfig.isTvListSite() || SiteConfig.isTvListStyleSite() || SiteConfig.isMixedRadioTvSite()
                || SiteConfig.isTvChannelListSite() || SiteConfig.isTvProgramListSite()) {
            path = "/rft/rftEEDSFragment";
        } else if (SiteConfig.isSplitRadioTvSite()) {
            path = "/rft/TVMASFragment";
        } else {
            path = "/rft/rftFragment";
        }
        return (Fragment) ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * Parses the query part of a URL string into a key-to-value map. Null or empty input gives an
     * empty map, never null.
     */
    public static HashMap<String, String> parseQueryParams(String paramStr) {
        HashMap<String, String> results = new HashMap<>();

        if (paramStr != null && !paramStr.isEmpty()) {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            // Unregistered parameters are accepted so any key is kept, and their values keep every
            // character except NUL.
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
            sanitizer.parseUrl(paramStr);
            Set<String> parameterSet = sanitizer.getParameterSet();
            if (parameterSet != null && !parameterSet.isEmpty()) {
                // Keys are walked in sorted order from a copy of the sanitizer's set; keys whose
                // value is null are left out of the result.
                Set<String> paramsSet = new TreeSet<>(parameterSet);
                for (String key : paramsSet) {
                    String value = sanitizer.getValue(key);
                    if (value != null) {
                        results.put(key, value);
                    }
                }
            }
        }

        return results;
    }
}
