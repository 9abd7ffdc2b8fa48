// Stand-in for RxDownload2's DownloadStatus (zlc.season.rxdownload2.entity), which no registry
// serves: the progress of one download as RxDownload emits it. Only the members the app calls.
package zlc.season.rxdownload2.entity;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Bytes written so far. */
    public long getDownloadSize() {
        return downloadSize;
    }

    /** Size of the whole file (the bytes so far when the server sends no length). */
    public long getTotalSize() {
        return totalSize;
    }
}
