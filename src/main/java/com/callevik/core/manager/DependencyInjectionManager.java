/*
 * Builds the app's object graph once, as a lazily created singleton, and holds it for
 * notifications, purchase state, the product catalogue, the photobolt user and remote config.
 * getInstance wires it bottom-up. Gson and SharedPreferences feed the cache data sources,
 * repositories wrap those caches, the repositories feed interactors, and those interactors are
 * passed into higher ones, so each provide call needs the results of earlier ones. All three
 * caches share one SharedPreferences and one Gson, and the billing interactors share one
 * purchase-state repository. Callers fetch the finished objects through the accessors and get the
 * same instances on every call.
 */
package com.callevik.core.manager;

import android.content.SharedPreferences;

import com.gartaro.framework.service.photobolt.PhotoboltServiceManager;
import com.gartaro.framework.subscriptions.billing.Billing;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;
import com.google.gson.Gson;
import com.callevik.CalleVikApp;
import com.callevik.core.datasource.BillingDataSource;
import com.callevik.core.datasource.NotificationDataSource;
import com.callevik.core.datasource.NotificationRepository;
import com.callevik.core.datasource.PTASkuProductDataSource;
import com.callevik.core.datasource.PTASkuProductRepository;
import com.callevik.core.datasource.Repository;
import com.callevik.core.datasource.cache.BillingCacheDataSource;
import com.callevik.core.datasource.cache.NotificationCacheDataSourceImpl;
import com.callevik.core.datasource.cache.PTASkuProductCacheDataSource;
import com.callevik.core.datasource.network.NotificationNetworkDataSourceImpl;
import com.callevik.core.datasource.network.PTASkuProductNetworkDataSourceImpl;
import com.callevik.core.datasource.network.server.CallevikServerApi;
import com.callevik.core.datasource.network.server.services.RemoteConfigApiService;
import com.callevik.core.domain.interactor.GetPTAproductsInteractor;
import com.callevik.core.domain.interactor.RefreshPTAproductsInteractor;
import com.callevik.core.domain.interactor.billing.GetPurchaseStateInteractor;
import com.callevik.core.domain.interactor.billing.InvalidatePurchaseStateInteractor;
import com.callevik.core.domain.interactor.billing.IsMigratedPurchasesInteractor;
import com.callevik.core.domain.interactor.billing.IsProPurchaseInteractor;
import com.callevik.core.domain.interactor.billing.IsSubscribedUserInteractor;
import com.callevik.core.domain.interactor.billing.MigratePurchasesInteractor;
import com.callevik.core.domain.interactor.billing.PurchaseProductInteractor;
import com.callevik.core.domain.interactor.billing.UpdatePurchaseStateInteractor;
import com.callevik.core.domain.interactor.billing.ValidateBandwidthBoughtInteractor;
import com.callevik.core.domain.interactor.billing.ValidateCurrentPurchasesInteractor;
import com.callevik.core.domain.interactor.photobolt.GetUserInteractor;
import com.callevik.core.helper.DateHelper;
import com.callevik.core.model.PurchaseState;
import com.callevik.preference.PTAPreferences;
import com.callevik.util.GsonFactory;

public class DependencyInjectionManager {
    /**
     * Null until getInstance first runs; getInstance is the only place that assigns it.
     */
    private static DependencyInjectionManager instance;

    /**
     * Every field is final and set once by the private constructor from objects getInstance has
     * already wired, so these are the shared instances the accessors hand out.
     */
    private final NotificationRepository notificationRepository;
    private final IsMigratedPurchasesInteractor isMigratedPurchasesInteractor;
    private final MigratePurchasesInteractor migratePurchasesInteractor;
    private final GetPurchaseStateInteractor getPurchaseStateInteractor;
    private final IsProPurchaseInteractor isProPurchaseInteractor;
    private final ValidateCurrentPurchasesInteractor validateCurrentPurchasesInteractor;
    private final InvalidatePurchaseStateInteractor invalidatePurchaseStateInteractor;
    private final PurchaseProductInteractor purchaseProductInteractor;
    private final IsSubscribedUserInteractor isSubscribedUserInteractor;
    private final GetUserInteractor getUserInteractor;
    private final ValidateBandwidthBoughtInteractor validateBandwidthBoughtInteractor;
    private final GetPTAproductsInteractor getPTAproductsInteractor;
    private final RefreshPTAproductsInteractor refreshPTAproductsInteractor;
    /**
     * Comes from the CallevikServerApi built inside getInstance, not from the ones built by the
     * notification or product provide methods.
     */
    private final RemoteConfigApiService remoteConfigApiService;

