/*
 * Carries the List<RecordPartListItem> type for JSON conversion of record parts.
 */
package app.chat;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartListTypeToken extends com.google.gson.reflect.TypeToken<List<RecordPartListItem>> {
}
