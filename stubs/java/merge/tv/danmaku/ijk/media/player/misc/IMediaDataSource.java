/*
 * Stand-in for ijkplayer's misc.IMediaDataSource (repackaged): a source the app feeds itself;
 * the SDK only passes it on, and the stand-in players cannot read it.
 */
package merge.tv.danmaku.ijk.media.player.misc;

public interface IMediaDataSource {
}
