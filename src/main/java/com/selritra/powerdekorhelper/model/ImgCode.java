/*
 * Wraps a response with a string code, a message and a nested result that carries an image string
 * and a vkey, each exposed through plain getters and setters.
 */
package com.selritra.powerdekorhelper.model;

public class ImgCode {

    private String code;
    private String message;
    private ImgCodeResult result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ImgCodeResult getResult() {
        return result;
    }

    public void setResult(ImgCodeResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so Java code can only create one from an existing ImgCode instance,
     * as outer.new ImgCodeResult().
     */
    public class ImgCodeResult {

        private String imageStr;
        private String vkey;

        public String getImageStr() {
            return imageStr;
        }

        public void setImageStr(String imageStr) {
            this.imageStr = imageStr;
        }

        public String getVkey() {
            return vkey;
        }

        public void setVkey(String vkey) {
            this.vkey = vkey;
        }
    }
}