    /**
     * Private, so the graph can only come from getInstance. It stores its arguments without
     * checking or building anything, so all wiring order lives in getInstance.
     */
    private DependencyInjectionManager(NotificationRepository notificationRepository,
                                       IsMigratedPurchasesInteractor isMigratedPurchasesInteractor,
                                       MigratePurchasesInteractor migratePurchasesInteractor,
                                       GetPurchaseStateInteractor getPurchaseStateInteractor,
                                       IsProPurchaseInteractor isProPurchaseInteractor,
                                       ValidateCurrentPurchasesInteractor validateCurrentPurchasesInteractor,
                                       InvalidatePurchaseStateInteractor invalidatePurchaseStateInteractor,
                                       PurchaseProductInteractor purchaseProductInteractor,
                                       IsSubscribedUserInteractor isSubscribedUserInteractor,
                                       GetUserInteractor getUserInteractor,
                                       ValidateBandwidthBoughtInteractor validateBandwidthBoughtInteractor,
                                       GetPTAproductsInteractor getPTAproductsInteractor,
                                       RefreshPTAproductsInteractor refreshPTAproductsInteractor,
                                       RemoteConfigApiService remoteConfigApiService) {
        this.notificationRepository = notificationRepository;
        this.isMigratedPurchasesInteractor = isMigratedPurchasesInteractor;
        this.migratePurchasesInteractor = migratePurchasesInteractor;
        this.getPurchaseStateInteractor = getPurchaseStateInteractor;
        this.isProPurchaseInteractor = isProPurchaseInteractor;
        this.validateCurrentPurchasesInteractor = validateCurrentPurchasesInteractor;
        this.invalidatePurchaseStateInteractor = invalidatePurchaseStateInteractor;
        this.purchaseProductInteractor = purchaseProductInteractor;
        this.isSubscribedUserInteractor = isSubscribedUserInteractor;
        this.getUserInteractor = getUserInteractor;
        this.validateBandwidthBoughtInteractor = validateBandwidthBoughtInteractor;
        this.getPTAproductsInteractor = getPTAproductsInteractor;
        this.refreshPTAproductsInteractor = refreshPTAproductsInteractor;
        this.remoteConfigApiService = remoteConfigApiService;
    }

