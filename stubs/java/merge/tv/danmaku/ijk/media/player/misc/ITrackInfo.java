/*
 * Stand-in for ijkplayer's misc.ITrackInfo (repackaged): one audio/video/text track of a stream;
 * the SDK only passes arrays of them on.
 */
package merge.tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
}
