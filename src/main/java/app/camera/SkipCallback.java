/*
 * Callback that the splash ad flow invokes to move on to the next page.
 */
package app.camera;

public interface SkipCallback {
    void skipNextPager();
}
