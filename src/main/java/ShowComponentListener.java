/*
 * Action listener that shows the owner's customize component when it is hidden, and always calls
 * setVisible when regionweather's static skipFlag is set.
 */
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowComponentListener implements ActionListener {
    final regionweather owner;

    ShowComponentListener(regionweather owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Component c;

        c = this.owner.customize;
        if (regionweather.skipFlag || !c.isVisible())
            c.setVisible(true);
    }
}
