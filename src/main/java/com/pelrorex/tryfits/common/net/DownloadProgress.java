/*
 * Immutable snapshot of a batch download that FileDownloader builds at most once per 100 ms. It
 * holds total and downloaded bytes across the pending files, with percent on a 0 to 100 scale.
 */
package com.pelrorex.tryfits.common.net;

public class DownloadProgress {

    private long totalBytes = 0;
    private long downloadedBytes = 0 ;
    private float percent = 0;

    public DownloadProgress(long totalBytes , long downloadedBytes , float percent){
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.percent = percent;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public float getPercent() {
        return percent;
    }
}
