package app.chat;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

/**
 * Keeps the full List<RecordPartListItem> type, which erasure would drop, for JSON writing.
 */
class RecordPartTypeToken extends k9.a_2<List<RecordPartListItem>> {
}
