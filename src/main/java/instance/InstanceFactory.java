package instance;

/**
 * Creates the Instance that a LazyValue keeps; it may give null when nothing can be created.
 */
public interface InstanceFactory {
    Instance create();
}
