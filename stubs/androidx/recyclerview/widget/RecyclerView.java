// Stand-in for androidx RecyclerView (not served here): only the members this project calls.
package androidx.recyclerview.widget;

import android.view.View;

public class RecyclerView {
    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * A null itemView is stored here, while RecyclerView's ViewHolder throws
         * IllegalArgumentException for it.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
