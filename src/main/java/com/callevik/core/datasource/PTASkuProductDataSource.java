/*
 * Every server fetch rewrites the cache for all product types. Each type is stored as a run of
 * numbered keys starting at 0, and reads stop at the first missing index. getProducts and refresh
 * share one executor, so their cache writes never interleave on one instance. Callers read through
 * getProducts; refresh only updates what later reads see.
 */
package com.callevik.core.datasource;

import android.os.Handler;
import android.os.Looper;

import com.callevik.core.datasource.network.PTASkuProductNetworkDataSourceImpl;
import com.callevik.core.domain.interactor.GetPTAproductsInteractor;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Products from the product server, each type's list also kept in the cache (K a String key, V a
 * PTASkuProduct), which answers when the server can't. Callbacks run on the main thread.
 */
public class PTASkuProductDataSource<K, V> implements PTASkuProductRepository {

    private final PTASkuProductNetworkDataSourceImpl networkDataSource;
    /**
     * Holds entries under key(type, i) for indices 0, 1, 2 and so on, with no gaps, so cached()
     * can read until the first gap.
     */
    private final Repository<String, PTASkuProduct> cacheDataSource;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public PTASkuProductDataSource(PTASkuProductNetworkDataSourceImpl networkDataSource, Repository<K, V> cacheDataSource) {
        this.networkDataSource = networkDataSource;
        // The cast goes through a wildcard to drop K and V. It holds only when the given
        // repository takes String keys and PTASkuProduct values, as PTASkuProductCacheDataSource
        // does.
        this.cacheDataSource = (Repository<String, PTASkuProduct>) (Repository<?, ?>) cacheDataSource;
    }

    @Override
    public void getProducts(GetPTAproductsInteractor.ProductType type, CompletionCallback<List<PTASkuProduct>> callback) {
        executor.execute(() -> {
            List<PTASkuProduct> products;
            try {
                // fetch rewrites every type's cache before this type is picked out. If the server
                // has no products of this type, the callback gets onSuccess with an empty list.
                products = ofType(fetch(), type);
            } catch (IOException e) {
                // If the cache is also empty for this type, the callback gets onError with the
                // network's exception.
                products = cached(type);
                if (products.isEmpty()) {
                    mainHandler.post(() -> callback.onError(ErrorCore.of(e)));
                    return;
                }
            }
            List<PTASkuProduct> result = products;
            mainHandler.post(() -> callback.onSuccess(result));
        });
    }

    @Override
    public void refresh() {
        executor.execute(() -> {
            try {
                fetch();
            } catch (IOException e) {
                // The cached list stays until the server answers
            }
        });
    }

    /** The server's list, which replaces each type's cached list. */
    private List<PTASkuProduct> fetch() throws IOException {
        List<PTASkuProduct> products = networkDataSource.getProducts();
        for (GetPTAproductsInteractor.ProductType type : GetPTAproductsInteractor.ProductType.values()) {
            List<PTASkuProduct> ofType = ofType(products, type);
            // The loop runs past the new list while old keys remain. If 3 BANDWIDTH products were
            // cached and the server now gives 1, i=0 stores it, i=1 and i=2 store null, which
            // removes them, and i=3 finds nothing and stops.
            for (int i = 0; i < ofType.size() || cacheDataSource.get(key(type, i)) != null; i++) {
                cacheDataSource.put(key(type, i), i < ofType.size() ? ofType.get(i) : null);
            }
        }
        return products;
    }

    private List<PTASkuProduct> cached(GetPTAproductsInteractor.ProductType type) {
        List<PTASkuProduct> products = new ArrayList<>();
        // The list's size is the next index, so this reads keys 0, 1, 2 and so on until one is
        // missing.
        for (PTASkuProduct product; (product = cacheDataSource.get(key(type, products.size()))) != null; ) {
            products.add(product);
        }
        return products;
    }

    private static List<PTASkuProduct> ofType(List<PTASkuProduct> products, GetPTAproductsInteractor.ProductType type) {
        List<PTASkuProduct> ofType = new ArrayList<>();
        for (PTASkuProduct product : products) {
            // The enum constant's name, for example SUBSCRIPTIONS, must equal the product's type
            // string exactly, including case.
            if (type.name().equals(product.getType())) {
                ofType.add(product);
            }
        }
        return ofType;
    }

    private static String key(GetPTAproductsInteractor.ProductType type, int index) {
        // For SUBSCRIPTIONS and index 2 this gives pta.products.SUBSCRIPTIONS.2.
        return "pta.products." + type.name() + "." + index;
    }
}
