package com.rd.app.net;

/**
 * Retry hook: EasyRequest offers it after a network failure, and it repeats the request.
 */
public interface RefreshListener {
    /**
     * Runs from the retry dialog's OK button, after that dialog is dismissed.
     */
    void refreshListener();
}
