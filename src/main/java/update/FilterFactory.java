/*
 * Static factory whose create method returns null on every call.
 */
package update;

public class FilterFactory {
    public static Filter create(){
        return null;
    }
}
