/*
 * Download callbacks plus onSuccess, which receives the downloaded file.
 */
package com.zaldavik.utils.download.callback;

import java.io.File;

public interface DownloadListener extends ProgressListener {
    void onSuccess(File file);
}
