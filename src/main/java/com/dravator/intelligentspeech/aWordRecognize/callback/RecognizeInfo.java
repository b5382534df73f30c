package com.dravator.intelligentspeech.aWordRecognize.callback;

/**
 * One recognition event: its header and its payload, whose result is the text recognized so far
 * in the task (never null; empty when nothing was heard).
 */
public class RecognizeInfo {

    private HeaderInfo header;
    private Payload payload = new Payload();

    public HeaderInfo getHeader() {
        return header;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /** The text of a recognition event. */
    public static class Payload {

        private String result = "";

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result == null ? "" : result;
        }
    }
}
