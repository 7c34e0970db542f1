// Stand-in for an unidentified SDK's view-holder factory (not served here; possibly Yandex/DivKit or RevenueCat UI): makes a holder for a list row.
package views;

import android.view.ViewGroup;

public interface HolderFactory {
    ItemAdapter.Holder createViewHolder(ViewGroup parent, Style style, Listener listener);

    /**
     * How a row looks; the SDK's members are not known.
     */
    interface Style {
    }

    /**
     * Told of a row's events; the SDK's members are not known.
     */
    interface Listener {
    }
}
