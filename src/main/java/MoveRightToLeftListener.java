/*
 * Moves the selected right-hand city back to the top of the left lists.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveRightToLeftListener implements ActionListener{
 final ErrorButtonPanel jp;

 MoveRightToLeftListener(ErrorButtonPanel jp){
  this.jp = jp;
 }

 public void actionPerformed(ActionEvent event){
  jp.owner.moveRighttoLeft();
 }
}
