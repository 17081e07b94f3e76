package config;

import mapping.m_2;

import androidx.fragment.app.o0_2;
import androidx.lifecycle.u0_2;
import androidx.lifecycle.w0_2;

import d4.b0_2;
import d4.e0_2;
import d4.x_2;

import i5.r_2;
import i5.w_2;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import okhttp3.ResponseBody;

import p3.d0_2;
import p3.n_2;

import qd.h_2;

import w4.b_2;

/**
 * 模块配置
 * 单例模式
 */
public final class ModuleConfig implements m_2, w0_2, x_2, h_2, SupportSQLiteOpenHelper.Factory, ka.a_2, d0_2, r5.h_2, b_2 {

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

    /**
     * Each int getter returns a fixed constant. Together they cover 0 through 41 exactly once, so
     * a new one stays distinct only with 42 or above.
     */
    @Override
    public int A() {
        return 35;
    }

    @Override
    public int B() {
        return 9;
    }

    /**
     * Returns -1 for every input; the argument is not read.
     */
    @Override
    public long C(i5.m_2 input) {
        return -1L;
    }

    @Override
    public int D() {
        return 28;
    }

    @Override
    public int E() {
        return 29;
    }

    @Override
    public int F() {
        return 12;
    }

    /**
     * Does nothing; the position is discarded.
     */
    @Override
    public void X(long position) {

    }

    @Override
    public int G() {
        return 15;
    }

    @Override
    public int H() {
        return 30;
    }

    @Override
    public int U() {
        return 6;
    }

    @Override
    public int S() {
        return 8;
    }

    @Override
    public int Z() {
        return 10;
    }

    @Override
    public int m() {
        return 38;
    }

    @Override
    public int a0() {
        return 25;
    }

    @Override
    public int r() {
        return 24;
    }

    @Override
    public int O() {
        return 23;
    }

    @Override
    public int w() {
        return 11;
    }

    @Override
    public int N() {
        return 4;
    }

    @Override
    public int J() {
        return 14;
    }

    @Override
    public int q() {
        return 31;
    }

    @Override
    public int h() {
        return 19;
    }

    @Override
    public int e() {
        return 34;
    }

    @Override
    public int k() {
        return 36;
    }

    @Override
    public int K() {
        return 13;
    }

    @Override
    public int L() {
        return 33;
    }

    @Override
    public int y() {
        return 20;
    }

    @Override
    public int n() {
        return 26;
    }

    @Override
    public int R() {
        return 32;
    }

    @Override
    public int T() {
        return 41;
    }

    @Override
    public Object c(q3.b_2 reader, float scale) throws q3.a_2 {
        return n_2.b(reader, scale);
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int M() {
        return 40;
    }

    @Override
    public int P() {
        return 17;
    }

    @Override
    public int Q() {
        return 27;
    }

    @Override
    public int z() {
        return 3;
    }

    @Override
    public int Y() {
        return 5;
    }

    @Override
    public int W() {
        return 21;
    }

    @Override
    public int v() {
        return 18;
    }

    @Override
    public int f() {
        return 1;
    }

    /**
     * Only casts: a non-ResponseBody argument throws ClassCastException, and null is returned as
     * null.
     */
    @Override
    public Object x(Object obj) {
        return (ResponseBody) obj;
    }

    @Override
    public int o() {
        return 2;
    }

    /**
     * Ignores cls and returns a fresh o0_2(true) on every call.
     */
    @Override
    public u0_2 g(Class cls) {
        return new o0_2(true);
    }

    /**
     * Ignores source; every call yields the same shared e0_2.a.
     */
    @Override
    public d4.w_2 l(b0_2 source) {
        return e0_2.a;
    }

    @Override
    public w_2 a() {
        return new r_2(-9223372036854775807L);
    }

    /**
     * Holds 31 single-character strings; lookups by index depend on this exact order.
     */
    public static final String[] PROVINCE_ABBREVIATIONS = {
            "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑",
            "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫",
            "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵",
            "云", "藏", "陕", "甘", "青", "宁", "新"
    };

    @Override
    public int p() {
        return 39;
    }

    @Override
    public int i() {
        return 16;
    }

    @Override
    public int t() {
        return 7;
    }

    @Override
    public int b() {
        return 37;
    }

    /**
     * Opens databases with the framework's SQLite, from the configuration's context, name,
     * callback and flags.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration supportSQLiteOpenHelperConfiguration) {
        return new FrameworkSQLiteOpenHelperFactory().create(supportSQLiteOpenHelperConfiguration);
    }

    @Override
    public int s() {
        return 22;
    }

}
