package com.yandex.div.core.downloader;

/**
 * LoadTask whose cancel does nothing, returned by DownloadTaskFactory.createTask.
 */
class EmptyDownloadTask implements loading.LoadTask {

    @Override
    public void cancel() {}
}