    /**
     * Builds the whole graph on the first call and returns that same object afterwards; nothing
     * here resets it. The first call needs CalleVikApp.getInstance() to already supply
     * preferences, billing, the date helper and the framework provider.
     */
    public static DependencyInjectionManager getInstance() {
        // The null check alone decides whether to build; once instance is set, none of the
        // CalleVikApp lookups below run again.
        if (instance == null) {
            // Gson and SharedPreferences are created once here and passed into every cache data
            // source below, so the billing, product and notification caches all go through the
            // same two objects.
            final Gson gson = provideGson();
            // Taken from the mPreferences field of the same PTAPreferences that the next line
            // fetches.
            final SharedPreferences sharedPreferences = provideSharedPreferences();
            final PTAPreferences preferences = CalleVikApp.getInstance().getPreferences();
            final Billing billing = CalleVikApp.getInstance().getBilling();
            final DateHelper dateHelper = CalleVikApp.getInstance().getDateHelper();
            // The billing cache must exist before billingRepository, which wraps it. That one
            // billingRepository instance is then shared by the IsMigrated, GetPurchaseState and
            // UpdatePurchaseState interactors.
            final Repository<String, PurchaseState> cacheRepository = provideBillingCacheRepository(gson, sharedPreferences);
            final Repository<String, PurchaseState> billingRepository = provideBillingRepository(cacheRepository);
            final Repository<String, PTASkuProduct> PTASkuProductCacheRepository = providePTASkuProductCacheRepository(gson, sharedPreferences);
            // productRepository joins a network source with the product cache, and the get and
            // refresh product interactors on the next two lines both receive this same instance.
            final PTASkuProductRepository productRepository = providePTASkuProductRepository(PTASkuProductCacheRepository);
            final GetPTAproductsInteractor getPTAproductsInteractor = provideGetPTAproductsInteractor(productRepository);
            final RefreshPTAproductsInteractor refreshPTAproductsInteractor = provideRefreshPTAproductsInteractor(productRepository);
            final IsMigratedPurchasesInteractor isMigratedPurchasesInteractor = provideIsMigratedPurchasesInteractor(billingRepository);
            final GetPurchaseStateInteractor getPurchaseStateInteractor = provideGetPurchaseInteractor(billingRepository);
            // Depends on the GetPurchaseState interactor built on the line above, so that line has
            // to stay above this one.
            final IsProPurchaseInteractor isProPurchaseInteractor = provideIsProPurchaseInteractor(getPurchaseStateInteractor, preferences);
            // Not stored in a field. It is reached only through the invalidate, purchase-product
            // and validate-current-purchases interactors that receive it below.
            final UpdatePurchaseStateInteractor updatePurchaseStateInteractor = provideUpdatePurchaseStateInteractor(billingRepository);
            final InvalidatePurchaseStateInteractor invalidatePurchaseStateInteractor = provideInvalidatePurchaseInteractor(updatePurchaseStateInteractor);
            // One PhotoboltServiceManager from the framework provider is shared by the purchase,
            // validation, subscription, user and bandwidth interactors.
            final PhotoboltServiceManager photoboltServiceManager = CalleVikApp.getInstance().getPtaFrameworkProvider().getPhotoboltService();
            final PurchaseProductInteractor purchaseProductInteractor = providePurchaseProductInteractor(photoboltServiceManager, updatePurchaseStateInteractor);
            // Built after everything it takes: purchase-state reads, invalidation, billing,
            // purchasing, the product list, dates, the photobolt service and state updates.
            final ValidateCurrentPurchasesInteractor validateCurrentPurchaseInteractor = provideValidateCurrentPurchasesInteractor(getPurchaseStateInteractor, invalidatePurchaseStateInteractor, billing, purchaseProductInteractor, getPTAproductsInteractor, dateHelper, photoboltServiceManager, updatePurchaseStateInteractor);
            final IsSubscribedUserInteractor isSubscribedUserInteractor = provideIsSubPurchaseInteractor(photoboltServiceManager, getPurchaseStateInteractor, dateHelper);
            final GetUserInteractor getUserInteractor = provideGetUserInteractor(photoboltServiceManager);
            final ValidateBandwidthBoughtInteractor validateBandwidthBoughtInteractor = provideValidateBandwidthBoughtInteractor(billing, photoboltServiceManager, getPTAproductsInteractor);
            // A third CallevikServerApi, separate from the ones inside the provide methods; only
            // its remoteConfigService() result is kept.
            final CallevikServerApi serverApi = new CallevikServerApi("https://www.imageshare.example");
            // The notification repository and the migrate interactor are built inline as
            // arguments. The migrate interactor receives the same isMigrated and purchaseProduct
            // instances that are stored in the fields.
            instance = new DependencyInjectionManager(
                    provideNotificationRepository(gson, sharedPreferences),
                    isMigratedPurchasesInteractor,
                    provideMigratePurchasesInteractor(isMigratedPurchasesInteractor, purchaseProductInteractor),
                    getPurchaseStateInteractor,
                    isProPurchaseInteractor,
                    validateCurrentPurchaseInteractor,
                    invalidatePurchaseStateInteractor,
                    purchaseProductInteractor ,
                    isSubscribedUserInteractor,
                    getUserInteractor,
                    validateBandwidthBoughtInteractor,
                    getPTAproductsInteractor,
                    refreshPTAproductsInteractor,
                    serverApi.remoteConfigService()
            );

        }
        // Returns the stored graph, whose accessors hand out the objects built in the block above.
        return instance;
    }

    /**
     * getInstance passes the same productRepository to this factory and to the refresh factory
     * below, so both product interactors work on one repository.
     */
    private static GetPTAproductsInteractor provideGetPTAproductsInteractor(PTASkuProductRepository productRepository) {
        return new GetPTAproductsInteractor(productRepository);
    }

    private static RefreshPTAproductsInteractor provideRefreshPTAproductsInteractor(PTASkuProductRepository productRepository) {
        return new RefreshPTAproductsInteractor(productRepository);
    }

    /**
     * Receives the shared billing repository, the same object that GetPurchaseState reads and
     * UpdatePurchaseState writes.
     */
    private static IsMigratedPurchasesInteractor provideIsMigratedPurchasesInteractor(Repository<String, PurchaseState> billingRepository) {
        return new IsMigratedPurchasesInteractor(billingRepository);
    }

    private static MigratePurchasesInteractor provideMigratePurchasesInteractor(IsMigratedPurchasesInteractor isMigratedPurchasesInteractor, PurchaseProductInteractor purchaseProductInteractor) {
        // Billing is not a parameter here, unlike in the other factories, so this factory needs
        // CalleVikApp to be ready whenever it runs.
        return new MigratePurchasesInteractor(isMigratedPurchasesInteractor, purchaseProductInteractor, CalleVikApp.getInstance().getBilling());
    }

