package config;

// Library copies moved out of ModuleConfig; this file stays out of the build. The int getters
// implement shrunk library interfaces (qd.h_2, ka.a_2, w4.b_2) that no library on the class path
// declares; C, X and a copy ExoPlayer's UnseekableOggSeeker over its package-private OggSeeker
// (r5.h_2); c copies Lottie's FloatParser over its package-private ValueParser (p3.d0_2); l
// implements d4.x_2, a shrunk library interface with no public counterpart. No code of the app
// calls any of them.

import d4.b0_2;
import d4.e0_2;
import d4.x_2;
import i5.r_2;
import i5.w_2;
import p3.d0_2;
import p3.n_2;
import qd.h_2;
import w4.b_2;

final class ModuleConfigLibraryCopy {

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
    @Override
    public int o() {
        return 2;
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
    @Override
    public int s() {
        return 22;
    }
}
