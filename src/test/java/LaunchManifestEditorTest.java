/*
 * Checks the manifest editor by building a two-activity manifest in memory, running the editor a
 * chosen number of times over one Document, then counting each activity's intent filters and
 * reading the action and category names.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LaunchManifestEditorTest {
    private static final String PACKAGE = "edu.illinois.cs.cs125.fall2019.mp";

    private static Document edited(final String mainName, final int runs) throws Exception {
        // The default factory is not namespace aware, so the undeclared android: prefix parses as
        // part of a plain attribute name.
        final String xml = "<manifest><application><activity android:name=\"" + mainName + "\"><intent-filter/>"
                + "</activity><activity android:name=\"" + PACKAGE + ".LaunchActivity\"><intent-filter/>"
                + "</activity></application></manifest>";
        final Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // Every run edits the same Document, so a second run sees the first run's changes.
        for (int i = 0; i < runs; i++) {
            LaunchManifestEditor.editManifest(manifest);
        }
        return manifest;
    }

    /**
     * activity is a zero-based index in document order: 0 is the main activity, 1 is
     * LaunchActivity.
     */
    private static int filters(final Document manifest, final int activity) {
        return ((Element) manifest.getElementsByTagName("activity").item(activity))
                .getElementsByTagName("intent-filter").getLength();
    }

    private static String name(final Document manifest, final String tag) {
        // item(0) takes the first element with that tag anywhere in the document.
        return ((Element) manifest.getElementsByTagName(tag).item(0)).getAttribute("android:name");
    }

    @Test
    public void launchActivityBecomesLauncher() throws Exception {
        final Document manifest = edited(PACKAGE + ".MainActivity", 1);
        assertEquals(0, filters(manifest, 0));
        assertEquals(1, filters(manifest, 1));
        assertEquals("android.intent.action.MAIN", name(manifest, "action"));
        assertEquals("android.intent.category.LAUNCHER", name(manifest, "category"));
    }

    @Test
    public void repeatedRunAndShortNames() throws Exception {
        final Document manifest = edited(".MainActivity", 2);
        assertEquals(1, filters(manifest, 1));
        // With the short name, the main activity is expected to keep its filter even after two
        // runs.
        assertEquals(1, filters(manifest, 0));
    }
}