    private static IsProPurchaseInteractor provideIsProPurchaseInteractor(GetPurchaseStateInteractor getPurchaseStateInteractor, PTAPreferences preferences) {
        return new IsProPurchaseInteractor(getPurchaseStateInteractor, preferences);
    }

    /**
     * The factory name says IsSub, but it returns IsSubscribedUserInteractor, built from the
     * photobolt service, the stored purchase-state reader and the date helper.
     */
    private static IsSubscribedUserInteractor provideIsSubPurchaseInteractor(
            PhotoboltServiceManager service,
            GetPurchaseStateInteractor getPurchaseStateInteractor,
            DateHelper dateHelper
    ) {
        return new IsSubscribedUserInteractor(service, getPurchaseStateInteractor, dateHelper);
    }

    private static InvalidatePurchaseStateInteractor provideInvalidatePurchaseInteractor(UpdatePurchaseStateInteractor updatePurchaseStateInteractor) {
        return new InvalidatePurchaseStateInteractor(updatePurchaseStateInteractor);
    }

    /**
     * A PhotoboltServiceManager is passed where GetUserInteractor expects a Service, so the user
     * comes from that manager's getCurrentUser.
     */
    private static GetUserInteractor provideGetUserInteractor(PhotoboltServiceManager photoboltService) {
        return new GetUserInteractor(photoboltService);
    }

    /**
     * Receives the shared billing repository, so its reads see the same object that
     * UpdatePurchaseStateInteractor is given.
     */
    private static GetPurchaseStateInteractor provideGetPurchaseInteractor(Repository<String, PurchaseState> repository) {
        return new GetPurchaseStateInteractor(repository);
    }

    /**
     * Purchases go through the photobolt service, and the resulting state is written via the
     * shared update interactor.
     */
    private static PurchaseProductInteractor providePurchaseProductInteractor(PhotoboltServiceManager serviceManager, UpdatePurchaseStateInteractor updatePurchaseStateInteractor) {
        return new PurchaseProductInteractor(serviceManager, updatePurchaseStateInteractor);
    }


    /**
     * The dataSource argument is the shared billing repository, so updates go to the same object
     * that GetPurchaseState reads from.
     */
    private static UpdatePurchaseStateInteractor provideUpdatePurchaseStateInteractor(Repository<String, PurchaseState> dataSource) {
        return new UpdatePurchaseStateInteractor(dataSource);
    }

    /**
     * BillingDataSource is given only the cache repository; no network source is wired for
     * purchase state.
     */
    private static Repository<String, PurchaseState> provideBillingRepository(Repository<String, PurchaseState> cacheDataSource) {
        return new BillingDataSource<>(cacheDataSource);
    }

    /**
     * Builds its own CallevikServerApi with debug turned off and uses its productsService for the
     * network side. The repository takes the network source first and the cache second.
     */
    private static PTASkuProductRepository providePTASkuProductRepository(Repository<String, PTASkuProduct> cacheRepository) {
        final CallevikServerApi serverApi = new CallevikServerApi("https://www.imageshare.example");
        serverApi.setIsDebug(false);
        final PTASkuProductNetworkDataSourceImpl networkDataSource = new PTASkuProductNetworkDataSourceImpl(serverApi.productsService());
        final PTASkuProductRepository repository = new PTASkuProductDataSource<>(networkDataSource, cacheRepository);
        return repository;
    }

    /**
     * Both cache constructors take SharedPreferences first and Gson second, the reverse of these
     * factories' parameter order.
     */
    private static Repository<String, PurchaseState> provideBillingCacheRepository(Gson gson, SharedPreferences sharedPreferences) {
        return new BillingCacheDataSource<>(sharedPreferences, gson);
    }

    private static Repository<String, PTASkuProduct> providePTASkuProductCacheRepository(Gson gson, SharedPreferences sharedPreferences) {
        return new PTASkuProductCacheDataSource<>(sharedPreferences, gson);
    }

