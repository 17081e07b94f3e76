package poly;

import java.util.Arrays;

import codec.galois.GaloisField;

/**
 * A polynomial over a GaloisField. Coefficients run from the highest power down to the constant
 * term; leading zeros are dropped, so {0} is the only form of the zero polynomial.
 */
public final class Polynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = Arrays.copyOfRange(coefficients, firstNonZero, length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }
}
