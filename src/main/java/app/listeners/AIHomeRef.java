/*
 * Wraps a single AIHomeActivity reference in an immutable holder object.
 */
package app.listeners;

import com.selviro.ai.ui.AIHomeActivity;

public final class AIHomeRef {

    public final AIHomeActivity activity;

    public AIHomeRef(AIHomeActivity activity) {
        this.activity = activity;
    }
}
