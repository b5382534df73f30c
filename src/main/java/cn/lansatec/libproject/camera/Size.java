package cn.lansatec.libproject.camera;

/**
 * A width and height in pixels, such as a camera preview size.
 */
public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Parses "WIDTHxHEIGHT", e.g. "1280x720".
     *
     * @throws IllegalArgumentException when the text is not in that form
     */
    public static Size parse(String text) {
        int x = text.indexOf('x');
        if (x <= 0) {
            throw new IllegalArgumentException("Invalid size: " + text);
        }
        try {
            return new Size(Integer.parseInt(text.substring(0, x).trim()), Integer.parseInt(text.substring(x + 1).trim()));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid size: " + text, e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
