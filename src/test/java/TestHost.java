/*
 * Stands in for the applet's browser as both its stub and its context. Each instance writes the
 * given reports to a temp file and starts the stub service on a free loopback port. That URL
 * serves as both document base and code base. applet sets parameters from name-value pairs, shows
 * the applet in a frame and runs init; the test then calls start. close stops the thread, disposes
 * the windows and stops the service. A static daemon thread, shared by all instances, answers
 * every message box and records its text.
 */
import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** The applet's host in the tests: its stub and context, and the stand-in service on a free port. */
class TestHost implements AppletStub, AppletContext {
    /**
     * Each line is code:City, Region followed by item=value fields separated by "|". Anchorage has
     * no items.
     */
    static final String REPORTS = "AL1:Birmingham, Alabama|time=10 AM|icon=images/sunny.png|Temperature=50 F|Wind=N 5 mph\n"
            + "AK1:Anchorage, Alaska\n";
    /** The texts of the message boxes shown, each answered with its OK button. */
    static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    static {
        // answers each message box with its OK button until its show returns and it is disposed:
        // an answer that comes before the box's modal loop starts is given again
        Thread watcher = new Thread(() -> {
            // A weak set lets disposed boxes be collected, while each box's text is recorded only
            // once even though OK is pressed on every pass.
            Set<Window> seen = Collections.newSetFromMap(new WeakHashMap<>());
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof MsgBox && window.isDisplayable()) {
                        MsgBox box = (MsgBox) window;
                        // The message text is the box's first component.
                        if (seen.add(box)) messages.add(((Label) box.getComponent(0)).getText());
                        box.actionPerformed(new ActionEvent(box.okButton, ActionEvent.ACTION_PERFORMED, ""));
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon, the watcher doesn't keep the JVM running after the tests.
        watcher.setDaemon(true);
        watcher.start();
    }

    final Path data;
    final HttpServer service;
    final URL base;
    final Map<String, String> params = new HashMap<>();
    final Frame frame = new Frame();

    TestHost(String reports) throws IOException {
        data = Files.createTempFile("reports", ".txt");
        Files.writeString(data, reports);
        // Port 0 lets the system choose a free port, which is read back for the base URL.
        service = WeatherService.start(0, data.toFile());
        base = new URL("http://localhost:" + service.getAddress().getPort() + "/");
        // messages is static, so each host clears what earlier tests left.
        messages.clear();
    }

    /** Shows the applet in a frame with the given parameters (name, value, ...) and calls init. */
    regionweather applet(String... nameValues) {
        // Parameters are read in pairs, and an odd count throws. Values stay in the map across
        // calls on the same host.
        for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], nameValues[i + 1]);
        regionweather applet = new regionweather();
        applet.setStub(this);
        frame.add(applet);
        frame.setSize(320, 200);
        frame.setVisible(true);
        applet.setSize(300, 150);
        applet.init();
        return applet;
    }

    void close(regionweather applet) {
        // thread is null unless start ran. The Customize dialog is a window of its own and needs
        // disposing apart from the frame.
        if (applet.thread != null) applet.stop();
        applet.customize.dispose();
        frame.dispose();
        service.stop(0);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms, and throws AssertionError once 15 seconds pass without the condition
        // holding.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {}

    public AudioClip getAudioClip(URL url) { return null; }
    /**
     * Images come through the toolkit from the service's URL. The other context methods do nothing
     * or give null or empty results.
     */
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().createImage(url); }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument(URL url) {}
    public void showDocument(URL url, String target) {}
    public void showStatus(String status) {}
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
