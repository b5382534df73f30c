/*
 * Request bean for a face-detect call: bizId, license and secureData strings plus a nested
 * ProductConfig. ProductConfig carries twelve string options: four check flags, each paired with a
 * mode, plus detectMask, detectOcclusion, returnCropImage and detectGender. Nothing here fills
 * defaults, so any field left unset stays null.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

public class ZetaFaceDetectBean extends BaseBean {

    public String bizId;
    public String license;
    public String secureData;
    /**
     * Null until setProductConfig is called; the bean never creates a ProductConfig of its own.
     */
    public ProductConfig productConfig;

    public String getBizId() {
        return bizId;
    }

    public String getLicense() {
        return license;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public String getSecureData() {
        return secureData;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public void setSecureData(String secureData) {
        this.secureData = secureData;
    }

    /**
     * Every option is a String, even the on/off style ones, so values are carried as text and no
     * range or format is checked here.
     */
    public static class ProductConfig {


        /**
         * Options come in check/mode pairs: injection, silent liveness, color liveness and, at the
         * end, color light.
         */
        public String checkInjection;
        public String injectionMode;
        public String checkSilentLiveness;
        public String silentLivenessMode;
        public String checkColorLiveness;
        public String colorLivenessMode;
        /**
         * These four stand alone with no matching mode field.
         */
        public String detectMask;
        public String detectOcclusion;
        public String returnCropImage;
        public String detectGender;
        public String checkColorLight;
        public String colorLightMode;

        public String getCheckColorLight() {
            return checkColorLight;
        }

        public String getCheckColorLiveness() {
            return checkColorLiveness;
        }

        public String getCheckInjection() {
            return checkInjection;
        }

        public String getCheckSilentLiveness() {
            return checkSilentLiveness;
        }

        public String getColorLightMode() {
            return colorLightMode;
        }

        public String getColorLivenessMode() {
            return colorLivenessMode;
        }

        public String getDetectGender() {
            return detectGender;
        }

        public String getDetectMask() {
            return detectMask;
        }

        public String getDetectOcclusion() {
            return detectOcclusion;
        }

        public String getInjectionMode() {
            return injectionMode;
        }

        public String getReturnCropImage() {
            return returnCropImage;
        }

        public String getSilentLivenessMode() {
            return silentLivenessMode;
        }

        public void setCheckColorLight(String checkColorLight) {
            this.checkColorLight = checkColorLight;
        }

        public void setCheckColorLiveness(String checkColorLiveness) {
            this.checkColorLiveness = checkColorLiveness;
        }

        public void setCheckInjection(String checkInjection) {
            this.checkInjection = checkInjection;
        }

        public void setCheckSilentLiveness(String checkSilentLiveness) {
            this.checkSilentLiveness = checkSilentLiveness;
        }

        public void setColorLightMode(String colorLightMode) {
            this.colorLightMode = colorLightMode;
        }

        public void setColorLivenessMode(String colorLivenessMode) {
            this.colorLivenessMode = colorLivenessMode;
        }

        public void setDetectGender(String detectGender) {
            this.detectGender = detectGender;
        }

        public void setDetectMask(String detectMask) {
            this.detectMask = detectMask;
        }

        public void setDetectOcclusion(String detectOcclusion) {
            this.detectOcclusion = detectOcclusion;
        }

        public void setInjectionMode(String injectionMode) {
            this.injectionMode = injectionMode;
        }

        public void setReturnCropImage(String returnCropImage) {
            this.returnCropImage = returnCropImage;
        }

        public void setSilentLivenessMode(String silentLivenessMode) {
            this.silentLivenessMode = silentLivenessMode;
        }
    }
}
