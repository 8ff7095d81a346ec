/*
 * Resolves the first asset of a PBFolder, delivered through a CompletionCallback.
 */
package com.gartaro.framework.interactor;

import com.gartaro.framework.common.CompletionCallback;
import com.gartaro.framework.model.assets.PBAssetFile;
import com.gartaro.framework.model.assets.PBFolder;

public interface GetFirstImageInPBFolderInteractor {

    void execute(PBFolder album, CompletionCallback<PBAssetFile> completionCallback);
}
