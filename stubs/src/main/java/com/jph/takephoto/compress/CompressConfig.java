// Stand-in for TakePhoto 4.x (com.jph.takephoto): a compression setting. Compression would only
// fill the compressed path; the original path that callers read is never changed by it.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

public class CompressConfig {
    private final LubanOptions lubanOptions;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }
}
