/*
 * Fetches a URI into a named file in a directory, reporting the File or an ErrorCore.
 */
package com.gartaro.framework.helper.image;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.model.error.ErrorCore;

import java.io.File;

public interface ImageDownloader {

    void download(final String uri, final String fileName, final File directory, Callback<File, ErrorCore<?>> callback);
}
