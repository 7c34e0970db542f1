// Stand-in for an unidentified SDK interface (not served here) that app/player/TypeDispatcher implements; no method of it is known.
package text;

public interface TextAppender {
}
