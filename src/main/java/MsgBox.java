import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MsgBox extends Dialog implements ActionListener{
 Button okButton;
 
 MsgBox(Frame parent, String str, Point location){
  super(parent, decode("\u00162r\u0013w$%"), true);

  addWindowListener(new CloseWindow());

  setLayout(new BorderLayout());

  add(new Label(str), decode("\u00022}\u0013z3"));

  Container panel = new Panel();
  panel.setLayout(new FlowLayout());
  panel.add(okButton = new Button(decode("\u000e\u001c")));
  okButton.addActionListener(this);

  add(panel, decode("\u00128f\u0013w"));

  setLocation(location);

  pack();

  setVisible(true);
 }

 public void actionPerformed(ActionEvent event){
  if (event.getSource() == okButton)
   setVisible(false);
 }

 private static String decode(String string){
 	char[] e = string.toCharArray();

  	for(int i = 0, len = e.length; i < len; i++) {
  		int key;
   		switch(i % 5) {
   			case 0:
    			key = 0x41;
    			break;
   			case 1:
    			key = 0x57;
    			break;
   			case 2:
    			key = 0x13;
    			break;
   			case 3:
    			key = 0x67;
    			break;
   			default:
    			key = 0x1f;
    	}
   	e[i] = (char)(e[i] ^ key);
  	}
  	return(new String(e));
 }
}
