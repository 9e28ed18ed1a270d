/*
 * Stand-in for ijkplayer's AndroidMediaPlayer (repackaged): the IMediaPlayer over the platform's
 * MediaPlayer. Works as the AbstractMediaPlayer stand-in does and, like the platform player,
 * waits for start after prepared.
 */
package merge.tv.danmaku.ijk.media.player;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
}
