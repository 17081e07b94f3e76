package media.source;

/**
 * A source of media that loads in steps; its owner is told when it wants to load more.
 */
public interface SequentialLoader {
}
