/*
 * Mutable holder for a single enabled flag, set at construction.
 */
package app.settings.model;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
