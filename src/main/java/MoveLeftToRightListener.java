import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveLeftToRightListener implements ActionListener{
 final ErrorButtonPanel jp;

 MoveLeftToRightListener(ErrorButtonPanel jp){
  this.jp = jp;
 }

 public void actionPerformed(ActionEvent event){
  if (jp.owner.right.getItemCount() < ConstantsMain.MAX_NUM_LOC)
   jp.owner.moveLeftToRight();
  else
   jp.displayErrorMsg(decode("f\u0001$y\u0014]\u001a5y\u001a[\u001d(<\n\u0012\u0010.,YQ\u0008/y\u001aZ\u0006.*\u001c\u0012\u00002y") + ConstantsMain.MAX_NUM_LOC);
 }

 private static String decode(String string){
 	char[] e = string.toCharArray();

 	for(int i = 0, len = e.length; i < len; i++) {
  		int key;
   		switch(i % 5) {
        	case 0:
    			key = 0x32;
    			break;
   			case 1:
    			key = 0x69;
    			break;
   			case 2:
    			key = 0x41;
    			break;
   			case 3:
    			key = 0x59;
    			break;
   			default:
    			key = 0x79;
    	}
   		e[i] = (char)(e[i] ^ key);
  	}
  	return(new String(e));
 }
}
