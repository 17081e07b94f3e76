package app.chat;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

/**
 * Its getType() yields List<SimulInterpListItem>, which parseInfo uses to read the stored list
 * JSON.
 */
class SimulInterpListTypeToken extends k9.a_2<List<SimulInterpListItem>> {

}
