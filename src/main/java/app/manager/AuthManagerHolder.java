package app.manager;

/**
 * Holds the single shared AuthManager, created when this class is first initialized.
 */
public abstract class AuthManagerHolder {
   public static final AuthManager instance = new AuthManager();
}
