package androidx.lifecycle;

/**
 * ViewModelProvider.OnRequeryFactory under its shrunk name: a factory told when a kept model is
 * handed out again.
 */
public class y0_2 extends ViewModelProvider.OnRequeryFactory {
}
