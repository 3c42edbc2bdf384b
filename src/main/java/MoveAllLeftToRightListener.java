import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveAllLeftToRightListener implements ActionListener{
 final ErrorButtonPanel jp;

 MoveAllLeftToRightListener(ErrorButtonPanel jp){
  this.jp = jp;
 }

 public void actionPerformed(ActionEvent event){
 if ((jp.owner.leftList.getItemCount() + jp.owner.right.getItemCount()) <= ConstantsMain.MAX_NUM_LOC)
  jp.owner.moveAllLeftToRight();
 else
  jp.displayErrorMsg(decode("s4`d\u0005H/qd\u000bN(l!\u001b\u0007%j1HD=kd\u000bO3j7\r\u00075vd") + ConstantsMain.MAX_NUM_LOC);
 }
 
 private static String decode(String string){
 	char[] e = string.toCharArray();

 	for(int i = 0, len = e.length; i < len; i++) {
  		int key;
   		switch(i % 5) {
    		case 0:
     			key = 0x27;
     			break;
    		case 1:
     			key = 0x5c;
 	    		break;
    		case 2:
     			key = 0x5;
     			break;
    		case 3:
     			key = 0x44;
     			break;
    		default:
    			key = 0x68;
   		}
   		e[i] = (char)(e[i] ^ key);
  	}
  	return(new String(e));
 }
}
