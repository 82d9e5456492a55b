/*
 * Every call to createTask ignores its view, widget id and params and returns a new
 * EmptyDownloadTask, whose cancel does nothing.
 */
package com.yandex.div.core.downloader;

import com.yandex.div.core.view2.Div2View;

public abstract class DownloadTaskFactory {

    public static loading.LoadTask createTask(Div2View view, String widgetId, DownloadParams params) {
        return new EmptyDownloadTask();
    }

    static {
        DownloadTaskProvider factory = DownloadTaskProvider.factory;
    }
}
