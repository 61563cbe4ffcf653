/*
 * Lifecycle callbacks for one download: start, progress events, then completion or error.
 */
package com.zaldavik.utils.download.callback;

import com.zaldavik.utils.download.model.ProgressEvent;

public interface ProgressListener {

    void onStart();

    void onComplete();

    void onError(Throwable throwable);

    void onProgress(ProgressEvent event);
}
