/*
 * Downloads a batch of file resources into the app's fitness directory, skipping files whose names
 * are already recorded in the database, and reports combined progress to one listener.
 * startDownload resets all state, builds a map from file name to DownloadTask, and then, on an io
 * thread, hands tasks to RxDownload with at most five running at once. Each task's callbacks
 * update that task's bytes and status, and each success is saved as SourceData so later batches
 * skip it. onTaskFinished decides between waiting, onPaused and onCompleted. pause sets a flag
 * that ends the feeding loop and disposes every subscription.
 */
package com.pelrorex.tryfits.common.net;

import android.content.Context;

import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.SourceData;
import com.pelrorex.tryfits.common.utils.DebugLog;
import com.pelrorex.tryfits.common.utils.FileUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import zlc.season.rxdownload2.entity.DownloadStatus;

public class FileDownloader {

    private Context context;
    /**
     * startTask raises this count and onTaskFinished lowers it; the feeding loop waits while it is
     * 5 or more.
     */
    private volatile int activeCount = 0;  //下载任务活跃数，用于限制并发
    private volatile boolean paused = false;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private DownloadListener listener;
    /**
     * The map is keyed by the last URL path segment, so two resources whose URLs end in the same
     * name share one task.
     */
    private Map<String,DownloadTask> tasks = Collections.synchronizedMap(new HashMap<String , DownloadTask>());
    /**
     * Time of the last progress report, used to drop reports that come less than 100 ms apart.
     */
    private long lastNotifyTime = 0l;
    private long totalSize = 0;
    private String downloadDir;
    public FileDownloader(Context context){
        downloadDir = FileUtils.getFitnessDirPath(context);
        this.context = context;
    }

