package app.manager;

/**
 * Holds the single shared WeChatManager, created when this class is first initialized.
 */
public abstract class WeChatHolder {
   public static final WeChatManager instance = new WeChatManager();
}