    /**
     * The parameter order differs from the constructor's. The products interactor moves to second
     * place, invalidation to third, and the photobolt service comes before purchaseProduct, so
     * match arguments by name when editing.
     */
    private static ValidateCurrentPurchasesInteractor provideValidateCurrentPurchasesInteractor(
            GetPurchaseStateInteractor getPurchaseStateInteractor, 
            InvalidatePurchaseStateInteractor invalidatePurchaseStateInteractor,
            Billing billing,
            PurchaseProductInteractor purchaseProductInteractor,
            GetPTAproductsInteractor getPTAproductsInteractor,
            DateHelper dateHelper,
            PhotoboltServiceManager photoboltServiceManager,
            UpdatePurchaseStateInteractor updatePurchaseStateInteractor) {
        return new ValidateCurrentPurchasesInteractor(
                getPurchaseStateInteractor,
                getPTAproductsInteractor,
                invalidatePurchaseStateInteractor, 
                billing,
                photoboltServiceManager,
                purchaseProductInteractor,
                dateHelper,
                updatePurchaseStateInteractor
        );
    }

    /**
     * GsonFactory sets the serialization rules shared by the billing, product and notification
     * caches.
     */
    private static Gson provideGson() {
        return GsonFactory.create();
    }

    /**
     * Like the product repository, this factory owns a separate CallevikServerApi with debug off.
     * It uses messageService for the network side and the shared SharedPreferences and Gson for
     * the cache.
     */
    private static NotificationRepository provideNotificationRepository(Gson gson, SharedPreferences sharedPreferences) {
        final CallevikServerApi serverApi = new CallevikServerApi("https://www.imageshare.example");
        serverApi.setIsDebug(false);
        final NotificationNetworkDataSourceImpl networkDataSource = new NotificationNetworkDataSourceImpl(serverApi.messageService());
        final NotificationCacheDataSourceImpl cacheDataSource = new NotificationCacheDataSourceImpl(sharedPreferences, gson);
        return new NotificationDataSource(networkDataSource, cacheDataSource);
    }

    /**
     * Reads the mPreferences field straight from the app's PTAPreferences, so every cache writes
     * into the store that PTAPreferences wraps.
     */
    private static SharedPreferences provideSharedPreferences() {
        return CalleVikApp.getInstance().getPreferences().mPreferences;
    }

    /**
     * Receives the same getPTAproductsInteractor instance that the validate-current-purchases
     * interactor is given.
     */
    private static ValidateBandwidthBoughtInteractor provideValidateBandwidthBoughtInteractor
            (Billing billing, PhotoboltServiceManager photoboltService, GetPTAproductsInteractor getPTAproductsInteractor) {
        return new ValidateBandwidthBoughtInteractor(billing, photoboltService, getPTAproductsInteractor);
    }
    

    /**
     * The accessors build nothing; each one returns the instance stored at construction, so
     * callers must obtain the manager through getInstance first.
     */
    public NotificationRepository notificationRepository() {
        return notificationRepository;
    }

    public IsMigratedPurchasesInteractor isMigratedPurchasesInteractor () {
        return this.isMigratedPurchasesInteractor;
    }

    public GetPTAproductsInteractor getGetPTAproductsInteractor() {
        return this.getPTAproductsInteractor;
    }

    public RefreshPTAproductsInteractor getRefreshPTAproductsInteractor() {
        return this.refreshPTAproductsInteractor;
    }

    public MigratePurchasesInteractor migratePurchasesInteractor() {
        return migratePurchasesInteractor;
    }

    /**
     * Returns the GetPurchaseStateInteractor that IsProPurchase, IsSubscribedUser and
     * ValidateCurrentPurchases were also built with.
     */
    public GetPurchaseStateInteractor getPurchaseInteractor() { return getPurchaseStateInteractor; }

    public IsProPurchaseInteractor isProPurchaseInteractor() {return isProPurchaseInteractor ; }

    /**
     * Named isSubPurchaseInteractor, but returns the IsSubscribedUserInteractor field.
     */
    public IsSubscribedUserInteractor isSubPurchaseInteractor() {return isSubscribedUserInteractor;}

    public ValidateCurrentPurchasesInteractor validateCurrentPurchasesInteractor() { return validateCurrentPurchasesInteractor; }

    public ValidateBandwidthBoughtInteractor validateBandwidthBoughtInteractor() { return validateBandwidthBoughtInteractor; }

    /**
     * The returned interactor wraps the UpdatePurchaseStateInteractor, which has no accessor of
     * its own.
     */
    public InvalidatePurchaseStateInteractor invalidatePurchaseInteractor() { return invalidatePurchaseStateInteractor; }

    public GetUserInteractor getGetUserInteractor() {return getUserInteractor; }

    public PurchaseProductInteractor purchaseProductInteractor() {return purchaseProductInteractor; }
    
    /**
     * Backed by the CallevikServerApi created in getInstance, not by either provide method.
     */
    public RemoteConfigApiService remoteConfigApiService() { return remoteConfigApiService; }
}
