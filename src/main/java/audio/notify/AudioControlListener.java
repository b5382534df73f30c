/*
 * Playback actions a caller implements; AudioNotificationController passes the implementation to
 * the AudioReceiver it registers.
 */
package audio.notify;

public interface AudioControlListener {

    void togglePlay();

    void close();

    void next();

    void playPrevious();

    void openDetail();
}
