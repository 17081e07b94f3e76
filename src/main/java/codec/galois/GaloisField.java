package codec.galois;

import android.support.v4.media.c_2;

import poly.Polynomial;

/**
 * 伽罗华域GF(size)上的数学运算，计算使用给定的本原多项式。
 * 伽罗华域中的所有计算都不会溢出: 伽罗华域中任意两个元素x，y，其计算结果仍在域中
 * Elements of the GF are represented as an {@code int}.
 * 伽罗华域用一个本原多项式和域中元素的总量来定义
 */
public final class GaloisField {
    /**
     * Polynomial constants include the x^size term, e.g. 4201 = 4096 + 64 + 32 + 8 + 1 for x^12 +
     * x^6 + x^5 + x^3 + 1. The third argument is the generator base, 0 for the QR field and 1 for
     * all others.
     */
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);       // x^6 + x + 1
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);       // x^4 + x + 1
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(0x011D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField DATA_MATRIX_FIELD_256 = new GaloisField(0x012D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1
    public static final GaloisField DEFAULT_FIELD_256 = DATA_MATRIX_FIELD_256;
    public static final GaloisField DEFAULT_FIELD_64 = FIELD_64;

    /**
     * 生成域的多项式
     */
    public final int primitivePolynomial;
    /**
     * 域的大小，即域中总共有多少元素
     */
    public final int size;
    /**
     * 生成域中的元素所使用的指数
     */
    public final int generatorBase;
    /**
     * 根据指数来迭代生成域中的元素的数组
     */
    public final int[] expTable;
    /**
     * 已知某个值和生成指数x，取域中的元素值y，即y=expTable[x]，求y对应的x可以用logTable[y]来计算。
     * 作为expTable数组的的逆运算。
     */
    public final int[] logTable;

    public final Polynomial zero;
    public final Polynomial one;

    /**
     * 创建一个伽罗华域，符合primitivePolynomial的多项式方程定义
     *
     * @param primitivePolynomial 生成域的多项式
     * @param size                域中元素的总个数
     * @param b                   伽罗华域的创建时起始的指数
     */
    public GaloisField(int primitivePolynomial, int size, int b) {
        this.primitivePolynomial = primitivePolynomial;
        this.size = size;
        this.generatorBase = b;

        // size must be a power of two, because size - 1 is used as a bit mask below.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2; // we're assuming the generator alpha is 2
            // In GF(16) with polynomial 19, x = 8 doubles to 16, and 16 ^ 19 = 3, which brings it
            // back into range.
            if (x >= size) {
                x ^= primitivePolynomial;
                x &= size - 1; // 为了不让x大于size（即初始化码点总是小于size）
            }
        }
        // This stops at size - 2 because expTable[size - 1] is 1 again, so logTable[1] stays 0.
        // logTable[0] is never a real log, so callers must handle 0 themselves.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // These hold the constant coefficient arrays {0} and {1} for this field.
        zero = new Polynomial(this, new int[]{0});
        one = new Polynomial(this, new int[]{1});
    }

    /**
     * @return multiplicative inverse of a
     */
    public final int inverse(int a) {
        // Zero has no multiplicative inverse.
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse is alpha^(size - 1 - log a). In GF(16), a = 2 has log 1, giving
        // expTable[14], and 2 * alpha^14 = alpha^15 = 1.
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return evaluation of a * b in GF(size)
     */
    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // The sum of the logs can reach 2 * (size - 2), and powers of alpha repeat every size - 1
        // steps.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return c_2.m(new StringBuilder("GF(0x").append(Integer.toHexString(primitivePolynomial)).append(','), size, ')');
    }
}
