// Stand-in for DivKit's ParsingEnvironment (com.yandex.div.json, not served here): passed to readers, which here need nothing from it.
package parsing;

/**
 * Declares no members, unlike DivKit's ParsingEnvironment, which gives readers an error logger and
 * templates.
 */
public interface ParseContext {
}
