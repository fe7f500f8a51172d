// Stand-in for TakePhoto 4.x (com.jph.takephoto): the result of a pick or capture.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
