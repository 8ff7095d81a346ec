/*
 * Key-based store for T values, with single and list reads and writes, and removal.
 */
package com.gartaro.framework.common.storage;

import java.util.List;

public interface Storage<T> {
    T get(String key, Class<T> clazz);
    List<T> getAll(String key);

    boolean put(String key, T t);
    boolean putAll(String key, List<T> t);

    boolean remove(String key);
}
