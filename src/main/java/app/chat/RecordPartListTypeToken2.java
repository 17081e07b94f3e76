/*
 * A Gson type for List<RecordPartListItem>, used by RecordViewModel.saveRecord to serialise the
 * recorded parts.
 */
package app.chat;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartListTypeToken2 extends com.google.gson.reflect.TypeToken<List<RecordPartListItem>> {

}
