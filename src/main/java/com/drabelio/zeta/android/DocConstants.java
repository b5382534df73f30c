/*
 * String keys, each equal to a fixed lower-camel-case name, for doc config, an image map, a pipe
 * activity, doc and flash images, config points, and preview, surface-view and screen sizes.
 */
package com.drabelio.zeta.android;

public class DocConstants {
    public static final String DOC_CONFIG = "docConfig";
    public static final String IMAGE_MAP = "imageMap";
    public static final String DOC_PIPE_ACTIVITY = "zetaDocPipeActivity";
    public static final String DOC_IMAGE = "docImage";
    public static final String DOC_CONFIG_POINTS = "docConfigPoints";
    public static final String DOC_PREVIEW_SIZE = "docPreviewSize";
    public static final String DOC_SURFACE_VIEW_SIZE = "docSurfaceViewSize";
    public static final String DOC_SCREEN_SIZE = "docScreenSize";
    public static final String FLASH_IMAGE = "flashImage";
}
