package app.chat;

import com.selviro.ai.data.RecordPartListItem;
import json.TypeReference;

import java.util.List;

/**
 * Same generic list type capture, used for RecordPartListItem JSON conversion.
 */
class RecordPartListTypeToken extends TypeReference<List<RecordPartListItem>> {
}
