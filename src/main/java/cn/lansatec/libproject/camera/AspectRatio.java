/*
 * Represents a width:height ratio reduced by its greatest common divisor. Every instance made
 * through of, parse, inverse or the parcel creator is interned in ratioCache, so equal reduced
 * ratios share one object. The cache is keyed first by x, then by y. matches reduces a Size the
 * same way before comparing, and compareTo orders distinct ratios by their float value.
 */
package cn.lansatec.libproject.camera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SparseArrayCompat;

/**
 * Size 比例工具类
 */
public class AspectRatio implements Comparable<AspectRatio>, Parcelable {

    public final int x;
    public final int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Euclid's algorithm, applied recursively: gcd(1920, 1080) goes to gcd(1080, 840), gcd(840,
     * 240), gcd(240, 120), gcd(120, 0), giving 120. gcd(0, 0) is 0, so of(0, 0) and matching a 0x0
     * Size throw ArithmeticException on the division.
     */
    public static int gcd(int a, int b) {
        return (b == 0) ? a : gcd(b, a % b);
    }

    /**
     * 根据宽高 计算比例
     */
    public static AspectRatio of(int x, int y) {
        // Reduces before the cache lookup so that 1920x1080 and 1280x720 both become 16:9 and
        // resolve to the same cached instance.
        int gcd = gcd(x, y);
        x /= gcd;
        y /= gcd;
        SparseArrayCompat<SparseArrayCompat<AspectRatio>> arrayMap = ratioCache;
        SparseArrayCompat<AspectRatio> sub = arrayMap.get(x);
        if (sub == null) {
            AspectRatio ratio = new AspectRatio(x, y);
            sub = new SparseArrayCompat<>();
            sub.put(y, ratio);
            arrayMap.put(x, sub);
            return ratio;
        } else {
            AspectRatio ratio = sub.get(y);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                sub.put(y, ratio);
            }
            return ratio;
        }
    }

    /**
     * 根据比例 字符串转换相对比例
     */
    public static AspectRatio parse(String s) {
        // Splits at the first colon, so "4:3" becomes of(4, 3). A missing colon or a non-integer
        // part raises IllegalArgumentException; the parse failure is kept as its cause.
        int position = s.indexOf(':');
        if (position == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s);
        }
        try {
            int x = Integer.parseInt(s.substring(0, position));
            int y = Integer.parseInt(s.substring(position + 1));
            return of(x, y);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
        }
    }

    /**
     * The size is reduced the same way of reduces its input, so a 1280x720 Size matches a 16:9
     * ratio.
     */
    public boolean matches(Size size) {
        int gcd = gcd(size.getWidth(), size.getHeight());
        int x = size.getWidth() / gcd;
        int y = size.getHeight() / gcd;
        return this.x == x && this.y == y;
    }

    public float toFloat() {
        return (float) x / y;
    }

    @Override
    public int compareTo(AspectRatio another) {
        // Returns 0 only for equal x and y. Any other pair is ordered by toFloat, so the result is
        // never 0 for distinct ratios.
        if (equals(another)) {
            return 0;
        } else if (toFloat() - another.toFloat() > 0) {
            return 1;
        }
        return -1;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    public AspectRatio inverse() {
        return AspectRatio.of(y, x);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            return x == ratio.x && y == ratio.y;
        }
        return false;
    }

    /**
     * Rotates x by 16 bits so x and y fall into separate halves of the hash; 16:9 hashes to (16 <<
     * 16) ^ 9.
     */
    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    /**
     * Static cache shared by all callers of of. The outer key is the reduced x and the inner key
     * is the reduced y; entries are added and never removed.
     */
    public static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> ratioCache = new SparseArrayCompat<>(16);

    public static final Parcelable.Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            // Reads x then y, the same order writeToParcel writes them. Going through of returns
            // the cached instance instead of a new one.
            return AspectRatio.of(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
    }
}
