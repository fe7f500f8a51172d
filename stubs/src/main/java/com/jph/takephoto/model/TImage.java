// Stand-in for TakePhoto 4.x (com.jph.takephoto): a picked or taken image file.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    // The stand-in never compresses, so there is no compressed copy.
    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
