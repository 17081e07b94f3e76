package app.ai.holder;

import android.widget.PopupWindow;

/**
 * What a language list popup needs when an entry is picked: the translation screen that opened it,
 * the popup to close, the side being picked (a LanguageType) and kind, which names the screen (4
 * conversation, 5 free talk, 6 machine translation, 7 simultaneous interpretation, other voice
 * translation).
 */
public final class LangPickerHolder {
    public final Object activity;
    public final PopupWindow window;
    public final Object role;
    public final int kind;

    public LangPickerHolder(Object activity, PopupWindow window, Object role, int kind) {
        this.activity = activity;
        this.window = window;
        this.role = role;
        this.kind = kind;
    }
}
