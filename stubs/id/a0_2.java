// Stand-in for DivKit's DivBase (com.yandex.div2, not served here): what every div model has; here, its id.
package id;

public interface a0_2 {
    String getId();
}
