// Stand-in for org.devio.takephoto.model.CompressConfig: compression settings (the stand-in keeps the picture as it is).
package org.devio.takephoto.model;

import java.io.Serializable;

/**
 * Unlike the library class, no getters expose these values here, so whatever the Builder sets is
 * never read.
 */
public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
