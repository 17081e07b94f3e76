package results;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Collects a signed request's answer: the "app" entries into the first list and the "static"
 * entries into the second.
 */
public final class ListCallback {
    public final List<String> appData;
    public final List<String> staticData;

    public ListCallback(List<String> appData, List<String> staticData) {
        this.appData = appData;
        this.staticData = staticData;
    }

    /** Reads {"data":{"app":[...],"static":[...]}}; returns false when the answer has another shape. */
    public boolean collect(String body) {
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            if (data == null) {
                return false;
            }
            add(data.optJSONArray("app"), appData);
            add(data.optJSONArray("static"), staticData);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static void add(JSONArray array, List<String> into) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }
}
