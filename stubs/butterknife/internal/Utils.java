// Stand-in for ButterKnife's Utils.
package butterknife.internal;

import android.view.View;

public final class Utils {
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found");
        }
        // A view of the wrong type throws ClassCastException, where ButterKnife throws
        // IllegalStateException.
        return type.cast(view);
    }
}
