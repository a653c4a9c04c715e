package app.camera.core.common.util;

/**
 * The user's answer to the agreement dialog.
 */
public interface AgreementCallback {
    void onAgree();

    /**
     * Back and outside taps are disabled, so these two buttons are the dialog's only answers.
     */
    void onDecline();
}
