package listener;

/**
 * Listener type that SpeechView accepts for its play controls. SpeechView keeps no listener and
 * calls none, so the type declares nothing.
 */
public interface OnSpeechOperationListener {
}
