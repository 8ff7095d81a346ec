package com.callevik.core.datasource;

/**
 * Values kept under keys; put with a null value removes the key.
 */
public interface Repository<K, V> {
    V get(K key);

    void put(K key, V value);
}
