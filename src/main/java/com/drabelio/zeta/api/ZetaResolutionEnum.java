/*
 * Fixed capture resolutions, each with a "width*height" label and matching pixel dimensions;
 * getEnum finds a constant by its label.
 */
package com.drabelio.zeta.api;

/**
 * @ingroup interface
 */
public enum ZetaResolutionEnum {
    P1920_1080("1920*1080", 1920, 1080),
    P1280_720("1280*720", 1280, 720),
    P640_480("640*480",640, 480);

    public String name;
    public int width;
    public int height;

    ZetaResolutionEnum(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /**
     * Matches the label only: "1280*720" gives P1280_720, while "1280x720" or null gives null.
     */
    public static ZetaResolutionEnum getEnum(String name){
        for (ZetaResolutionEnum item: ZetaResolutionEnum.values()){
            if(item.name.equals(name)) return item;
        }
        return null;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
