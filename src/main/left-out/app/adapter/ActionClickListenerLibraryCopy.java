// Library-copy code of ActionClickListener (Banner 2.x BannerAdapter item-click lambda), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

public final class ActionClickListenerLibraryCopy {

    // The removed branch of ActionClickListener.onClick, as it stood in its switch.
    static void onClick(int kind, Object ownerValue, Object payloadValue, View view) {
        switch (kind) {
            case 8:
                BannerAdapter.a((BannerAdapter) ownerValue, (RecyclerView.ViewHolder) payloadValue, view);
                break;
        }
    }
}
