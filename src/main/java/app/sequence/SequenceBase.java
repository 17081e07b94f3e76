package app.sequence;

public abstract class SequenceBase extends facade.FacadeBase {
    /**
     * Protected, so only subclasses can construct it.
     */
    protected SequenceBase() {
        super(0);
    }
}
