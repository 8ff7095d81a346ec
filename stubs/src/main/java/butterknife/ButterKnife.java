// Stand-in for ButterKnife's entry point (the ButterKnife class of the butterknife library, whose AAR the registry has
// only in versions without ButterKnife 7's API), joining the two generations of generated binders the app holds:
// ButterKnife 8+'s <Class>_ViewBinding, built with the target and its source view as ButterKnife 10's bind does, and
// ButterKnife 7's <Class>$$ViewBinder with its ViewBinder and Finder below. butterknife-runtime 10.2.3 (Unbinder,
// Utils, DebouncingOnClickListener) is the real library.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {

    private static final Map<Object, Unbinder> BOUND = new WeakHashMap<>();

    private ButterKnife() {
    }

    /** ButterKnife 7's generated binder: finds the target's views in its source and sets its fields and listeners. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** How ButterKnife 7's binders find a view in their source (an activity or a view). */
    public enum Finder {
        VIEW, ACTIVITY;

        public View findRequiredView(Object source, int id, String who) {
            View view = source instanceof Activity ? ((Activity) source).findViewById(id) : ((View) source).findViewById(id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found");
            }
            return view;
        }

        /** The view as the field's type; a view of another type fails where the field is set. */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Binds with the target class's _ViewBinding, or else its $$ViewBinder. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Unbinder bind(Object target, View source) {
        Class<?> type = target.getClass();
        ClassLoader loader = type.getClassLoader();
        Unbinder unbinder;
        try {
            Class<?> binding = Class.forName(type.getName() + "_ViewBinding", true, loader);
            Constructor<?> constructor = binding.getConstructor(type, View.class);
            unbinder = (Unbinder) constructor.newInstance(target, source);
        } catch (ClassNotFoundException e) {
            try {
                ViewBinder binder = (ViewBinder) Class.forName(type.getName() + "$$ViewBinder", true, loader).getConstructor().newInstance();
                binder.bind(target instanceof Activity ? Finder.ACTIVITY : Finder.VIEW, target, target instanceof Activity ? target : source);
                unbinder = () -> binder.unbind(target);
            } catch (ReflectiveOperationException notFound) {
                throw new IllegalStateException("No view binder for " + type.getName(), notFound);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to bind views for " + type.getName(), e);
        }
        BOUND.put(target, unbinder);
        return unbinder;
    }

    /** ButterKnife 7's unbind: clears what bind set on the target. */
    public static void unbind(Object target) {
        Unbinder unbinder = BOUND.remove(target);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
