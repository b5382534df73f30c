package com.dravator.basic.dao.model.events;

/**
 * EventBus event "rtf finish vod netty event", posted and received inside the app.
 */
public class RtfFinishVodNettyEvent {
}
