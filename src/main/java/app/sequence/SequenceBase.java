/*
 * Empty base class whose only constructor is protected, so only subclasses build it.
 */
package app.sequence;

public abstract class SequenceBase {
    protected SequenceBase() {
    }
}
