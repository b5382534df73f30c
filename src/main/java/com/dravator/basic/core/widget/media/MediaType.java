package com.dravator.basic.core.widget.media;

/**
 * What the shared audio player is playing: an audio item, an article read aloud (voice) or a
 * radio/TV channel's stream.
 */
public enum MediaType {
    audio,
    voice,
    rftMedia
}
