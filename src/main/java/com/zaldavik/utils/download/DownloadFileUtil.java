/*
 * Streams an HTTP GET body into a file on an RxJava io thread, using one shared OkHttpClient, and
 * relays the outcome to a DownloadListener on the main thread. The returned DisposableObserver is
 * both the subscriber and the cancel handle: disposing it stops the copy loop at the next buffer
 * and drops progress callbacks still queued. Progress does not travel through the Observable. It
 * is posted directly to the main-thread scheduler, and only when the computed value changes.
 */
package com.zaldavik.utils.download;

import com.zaldavik.utils.download.callback.DownloadListener;
import com.zaldavik.utils.download.model.ProgressEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into a local path on a background thread. The listener hears, on the
 * main thread: onStart, onProgress as the percentage grows, then onSuccess(file) and onComplete,
 * or onError.
 */
public class DownloadFileUtil {

    /**
     * One client serves every download, so all downloads share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Starts the download; dispose the returned observer to cancel it.
     */
    public static DisposableObserver<File> downloadFile(final DownloadListener listener, final String url, final String filePath) {
        // onStart runs when subscribe is called, on the thread that called downloadFile, before
        // any network work.
        DisposableObserver<File> observer = new DisposableObserver<File>() {
            @Override
            protected void onStart() {
                listener.onStart();
            }

            @Override
            public void onNext(File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }
        };
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, which the catch below
                // turns into onError.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("download failed, HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length, which switches the progress
                // formula below.
                long total = body.contentLength();
                File file = new File(filePath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    // If the directories can't be made, the FileOutputStream below throws and the
                    // download ends in onError.
                    parent.mkdirs();
                }
                long progress = 0;
                long lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // Checked once per 8 KB read, so a cancel stops the copy quickly.
                        // Returning here emits nothing and leaves the partly written file on disk.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        progress += len;
                        // With a known length this is a whole percent; for example, 4096 of 10000
                        // bytes gives 40. With an unknown length it is the byte count, so nearly
                        // every buffer produces an event.
                        long percent = total > 0 ? progress * 100 / total : progress;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final ProgressEvent event = new ProgressEvent(total, progress);
                            // Posted directly to the main thread because the emitter carries only
                            // the File. The isDisposed check drops events that were still queued
                            // when the caller cancelled.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (!observer.isDisposed()) {
                                    listener.onProgress(event);
                                }
                            });
                        }
                    }
                }
                // Runs only after the streams above are closed, so the file is complete when
                // onSuccess receives it.
                emitter.onNext(file);
                emitter.onComplete();
            } catch (Exception e) {
                // tryOnError is silent once the observer is disposed, so a failure after a cancel
                // does not reach RxJava's global error handler.
                emitter.tryOnError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }
}
