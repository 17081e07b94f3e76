/*
 * Routes a result according to the type chosen at construction. Type 0 forwards any object to a
 * wrapped ResultListener. Type 1 passes a RequestResult to an l_2 handler. Any other type treats
 * the target as a String key into RequestRegistry's pending listeners. For keyed dispatch, the
 * listener list is taken out of the registry under its lock, and the callbacks run after the lock
 * is released.
 */
package app.media;

import java.util.ArrayList;

import callback.ResultListener;
import collection.IndexedMap;
import request.RequestRegistry;
import request.RequestResult;
import app.util.StringUtils;

public final class CallbackDispatcher implements ResultListener {
    public final int type;
    public Object target;

    /**
     * This form gives type 0 with no target, so target must be assigned before onResult is called.
     */
    public CallbackDispatcher() {
        this.type = 0;
    }

    public CallbackDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                StringUtils.checkNotNull((ResultListener) this.target, "Listener is not set.");
                ((ResultListener) this.target).onResult(obj);
                return;
            case 1:
                dispatchResult((RequestResult) obj);
                return;
            default:
                dispatchResult((RequestResult) obj);
                return;
        }
    }

    public final void dispatchResult(RequestResult result) {
        switch (this.type) {
            case 1:
                android.support.v4.media.l_2 handler = (android.support.v4.media.l_2) this.target;
                if (result == null) {
                    // A null result becomes RequestResult(-3), so the handler always receives an
                    // object.
                    result = new RequestResult(-3);
                }
                handler.E(result);
                return;
            default:
                ArrayList arrayList;
                String str = (String) this.target;
                synchronized (RequestRegistry.lock) {
                    IndexedMap map = RequestRegistry.pendingListeners;
                    arrayList = (ArrayList) map.getOrDefault(str, null);
                    if (arrayList == null) {
                        return;
                    }
                    // Removing the key means each pending listener is notified once, and a second
                    // dispatch for the same key finds nothing and returns.
                    map.remove(str);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ResultListener) arrayList.get(i)).onResult(result);
                }
                return;
        }
    }
}
