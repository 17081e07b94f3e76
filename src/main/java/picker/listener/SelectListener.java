package picker.listener;

import java.util.ArrayList;

/**
 * Receives the files picked for sharing; handleDenied tells whether refused permissions are to be
 * handled.
 */
public interface SelectListener {
    void shareFiles(ArrayList list, boolean handleDenied);
}
