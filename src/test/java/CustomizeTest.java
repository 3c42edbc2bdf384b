/*
 * Tests the Customize dialog by reaching its parts by child index rather than by name. Child 0 is
 * the region panel, whose child 1 is the second region-set checkbox and child 2 the region list.
 * Child 4 is the row of Clear, OK and Cancel buttons, and child 1 of the DoubleList is its panel
 * of move buttons. Clicks are imitated by handing item and action events straight to the
 * components. Message boxes are answered by TestHost, and their texts are read from
 * TestHost.messages.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class CustomizeTest {
    /**
     * Every helper depends on the region panel staying the dialog's first child.
     */
    private static Container regionPanel(Customize customize) {
        return (Container) customize.getComponent(0);
    }

    /** Picks region i of the region list, as a click on it does. */
    private static void pick(Customize customize, int i) {
        List regions = (List) regionPanel(customize).getComponent(2);
        regions.select(i);
        // List.select does not raise an item event in AWT, so the test calls the dialog's listener
        // itself, as a real click would.
        customize.itemStateChanged(new ItemEvent(regions, ItemEvent.ITEM_STATE_CHANGED, regions.getItem(i), ItemEvent.SELECTED));
    }

    private static void press(Container panel, String label) {
        for (Component c : panel.getComponents()) {
            // dispatchEvent delivers the action event on this thread, so the listener has finished
            // when press returns. Every button with that label is pressed.
            if (c instanceof Button && ((Button) c).getLabel().equals(label))
                c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, label));
        }
    }

    private static String items(List list) {
        return Arrays.toString(list.getItems());
    }

    @Test
    void pickingARegionOfEitherSetFillsTheLeftListWithItsCities() {
        Customize customize = new Customize("");
        List regions = (List) regionPanel(customize).getComponent(2);
        // The first region set holds 58 regions. The left list of each region must hold one fewer
        // entry than that region's row of mixedTableOne.
        assertEquals(58, regions.getItemCount());
        for (int i = 0; i < regions.getItemCount(); i++) {
            pick(customize, i);
            assertEquals(ConstantsLoc.mixedTableOne[i].length - 1, customize.dblList.leftList.getItemCount(), regions.getItem(i));
        }
        pick(customize, 0);
        assertEquals("[Birmingham, Huntsville, Mobile, Montgomery]", items(customize.dblList.leftList));
        pick(customize, 57);
        assertEquals("[Charlotte Amalie, Christiansted]", items(customize.dblList.leftList));

        // Switching to the second set empties the left list and refills the region list, so index
        // 5 now names a region of the second set.
        Checkbox second = (Checkbox) regionPanel(customize).getComponent(1);
        second.setState(true);
        customize.itemStateChanged(new ItemEvent(second, ItemEvent.ITEM_STATE_CHANGED, second, ItemEvent.SELECTED));
        assertEquals(0, customize.dblList.leftList.getItemCount());
        assertEquals("Albania", regions.getItem(0));
        pick(customize, 5);
        assertEquals("[Buenos Aires, Cordoba, Mendoza, Rosario]", items(customize.dblList.leftList));
        customize.dispose();
    }

    @Test
    void citiesMoveOneOrAllBothWaysUpToFiveAndClearEmptiesTheChoice() throws Exception {
        TestHost.messages.clear();
        Customize customize = new Customize("");
        customize.setVisible(true);
        DoubleList lists = customize.dblList;
        Container buttons = (Container) lists.getComponent(1);
        pick(customize, 0);
        press(buttons, ">>");
        assertEquals("[Birmingham, Huntsville, Mobile, Montgomery]", items(lists.right));
        // A move keeps three parallel lists in step: the city, its code and its region.
        assertEquals("[AL1, AL2, AL3, AL4]", items(lists.rightCode));
        assertEquals("[Alabama, Alabama, Alabama, Alabama]", items(lists.rightCountry));
        press(buttons, "<<");
        assertEquals(0, lists.right.getItemCount());
        assertEquals(4, lists.leftList.getItemCount());
        lists.leftList.select(2);
        press(buttons, ">");
        assertEquals("[Mobile]", items(lists.right));
        lists.right.select(0);
        press(buttons, "<");
        assertEquals(0, lists.right.getItemCount());
        // A city moved back goes to the front of the left list, so Mobile now comes before the
        // other three.
        assertEquals("[Mobile, Birmingham, Huntsville, Montgomery]", items(lists.leftList));

        // One city from region 1 plus all four of region 0 makes five, exactly the cap, so no
        // message is shown.
        pick(customize, 1);
        lists.leftList.select(0);
        press(buttons, ">");
        pick(customize, 0);
        press(buttons, ">>");
        assertEquals(5, lists.right.getItemCount());
        assertTrue(TestHost.messages.isEmpty());
        // At the cap, both the single move and the move-all are refused with one message each.
        // Region 2's five cities all stay on the left.
        pick(customize, 2);
        lists.leftList.select(0);
        press(buttons, ">");
        press(buttons, ">>");
        assertEquals(5, lists.right.getItemCount());
        assertEquals(5, lists.leftList.getItemCount());
        assertEquals("[The most cities you can choose is 5, The most cities you can choose is 5]", TestHost.messages.toString());

        press((Container) customize.getComponent(4), "Clear");
        assertEquals(0, lists.right.getItemCount());
        assertEquals(0, lists.rightCode.getItemCount());
        customize.dispose();
    }

    @Test
    void okSendsTheChosenCitiesToTheAppletAndCancelChangesNothing() throws Exception {
        // CUST true with a short DELAY lets the applet's thread turn quickly through the chosen
        // cities.
        TestHost host = new TestHost(TestHost.REPORTS);
        regionweather applet = host.applet("SHOWBGIM", "false", "CUST", "true", "DELAY", "100");
        try {
            applet.start();
            Customize customize = applet.customize;
            Container buttons = (Container) customize.getComponent(4);
            customize.setVisible(true);
            pick(customize, 0);
            press((Container) customize.dblList.getComponent(1), ">>");
            // Cancel hides the dialog and leaves the applet's city list empty, even though four
            // cities were moved across.
            press(buttons, "Cancel");
            assertFalse(customize.isVisible());
            assertEquals(0, applet.cityNames.getItemCount());

            customize.setVisible(true);
            press(buttons, "OK");
            assertFalse(customize.isVisible());
            // After OK, the four cities reach the applet's list, coded and joined as the service
            // answers them.
            TestHost.await(() -> applet.cityCount == 4);
            assertEquals("[AL1:Birmingham, Alabama, AL2:Huntsville, Alabama, AL3:Mobile, Alabama, AL4:Montgomery, Alabama]",
                    items(applet.cityList));
            // Only Birmingham has items in REPORTS. Huntsville is in the list but has no report,
            // so the service answers No report and the applet shows its own wording.
            TestHost.await(() -> applet.cityLabel.getText().equals("Huntsville, Alabama"));
            assertEquals("No report available", applet.stateLabel.getText());
            TestHost.await(() -> applet.conditionLabel.getText().equals("50 F"));
            assertEquals("Birmingham", applet.cityLabel.getText());
            assertTrue(TestHost.messages.isEmpty());
        } finally {
            host.close(applet);
        }
    }
}
