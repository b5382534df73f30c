/*
 * Holds the outcome of one face detection request on top of BaseResp: an overall Result status
 * block, liveness, occlusion, mask, gender, age and quality outputs, image strings, a face count
 * and a bounding box. The nested Result and Location classes are plain holders whose toString
 * methods feed the outer toString, which prints every field including the inherited retMessage and
 * retCode. Numeric fields are primitives, so any value the response lacks reads as 0 or 0.0
 * instead of null.
 */
package cn.obdavio.sdk.zallero.net.bean.resp;

public class ZetaFaceDetectResp extends BaseResp {


    /**
     * apiVersion : 1.0.0
     * httpStatus : 200
     * result : {"resultStatus":"T","resultCode":"0","resultMessage":"人脸侦测成功"}
     * transactionId : ""
     * silentLivenessResult : ""
     * colorLivenessResult : ""
     * injectionResult : ""
     * occlusionResult : ""
     * occlusionConfidence : 0.0
     * maskResult : ""
     * maskConfidence : 0.0
     * genderResult : ""
     * genderConfidence : 0.0
     * ageResult : 0
     * faceQualityScore : 0.0
     * faceImage : ""
     * faceNumber : 0
     * location : {"left":0,"top":0,"right":0,"bottom":0}
     * cropImage : ""
     * faceDetectOverallResult : ""
     */

    public String apiVersion;
    /**
     * Primitive int, unlike the string httpStatus in SecurityConfigResp; it holds whatever status
     * the response reported and is not checked against retCode.
     */
    public int httpStatus;
    /**
     * Null when absent, so check it before reading resultStatus or resultCode, which are strings
     * rather than numbers or booleans.
     */
    public Result result;
    public String transactionId;
    /**
     * silentLivenessResult, colorLivenessResult and injectionResult are independent strings;
     * faceDetectOverallResult is stored separately and nothing here derives it from them.
     */
    public String silentLivenessResult;
    public String colorLivenessResult;
    public String injectionResult;
    public String occlusionResult;
    /**
     * Each confidence double sits beside its string result with no range check, so nothing here
     * guarantees values between 0 and 1.
     */
    public double occlusionConfidence;
    public String maskResult;
    public double maskConfidence;
    public String genderResult;
    public double genderConfidence;
    /**
     * Primitive int that stays 0 when unset, so 0 cannot be told apart from a missing age.
     */
    public int ageResult;
    /**
     * Score stored as a double with no scale enforced; an unset value reads as 0.0.
     */
    public double faceQualityScore;
    /**
     * faceImage and cropImage are kept as raw strings with no decoding here; they may be large,
     * and toString includes both in full.
     */
    public String faceImage;
    /**
     * Count of detected faces as reported; nothing ties it to location, which holds a single box.
     */
    public int faceNumber;
    public Location location;
    public String cropImage;
    public String faceDetectOverallResult;

