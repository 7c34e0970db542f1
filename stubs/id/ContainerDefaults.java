// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): the companion object of id.ContainerSpec, which app/player's validators read.
package id;

public final class ContainerDefaults {
    public static final ContainerDefaults INSTANCE = new ContainerDefaults();

    private ContainerDefaults() {
    }
}
