package app.database.dao;

import android.view.View;

import app.binding.BaseBinding;

/**
 * View binding of the small two-view layouts: kind 19 dialog_icon (icon, message), kind 20
 * ai_dialog_permissions (message, title) and kind 21 item_language (area flag, language name).
 * The constructor names the two views after the layout of its kind.
 */
public final class DialogPermissionsBinding implements BaseBinding {
    public final View root;
    public final int kind;
    public View iconView;
    public View messageView;
    public View titleView;
    public View areaImage;
    public View languageText;

    public DialogPermissionsBinding(View root, View first, View second, int kind) {
        this.root = root;
        this.kind = kind;
        switch (kind) {
            case 19:
                this.iconView = first;
                this.messageView = second;
                break;
            case 20:
                this.messageView = first;
                this.titleView = second;
                break;
            default:
                this.areaImage = first;
                this.languageText = second;
                break;
        }
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
