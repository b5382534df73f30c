package com.drabelio.zeta.zface.ui;

/** The colour the colour-liveness check shows now (none when color is null). */
public class ZetaColorState {
    public boolean needShow;
    public String color;

    public ZetaColorState(String color) {
        this.color = color;
        this.needShow = color != null;
    }
}
