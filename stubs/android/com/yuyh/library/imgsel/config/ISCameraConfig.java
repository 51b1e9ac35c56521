// Stand-in for ImageSelector's config.ISCameraConfig (com.yuyh.library.imgsel.config): the camera screen's settings.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISCameraConfig implements Serializable {

    public boolean needCrop;
    public int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;

    public static class Builder {
        private final ISCameraConfig config = new ISCameraConfig();

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        /**
         * Returns the builder's own config, not a new copy as the library builds.
         */
        public ISCameraConfig build() {
            return config;
        }
    }
}
