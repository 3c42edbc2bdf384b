/*
 * Moves every entry from the owner's right lists back to the left ones, with no count check.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveAllRightToLeftListener implements ActionListener{
	final ErrorButtonPanel jp;

 	MoveAllRightToLeftListener(ErrorButtonPanel jp){
  		this.jp = jp;
 	}

	public void actionPerformed(ActionEvent event){
  		jp.owner.moveAllRightToLeft();
 	}
}
