/*
 * Subclassing TypeToken keeps the generic type, so Gson can parse a List<SimulInterpListItem>.
 */
package app.chat;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

class SimulInterpListTypeToken extends com.google.gson.reflect.TypeToken<List<SimulInterpListItem>> {

}
