package org.fh.gw;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the module registry of an unidentified third-party SDK (not served by any
 * registry). It records the classes registered with it.
 */
public class ModuleRegistry {
    private static final List<Class<?>> registered = new ArrayList<>();

    public static void register(Class<?> clazz) {
        if (!registered.contains(clazz)) {
            registered.add(clazz);
        }
    }
}
