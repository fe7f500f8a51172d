// Stand-in for TakePhoto 4.x (com.jph.takephoto): the size limits of the Luban compression.
package com.jph.takephoto.model;

public class LubanOptions {
    private int maxWidth;
    private int maxHeight;

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
