package com.drabelio.zeta.android;

import com.drabelio.zeta.bio.service.local.monitorlog.TrackEventService;
import com.drabelio.zeta.core.BaseService;
import com.drabelio.zeta.core.BioSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's event log: each event goes to the attached TrackEventService (by default the file
 * log, FileTrackEventService) with the session's trace id and a running number.
 */
public class EventTracker extends BaseService {
    public TrackEventService trackEventService;
    /** How many startDetectFace events were logged before (each one sends the count before itself). */
    public int detectCount;
    private int sequence;

    /** Uses the given service from now on; a null service leaves the current one. */
    public void setTrackEventService(TrackEventService service) {
        if (service != null) {
            this.trackEventService = service;
        }
    }

    public void logEvent(String event, Map<String, String> params) {
        TrackEventService service = trackEventService;
        if (service == null) {
            return;
        }
        if ("startDetectFace".equals(event)) {
            detectCount++;
        }
        service.logBehavior("zeta", BioSdk.traceId, sequence++, "zeta", event, params);
    }

    public void logSimpleEvent(String event) {
        logEvent(event, null);
    }

    public void sendCustomMessage(String payload) {
        Map<String, String> params = new HashMap<>();
        params.put("message", payload);
        logEvent("customMessage", params);
    }

    /** Events are written as they come, so nothing is left to write here. */
    public void flush() {
    }
}
