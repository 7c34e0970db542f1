// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its companion, id.ContainerDefaults, which app/player's validators read.
package id;

public final class ContainerSpec {
    public static final ContainerDefaults Companion = ContainerDefaults.INSTANCE;

    private ContainerSpec() {
    }
}
