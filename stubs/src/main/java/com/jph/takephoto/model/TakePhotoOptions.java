// Stand-in for TakePhoto 4.x (com.jph.takephoto): pick options. Images are handed on as the
// camera or gallery gave them, so the rotation fix is only recorded.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
