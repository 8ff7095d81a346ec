package com.callevik.core.datasource;

/**
 * The purchase state, kept only on this device: the store is asked again by the interactors that
 * validate purchases.
 */
public class BillingDataSource<K, V> implements Repository<K, V> {

    private final Repository<K, V> cacheDataSource;

    public BillingDataSource(Repository<K, V> cacheDataSource) {
        this.cacheDataSource = cacheDataSource;
    }

    @Override
    public V get(K key) {
        return cacheDataSource.get(key);
    }

    @Override
    public void put(K key, V value) {
        cacheDataSource.put(key, value);
    }
}
