package app.assistant;

/**
 * Receives the item picked in PickerDialogFragment; the settings screen's listener tells by its
 * action which setting the item is for.
 */
public interface PickerListener {
}
