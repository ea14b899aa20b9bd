// Stand-in for an applet viewer or a browser, the host that the applet Grapheur expects. It is
// not part of the project: it only creates the applet, gives it a stub and a window, then starts
// it. Start: java -cp target/classes Visionneuse Grapheur
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class Visionneuse implements AppletStub, AppletContext {

    public static void main(String[] args) throws Exception {
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Frame cadre = new Frame(args[0]);
        cadre.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        applet.setStub(new Visionneuse());
        cadre.add(applet);
        cadre.setSize(800, 600);
        cadre.setVisible(true);
        applet.init();
        applet.start();
    }

    // AppletStub
    public boolean isActive() { return true; }

    /**
     * The document base is the working directory here, whereas a browser gives the URL of the page
     * holding the applet.
     */
    public URL getDocumentBase() {
        try {
            return new File(".").getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public URL getCodeBase() { return getDocumentBase(); }

    /**
     * Every parameter is null in this stub, whereas a browser or applet viewer returns the value
     * set in the page's applet tag.
     */
    public String getParameter(String nom) { return null; }

    public AppletContext getAppletContext() { return this; }

    public void appletResize(int largeur, int hauteur) { }

    // AppletContext
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

    public AudioClip getAudioClip(URL url) { return null; }

    public Applet getApplet(String nom) { return null; }

    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }

    public void showDocument(URL url) { }

    public void showDocument(URL url, String cible) { }

    public void showStatus(String etat) { }

    public void setStream(String cle, InputStream flux) { }

    public InputStream getStream(String cle) { return null; }

    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
