/*
 * Runs the applet in a TestHost frame against the stub service serving REPORTS. TestHost.await
 * polls while the applet's thread moves through the cities and report items. The tests cover label
 * mode and image mode, parameter parsing and colour and style names. They also cover a service
 * that is down, a city the service doesn't know, and stopping the thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class RegionWeatherTest {
    @Test
    void labelModeShowsEachCityAndItsReport() throws Exception {
        TestHost host = new TestHost(TestHost.REPORTS);
        // SHOWBGIM false selects label mode.
        regionweather applet = host.applet("SHOWBGIM", "false", "CUST", "true", "DELAY", "100");
        try {
            // Before start, the city label holds the loading text.
            assertEquals("Loading the weather...", applet.cityLabel.getText());
            applet.start();
            TestHost.await(() -> applet.cityLabel.getText().equals("Birmingham") && applet.dayLabel.getText().equals("Temperature"));
            assertEquals("Alabama", applet.stateLabel.getText());
            assertEquals("Updated: 10 AM", applet.updateLabel.getText());
            assertEquals("50 F", applet.conditionLabel.getText());
            // The icon named in Birmingham's report is loaded from the service through
            // TestHost.getImage.
            assertEquals(48, applet.weatherImage.getWidth(null));
            // Anchorage's line has no items, so each item is answered No report. Meanwhile the
            // city label shows the city with its region.
            TestHost.await(() -> applet.stateLabel.getText().equals("No report available"));
            assertEquals("Anchorage, Alaska", applet.cityLabel.getText());

            applet.button.dispatchEvent(new ActionEvent(applet.button, ActionEvent.ACTION_PERFORMED, ""));
            assertTrue(applet.customize.isVisible());
        } finally {
            host.close(applet);
        }
    }

    @Test
    void imageModeDrawsTheReportAndItsButtonOpensCustomize() throws Exception {
        TestHost host = new TestHost(TestHost.REPORTS);
        // Without SHOWBGIM false, the report is drawn over the background image, and the drawn
        // button stands in for the AWT button.
        regionweather applet = host.applet("CUST", "true", "DELAY", "100",
                "BGIMGNAME", "images/background.png", "BUTTONIMGNAME", "images/button.png");
        try {
            applet.start();
            // Wind is the last item of Birmingham's report, so by then city, update time and
            // weather are all set.
            TestHost.await(() -> "Wind".equals(applet.condition));
            assertEquals("Birmingham, Alabama", applet.city);
            assertEquals("Updated: 10 AM", applet.updateTime);
            assertEquals("N 5 mph", applet.weather);
            assertEquals(300, applet.backgroundImage.getWidth(null));
            assertTrue(TestHost.messages.isEmpty());

            // One pixel left of BUTTON_LOC_X misses the button; five pixels inside it opens the
            // dialog.
            applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, 0, 0,
                    applet.BUTTON_LOC_X - 1, applet.BUTTON_LOC_Y + 5, 1, false));
            assertFalse(applet.customize.isVisible());
            applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, 0, 0,
                    applet.BUTTON_LOC_X + 5, applet.BUTTON_LOC_Y + 5, 1, false));
            assertTrue(applet.customize.isVisible());
        } finally {
            host.close(applet);
        }
    }

    @Test
    void parametersReachTheirFieldsAndABadValueGivesTheMessage() throws Exception {
        TestHost host = new TestHost(TestHost.REPORTS);
        // "big" cannot be parsed as a number, so FONTSIZE keeps 9. Exactly one message names the
        // exception and the field, while the other parameters still reach their fields.
        regionweather applet = host.applet("SHOWBGIM", "false", "DELAY", "250", "FONTNAME", "Serif",
                "FONTSTYLE_STR", "italic", "FONTSIZE", "big");
        try {
            assertFalse(applet.SHOWBGIM);
            assertEquals(250, applet.DELAY);
            assertEquals("Serif", applet.FONTNAME);
            assertEquals(9, applet.FONTSIZE);
            assertEquals(1, TestHost.messages.size());
            assertTrue(TestHost.messages.get(0).startsWith("Bad parameter: java.lang.NumberFormatException"));
            assertTrue(TestHost.messages.get(0).endsWith(" in public int regionweather.FONTSIZE"));
            assertEquals(Font.ITALIC, applet.font.getStyle());
        } finally {
            host.close(applet);
        }
    }

    @Test
    void colourAndFontStyleNames() throws Exception {
        // parseColorName is called without init. AWT's Color has no purple constant, and purple is
        // expected to give black.
        regionweather applet = new regionweather();
        String[] names = {"red", "green", "blue", "yellow", "orange", "white", "lightGray", "gray", "darkGray",
            "black", "cyan", "magenta", "pink", "purple"};
        Color[] colours = {Color.red, Color.green, Color.blue, Color.yellow, Color.orange, Color.white, Color.lightGray,
            Color.gray, Color.darkGray, Color.black, Color.cyan, Color.magenta, Color.pink, Color.black};
        for (int i = 0; i < names.length; i++) assertEquals(colours[i], applet.parseColorName(names[i]), names[i]);

        String[] styles = {"bold", "italic", "bolditalic", "plain"};
        int[] fontStyles = {Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC, Font.BOLD};
        for (int i = 0; i < styles.length; i++) {
            // A fresh host and applet are needed for each style, because the style is read from
            // the parameters during init. The host is closed before the check.
            TestHost host = new TestHost(TestHost.REPORTS);
            regionweather styled = host.applet("SHOWBGIM", "false", "FONTSTYLE_STR", styles[i]);
            host.close(styled);
            assertEquals(fontStyles[i], styled.font.getStyle(), styles[i]);
        }
    }

    @Test
    void aServiceThatIsDownGivesTheMessageBox() throws Exception {
        TestHost host = new TestHost(TestHost.REPORTS);
        // The service is stopped before init, so its first query fails with a refused connection.
        // That gives one message and no cities.
        host.service.stop(0);
        regionweather applet = host.applet("SHOWBGIM", "false");
        host.close(applet);
        assertEquals(1, TestHost.messages.size());
        assertTrue(TestHost.messages.get(0).startsWith("Error: java.net.ConnectException"));
        assertEquals(0, applet.cityCount);
    }

    @Test
    void anUnknownLoneCityIsReportedAndTheServiceListTakesItsPlace() throws Exception {
        // The first file holds only Austin. It is overwritten before start, and the stub reads its
        // file on each query. After the unknown-city message, the service's list of the new file's
        // two cities takes over.
        TestHost host = new TestHost("TX2:Austin, Texas|time=9 AM|Temperature=70 F\n");
        regionweather applet = host.applet("SHOWBGIM", "false", "DELAY", "100");
        try {
            Files.writeString(host.data, TestHost.REPORTS);
            applet.start();
            TestHost.await(() -> applet.cityLabel.getText().equals("Birmingham"));
            assertEquals("[Unknown city: Austin, Texas]", TestHost.messages.toString());
            assertEquals(2, applet.cityCount);
        } finally {
            host.close(applet);
        }
    }

    @Test
    void stopEndsTheThread() throws Exception {
        TestHost host = new TestHost(TestHost.REPORTS);
        regionweather applet = host.applet("SHOWBGIM", "false", "DELAY", "100");
        applet.start();
        // The thread is kept before stop, so the join can still reach it whatever stop does to the
        // field.
        Thread thread = applet.thread;
        TestHost.await(() -> applet.cityLabel.getText().equals("Birmingham"));
        applet.stop();
        thread.join(5000);
        assertFalse(thread.isAlive());
        host.close(applet);
    }
}
