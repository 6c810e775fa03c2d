/*
 * Declares the entry point that fills DownloadReceiver's injected fields.
 */
package com.calteto.rebelde.receiver;

public interface DownloadReceiver_GeneratedInjector {
  void injectDownloadReceiver(DownloadReceiver downloadReceiver);
}
