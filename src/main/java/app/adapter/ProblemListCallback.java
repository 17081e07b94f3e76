package app.adapter;

/**
 * The FAQ screen's listener that ProblemAdapter holds; a click on an entry opens its question page
 * through it.
 */
public interface ProblemListCallback {
}
