/*
 * Serializable RandomFactory subclass whose constructor ignores its int argument.
 */
package app.random;

import java.io.Serializable;

public final class SerializableConstant extends RandomFactory implements Serializable {

    public SerializableConstant(int i) {
    }
}
