/*
 * Declares the entry point through which PlaybackService's injected fields get filled.
 */
package com.calteto.rebelde.playback;

public interface PlaybackService_GeneratedInjector {
  void injectPlaybackService(PlaybackService playbackService);
}
