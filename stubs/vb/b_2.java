// Stand-in for a StarrySky class under its shrunk name (not served by any registry) that
// playback2.PlaybackBinder's constructor creates and does not keep; nothing calls a member of it.
package vb;

public final class b_2 {
}
