// Stand-in for ijkplayer (no registry serves it): a subtitle cue, used only as a PlayerListener parameter type.
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
}
