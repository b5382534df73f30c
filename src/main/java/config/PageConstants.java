package config;

/**
 * Page codes a page reports with its page info (PageInfoBean.pageCode): which kind of page was
 * shown.
 */
public final class PageConstants {

    /** A content detail page (article, live, video). */
    public static final String DETAIL_PAGE = "detail";

    private PageConstants() {
    }
}