    private synchronized void startTask(String url, String fileName , String dir){
        activeCount++;
        disposables.add(zlc.season.rxdownload2.RxDownload.getInstance(context)
                .maxThread(1)
                .download(url, fileName , dir)
                .subscribe(new io.reactivex.functions.Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {
                        // RxDownload reports the cumulative size for this file, so the value is
                        // overwritten rather than added. notifyProgress then sums all the tasks.
                        tasks.get(fileName).downloadedBytes = status.getDownloadSize();
                        notifyProgress();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.printWithTag("FileDownLoad" , "子文件下载失败 -- " + fileName);
                        // The status is set under the lock onTaskFinished checks with, so only the
                        // last task to end reports.
                        synchronized (FileDownloader.this) {
                            tasks.get(fileName).status = 1;
                            onTaskFinished();
                        }
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        DownloadTask task = tasks.get(fileName);
                        FileResourceResponse resource = task.resource;
                        // On success the task's bytes are set to the declared size, so the batch
                        // sum reaches totalSize even if the last progress event was dropped by the
                        // throttle.
                        task.downloadedBytes = resource.getSize().intValue();
                        SourceData data = new SourceData();
                        data.setFilename(fileName);
                        data.setFilesize("" + resource.getSize());
                        data.setLocalurl(dir + File.separator + fileName);
                        data.setSourceid(resource.getMd5());
                        // Saving this row is what makes a later startDownload skip the file,
                        // because its name then appears among the saved sources.
                        FitnessDbManager.getInstance(context).saveSource(data);
                        DebugLog.printWithTag("FileDownLoad" , "文件下载完成 -- " + fileName + " -- " + Thread.currentThread());
                        notifyProgress();
                        synchronized (FileDownloader.this) {
                            task.status = 2;
                            onTaskFinished();
                        }
                    }
                }));
    }

    private synchronized void notifyProgress(){
        long currentTime = System.currentTimeMillis();
        // A call made within 100 ms of the last report does nothing. For example, a call at 1050
        // after one at 1000 is dropped. The first call always passes because lastNotifyTime starts
        // at 0.
        if(currentTime - lastNotifyTime > 100){
            lastNotifyTime = currentTime;
            if(listener != null){
                long downloadedBytes = 0;
                for(String key : tasks.keySet()){
                    downloadedBytes += (tasks.get(key)).downloadedBytes;
                }
                // Progress covers only files still needed in this batch, since skipped files count
                // in neither sum. For example, 30 of 120 bytes gives 25.0.
                float percent = (1.0f * downloadedBytes / (totalSize * 1.0f)) * 100;
                listener.onProgress(new DownloadProgress(totalSize , downloadedBytes , percent));
            }
        }
    }

    public synchronized void startDownload(List<FileResourceResponse> resources) {
        // Disposing the old composite cancels any previous batch. A disposed CompositeDisposable
        // disposes anything added to it later, so a fresh one must replace it before new work is
        // added.
        disposables.dispose();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        activeCount = 0;
        totalSize = 0;
        tasks.clear();
        List<SourceData> sources = FitnessDbManager.getInstance(context).getAllSources();
        // The map serves only as a set of file names already saved.
        Map<String,String> savedFileNames = new HashMap<>();
        for(SourceData source: sources){
            savedFileNames.put(source.getFilename(),source.getFilename());
        }
        for (FileResourceResponse response : resources)
        {
            String fileName = NetUtils.lastPathSegment(response.getUrl());
            if(savedFileNames.get(fileName) == null)
            {
                tasks.put(fileName, new DownloadTask(response));
                totalSize += response.getSize().intValue();
            }
        }
        notifyProgress();
        paused = false;
        // timer(0) moves the feeding loop onto an io thread, so startDownload returns without
        // waiting for transfers to begin.
        disposables.add(Flowable.timer(0,TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        Queue<FileResourceResponse> queue = new LinkedList<>();
                        Set<String> keys = tasks.keySet();
                        // In an empty batch onTaskFinished finds no task with status 0 or 1 and
                        // reports onCompleted at once.
                        if(keys.size() == 0){
                            onTaskFinished();
                        }
                        for (String key : keys) {
                            FileResourceResponse resource = tasks.get(key).resource;
                            queue.offer(resource);
                        }

                        // While five transfers are running, the loop re-checks activeCount without
                        // sleeping until onTaskFinished lowers it. It stops once the queue is
                        // empty or pause has set the volatile paused flag.
                        while(!paused && !queue.isEmpty()){
                            if(activeCount < 5){
                                FileResourceResponse resource = queue.poll();
                                // startTask is synchronized, so each start waits for any callback
                                // that currently holds the lock.
                                startTask(resource.getUrl(),
                                        NetUtils.lastPathSegment(resource.getUrl()) ,
                                        downloadDir);
                                DebugLog.printWithTag( "FileDownLoad" , "开始任务 -- 任务栈大小" + activeCount);
                            }
                        }
                    }
                })
        );
    }

    public synchronized void pause(){
        DebugLog.printWithTag("FileDownLoad" , "onPauseDownFile");
        paused = true;
        // After disposing, the loop's subscription and every transfer stop; a later startDownload
        // creates a new composite and re-checks which files are already saved.
        disposables.dispose();
        if(listener != null){
            listener.onPaused();
        }
    }

    public synchronized void onTaskFinished(){
        DebugLog.printWithTag("FileDownLoad" , "onCompleteDownFile");
        activeCount --;
        Set<String> keys = tasks.keySet();
        // Any task still at status 0 means the batch is unfinished, so nothing is reported. Once
        // none remain, a single failure turns the whole batch into onPaused; for example, statuses
        // 2, 1, 2 give onPaused. Only all-success gives onCompleted.
        for(String key : keys){
            if(tasks.get(key).status == 0){
                return;
            }
        }
        for(String key : keys){
            if(tasks.get(key).status == 1){
                if(listener != null){
                    listener.onPaused();
                }
                return;
            }
        }
        if(listener != null){
            listener.onCompleted();
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
