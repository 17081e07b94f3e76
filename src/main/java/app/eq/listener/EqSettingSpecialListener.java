package app.eq.listener;

/**
 * Receives the curve the user drags on the T50 Pro EQ screen's equalizer view; the view reaches
 * its screen through it.
 */
public interface EqSettingSpecialListener {
}
