package app.chat;

import com.selviro.ai.data.RecordPartListItem;
import json.TypeReference;

import java.util.List;

/**
 * Keeps the full List<RecordPartListItem> type, which erasure would drop, for JSON writing.
 */
class RecordPartTypeToken extends TypeReference<List<RecordPartListItem>> {
}
