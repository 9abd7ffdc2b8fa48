// Stand-in for RxDownload2's RxDownload (zlc.season.rxdownload2), which no registry serves. It has
// only the members the app calls (getInstance, maxThread, download) and downloads for real over
// OkHttp: one connection per file, written to savePath/saveName.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static RxDownload instance;

    private final OkHttpClient client = new OkHttpClient();

    private RxDownload() {
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload();
        }
        return instance;
    }

    /** Connections per file. This stand-in always uses one, which is what the app asks for. */
    public RxDownload maxThread(int max) {
        return this;
    }

    /**
     * Downloads url to savePath/saveName on an io thread. Emits the bytes written so far after each
     * chunk, completes once the whole file is in place, errors on an HTTP or IO failure, and stops
     * (cancelling the request) when disposed. The file is written under a temporary name and
     * renamed when complete, so savePath/saveName only ever holds a whole file.
     */
    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                final Call call = client.newCall(new Request.Builder().url(url).build());
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                File dir = new File(savePath);
                File target = new File(dir, saveName);
                File part = new File(dir, saveName + ".part");
                try {
                    Response response = call.execute();
                    try {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        }
                        long contentLength = body.contentLength();
                        if (!dir.mkdirs() && !dir.isDirectory()) {
                            throw new IOException("cannot create " + dir);
                        }
                        long written = 0;
                        InputStream in = body.byteStream();
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                written += n;
                                // Without a Content-Length the total is what has arrived so far.
                                emitter.onNext(new DownloadStatus(written, contentLength >= 0 ? contentLength : written));
                            }
                        } finally {
                            out.close();
                        }
                        if (target.exists() && !target.delete() || !part.renameTo(target)) {
                            throw new IOException("cannot write " + target);
                        }
                    } finally {
                        response.close();
                    }
                    emitter.onComplete();
                } catch (IOException e) {
                    part.delete();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
