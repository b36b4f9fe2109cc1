package app.base.core.ui.main.home;

/**
 * Marks the main page as a listener of the user header (MainPageActivity). No caller asks anything
 * of it, so it declares no methods.
 */
public interface UserHeaderListener {
}
