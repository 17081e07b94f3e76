package app.eq.listener;

/**
 * Receives the curve the user drags on the EQ screen's equalizer view; the view reaches its
 * screen through it.
 */
public interface EqSettingListener {
}
