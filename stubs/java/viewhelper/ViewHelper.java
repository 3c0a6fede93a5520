package viewhelper;

/**
 * Stand-in for the material library's view helper (ViewUtils) as the app's build obfuscated it:
 * only its listener interface, which BottomSheetBehavior's callback implements.
 */
public class ViewHelper {
    public interface Listener {
    }
}
