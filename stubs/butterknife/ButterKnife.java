// Stand-in for ButterKnife's binder.
package butterknife;

import android.app.Activity;

public final class ButterKnife {
    public static Unbinder bind(Activity target) {
        try {
            Class<?> binding = Class.forName(target.getClass().getName() + "_ViewBinding");
            return (Unbinder) binding.getConstructors()[0].newInstance(target, target.getWindow().getDecorView());
        } catch (ClassNotFoundException e) {
            // Gives null here, where ButterKnife returns Unbinder.EMPTY.
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
