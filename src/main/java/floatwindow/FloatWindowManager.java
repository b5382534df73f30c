package floatwindow;

public class FloatWindowManager {
}
