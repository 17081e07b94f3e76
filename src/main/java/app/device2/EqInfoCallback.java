/*
 * Result callback for loading an EQ entry: success with the entity, or failure.
 */
package app.device2;

import com.dallavio.audio.database.entity.EqInfoEntity;

public interface EqInfoCallback {
    // Handle success event.

    void onSuccess(EqInfoEntity info);

    void onFail();
}
