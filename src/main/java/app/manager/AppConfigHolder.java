/*
 * Holds the single AppConfig under three names that all refer to the same object.
 */
package app.manager;

//配置holder
public abstract class AppConfigHolder {
    public static final AppConfig config = new AppConfig();
    public static final AppConfig instance = config;
    public static final AppConfig INSTANCE = config;
}
