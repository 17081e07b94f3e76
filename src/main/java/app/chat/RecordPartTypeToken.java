/*
 * Carries the List<RecordPartListItem> type that saveRecord serializes parts with.
 */
package app.chat;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartTypeToken extends com.google.gson.reflect.TypeToken<List<RecordPartListItem>> {
}
