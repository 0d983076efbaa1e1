/*
 * Calls Throwable.addSuppressed through reflection, so the call does nothing on runtimes whose
 * Throwable lacks that method. The nested holder looks the method up once, when that class is
 * first initialized, and addSuppressed reuses the result.
 */
package com.ixvonix.lib;

import java.lang.reflect.Method;

public class SuppressionHelper {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method addSuppressedMethod = SuppressMethodHolder.addSuppressedMethod;
            // A null method means the lookup found nothing, so suppression is skipped without
            // error.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Reflection failures, including InvocationTargetException, are rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows reflection failures unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class SuppressMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Method found = null;
            for (Method method : methods) {
                if ("addSuppressed".equals(method.getName())) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Only an overload with exactly one parameter, of type Throwable, is accepted.
                    Object firstType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Throwable.class.equals(firstType)) {
                        found = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = found;
        }
    }
}
