package app.listeners;

import java.util.EventListener;

/**
 * 空操作事件监听器
 */
public final class NoOpEventListener implements EventListener {
}
