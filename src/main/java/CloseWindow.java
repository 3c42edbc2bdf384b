import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Window listener of Customize and MsgBox: the close box closes the window. */
class CloseWindow extends WindowAdapter{
 public void windowClosing(WindowEvent event){
  event.getWindow().dispose();
 }
}
