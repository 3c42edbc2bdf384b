/*
 * Handles the three Customize buttons: OK closes the frame and passes the three right-hand lists
 * to the parent, Cancel only closes it, and Clear empties the right side.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomizeButtonListener implements ActionListener{
 final Customize jp;

 CustomizeButtonListener(Customize jp){
  this.jp = jp;
 }

 public void actionPerformed(ActionEvent event)
 {
  if (event.getSource() == jp.okButton)
  {
   // parent must already be set through setParent, or the restart call below throws
   // NullPointerException.
   jp.dispose();
   jp.parent.restart( jp.dblList.rightCode,
    jp.dblList.right,  jp.dblList.rightCountry);
  }
  else if (event.getSource() == jp.cancelButton)
  {
   jp.dispose();
  }
  else if (event.getSource() == jp.clearButton)
  {
   jp.dblList.emptyRightList();
  }
 }
}
