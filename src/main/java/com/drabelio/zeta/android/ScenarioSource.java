package com.drabelio.zeta.android;

import java.util.List;

/**
 * Gives the detection steps a verification runs when nothing else is configured.
 */
public interface ScenarioSource {
    List<DetectStep> getDefaultSteps();
}
