/*
 * Immutable holder for the folder that downloads are written to, fixed at construction and only
 * read back afterwards.
 */
package com.gartaro.framework.model.config;

import java.io.File;

public class DownloadConfiguration {

    private final File destinationFolder;

    public DownloadConfiguration(File destinationFolder) {
        this.destinationFolder = destinationFolder;
    }

    public File getDestinationFolder() {
        return this.destinationFolder;
    }
}
