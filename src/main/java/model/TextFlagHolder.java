/*
 * Plain mutable holder that pairs a text with a boolean flag, read and written through public
 * fields or accessors.
 */
package model;

public class TextFlagHolder {
    public String text;
    public boolean flag;

    public String getText() {
        return text;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setText(String text) {
        this.text = text;
    }
}
