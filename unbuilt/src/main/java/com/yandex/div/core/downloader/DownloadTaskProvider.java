/*
 * Functional interface for making load tasks; its factory constant sends every call to
 * DownloadTaskFactory.createTask.
 */
package com.yandex.div.core.downloader;

import com.yandex.div.core.view2.Div2View;

public interface DownloadTaskProvider {

    DownloadTaskProvider factory = DownloadTaskFactory::createTask;

    loading.LoadTask createTask(Div2View view, String widgetId, DownloadParams params);
}
