// Stand-in for DivKit's ExpressionResolver (com.yandex.div.json.expressions, not served here): app/ads/AdTriggerResolver only passes it along.
package fd;

public interface d_2 {
}
