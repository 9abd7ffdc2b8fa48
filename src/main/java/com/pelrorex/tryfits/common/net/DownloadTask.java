/*
 * Tracks one file of a batch: its resource description, a status code, and the bytes received so
 * far, which FileDownloader sums for progress.
 */
package com.pelrorex.tryfits.common.net;

import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;

public class DownloadTask {

    public FileResourceResponse resource;

    public int status = 0;   // 0 未开始下载 1 下载失败 2 已完成
    public long downloadedBytes = 0;

    public DownloadTask(FileResourceResponse resource) {
        this.resource = resource;
    }
}
