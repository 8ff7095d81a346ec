/*
 * Implements DataSource on top of PBNetwork for PBFolder albums and PBAssetFile assets. Album
 * calls and asset listing go straight to the network, and their results pass through the inherited
 * null-tolerant notify helpers. A batch download starts on the network, fetches each asset with
 * ImageDownloader on the executor service, and then tells the network the batch is complete. A
 * batch upload runs a create, full-image, thumbnail and confirmation chain for each asset. Each
 * item's outcome settles a SettableFuture whose listener counts the settled items to choose
 * between a progress call and the single final call.
 */
package com.gartaro.framework.datasource;

import com.gartaro.framework.BaseCommonDataSource;
import com.gartaro.framework.DataSource;
import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CallbackProgress;
import com.gartaro.framework.common.thread.MainThread;
import com.gartaro.framework.helper.image.ImageDownloader;
import com.gartaro.framework.model.assets.PBAssetFile;
import com.gartaro.framework.model.assets.PBFolder;
import com.gartaro.framework.model.config.DownloadConfiguration;
import com.gartaro.framework.model.config.UploadConfiguration;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.service.photobolt.network.PBNetwork;
import com.gartaro.framework.service.photobolt.network.model.PBCreateAssetResponse;
import com.gartaro.framework.service.photobolt.network.model.PBDownloadStartResponse;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PBDataSource extends BaseCommonDataSource implements DataSource<PBFolder, PBAssetFile> {

    /**
     * Used only by download, to run each asset's ImageDownloader call; uploads call the network
     * directly.
     */
    private final ListeningExecutorService executorService;
    private final PBNetwork network;
    private final ImageDownloader imageDownloader;

    /**
     * Supplies the executor on which every per-asset future listener runs.
     */
    private MainThread mainThread;

    public PBDataSource(PBNetwork network, ImageDownloader imageDownloader, ListeningExecutorService executorService, MainThread mainThread) {
        this.network = network;
        this.imageDownloader = imageDownloader;
        this.executorService = executorService;
        this.mainThread = mainThread;
    }

    /**
     * Passes the network's folder list or error on unchanged; a null callback is allowed because
     * the notify helpers skip it.
     */
    @Override
    public void getAlbums(final Callback<List<PBFolder>, ErrorCore<?>> callback) {
        network.getAlbums(new Callback<List<PBFolder>, ErrorCore<?>>() {
            @Override
            public void onSuccess(List<PBFolder> folders) {
                notifyResult(folders, callback);
            }

            @Override
            public void onError(ErrorCore<?> errorCore) {
                notifyError(errorCore, callback);
            }
        });
    }

    /**
     * Reports the PBFolder that the network callback delivers, which shadows the argument, not the
     * argument itself.
     */
    @Override
    public void createAlbum(PBFolder folder, final Callback<PBFolder, ErrorCore<?>> callback) {
        network.createAlbum(folder, new Callback<PBFolder, ErrorCore<?>>() {
            @Override
            public void onSuccess(PBFolder folder) {
                notifyResult(folder, callback);
            }

            @Override
            public void onError(ErrorCore<?> errorCore) {
                notifyError(errorCore, callback);
            }
        });
    }

    /**
     * The Boolean from the network is passed on as is; false is given no extra meaning here.
     */
    @Override
    public void deleteAlbum(PBFolder folder, final Callback<Boolean, ErrorCore<?>> callback) {
        network.deleteAlbum(folder, new Callback<Boolean, ErrorCore<?>>() {
            @Override
            public void onSuccess(Boolean response) {
                notifyResult(response, callback);
            }

            @Override
            public void onError(ErrorCore<?> errorCore) {
                notifyError(errorCore, callback);
            }
        });
    }

    /**
     * Same pass-through as createAlbum: the caller receives the folder the network reports.
     */
    @Override
    public void verifyAlbum(PBFolder folder, final Callback<PBFolder, ErrorCore<?>> callback) {
        network.verifyAlbum(folder, new Callback<PBFolder, ErrorCore<?>>() {
            @Override
            public void onSuccess(PBFolder folder) {
                notifyResult(folder, callback);
            }

            @Override
            public void onError(ErrorCore<?> errorCore) {
                notifyError(errorCore, callback);
            }
        });
    }

    /**
     * Lists assets through network.getAssets and hands the list to the caller unchanged.
     */
    @Override
    public void getAssetsInFolder(PBFolder folder, final Callback<List<PBAssetFile>, ErrorCore<?>> callback) {
        network.getAssets(folder, new Callback<List<PBAssetFile>, ErrorCore<?>>() {
            @Override
            public void onSuccess(List<PBAssetFile> assetFiles) {
                notifyResult(assetFiles, callback);
            }

            @Override
            public void onError(ErrorCore<?> errorCore) {
                notifyError(errorCore, callback);
            }
        });
    }

    /**
     * Runs the list form on a one-element list and unwraps its result. With one asset, the list
     * form either finishes with exactly one file or calls onError, so result.get(0) always has an
     * element. Its only success makes the count 1 of 1, which completes the batch at once, so
     * onProgress is never forwarded.
     */
    @Override
    public void download(PBAssetFile photobotAssetFile, DownloadConfiguration configuration, final CallbackProgress<File, File, Throwable> callback) {
        download(Lists.newArrayList(photobotAssetFile), configuration, new CallbackProgress<List<File>, File, Throwable>() {
            @Override
            public void onFinishedWithSuccess(List<File> result) {
                if (callback != null) {
                    callback.onFinishedWithSuccess(result.get(0));
                }
            }

            @Override
            public void onProgress(File item, int current, int total) {
                if (callback != null) {
                    callback.onProgress(item, current, total);
                }
            }

            @Override
            public void onError(Throwable errorCore) {
                if (callback != null) {
                    callback.onError(errorCore);
                }
            }
        });
    }

    /**
     * Nothing is fetched unless downloadStart succeeds, and the id it returns is needed later for
     * downloadCompleted.
     */
    @Override
    public void download(final List<PBAssetFile> assetsFile, final DownloadConfiguration configuration, final CallbackProgress<List<File>, File, Throwable> callback) {
        network.downloadStart(assetsFile, new Callback<PBDownloadStartResponse, ErrorCore<?>>() {
            @Override
            public void onSuccess(final PBDownloadStartResponse downloadStartResponse) {
                // Both lists are shared by every asset's listener, and their combined size is the
                // number of settled assets that decides between progress and completion. Files are
                // added in completion order, not input order.
                final List<File> filesDownloaded = new ArrayList<>(assetsFile.size());
                final List<Throwable> errors = new ArrayList<>();
                // Once the last asset is settled, the server is told the download completed, and
                // the batch finishes with the files that succeeded whether or not it accepts that.
                final Callback<Void, ErrorCore<?>> finishWithFilesDownloaded = new Callback<Void, ErrorCore<?>>() {
                    @Override
                    public void onSuccess(Void response) {
                        if (callback != null) {
                            callback.onFinishedWithSuccess(filesDownloaded);
                        }
                    }

                    @Override
                    public void onError(ErrorCore<?> errorCore) {
                        if (callback != null) {
                            callback.onFinishedWithSuccess(filesDownloaded);
                        }
                    }
                };
                // There is no return here: with empty input the loop runs zero times, so
                // downloadCompleted is never called for an empty batch.
                if (assetsFile.isEmpty() && callback != null) {
                    callback.onFinishedWithSuccess(filesDownloaded);
                }
                for (final PBAssetFile pbAssetFile : assetsFile) {
                    // One future per asset turns the downloader's callback into a listenable
                    // result for the listener below.
                    final SettableFuture<File> settableFuture = SettableFuture.create();
                    // The loop only schedules downloads on the executor and does not wait for
                    // them.
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            imageDownloader.download(pbAssetFile.getUrl(), pbAssetFile.getFilename(), configuration.getDestinationFolder(), new Callback<File, ErrorCore<?>>() {
                                @Override
                                public void onSuccess(File file) {
                                    settableFuture.set(file);
                                }

                                @Override
                                public void onError(ErrorCore<?> errorCore) {
                                    // The ErrorCore's cause becomes the future's failure and
                                    // reaches onFailure below.
                                    settableFuture.setException(errorCore.getCause());
                                }
                            });
                        }
                    });

                    // Listeners run on the executor from mainThread.getMainThreadExecutor(), so
                    // the shared lists are updated and the caller's callbacks fire there.
                    Futures.addCallback(settableFuture, new FutureCallback<File>() {
                        @Override
                        public void onSuccess(File file) {
                            filesDownloaded.add(file);
                            // Example with 3 assets settling as success, failure, success: the
                            // first gives count 1 < 3 and onProgress(file, 1, 3); the failure
                            // gives 2 and reports nothing; the last gives 3, so downloadCompleted
                            // runs and the batch finishes with 2 files. The final settled item
                            // never produces onProgress.
                            int currentProgress = filesDownloaded.size() + errors.size();
                            if (currentProgress < assetsFile.size()) {
                                if (callback != null) {
                                    callback.onProgress(file, currentProgress, assetsFile.size());
                                }
                            } else {
                                network.downloadCompleted(downloadStartResponse.getId(), finishWithFilesDownloaded);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            errors.add(throwable);

                            // onError fires only when the last outstanding asset fails and no
                            // asset succeeded. Otherwise the batch finishes with the files that
                            // succeeded, as in onSuccess. Earlier failures are only collected.
                            int currentErrors = filesDownloaded.size() + errors.size();
                            if (currentErrors == assetsFile.size()) {
                                if (!filesDownloaded.isEmpty()) {
                                    network.downloadCompleted(downloadStartResponse.getId(), finishWithFilesDownloaded);
                                } else if (callback != null) {
                                    // An Exception is passed through; an Error is wrapped in a new
                                    // Exception that keeps only its message.
                                    if (throwable instanceof Exception) {
                                        callback.onError((Exception) throwable);
                                    } else if (throwable instanceof Error) {
                                        callback.onError(new Exception("ERROR: " + throwable.getMessage()));
                                    }
                                }
                            }
                        }
                    }, mainThread.getMainThreadExecutor());
                }
            }

            // A failed downloadStart ends the batch with the ErrorCore's cause, before any asset
            // is fetched or any progress is reported.
            @Override
            public void onError(ErrorCore<? extends Throwable> errorCore) {
                if (callback != null) {
                    callback.onError(errorCore.getCause());
                }
            }
        });
    }

    /**
     * Runs the list form on a one-element list and passes on the first string, or null if the list
     * is null or empty. With one asset the only success completes the batch, so progress is not
     * forwarded.
     */
    @Override
    public void upload(final PBAssetFile item, PBFolder folder, UploadConfiguration uploadConfiguration, final CallbackProgress<String, PBAssetFile, Throwable> callback) {
        upload(Lists.newArrayList(item), folder, uploadConfiguration, new CallbackProgress<List<String>, PBAssetFile, Throwable>() {
            @Override
            public void onFinishedWithSuccess(List<String> result) {
                if (callback != null) {
                    if (result != null && result.size() > 0) {
                        callback.onFinishedWithSuccess(result.get(0));
                    } else {
                        callback.onFinishedWithSuccess(null);
                    }
                }
            }

            @Override
            public void onProgress(PBAssetFile item, int current, int total) {
                if (callback != null) {
                    callback.onProgress(item, current, total);
                }
            }

            @Override
            public void onError(Throwable errorCore) {
                if (callback != null) {
                    callback.onError(errorCore);
                }
            }
        });
    }

    /**
     * Unlike download, there is no batch-level start or completion call and no executor: each
     * asset's network chain starts directly from this loop.
     */
    @Override
    public void upload(final List<PBAssetFile> assets, final PBFolder folder, UploadConfiguration uploadConfiguration, final CallbackProgress<List<String>, PBAssetFile, Throwable> callback) {
        // Shared by all per-asset listeners; the sum of the two sizes counts settled assets. URLs
        // are added in completion order.
        final List<String> assetUploadedUrls = new ArrayList<>(assets.size());
        final List<Throwable> errorCollection = new ArrayList<>();
        // An empty input finishes at once with the empty list, and the loop then runs zero times.
        if (assets.isEmpty() && callback != null) {
            callback.onFinishedWithSuccess(assetUploadedUrls);
        }

        for (final PBAssetFile asset : assets) {
            // Settles once per asset, either with the thumbnail URL or with the cause of the first
            // step that fails.
            final SettableFuture<String> uploadFuture = SettableFuture.create();

            // First step: the network creates the asset and returns signed requests for the full
            // image and the thumbnail, plus the created file's URI.
            network.createAsset(asset, folder, new Callback<PBCreateAssetResponse, ErrorCore<?>>() {
                @Override
                public void onSuccess(final PBCreateAssetResponse image) {
                    // The full-resolution file is built from the URI's path only; the thumbnail
                    // upload starts only after this upload succeeds.
                    final File imageFullScreenFile = new File(asset.getImageFullResolutionUri().getPath());
                    network.uploadAsset(image.getPhotoRequest().getSignedRequest(), imageFullScreenFile, new Callback<Void, ErrorCore<?>>() {
                        @Override
                        public void onSuccess(Void response) {
                            final File imageThumbFile = new File(asset.getThumbnailUri().getPath());
                            // The future resolves with the thumbnail URL only after the thumbnail
                            // upload and assetUploaded have both succeeded.
                            network.uploadAsset(image.getThumbRequest().getSignedRequest(), imageThumbFile, new Callback<Void, ErrorCore<?>>() {
                                @Override
                                public void onSuccess(Void response) {
                                    // Links the created file's URI to the folder's URI.
                                    network.assetUploaded(image.getFile().getUri(), folder.getUri(), new Callback<Void, ErrorCore<?>>() {
                                        @Override
                                        public void onSuccess(Void response) {
                                            uploadFuture.set(image.getThumbRequest().getUrl());
                                        }

                                        @Override
                                        public void onError(ErrorCore<?> errorCore) {
                                            uploadFuture.setException(errorCore.getCause());
                                        }
                                    });
                                }

                                @Override
                                public void onError(ErrorCore<?> errorCore) {
                                    uploadFuture.setException(errorCore.getCause());
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorCore<?> errorCore) {
                            uploadFuture.setException(errorCore.getCause());
                        }
                    });
                }

                @Override
                public void onError(ErrorCore<?> errorCore) {
                    // A failed create skips every upload for this asset, but the failure still
                    // counts toward the batch total.
                    uploadFuture.setException(errorCore.getCause());
                }
            });

            Futures.addCallback(uploadFuture, new FutureCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    assetUploadedUrls.add(result);

                    // Example with 3 assets that all succeed: counts 1 and 2 send onProgress with
                    // total 3, and the third calls onFinishedWithSuccess with three URLs instead
                    // of a third progress call.
                    int currentProgress = assetUploadedUrls.size() + errorCollection.size();
                    if (currentProgress < assets.size()) {
                        if (callback != null) {
                            callback.onProgress(assets.get(currentProgress - 1), currentProgress, assets.size());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFinishedWithSuccess(assetUploadedUrls);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    errorCollection.add(throwable);

                    // The outcome depends on what settles last. With 2 assets, a success then a
                    // failure gives onProgress at count 1 and onError at count 2, and the
                    // collected URL is not delivered; a failure then a success finishes with one
                    // URL.
                    int currentErrors = assetUploadedUrls.size() + errorCollection.size();
                    if (currentErrors == assets.size()) {
                        if (callback != null) {
                            if (throwable instanceof Exception) {
                                callback.onError((Exception) throwable);
                            } else if (throwable instanceof Error) {
                                callback.onError(new Exception("ERROR: " + throwable.getMessage()));
                            }
                        }
                    }
                }
            }, mainThread.getMainThreadExecutor());
        }
    }
}
