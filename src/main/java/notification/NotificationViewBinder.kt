/*
 * Inflates a notification's RemoteViews content view into a real view tree and hands its root to a
 * subclass. The static inflateContentView builds a wrap-content LinearLayout, applies the
 * notification's contentView against it, then calls the binder's processContentView with the
 * result. Subclasses supply only that callback.
 */
package notification

import android.app.Notification
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

abstract class NotificationViewBinder {
    @JvmField
    var holder: TextView? = null

    abstract fun processContentView(contentView: ViewGroup)

    companion object {

        // Colors use #AARRGGBB, so 0xde (222 of 255) here gives black at about 87% opacity, and
        // 0x8a (138) below gives about 54%.
        @JvmField
        val PRIMARY_TEXT_COLOR = Color.parseColor("#de000000")
        @JvmField
        val SECONDARY_TEXT_COLOR = Color.parseColor("#8a000000")
        @JvmField
        val LIGHT_TEXT_COLOR = Color.parseColor("#b3ffffff")

        @JvmStatic
        fun inflateContentView(
            notificationViewBinder: NotificationViewBinder,
            context: Context,
            notification: Notification?
        ): Int {
            val customView = LinearLayout(context)
            customView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT
            )
            var view: View? = null
            val remoteViews = notification?.contentView
            // Both the notification and its contentView must be non-null; otherwise view stays
            // null and the else branch throws instead of returning.
            if (notification != null && remoteViews != null) {
                view = remoteViews.apply(context, customView)
            }
            if (view != null) {
                // The inflated root must be a ViewGroup or this cast throws ClassCastException
                // before the subclass callback runs.
                notificationViewBinder.processContentView(view as ViewGroup)
                // Fixed value returned to callers
                return 987654321
            } else {
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup")
            }
        }
    }
}
