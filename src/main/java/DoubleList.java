/*
 * Two-sided city picker: the left side lists the cities of one chosen country and the right side
 * collects the picks. Each side is three lists kept index-aligned: names (shown), codes and
 * countries (hidden). Every move or clear changes all three at once, so item i of each list always
 * describes the same city. The button panel between the sides calls these move methods through its
 * listeners.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Panel;

public class DoubleList extends Panel{

 public List leftList = new List();	// List for displaying city names
 private List leftCodes = new List();
 private List leftCountries = new List();
		
 public List right = new List();
 public List rightCode = new List();
 public List rightCountry = new List();
 /**
  * Sits between the two visible lists and receives this panel, so its buttons can reach the move
  * methods.
  */
 private Panel leftPanel = new ErrorButtonPanel(this);
 
 private int selectedIndex;

 public static int sharedCounter = 0;
 
 public DoubleList(){
  GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints c = new GridBagConstraints();
  setLayout(gridbag);

  c.fill = GridBagConstraints.BOTH;
  c.weightx = 1.0;
  c.weighty = 1.0;
  gridbag.setConstraints(leftList, c);

  // The middle column stretches only vertically, so extra width goes to the two lists.
  c.fill = GridBagConstraints.VERTICAL;
  c.weightx = 0.0;
  c.weighty = 1.0;
  gridbag.setConstraints(leftPanel, c);

  c.fill = GridBagConstraints.BOTH;
  c.weightx = 1.0;
  c.weighty = 1.0;
  gridbag.setConstraints(right, c);

  add(leftList);
  add(leftPanel);
  add(right);
 }

 /**
  * Inserting at index i places the moved block ahead of any existing right-hand entries, keeping
  * its left order; for example, with right holding [C], moving [A, B] gives [A, B, C].
  */
 public void moveAllLeftToRight(){
  int numCities = leftList.getItemCount();
  for (int i = 0; i < numCities; i++){
   right.add(leftList.getItem(i), i);
   rightCode.add(leftCodes.getItem(i), i);
   rightCountry.add(leftCountries.getItem(i), i);
  }
  // Cleared only after the loop, because the loop reads by index from these lists.
  leftList.removeAll();
  leftCodes.removeAll();
  leftCountries.removeAll();
 }

 public void moveAllRightToLeft(){
  int numCities = right.getItemCount();
  for (int i = 0; i < numCities; i++){
   leftList.add(right.getItem(i), i);
   leftCodes.add(rightCode.getItem(i), i);
   leftCountries.add(rightCountry.getItem(i), i);
  }
  right.removeAll();
  rightCode.removeAll();
  rightCountry.removeAll();
 }

 /**
  * Does nothing when no left item is selected (index -1); the moved city goes to the top of the
  * right list and is selected there.
  */
 public void moveLeftToRight(){
  selectedIndex = leftList.getSelectedIndex();
  if(selectedIndex>=0){
   String curCity = leftList.getSelectedItem();
   String code = leftCodes.getItem(selectedIndex);
   String country = leftCountries.getItem(selectedIndex);
   leftList.remove(selectedIndex);
   leftCodes.remove(selectedIndex);
   leftCountries.remove(selectedIndex);
   right.add(curCity, 0);
   rightCode.add(code, 0);
   rightCountry.add(country, 0);
   right.select(0);
  }
 }

 public void moveRighttoLeft(){
  selectedIndex = right.getSelectedIndex();
  if(selectedIndex>=0){
   String curCity = right.getSelectedItem();
   String code = rightCode.getItem(selectedIndex);
   String country = rightCountry.getItem(selectedIndex);
   right.remove(selectedIndex);
   rightCode.remove(selectedIndex);
   rightCountry.remove(selectedIndex);
   leftList.add(curCity, 0);
   leftCodes.add(code, 0);
   leftCountries.add(country, 0);
   leftList.select(0);
  }
 }

 /**
  * Index 0 of pair is skipped, and each later entry is read as code|name; for example, "X1|Alpha"
  * gives code "X1" and name "Alpha". An entry without "|" gives pos -1, so substring(0, -1) throws
  * after the name has already been added.
  */
 public void fillDoubleList(String[] pair, String country){

  leftList.removeAll();
  leftCodes.removeAll();
  leftCountries.removeAll();
  	//start at one because pair is a string array that contains the cities avoiding the first element
  	for (int i = 1; i<pair.length ; i++)
  	{
   		int pos = pair[i].indexOf("|");
   		leftList.add(pair[i].substring(pos+1));
   		leftCodes.add(pair[i].substring(0,pos));
   		leftCountries.add(country);
  	}
 }

 public void emptyLeftList(){
  leftList.removeAll();
  leftCodes.removeAll();
  leftCountries.removeAll();
 }

 public void emptyRightList(){
  right.removeAll();
  rightCode.removeAll();
  rightCountry.removeAll();
 }
}
