// Stand-in for Firebase components' ComponentRegistrarProcessor (not served here): turns a registrar into its components.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List<?> getComponents(ComponentRegistrar registrar);
}
