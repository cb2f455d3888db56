import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;

/**
 * Example: makes LaunchActivity the launcher of the manifest named by the one argument
 * and prints the edited manifest.
 */
public class EditManifest {
    /**
     * Parses, edits and prints the manifest.
     *
     * @param args the path of the manifest file
     * @throws Exception if the file can't be read, parsed or written out
     */
    public static void main(final String[] args) throws Exception {
        final Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]));
        LaunchManifestEditor.editManifest(manifest);
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(manifest), new StreamResult(System.out));
    }
}
