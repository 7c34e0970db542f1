// Stand-in for an unidentified SDK's list adapter (not served here): only its view holder type.
package views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter {
    private ItemAdapter() {
    }

    public abstract static class Holder extends RecyclerView.ViewHolder {
        protected Holder(View itemView) {
            super(itemView);
        }
    }
}
