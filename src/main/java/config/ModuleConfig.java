package config;

import retrofit2.Converter;

import androidx.fragment.app.o0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w0_2;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import okhttp3.ResponseBody;

/**
 * 模块配置
 * 单例模式
 */
public final class ModuleConfig implements Converter, w0_2, SupportSQLiteOpenHelper.Factory {

    /**
     * Six distinct instances; the class has no fields, so each behaves the same as the others and
     * as getInstance().
     */
    public static final ModuleConfig defaultInstance = new ModuleConfig();
    public static final ModuleConfig sharedInstance = new ModuleConfig();
    public static final ModuleConfig commonInstance = new ModuleConfig();
    public static final ModuleConfig globalInstance = new ModuleConfig();
    public static final ModuleConfig standardInstance = new ModuleConfig();
    public static final ModuleConfig basicInstance = new ModuleConfig();


    public static ModuleConfig instance;

    public ModuleConfig() {
    }

    /**
     * The int argument is ignored; this builds the same stateless object as the no-arg
     * constructor.
     */
    public ModuleConfig(int value) {
    }

    /**
     * Lazily creates a seventh instance, separate from the six static ones above; later calls
     * return that same object.
     */
    public static ModuleConfig getInstance() {
        if (instance == null) {
            synchronized (ModuleConfig.class) {
                if (instance == null) {
                    instance = new ModuleConfig();
                }
            }
        }
        return instance;
    }

    // The int getters, C/X/a (ExoPlayer's unseekable Ogg seeker) and c (Lottie's FloatParser) stand in ModuleConfigLibraryCopy.

    /**
     * Only casts: a non-ResponseBody argument throws ClassCastException, and null is returned as
     * null.
     */
    @Override
    public Object convert(Object obj) {
        return (ResponseBody) obj;
    }

    // o: in ModuleConfigLibraryCopy.

    /**
     * Ignores cls and returns a fresh o0_2(true) on every call.
     */
    @Override
    public ViewModel g(Class cls) {
        return new o0_2(true);
    }

    // l and a: in ModuleConfigLibraryCopy.

    /**
     * Holds 31 single-character strings; lookups by index depend on this exact order.
     */
    public static final String[] PROVINCE_ABBREVIATIONS = {
            "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑",
            "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫",
            "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵",
            "云", "藏", "陕", "甘", "青", "宁", "新"
    };

    // p, i, t, b: in ModuleConfigLibraryCopy.

    /**
     * Opens databases with the framework's SQLite, from the configuration's context, name,
     * callback and flags.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration supportSQLiteOpenHelperConfiguration) {
        return new FrameworkSQLiteOpenHelperFactory().create(supportSQLiteOpenHelperConfiguration);
    }

    // s: in ModuleConfigLibraryCopy.

}
