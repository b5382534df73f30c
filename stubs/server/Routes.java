package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the content server stand-in: the table of the content API paths the app calls, each
 * bound to one generic operation of {@link Answers} on a table of the {@link Store}, with options:
 * <ul>
 * <li>which items: {@code f:param>field} (or {@code f:field}) those whose field equals the param
 * (or one of its comma-separated values); {@code none:field} those without the field, {@code has:field}
 * those with it set (not empty, not 0); {@code mine} the user's own and those addressed to all (empty userId); {@code marked:relation}
 * (or {@code marked:relation>field}) those the user marked (whose field names what they marked;
 * with {@code if:param=a,b} only when the param is one of those),
 * {@code unmarked:relation} those they did not; {@code q} those with the keyword in their
 * title/description/name/text (in the title alone with {@code titles:param=value} when the param
 * has that value); {@code in:p1,p2} those whose name occurs in the text sent as p1 (or p2);
 * {@code types:a,b} those content types unless the request names one; {@code daily}: a daily
 * schedule, shown on the requested date (today by default); {@code now} what is on now;</li>
 * <li>order and shape: newest first (else by "sort"); {@code asc} oldest first; {@code by:field}
 * greatest first; {@code all} one page; {@code bare} the list alone, no envelope; {@code ids} (or {@code ids:field}) only the ids;
 * {@code as:name} the list (or item) under that name too; {@code nest:key} gives each listed item
 * the items whose key is its id as "childList" (or as name: {@code nest:key>name}) and "childNum";
 * {@code join:table:key>name} gives each item, as name, the items of that table whose key is its
 * id ({@code join:table:key>name:table2:key2>name2} gives each of those, as name2, its own of table2);
 * {@code lift:path>name} gives the answer, as name, the item's field at that dotted path;
 * {@code self:name} gives each item its own fields as name too; {@code title:key>name} gives
 * each item, as name, the title of the item its key names; {@code with:table} adds that
 * table's one document (a config); {@code grade:table} adds to a sum the
 * grade of the table's highest step (minIntegral) it reaches; {@code one}: the table is one
 * document; {@code onair:table>key>name} sets name to the title on air now in that schedule;
 * {@code group:key} per key {id, list: {dateTime, list}};</li>
 * <li>what is asked or posted: {@code id:p1,p2} the params holding the id (default id, contentId…);
 * {@code rel:name} the relation or counter (for a sum, the field); {@code on:param=value}: a mark
 * sets when the param has that value and clears otherwise; {@code from:table:param} what is
 * added takes the fields of that table's item the param names (only those listed, with
 * {@code from:table:param>field,field}); {@code pick:table:param>field} takes, as field, that
 * table's items the param names (their ids, comma-separated); {@code copy:from>to} copies a posted
 * field, {@code set:field=value} sets one ({id} in value stands for the item's id), {@code url:name}
 * (or {@code url:param>name}) names the file sent as "file" (or param) by an address on this server
 * that serves it (a placeholder picture's when none is sent), with {@code kind:name} what it is as name
 * (1 a picture, 2 a video), {@code files:param>field} keeps the
 * pictures sent as param as field [{fileType 1, path}], each named by such an address,
 * {@code paths:field>name} their addresses alone as name;
 * {@code via:table:param} a sign-in vouched for by that table's item the param names (its phone).</li>
 * </ul>
 */
final class Routes {
    enum Op { TIME, MARKED, SUM, CHECK, LIST, DETAIL, ADD, UPDATE, DELETE, MARK, UNMARK, COUNT, STATS, LOGIN, SEND_CODE, USER, UPDATE_USER, PASSWORD, PHONE, LOGOUT, EARN, INVITE, TOKEN }

    static final class Route {
        final Op op;
        final String table;
        final String[] options;

        Route(Op op, String table, String[] options) {
            this.op = op;
            this.table = table;
            this.options = options;
        }

        List<String> all(String prefix) {
            List<String> values = new ArrayList<>();
            for (String option : options) {
                if (option.startsWith(prefix + ":")) {
                    values.add(option.substring(prefix.length() + 1));
                } else if (option.equals(prefix)) {
                    values.add("");
                }
            }
            return values;
        }

        String one(String prefix, String fallback) {
            List<String> values = all(prefix);
            return values.isEmpty() ? fallback : values.get(0);
        }
    }
    private static final Map<String, Route> TABLE = new HashMap<>();


    private static void route(String paths, Op op, String table, String... options) {
        for (String path : paths.split("\\s+")) {
            TABLE.put(path, new Route(op, table, options));
        }
    }

    static {
        // News lists, searches and the like (the main screen's lists; search).
        route("contentapi/api/content/getContentList contentapi/api/content/getContentListByPublishTime contentapi/api/content/getRecommendContentList "
                + "contentapi/api/content/getBreakingNews "
                + "contentapi/api/content/getContentListByName contentapi/api/content/getContentByOriginal "
                + "contentapi/api/content/getSiteChannelListByCode contentapi/api/content/getSiteChannelListByCode1 "
                + "contentapi/api/label/getLabelContentDetailList recommend/relateContentList recommend/personalizedContentList "
                + "recommendapi/recommend/contents contentapi/api/content/getRelatedContent contentapi/api/sharechannel/getContentList",
                Op.LIST, "news", "f:channelId", "f:contentType", "f:mediaId", "f:label", "unmarked:dislike");
        route("recommendapi/recommend/dislike", Op.MARK, "news", "rel:dislike");
        route("contentapi/api/content/getHotContentListWithLabel", Op.LIST, "news", "f:channelId", "f:label", "by:visitCount");
        route("contentapi/api/content/search contentapi/api/content/search/v2 contentapi/api/content/search/v3",
                Op.LIST, "news", "f:channelId", "f:channelIds>channelId", "f:contentType", "q", "titles:searchType=1");
        route("contentapi/api/content/getVideoList contentapi/api/content/getVideoList2 contentapi/api/video/getVideoList",
                Op.LIST, "news", "f:channelId", "f:contentType", "types:4,13");
        route("contentapi/api/content/getAudioListBySort contentapi/api/topic/getTopicAudioContents",
                Op.LIST, "news", "f:channelId", "f:topicId", "types:5,15");
        route("contentapi/api/sharechannel/getShareCarouselList", Op.LIST, "carousels", "f:channelId");
        route("contentapi/api/sharechannel/getStyleCardList", Op.LIST, "styleCards", "f:channelId");
        route("contentapi/api/styleCard/getTopicInfo", Op.DETAIL, "news", "id:topicId,contentId,id", "nest:topicId>contentList");
        route("contentapi/api/content/getContentDetail cityapi/home/getContentDetail", Op.DETAIL, "news", "nest:topicId>contentList");
        route("json/sticky/top.json", Op.LIST, "sticky");
        route("json/leader/leaderConfig.json", Op.DETAIL, "leaderConfig", "one");
        route("json/leader/leaderHomeCard.json", Op.LIST, "leaders", "all", "with:leaderConfig");
        route("contentapi/api/content/getContentListByLabel", Op.LIST, "news", "f:codeNames>label", "f:label");
        route("cityapi/plate/getPlateDetail", Op.DETAIL, "plates", "as:obj");
        route("cityapi/topic/getTopicList", Op.LIST, "cityTopics", "f:plateCode");
        route("cityapi/topic/getTopicInfo", Op.DETAIL, "cityTopics", "id:id,topicId", "as:obj");
        route("cityapi/bbs/getPlateList", Op.LIST, "plates", "f:parentCode", "all");
        route("cityapi/bbs/getPostList", Op.LIST, "posts", "f:plateCode");
        route("json/notice/data.json", Op.LIST, "notices");
        route("json/integral/rule.json", Op.LIST, "integralRules", "all");
        route("json/pop/eject.json", Op.LIST, "pops", "as:data");
        route("json/pop/float.json", Op.LIST, "floats", "as:data");
        route("voteapi/api/func/getTimestamp surveyapi/api/func/getTimestamp entryapi/api/func/getTimestamp", Op.TIME, null);
        route("contentapi/api/content/getArticlesTxtInfo", Op.LIST, "news", "f:ids>id", "f:id", "f:contentIds>id", "typed:ids");
        route("contentapi/api/content/getContentVideoLink contentapi/api/content/getShortVideoBindData", Op.DETAIL, "videoLinks");
        route("contentapi/api/topic/getTopicChildrenArticleList", Op.LIST, "news", "f:groupId", "f:topicId");
        // A topic's channels (table topicGroups), each with its items, and its carousel, kept in its topicBean.
        route("contentapi/api/topic/getTopicDetailJson", Op.DETAIL, "news", "id:topicId,contentId,id", "nest:topicId>contentList", "as:topicDetail",
                "join:topicGroups:topicId>channelList:news:groupId>contentList", "lift:topicBean.carouselList>carouseList");
        route("recommend/getHotSearchList", Op.LIST, "hotWords", "q");
        route("json/hot/hotWords.json", Op.LIST, "hotWords", "by:hot", "bare");
        route("json/hotWords.json", Op.LIST, "hotWords", "by:hot", "ids:name", "bare");
        route("recommend/getLabelList", Op.LIST, "labels", "q");

        // Comments.
        route("contentapi/api/content/getCommentList contentapi/api/content/getFirstCommentList cityapi/comment/getFirstContentCommentList",
                Op.LIST, "comments", "f:contentId", "f:id>contentId", "none:firstCommentId", "nest:firstCommentId>list");
        route("contentapi/api/content/getChildCommentList cityapi/comment/getChildrenComment",
                Op.LIST, "comments", "f:firstCommentId", "f:commentId>firstCommentId", "f:replyId>firstCommentId");
        route("contentapi/api/content/addComment cityapi/comment/addContentComment",
                Op.ADD, "comments", "copy:txt>content", "copy:words>content", "copy:content>txt", "copy:replyName>replyUsername",
                "set:praiseNum=0", "set:isPraise=0", "set:state=1");
        route("contentapi/api/content/delMyComment", Op.DELETE, "comments", "id:id,commentId");
        route("contentapi/api/content/addCommentPraise cityapi/comment/addPraise", Op.MARK, "comments", "rel:praise", "id:id,commentId");
        route("contentapi/api/content/delCommentPraise cityapi/comment/delPraise", Op.UNMARK, "comments", "rel:praise", "id:id,commentId");

        // Praise, favourites, shares, reads and their counts.
        route("contentapi/api/content/addPraise contentapi/api/content/addPraiseByUser cityapi/home/addPraise",
                Op.MARK, "news", "rel:praise");
        route("contentapi/api/content/delPraise cityapi/home/delPraise", Op.UNMARK, "news", "rel:praise");
        route("contentapi/api/content/collect", Op.MARK, "news", "rel:collect");
        route("contentapi/api/content/deleteCollect", Op.UNMARK, "news", "rel:collect");
        route("contentapi/api/content/getCollectList", Op.LIST, "news", "marked:collect", "f:contentType");
        route("contentapi/api/content/getPraiseList", Op.LIST, "news", "marked:praise", "f:contentType", "types:4,13");
        route("contentapi/api/content/addShareCount", Op.COUNT, "news", "rel:share");
        route("contentapi/api/content/addReadCountByLog addReadCountByLog contentapi/api/content/addLiveReadCountByLog",
                Op.COUNT, "news", "rel:read");
        route("contentapi/api/content/addPraiseCount", Op.COUNT, "news", "rel:praise");
        route("auxiliaryapi/api/read/getStatisticsCountBatch auxiliaryapi/api/read/getReadCountBatch "
                + "auxiliaryapi/api/read/getReadCount auxiliaryapi/api/read/getLiveReadCount auxiliaryapi/api/read/getMpReadCount "
                + "auxiliaryapi/api/content/getPraisesAndCollect contentapi/api/content/getPraisesAndCollect cityapi/common/getCityPraisesAndAttention "
                + "contentapi/api/content/getPraiseByUserNum", Op.STATS, "news");

        // Votes and surveys: the detail carries its options; a vote marks the chosen options.
        route("voteapi/api/vote/getVote", Op.DETAIL, "votes", "id:voteId,id,contentId");
        route("surveyapi/api/survey/getSurvey", Op.DETAIL, "surveys", "id:surveyId,id,contentId");
        route("entryapi/api/entry/getEntry", Op.DETAIL, "entries", "id:entryId,id,contentId");
        route("entryapi/third/getUserEntryList", Op.LIST, "entries", "marked:entry");

        // Live broadcasts.
        route("liveapi/live/findLiveList liveapi/live/getRecommendLiveList liveapi/live/getColumnLiveListByCode "
                + "sceneapi/api/scene/live/getAllList contentapi/api/content/searchLiveByCode liveapi/live/searchLiveList",
                Op.LIST, "lives", "f:state", "f:channelId", "f:code>channelCode", "q");
        // Type 0 and 1 ask for the user's bookings (我的预约's 未开始 and 已开始), type 2 for all lives.
        route("liveapi/live/getLiveList sceneapi/api/scene/live/getLiveListByState",
                Op.LIST, "lives", "f:state", "f:channelId", "f:code>channelCode", "q", "marked:booking", "if:type=0,1");
        route("liveapi/live/findByIds", Op.LIST, "lives", "f:ids>id", "f:id");
        route("sceneapi/api/scene/live/getLiveDetail", Op.DETAIL, "lives", "id:liveId,id,contentId");
        route("sceneapi/api/scene/live/getLiveReportList sceneapi/api/scene/live/getNoLiveReportList",
                Op.LIST, "liveReports", "f:liveId", "f:id>liveId", "f:contentId>liveId");
        route("sceneapi/api/scene/live/getCommentList trainingapi/api/training/live/getCommentList",
                Op.LIST, "liveComments", "f:liveId", "f:id>liveId", "f:contentId>liveId");
        route("sceneapi/api/scene/live/doComment", Op.ADD, "liveComments", "copy:id>liveId", "copy:contentId>liveId", "copy:comment>content");
        route("sceneapi/api/scene/live/addPraise", Op.MARK, "lives", "rel:praise", "id:liveId,id,contentId");
        route("sceneapi/api/scene/live/delPraise", Op.UNMARK, "lives", "rel:praise", "id:liveId,id,contentId");
        route("sceneapi/api/scene/live/doAdvance liveapi/live/setBooking", Op.MARK, "lives", "rel:booking", "id:liveId,id,contentId");
        route("sceneapi/api/scene/live/cancelAdvance", Op.UNMARK, "lives", "rel:booking", "id:liveId,id,contentId");
        route("liveapi/live/doAdvance", Op.MARK, "lives", "rel:booking", "id:liveId,id", "on:type=1");
        route("sceneapi/api/scene/live/getAdvanceCount sceneapi/api/scene/live/getLiveStatistics", Op.STATS, "lives", "id:liveId,id,contentId");
        route("sceneapi/api/scene/live/getMyAdvanceList liveapi/live/getUserBookingLive", Op.LIST, "lives", "marked:booking");
        route("sceneapi/api/scene/live/getPushLiveDetail mediaapi/api/live/getPushUrl", Op.DETAIL, "lives", "id:liveId,id,contentId");
        route("sceneapi/api/scene/live/getSlowLiveRealUrl", Op.DETAIL, "lives", "id:liveId,id,contentId", "value:liveAddress");
        route("sceneapi/api/scene/live/finishLive", Op.UPDATE, "lives", "id:liveId,id,contentId", "set:state=2", "set:liveState=2");

        // Radio and TV.
        route("rftapi/api/rft/getEPGBatchList", Op.LIST, "programs", "f:ids>channelId", "f:channelIds>channelId", "f:channelId",
                "daily", "asc", "group:channelId", "all");
        route("rftapi/api/rft/getVodProgramList", Op.LIST, "vods", "f:programId", "f:channelId");
        route("rftapi/api/rft/getChoiceList", Op.LIST, "rftPrograms", "f:channelId", "f:type", "q");
        route("rftapi/api/rft/getProgramInfo", Op.DETAIL, "rftPrograms", "id:programId,id");
        route("rftapi/api/rft/getActivityList", Op.LIST, "rftActivities", "f:channelId");
        route("rftapi/api/rft/addPlayCount", Op.COUNT, "vods", "rel:read", "id:vodId,id");
        route("rftapi/api/rft/getEPG", Op.LIST, "programs", "f:channelId", "daily", "asc", "all");
        route("rftapi/api/rft/getProgramNewsList", Op.DETAIL, "rftPrograms", "id:code,id");
        route("rftapi/api/rft/getLiveList", Op.LIST, "rftChannels", "f:type", "all", "onair:programs>channelId>liveProgramName");
        route("rftapi/api/rft/getLiveInfo", Op.DETAIL, "rftChannels", "id:channelId,id", "onair:programs>channelId>liveProgramName");
        // The channels' chat rooms: the chat service's address (imConfig, on the site's chat host), the
        // signed-in user's sign for it (their token; none for a visitor), a room's messages oldest first, a message sent.
        route("auxiliaryapi/api/scene/live/getIMRequestAddr", Op.DETAIL, "imConfig", "one");
        route("auxiliaryapi/api/scene/live/getUserConfig", Op.USER, "users");
        route("imapi/rft/getMessageList", Op.LIST, "rftChats", "f:roomId", "asc", "all");
        route("imapi/rft/sendMessage", Op.ADD, "rftChats", "set:type=1");
        route("rftapi/api/rft/getChannelLivingProgram", Op.LIST, "programs", "f:channelIds>channelId", "f:channelId", "daily", "now");
        route("rftapi/api/rft/searchVod", Op.LIST, "vods", "f:channelId", "q");

        route("serviceapi/api/service/getAppServices serviceapi/api/service/getAppServiceList serviceapi/api/service/getServices "
                + "serviceapi/api/service/getServiceList", Op.LIST, "serviceGroups", "all", "join:services:groupId>serviceList");

        route("serviceapi/api/service/getServiceNoChild", Op.LIST, "services", "f:groupId", "all");

        // Leaders and institutions.
        route("leaderapi/api/leader/getLeaderList", Op.LIST, "leaders", "f:type");
        route("leaderapi/api/leader/getLeaderDetail", Op.DETAIL, "leaders", "id:leaderId,id");
        route("leaderapi/api/leader/getLeaderChannelList", Op.LIST, "leaderChannels", "all");
        route("contentapi/api/content/getContentListByLabelCode", Op.LIST, "news", "f:labelCode");
        route("leaderapi/api/institution/getInstitutionList", Op.LIST, "institutions", "f:type");
        route("leaderapi/api/institution/getOrganList", Op.LIST, "organs", "f:labelId");

        // E-paper: the latest period of each paper.
        route("userapi/api/paper/getPaperLastPeriod paperapi/api/paper/getLastPeriod", Op.LIST, "papers", "all");
        route("paperapi/api/paper/getPeriodDetail", Op.DETAIL, "papers", "id:paperId,code,id", "join:paperEditions:paperId>editionList");

        // Services.
        route("serviceapi/api/service/getUserFrequentService miniprogramapi/api/service/getUserFrequentService "
                + "miniprogramapi/app/userCommonServiceList", Op.LIST, "services", "marked:frequent");
        route("miniprogramapi/app/userCommonServiceStatsSave", Op.MARK, "services", "rel:frequent", "id:id,serviceId");
        route("serviceapi/api/service/delUserFrequentService miniprogramapi/api/service/delUserFrequentService",
                Op.UNMARK, "services", "rel:frequent", "id:id,serviceId");

        // The account: a login answers only for a user the data holds, with the right password or sent code.
        route("userapi/api/user/getUserInfo miniprogramapi/api/user/getUserInfo", Op.USER, "users");
        // A token for the user whose phone the app sends, which the mini-program platform then takes as "userInfo".
        route("memberapi/api/thirdCmsUser/getUserInfoMoni", Op.TOKEN, "users");
        route("userapi/api/user/login", Op.LOGIN, "users");
        route("userapi/api/user/loginByCode", Op.LOGIN, "users", "register");
        route("userapi/api/user/oneLogin", Op.LOGIN, "users", "via:carrierTokens:token");
        route("userapi/api/user/thirdLogin", Op.LOGIN, "users", "via:thirdAccounts:openId");
        route("userapi/api/user/sendCode mediaapi/api/media/sendAuthCode", Op.SEND_CODE, "users");
        route("userapi/api/user/logout", Op.LOGOUT, "users");
        route("userapi/api/user/checkPassword", Op.PASSWORD, "users", "check");
        route("userapi/api/user/modifyUserInfo", Op.UPDATE_USER, "users");
        route("userapi/api/user/feedback", Op.ADD, "feedbacks", "set:state=0");
        route("userapi/api/user/modifyPwd userapi/api/user/retrievePwd", Op.PASSWORD, "users");
        route("userapi/api/user/bindPhone userapi/api/user/changePhone", Op.PHONE, "users");
        route("userapi/api/user/isNeedMerge", Op.PHONE, "users", "exists");
        route("userapi/api/user/uploadHeadImg", Op.ADD, "uploads", "url:url");
        route("userapi/api/user/realNameAuthentication", Op.ADD, "realNames", "set:state=0", "as:obj");
        route("userapi/api/push/getPushMessageList", Op.LIST, "messages", "mine", "f:type");
        route("userapi/api/push/getPushMessageDetail", Op.DETAIL, "messages", "id:id,messageId,msgId");
        route("userapi/api/message/getTranslatorMsgList", Op.LIST, "translatorMessages", "f:phone");
        route("userapi/api/message/getTranslatorMsgDetail", Op.DETAIL, "translatorMessages", "id:id,messageId,msgId", "as:obj");
        route("userapi/api/integral/reportOnlineTime", Op.ADD, "onlineTimes");
        route("userapi/api/app/openApp", Op.ADD, "appOpens");
        route("userapi/api/user/followUser", Op.MARK, "users", "rel:followUser", "id:targetUserIds,targetUserId");
        route("userapi/api/user/cancelFollowUser", Op.UNMARK, "users", "rel:followUser", "id:targetUserIds,targetUserId");

        // Media accounts.
        route("mediaapi/api/media/addFollow", Op.MARK, "medias", "rel:follow", "id:mediaId,id");
        route("mediaapi/api/media/delFollow", Op.UNMARK, "medias", "rel:follow", "id:mediaId,id");
        route("mediaapi/api/media/getUserFollowList", Op.LIST, "medias", "marked:follow", "ids", "all");
        route("mediaapi/api/media/searchMedia", Op.LIST, "medias", "q", "f:type");
        route("mediaapi/api/media/getAttentionNewsList", Op.LIST, "news", "marked:follow>mediaId", "f:code>mediaId");
        route("mediaapi/api/media/getMediaNewsByCode", Op.LIST, "news", "f:code>mediaId", "f:mediaId", "types:11");
        route("mediaapi/api/media/getMediaInfo mediaapi/api/media/getMediaInfoByCode", Op.DETAIL, "medias", "id:mediaId,code,id");
        route("mediaapi/api/media/getContentListByType", Op.LIST, "news", "f:mediaId", "f:contentTypes>contentType");
        route("mediaapi/api/media/getAudioAround", Op.LIST, "news", "f:mediaId", "types:5,15");
        route("mediaapi/api/content/getContentDetail", Op.DETAIL, "news", "id:contentId,cId,id");
        route("mediaapi/api/content/addPraise", Op.MARK, "news", "rel:praise");
        route("mediaapi/api/content/delPraise", Op.UNMARK, "news", "rel:praise");
        route("mediaapi/api/content/collect", Op.MARK, "news", "rel:collect");
        route("mediaapi/api/content/deleteCollect", Op.UNMARK, "news", "rel:collect");
        route("mediaapi/api/comment/getCommentList", Op.LIST, "comments", "f:contentId", "f:id>contentId", "none:firstCommentId", "nest:firstCommentId>list");
        route("mediaapi/api/comment/addComment", Op.ADD, "comments", "copy:txt>content", "copy:content>txt", "set:praiseNum=0", "set:isPraise=0", "set:state=1",
                "set:mediaComment=1");
        // Replies to one media comment (the comment dialog's "more").
        route("mediaapi/api/comment/getChildCommentList", Op.LIST, "comments", "f:id>firstCommentId");
        route("mediaapi/api/group/getGroupListByCode", Op.LIST, "mediaGroups", "f:code>parentCode", "all");
        // Media groups: all groups, each with the groups under it (the certification's group choice).
        route("mediaapi/api/group/getGroupList", Op.LIST, "mediaGroups", "none:parentCode", "nest:parentCode", "all");
        route("mediaapi/api/group/getGroupMediaListByCode", Op.LIST, "medias", "f:code>groupCode", "all");
        route("mediaapi/api/question/getDetail", Op.DETAIL, "questions", "id:id", "nest:questionId>list");
        route("mediaapi/api/question/addPraise", Op.MARK, "questions", "rel:praise", "id:id");
        route("mediaapi/api/question/delPraise", Op.UNMARK, "questions", "rel:praise", "id:id");
        route("mediaapi/api/question/getAnswerListByUser", Op.LIST, "questions", "mine", "none:questionId", "join:questions:questionId>list");
        // A follow-up question and the account's answer are kept under the question (questionId); an answer is changed by its id.
        // A question takes its account's name and picture when it is stored, an answer those of its question.
        route("mediaapi/api/question/create", Op.ADD, "questions", "from:medias:mediaId>mediaName,mediaPortrait");
        route("mediaapi/api/question/answer", Op.ADD, "questions", "from:questions:questionId>mediaName,mediaPortrait");
        route("mediaapi/api/question/editAnswer", Op.UPDATE, "questions", "copy:content>content");
        route("mediaapi/api/message/getListByUser", Op.LIST, "leaveMessages", "mine");
        // Private letters to a media account, and the account's answer.
        route("mediaapi/api/message/create", Op.ADD, "leaveMessages", "from:medias:mediaId");
        route("mediaapi/api/message/answer", Op.ADD, "leaveMessages", "copy:content>reply");
        route("mediaapi/api/message/editAnswer", Op.UPDATE, "leaveMessages", "copy:content>reply");
        // An application waits for its audit (auditStatus 0: under review); its ID-card pictures are kept.
        route("mediaapi/api/media/apply mediaapi/api/media/modifyApply", Op.ADD, "mediaApplies", "set:auditStatus=0", "files:files>files");
        route("mediaapi/api/media/checkRegister", Op.LIST, "mediaApplies", "mine", "f:phone>mediaPhone");
        route("mediaapi/api/live/searchLiveType", Op.LIST, "liveTypes", "q");
        route("mediaapi/api/area/getAreaList", Op.LIST, "areas", "all", "bare");
        route("mediaapi/api/media/uploadIcon", Op.ADD, "uploads", "url:mediaIconUrl");
        route("mediaapi/api/media/uploadMissive mediaapi/api/media/getMissiveUrl", Op.ADD, "uploads", "url:mediaIconUrl", "url:missiveUrl");
        // A picked clip is uploaded (kept at an address here; no cover is sent, so its cover is a placeholder)
        // and kept unpublished (state 0); publishing a kept clip, by its id, makes it published (state 3).
        route("paipaiapi/api/paipai/create", Op.ADD, "paipai", "set:state=0", "set:contentType=13", "url:playUrl", "url:cover>coverImg");
        route("paipaiapi/api/paipai/publish", Op.UPDATE, "paipai", "set:state=3");
        // Everyone's clips: the published ones (an upload keeps state 0 until it is published).
        route("paipaiapi/api/paipai/getAllPaipai", Op.LIST, "paipai", "has:state", "q", "self:mediaBean");
        route("paipaiapi/api/paipai/getMyPaipaiList", Op.LIST, "paipai", "mine", "f:mediaId", "q", "self:mediaBean");
        route("paipaiapi/api/paipai/delete", Op.DELETE, "paipai", "id:ids,id");
        // A signed-in user may publish a clip (status 200); a reporter's location given up is kept as sent.
        route("paipaiapi/api/paipai/canPaipai", Op.USER, "users");
        route("userapi/api/reporter/cancelLocation", Op.ADD, "reporterLocations");
        // Community: follows between users, their pages and posts, post praise and shares.
        route("cityapi/bbs/attentionUser", Op.MARK, "straitFriends", "rel:follow", "id:attentionUserId", "on:type=1");
        route("cityapi/bbs/getAttentionUserList", Op.LIST, "straitFriends", "marked:follow");
        route("cityapi/bbs/getRecommendFriends", Op.LIST, "straitFriends", "unmarked:follow");
        route("cityapi/bbs/getAttentionPostList", Op.LIST, "posts", "marked:follow>userId");
        route("cityapi/bbs/getUserPostList", Op.LIST, "posts", "f:userId", "f:type");
        route("cityapi/bbs/getUserPage", Op.DETAIL, "straitFriends", "id:userId", "as:obj");
        route("cityapi/bbs/getPostDetail", Op.DETAIL, "posts", "id:postId", "as:obj");
        route("cityapi/bbs/praisePost", Op.MARK, "posts", "rel:praise", "id:postId", "on:type=1");
        route("cityapi/bbs/sharePost", Op.COUNT, "posts", "rel:share", "id:postId");
        route("cityapi/bbs/attentionTopic", Op.MARK, "cityTopics", "rel:follow", "id:topicId", "on:type=1");
        route("cityapi/bbs/uploadFile", Op.ADD, "uploads", "url:path", "kind:fileType");
        route("cityapi/bbs/getAttentionTopicList", Op.LIST, "cityTopics", "marked:follow");
        route("cityapi/bbs/getMyPostList", Op.LIST, "posts", "mine");
        // A post holds the uploads its fileIds name, as files.
        route("cityapi/bbs/publishPost", Op.ADD, "posts", "set:praiseCount=0", "set:shareCount=0", "set:commentCount=0", "set:isOpenComment=1",
                "pick:uploads:fileIds>files");
        route("cityapi/bbs/deletePost", Op.DELETE, "posts", "id:postId");

        route("userapi/api/user/verifyQrCode userapi/api/user/verifyAnHuiCode", Op.DETAIL, "qrCodes", "id:code,qrCode,id");
        route("ecardapi/api/ecard/checkPayStatus", Op.MARKED, null, "rel:ecardPaid", "id:none");
        route("ecardapi/api/ecard/getECard", Op.DETAIL, "ecards", "id:userId");

        // Points: an event earns what its rule gives; the user's points are their sum.
        route("integralapi/api/integral/getPersonalIntegral", Op.SUM, "integralRecords", "rel:integral", "mine", "as:availableIntegral", "grade:integralGrades");
        // Photo posts.
        route("burstapi/api/shot/getShotDetail", Op.DETAIL, "shots", "id:shootId,id");
        route("burstapi/api/shot/submit", Op.ADD, "shots", "set:state=1", "set:visitCount=0", "set:number=SP{id}", "files:files>fileList");
        // The photo posts list (browse, search, or one user's own).
        route("burstapi/api/shot/getShotList", Op.LIST, "shots", "q", "f:userId");
        route("burstapi/api/shot/getCommentList", Op.LIST, "shotComments", "f:shootId");
        route("burstapi/api/shot/addComment", Op.ADD, "shotComments", "copy:content>txt");
        route("integralapi/api/integral/event/add", Op.EARN, "integralRecords", "from:integralRules:code");
        // Points rules and invitations.
        route("integralapi/api/integral/getIntegralRule", Op.DETAIL, "integralRuleText", "one");
        route("userapi/api/user/setInviteCode", Op.INVITE, "users");
        route("userapi/api/user/getInviteInfo", Op.INVITE, "users", "info");
        route("userapi/api/user/getDownloadPage", Op.DETAIL, "downloadPage", "one");
        route("examapi/api/exam/getUserExamInfo", Op.DETAIL, "examSummaries", "id:userId", "as:data");
        // News tips ("burst"): a tip is kept as sent (its pictures' addresses as pics), waiting (state 0); the user's own tips; one tip.
        route("burstapi/api/burst/submit", Op.ADD, "bursts", "set:state=0", "copy:content>txt", "files:files>fileList", "paths:fileList>pics");
        route("burstapi/api/burst/getMyBurstList", Op.LIST, "bursts", "mine");
        route("burstapi/api/burst/getBurstDetail", Op.DETAIL, "bursts", "id:burstId,id");
        // The points detail page's tabs: the user's records page by page, the daily tasks (the rules).
        route("integralapi/api/integral/getIntegralDetailList", Op.LIST, "integralRecords", "mine", "bare");
        route("integralapi/api/integral/getIntegralTaskList", Op.LIST, "integralRules", "bare");
        route("userapi/api/beans/getBeansDetailList", Op.LIST, "beansRecords", "mine", "f:month", "f:type", "bare");
        route("userapi/api/punch/getPunchTaskList", Op.LIST, "punchTasks", "unmarked:punch", "asc", "all", "bare");
        route("userapi/api/punch/getFinishedPunchTaskList", Op.LIST, "punchTasks", "marked:punch", "asc", "all", "bare");
        route("userapi/api/punch/punchTask", Op.MARK, "punchTasks", "rel:punch", "id:taskId");
        // Daily sign-in: the sign-in activities' rules (a published file), one activity's state for the member.
        route("sign/activity/YOUR_CID/publish/index.json", Op.LIST, "signInRules", "asc", "all", "bare");
        route("signapi/sign/getSimpleInfoById", Op.DETAIL, "signInActivities", "id:id", "as:obj");
        // The quiz lists of the exam pages: by kind, the special ones, the user's scores.
        route("examapi/api/exam/getExamList", Op.LIST, "exams", "f:type");
        route("examapi/api/exam/getExamSpecialList", Op.LIST, "examSpecials", "all");
        route("examapi/api/exam/getQuestionAndAnswer", Op.LIST, "examScores", "mine");
        // Signing up for an event (the event's web page sends it): "my sign-ups" lists the events marked so.
        route("entryapi/api/entry/submitEntry", Op.MARK, "entries", "rel:entry", "id:entryId,id");
        // Comments received: the replies to the user's own comments (toMe:replyId).
        route("contentapi/api/content/getReceivedCommentList mediaapi/api/comment/getReceivedCommentList cityapi/comment/getReceivedCommentList",
                Op.LIST, "comments", "toMe:replyId");
        // The signed-in user's own comments; news and media comments share one table here, media ones marked mediaComment.
        route("contentapi/api/content/getMyCommentList", Op.LIST, "comments", "mine", "none:mediaComment", "title:contentId>originalTitle");
        route("mediaapi/api/comment/getMyCommentList", Op.LIST, "comments", "mine", "has:mediaComment", "title:contentId>originalTitle");
        route("operationapi/api/operation/statistics/save", Op.ADD, "statistics");
        route("supervisionapi/words/contentCheck", Op.LIST, "bannedWords", "in:content,txt,text,words");
        route("supervisionapi/words/checkText", Op.CHECK, "bannedWords", "in:content,txt,text,words");
        route("sceneapi/api/scene/live/addReport", Op.ADD, "accusations", "set:state=0");
        route("contentapi/api/search/saveKeyword", Op.ADD, "searchKeywords");
        route("recommend/setRecommendSwitch", Op.ADD, "recommendSwitches");
        route("userapi/api/user/reportAddressInfo", Op.ADD, "addressReports");
        route("userapi/api/user/reportDeviceInfo", Op.ADD, "deviceReports");
        route("cityapi/plate/joinPlate", Op.MARK, "plates", "rel:join", "id:plateId,id");
        route("weatherapi/hf/now", Op.DETAIL, "weather", "id:locationCode,location,city");
        // Identity verification: an application for an identity-verification token is kept; the token comes
        // from the verification provider, which is not here, so none is issued (no isSuccess). Its result is the
        // kept application's: 0, not passed (9 would be passed).
        route("userapi/api/user/applyCertToken", Op.ADD, "certApplications", "set:result=0");
        route("userapi/api/user/queryCertResult", Op.DETAIL, "certApplications", "id:certToken,id");
        // The user's media certification records (their applications), and the
        // service permissions an application can ask for.
        route("mediaapi/api/media/getApplyList", Op.LIST, "mediaApplies", "mine");
        // An opened record's application (its page shows the domain, which only an approved one would have).
        route("mediaapi/api/media/readAudit", Op.DETAIL, "mediaApplies", "id:id");
        route("mediaapi/api/media/getServiceAuthorityList", Op.LIST, "serviceAuthorities", "all");
        // The radio on-demand page asks for one programme's recordings.
        route("rftapi/api/rft/getProgramList", Op.LIST, "vods", "f:programId");
        // The cloud-coin counting: its registration (the answer's id is the unique id it sends
        // with its events) and its events (shop events apart); getLogList, which the app does not call, lists a
        // user's events (for the tests).
        route("clapi/sdk/init", Op.ADD, "countDevices");
        route("sdk/log/acceptLog sdk/log/shop/acceptLog", Op.ADD, "countLogs");
        route("sdk/log/getLogList", Op.LIST, "countLogs", "mine", "f:event", "f:contentId", "all");
    }

    private final Answers answers;

    Routes(Store store) {
        this.answers = new Answers(store);
    }

    /** The answer to path (no leading "/"), or null when no route has it. */
    JsonElement answer(String path, Map<String, String> params) {
        Route route = TABLE.get(path);
        return route == null ? null : answers.answer(route, params);
    }

    /** The user a request comes from (see {@link Answers#user}). */
    String user(Map<String, String> params) {
        return answers.user(params);
    }
}
