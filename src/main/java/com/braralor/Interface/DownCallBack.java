package com.braralor.Interface;

import com.braralor.model.ErrorInfo;

import rxhttp.wrapper.entity.Progress;

/**
 * Callbacks of XActivity/XFragment.downRequest, all on the main thread: progress while the file
 * arrives, then succeed with the saved file's path, or fail.
 */
public interface DownCallBack {

    void fail(ErrorInfo error);

    void progress(Progress progress);

    void succeed(String path);
}
