package com.selvalio.uvod;

/**
 * A playback controller handed to the video views.
 */
public interface IMediaController {
}
