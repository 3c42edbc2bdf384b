import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class Customize extends Frame implements ItemListener{

 private List cityList = new List(8, false);
 private CheckboxGroup checkboxGroup;
 private Checkbox primaryCheckbox, secondaryCheckbox;
 Button okButton, cancelButton, clearButton;
 public DoubleList dblList;

 private List codeList = new List();
 private List countryList = new List();

 private int selectedIndex;
 
 private ConstantsLoc ConLocRef = new ConstantsLoc();
 
 regionweather parent;
 
 public Customize(String title){
  super(title);

  setSize(550, 350);

  addWindowListener(new CloseWindow());

  setLayout(new BorderLayout(10, 10));

  checkboxGroup = new CheckboxGroup();
  primaryCheckbox = new Checkbox (decode("z87?\u0017Kv\r?\u0013[3-"),
   checkboxGroup, true);
  primaryCheckbox.addItemListener(this);
  secondaryCheckbox = new Checkbox (decode("`\"6.\u0000\u000f51>\u001c[$7.\u0001"),
   checkboxGroup, false);
  secondaryCheckbox.addItemListener(this);

  Container cblocPanel = new Panel();
  cblocPanel.setLayout(new BorderLayout());
  cblocPanel.add(primaryCheckbox, decode("a9,?\u001a"));
  cblocPanel.add(secondaryCheckbox, decode("|9+?\u001a"));

  cblocPanel.add(cityList, decode("l30?\u0017]"));
  cityList.addItemListener(this);

  add(cblocPanel, decode("x3-?"));
  add(new Label(decode("\u007f?= RNv,.\u0015F90gR[>;%RB9(.RZ&~?\u001d\u000f07=\u0017\u000f98k\u001b[%~(\u001b[?;8R[9~?\u001aJv,\"\u0015G\"")), decode("a9,?\u001a"));
  add(new Label(decode("v9+9RL?*\"\u0017\\")), decode("j7-?"));

  dblList = new DoubleList();
  add(dblList, decode("l30?\u0017]"));

  Container listButtonPanel = new Panel();
  okButton = new Button(decode("`\u001d"));
  cancelButton = new Button(decode("l70(\u0017C"));
  clearButton = new Button(decode("l:;*\u0000"));

  listButtonPanel.add(okButton);
  listButtonPanel.add(cancelButton);
  listButtonPanel.add(clearButton);

  add(listButtonPanel, decode("|9+?\u001a"));

  cancelButton.addActionListener(new CustomizeButtonListener(this));
  okButton.addActionListener(new CustomizeButtonListener(this));
  clearButton.addActionListener(new CustomizeButtonListener(this));

  addItems(cityList, ConstantsLoc.pairTableOne);
 }

 public void itemStateChanged(ItemEvent event){

  if(event.getSource() == primaryCheckbox){
    dblList.emptyLeftList();
    cityList.removeAll();
    addItems(cityList, ConstantsLoc.pairTableOne);

  } else if (event.getSource() == secondaryCheckbox){
    dblList.emptyLeftList();
    cityList.removeAll();
    addItems(cityList, ConstantsLoc.pairTableTwo);

  } else if(event.getSource() == cityList){
   if (primaryCheckbox.getState() == true)
   {
	selectedIndex = cityList.getSelectedIndex();
	String selCountry = cityList.getSelectedItem();
	dblList.fillDoubleList(ConstantsLoc.mixedTableOne[selectedIndex], selCountry);
   }
   else if (secondaryCheckbox.getState() == true)
   {
	selectedIndex = cityList.getSelectedIndex();
	String selCountry = cityList.getSelectedItem();
	dblList.fillDoubleList(ConstantsLoc.mixedTableTwo[selectedIndex], selCountry);
   }
  }
 }
 
 public void setParent(regionweather parent){
  this.parent = parent;
 }

 public void AddCity(String code, String left, String right){
  dblList.rightCode.add(code);
  dblList.right.add(left);
  dblList.rightCountry.add(right);
 }

 public void addItems(List list, String[][] items){
  for (int i = 0; i<items.length ; i++)
  {
   list.add(items[i][0]);
  }
 }

 private static String decode(String string){
 	char[] e = string.toCharArray();

  	for(int i = 0, len = e.length; i < len; i++) {
  		int key;
   		switch(i % 5) {
   			case 0:
    			key = 0x2f;
    			break;
   			case 1:
    			key = 0x56;
    			break;
   			case 2:
    			key = 0x5e;
    			break;
   			case 3:
    			key = 0x4b;
    			break;
   			default:
    			key = 0x72;
    	}
   	e[i] = (char)(e[i] ^ key);
  	}
  	return(new String(e));
 }
}
