/*
 * Receives whether an asynchronous request succeeded or failed.
 */
package app.camera;

/**
 * 结果回调
 */
public interface ResultCallback {
    void onResult(boolean success);
}
