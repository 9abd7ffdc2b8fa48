/*
 * Receives FileDownloader's throttled progress, its pause or failure report, and its completion
 * report.
 */
package com.pelrorex.tryfits.common.net;

public interface DownloadListener {
    void onProgress(DownloadProgress progress);
    void onPaused();
    void onCompleted();
}