    public int getAgeResult() {
        return ageResult;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getColorLivenessResult() {
        return colorLivenessResult;
    }

    public String getCropImage() {
        return cropImage;
    }

    public String getFaceDetectOverallResult() {
        return faceDetectOverallResult;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public int getFaceNumber() {
        return faceNumber;
    }

    public double getFaceQualityScore() {
        return faceQualityScore;
    }

    public double getGenderConfidence() {
        return genderConfidence;
    }

    public String getGenderResult() {
        return genderResult;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getInjectionResult() {
        return injectionResult;
    }

    public Location getLocation() {
        return location;
    }

    public double getMaskConfidence() {
        return maskConfidence;
    }

    public String getMaskResult() {
        return maskResult;
    }

    public double getOcclusionConfidence() {
        return occlusionConfidence;
    }

    public String getOcclusionResult() {
        return occlusionResult;
    }

    public Result getResult() {
        return result;
    }

    public String getSilentLivenessResult() {
        return silentLivenessResult;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAgeResult(int ageResult) {
        this.ageResult = ageResult;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setColorLivenessResult(String colorLivenessResult) {
        this.colorLivenessResult = colorLivenessResult;
    }

    public void setCropImage(String cropImage) {
        this.cropImage = cropImage;
    }

    public void setFaceDetectOverallResult(String faceDetectOverallResult) {
        this.faceDetectOverallResult = faceDetectOverallResult;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setFaceNumber(int faceNumber) {
        this.faceNumber = faceNumber;
    }

    public void setFaceQualityScore(double faceQualityScore) {
        this.faceQualityScore = faceQualityScore;
    }

    public void setGenderConfidence(double genderConfidence) {
        this.genderConfidence = genderConfidence;
    }

    public void setGenderResult(String genderResult) {
        this.genderResult = genderResult;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setInjectionResult(String injectionResult) {
        this.injectionResult = injectionResult;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMaskConfidence(double maskConfidence) {
        this.maskConfidence = maskConfidence;
    }

    public void setMaskResult(String maskResult) {
        this.maskResult = maskResult;
    }

    public void setOcclusionConfidence(double occlusionConfidence) {
        this.occlusionConfidence = occlusionConfidence;
    }

    public void setOcclusionResult(String occlusionResult) {
        this.occlusionResult = occlusionResult;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setSilentLivenessResult(String silentLivenessResult) {
        this.silentLivenessResult = silentLivenessResult;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order; result and location go through their own
        // toString, and a null one prints as the text null.
        return "ZetaFaceDetectResp{" +
                "apiVersion='" + apiVersion + '\'' +
                ", httpStatus=" + httpStatus +
                ", result=" + result +
                ", transactionId='" + transactionId + '\'' +
                ", silentLivenessResult='" + silentLivenessResult + '\'' +
                ", colorLivenessResult='" + colorLivenessResult + '\'' +
                ", injectionResult='" + injectionResult + '\'' +
                ", occlusionResult='" + occlusionResult + '\'' +
                ", occlusionConfidence=" + occlusionConfidence +
                ", maskResult='" + maskResult + '\'' +
                ", maskConfidence=" + maskConfidence +
                ", genderResult='" + genderResult + '\'' +
                ", genderConfidence=" + genderConfidence +
                ", ageResult=" + ageResult +
                ", faceQualityScore=" + faceQualityScore +
                ", faceImage='" + faceImage + '\'' +
                ", faceNumber=" + faceNumber +
                ", location=" + location +
                ", cropImage='" + cropImage + '\'' +
                ", faceDetectOverallResult='" + faceDetectOverallResult + '\'' +
                ", retMessage='" + retMessage + '\'' +
                ", retCode=" + retCode +
                '}';
    }

    /**
     * Three-string status block whose fields this class never compares, so interpreting
     * resultStatus or resultCode is up to the caller.
     */
    public static class Result {
        /**
         * resultStatus : T
         * resultCode : 0
         * resultMessage : 人脸侦测成功
         */

        public String resultStatus;
        public String resultCode;
        public String resultMessage;

        /**
         * Getters return the stored strings, so a resultCode of "0" comes back as text and must be
         * compared with equals, not ==.
         */
        public String getResultCode() {
            return resultCode;
        }

        public String getResultMessage() {
            return resultMessage;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

        @Override
        public String toString() {
            // Used by the outer toString when result is non-null.
            return "Result{" +
                    "resultStatus='" + resultStatus + '\'' +
                    ", resultCode='" + resultCode + '\'' +
                    ", resultMessage='" + resultMessage + '\'' +
                    '}';
        }

        public void setResultStatus(String resultStatus) {
            this.resultStatus = resultStatus;
        }
    }

    /**
     * Bounding box as four ints; no check ensures left is at most right or top at most bottom, so
     * left 50 with right 10 is stored as is.
     */
    public static class Location {
        /**
         * left : 0
         * top : 0
         * right : 0
         * bottom : 0
         */

        public int left;
        public int top;
        public int right;
        public int bottom;

        /**
         * Each getter and setter touches one edge, so moving the box means updating all four
         * values, with nothing kept in sync automatically.
         */
        public int getBottom() {
            return bottom;
        }

        public int getLeft() {
            return left;
        }

        public int getRight() {
            return right;
        }

        public int getTop() {
            return top;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setTop(int top) {
            this.top = top;
        }

        @Override
        public String toString() {
            // Prints left, top, right and bottom in field order; no width or height is derived.
            return "Location{" +
                    "left=" + left +
                    ", top=" + top +
                    ", right=" + right +
                    ", bottom=" + bottom +
                    '}';
        }
    }
}
