import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Modifies the Android Manifest so that LaunchActivity becomes the launcher activity:
 * the intent filter is removed from MainActivity, and LaunchActivity gets a new intent
 * filter with the MAIN action and the LAUNCHER category.
 */
public class LaunchManifestEditor {
    private static final String PACKAGE = "edu.illinois.cs.cs125.fall2019.mp";

    /**
     * Moves the launcher intent filter from MainActivity to LaunchActivity.
     *
     * @param manifest the Android Manifest Document object
     */
    public static void editManifest(final Document manifest) {
        final Element manifestElem = manifest.getDocumentElement();
        // Assumes the manifest has an application element; otherwise item(0) is null and the next
        // line throws a NullPointerException.
        final Element applicationElem = (Element) manifestElem.getElementsByTagName("application").item(0);
        final NodeList activities = applicationElem.getElementsByTagName("activity");

        // The list is live, but only intent-filter elements are removed or added, so the activity
        // indexes stay valid.
        for (int i = 0; i < activities.getLength(); i++) {
            final Element activityElem = (Element) activities.item(i);

            // Matches the literal "android:name" attribute against fully qualified names, so
            // activities declared in the short ".MainActivity" form are left alone.
            switch (activityElem.getAttribute("android:name")) {
                case PACKAGE + ".MainActivity":
                    removeIntentFilter(activityElem);
                    break;
                case PACKAGE + ".LaunchActivity":
                    // Clearing first means a repeated run still leaves a single launcher filter
                    // here.
                    removeIntentFilter(activityElem);
                    Element intentFilterElem = manifest.createElement("intent-filter");

                    Element actionElem = manifest.createElement("action");
                    actionElem.setAttribute("android:name", "android.intent.action.MAIN");
                    intentFilterElem.appendChild(actionElem);

                    Element categoryElem = manifest.createElement("category");
                    categoryElem.setAttribute("android:name", "android.intent.category.LAUNCHER");
                    intentFilterElem.appendChild(categoryElem);

                    activityElem.appendChild(intentFilterElem);
                    break;
            }
        }
    }

    /**
     * Utility function to just remove the first <intent-filter> tag encountered in an <activity>
     *
     * @param activityElem the activity Element we're looking through
     */
    private static void removeIntentFilter(final Element activityElem) {
        final NodeList intentFilters = activityElem.getElementsByTagName("intent-filter");
        if (intentFilters.getLength() > 0) {
            activityElem.removeChild(intentFilters.item(0));
        }
    }
}
