package com.callevik.util;

import android.app.Activity;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * The app's open activities, oldest first; AppActivityLifecycleCallbacks keeps it up to date.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final Stack<Activity> stack = new Stack<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    synchronized void push(Activity activity) {
        stack.push(activity);
    }

    synchronized void remove(Activity activity) {
        stack.remove(activity);
    }

    /**
     * Finishes every activity above the newest one of the given class, which comes to the front.
     * Throws EmptyStackException when no such activity is open.
     */
    public synchronized void popTo(Class<? extends Activity> cls) {
        int i = stack.size() - 1;
        while (i >= 0 && !cls.isInstance(stack.get(i))) i--;
        if (i < 0) throw new EmptyStackException();
        while (stack.size() > i + 1) stack.pop().finish();
    }
}
