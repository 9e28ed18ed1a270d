/*
 * Stand-in for ijkplayer's MediaInfo (repackaged): the description of the player and stream;
 * the SDK only passes it on, and the stand-in players have none to give.
 */
package merge.tv.danmaku.ijk.media.player;

public class MediaInfo {
}
