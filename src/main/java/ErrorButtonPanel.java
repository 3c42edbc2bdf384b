/*
 * Lays out four buttons in one column, each wired to a listener that is given this panel, so those
 * listeners can reach the DoubleList through owner. displayErrorMsg shows a message box for the
 * given text.
 */
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;

/** The buttons between the two lists of a DoubleList; they move cities between them. */
public class ErrorButtonPanel extends Panel{
 final DoubleList owner;

 ErrorButtonPanel(DoubleList owner){
  this.owner = owner;
  setLayout(new GridLayout(4, 1, 0, 5));
  addButton(">", new MoveLeftToRightListener(this));
  addButton(">>", new MoveAllLeftToRightListener(this));
  addButton("<", new MoveRightToLeftListener(this));
  addButton("<<", new MoveAllRightToLeftListener(this));
 }

 private void addButton(String label, ActionListener listener){
  Button button = new Button(label);
  button.addActionListener(listener);
  add(button);
 }

 public void displayErrorMsg(String msg){
  // getLocationOnScreen throws unless the panel is showing. The frame made only to own the box is
  // disposed once the constructor returns.
  new MsgBox(new Frame(""), msg, getLocationOnScreen()).getOwner().dispose();
 }
}
