package app.chat;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

/**
 * Its getType() yields List<SimulInterpListItem> for JSON conversion.
 */
class SimulInterpTypeToken extends k9.a_2<List<SimulInterpListItem>> {

}
