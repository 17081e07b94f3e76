/*
 * Holds two unrelated static helpers. One saves styled-attribute data on a CoordinatorLayout,
 * using the app's coordinatorLayoutStyle attribute and no default style resource. The other turns
 * on TLS session tickets for an SSLSocket through the platform SSLSockets API.
 */
package app.codec;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dallavio.audio.R;

import javax.net.ssl.SSLSocket;

public abstract class LayoutAndSslUtil {
    public static void saveLayoutAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
