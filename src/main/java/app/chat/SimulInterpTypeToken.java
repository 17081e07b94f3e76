/*
 * Subclassing TypeToken keeps the generic type, so getType() returns List<SimulInterpListItem>.
 */
package app.chat;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

class SimulInterpTypeToken extends com.google.gson.reflect.TypeToken<List<SimulInterpListItem>> {

}
