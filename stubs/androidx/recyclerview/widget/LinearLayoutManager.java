// Stand-in for AndroidX LinearLayoutManager: RecyclerView's stand-in is always a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    /**
     * Keeps no state and lays out nothing, unlike AndroidX.
     */
    public LinearLayoutManager(Context context) {
    }
}
