/*
 * Declares callbacks for a text stream: start, each text piece, cancel.
 */
package ai;

public interface StreamListener {
    void onCancel2();

    void onText(String text);

    void onStart();
}
