/*
 * Canvas that shows one image at a time. refresh blocks until the image loads, resizes the canvas
 * to fit it and then repaints; both paint and update draw the image over a light gray rectangle of
 * its size.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class ImageCanvas extends Canvas{
 private Image image;

 public void paint (Graphics g){
  update(g);
 }

 /**
  * waitForID blocks the calling thread until every image under ID 0 in the tracker has loaded.
  */
 private void loadImage(Image newImage, MediaTracker tracker){
  this.image = newImage;
  tracker.addImage(newImage, 0);
  try {
   tracker.waitForID(0);
  }
  catch (InterruptedException e) {
   System.out.println(decode(""));
  }
  // getWidth and getHeight return -1 while the size is still unknown, for example after an
  // interrupted wait.
  setSize(image.getWidth(null), image.getHeight(null));
 }

 public void update(Graphics g){
  if (image != null){
   g.setColor(Color.lightGray);
   g.fillRect(0, 0, image.getWidth(null), image.getHeight(null));
   g.drawImage(image, 0, 0, this);
  }
 }

 public void refresh(Image img, MediaTracker mediaTracker){
  // A null image leaves the current picture and size unchanged.
  if (img != null) {
   loadImage(img, mediaTracker);
   repaint();
  }
 }

 private static String decode(String string){
 	char[] e = string.toCharArray();

  	for(int i = 0, len = e.length; i < len; i++) {
  		int key;
   		switch(i % 5) {
   			case 0:
    			key = 0x37;
    			break;
    		case 1:
    			key = 0xf;
    			break;
   			case 2:
    			key = 0x18;
    			break;
   			case 3:
    			key = 0x27;
    			break;
   			default:
    			key = 0x35;
    	}
   	e[i] = (char)(e[i] ^ key);
  	}
  	return(new String(e));
 }
}
