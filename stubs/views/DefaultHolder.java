// Stand-in for an unidentified SDK's default view holder (not served here): a plain row view in the parent's context, with its style and listener.
package views;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DefaultHolder extends ItemAdapter.Holder {
    public final HolderFactory.Style style;
    public final HolderFactory.Listener listener;

    public DefaultHolder(ViewGroup parent, HolderFactory.Style style, HolderFactory.Listener listener) {
        super(new FrameLayout(parent.getContext()));
        this.style = style;
        this.listener = listener;
    }
}
