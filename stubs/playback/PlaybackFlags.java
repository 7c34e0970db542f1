// Stand-in for an unidentified SDK's flags class (not served here): the default flags value that app/player/TypeDispatcher reads, none set.
package playback;

public final class PlaybackFlags {
    public static final int DEFAULT = 0;

    private PlaybackFlags() {
    }
}
