import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class regionweather extends Applet implements Runnable,
								     MouseListener {

    Thread thread = null;

    String codes[] = new String[8];

    public void stop() {
	thread.stop();
	thread = null;
    }

    public boolean SHOWBGIM=true;
    public boolean CUST=false;
    public int DELAY=6578;
    public String FONTNAME=
	   decodeString("");
    public String FONTSTYLE_STR= 
	   decodeString("");
    public int FONTSIZE=9;
    public int CITY_LOC_X=2;
    public int CITY_LOC_Y=15;
    public int STATE_LOC_X=2;
    public int STATE_LOC_Y=35;
    public int UPDTIME_LOC_X=2;
    public int UPDTIME_LOC_Y=75;
    public int CONDITION_LOC_X=2;
    public int CONDITION_LOC_Y=55;
    public int BUTTON_LOC_X=180;
    public int BUTTON_LOC_Y=100;
    public String CITYSTATE_FONT_COLOR_STR=
	   decodeString("");
    public String UPDTIME_FONT_COLOR_STR=
	   decodeString("");
    public String CONDITION_FONT_COLOR_STR=
	   decodeString("");
    public String BGIMGNAME=
	   decodeString("");
    public String BUTTONIMGNAME=
	   decodeString("");
    public String TOPBGCOLOR_STR= 
	   decodeString("");

    public int LAYOUT_HGAP=60;
    public int LAYOUT_VGAP=15;

    volatile boolean pending = false;
    int cityCount = 0;
    int cityIndex = 0;
    String weather,
	   city,
	   updateTime,
	   condition;
    Font font;
    int fontStyle; 
    Server server;
    Cities cities;
    Customize customize;
    ConstantsMain constants=new ConstantsMain();
    MediaTracker tracker;
    int index;
    List cityList=new List(),
	 cityNames=new List(),
	 states=new List(),
	 conditions=new List();
    Label cityLabel,
	  stateLabel,
	  updateLabel,
	  conditionLabel, 
	  dayLabel;
    Button button;
    Font smallFont;
    Color bgColor;
    Image weatherImage=null;
    ImageCanvas imageCanvas;
    Image buffer=null,
	  backgroundImage=null,
	  buttonImage=null;
    Color cityColor,
	  updateColor,
	  conditionColor;

    // cached type of the fields that take the parameter text as it is
    private static Class parameterClass;

    // false, like the flag locals: the checks that test it run as written
    static boolean skipFlag = false;

    /** Decodes strings **/
    private static String decodeString(String s) {
        char[] ch = s.toCharArray();
        int len = ch.length;
        for (int i = 0; i < len; i++) {
	    int val = i;
            char h = ch[val];
	    switch ((val % 5)) {
		case 0 : h ^= '\"';
                break;
		case 1 : h ^= 'K';
                break;
		case 2 : h ^= 'M';
                break;
		case 3 : h ^= '<';
                break;
		default:
		   h ^= 'd';
	    }
	    ch[val] = h;
        }
        return new String(ch);
    }

    private void drawWeather(String city,
			     String updateTime,
			     String condition,
			     String weather) {
	int index=this.city.indexOf(',');
	boolean flag = false;
	String name, state;
	if(index>0) {
	    name=city.substring(0,index);
	    state=city.substring(index+2);
	    if(flag) {
		name=city;
		state=" ";
	    }
	}
	else {
	    name=city;
	    state=" ";
	}
 	Graphics g=buffer.getGraphics();

	g.fillRect(0,0,buffer.getWidth(null),buffer.getHeight(null));
	if(flag || backgroundImage != null) {
	    g.drawImage(backgroundImage,0,0,buffer.getWidth(null),
			buffer.getHeight(null),this);
	    if(flag || buttonImage != null) 
		g.drawImage(buttonImage,
			    BUTTON_LOC_X,
			    BUTTON_LOC_Y,
			    this);
	}
	synchronized(buffer) {
 	    g.setFont(font);
	    g.setColor(cityColor);
	    g.drawString(name,CITY_LOC_X,CITY_LOC_Y); 
	    g.drawString(state,STATE_LOC_X,STATE_LOC_Y);
	    g.setColor(updateColor);
	    g.drawString(updateTime,UPDTIME_LOC_X,UPDTIME_LOC_Y);
	    g.setColor(conditionColor);
	    g.drawString(condition+" "+weather,
			 CONDITION_LOC_X,CONDITION_LOC_Y);
	}
	g.dispose();
    }
     
    private void showCity(ImageCanvas imageCanvas,Image image,
			 String location,String updateTime) {
	boolean flag=false;
	int index=location.indexOf(',');
	String name, state;
	if(index>0) {
	    name=location.substring(0,index);
	    state=location.substring(index+2);
	    if(flag) {
		name=location;
		state=" ";
	    }
	}
	else {
	    name=location;
	    state=" ";
	}
	cityLabel.setText(name);
	stateLabel.setText(state);
	updateLabel.setText(updateTime);
        tracker=new MediaTracker(this);
	imageCanvas.refresh(image, tracker);
    }

    public void initializeApplet(Applet applet) {
      boolean flag=false;
      Field fld[] = applet.getClass().getFields();
      for (int i = 0 ; i < fld.length ; i++) {
	  try {
	    String param = applet.getParameter(fld[i].getName());
	    if (param != null) {
		if (!(flag || Modifier.isFinal(fld[i].getModifiers()))) {
		    Class type = fld[i].getType();
		    if (flag || type.equals(Boolean.TYPE)) {
			fld[i].setBoolean(applet, Boolean.valueOf(param).
					  booleanValue());
			if(!flag) 
			    continue;
		    }
		    if (flag || type.equals(Byte.TYPE)) {
			fld[i].setByte(applet, Byte.valueOf(param).
				       byteValue());
			if(!flag)
			    continue;
		    }
		   if (flag || type.equals(Character.TYPE)) {
		       fld[i].setChar(applet, param.charAt(0));
			if(!flag) 
			    continue;
		    }
		   if (flag || type.equals(Double.TYPE)) {
		       fld[i].setDouble(applet,Double.valueOf(param).
					 doubleValue());
			if(!flag)
			    continue;
		    }
		   if (flag || type.equals(Float.TYPE)) {
			fld[i].setFloat(applet,Float.valueOf(param).
					 floatValue());
			if(!flag)
			    continue;
		    }
		   if (flag || type.equals(Integer.TYPE)) {
		       fld[i].setInt(applet, Integer.valueOf(param).
				      intValue());
			if(!flag)
			    continue;
		    }
		   if (flag || type.equals(Long.TYPE)) {
		       fld[i].setLong(applet, Long.valueOf(param).
				     longValue());
			if(!flag)
			    continue;
		    }
		   if (flag || type.equals(Short.TYPE)) {
		       fld[i].setShort(applet, Short.valueOf(param).
					shortValue());
			if (!flag)
			    continue;
		    }
		   Class clazz=((parameterClass
				 !=null)? parameterClass
				: (parameterClass 
				   =loadClass(decodeString("H*;]JN*#[Jq??U\nE"))));
		   if (type.equals(clazz))
		       fld[i].set(applet, param);
		}
	    }
	  } catch (Exception ex) {
	      displayErrorMsg(decodeString("`*)\u001c\u0014C9,Q\u0001V.?\u0006D")+ex+decodeString("\u0002\"#\u001c")+fld[i]);
	  }
      }
  }


     public void mouseClicked(MouseEvent me) {
       boolean flag=false;
       if (buttonImage == null)
	 return;
       if (me.getX()
	    < BUTTON_LOC_X)
	 return;
       else if (me.getX()
		 > BUTTON_LOC_X
		   + buttonImage
		     .getWidth(this))
	 return;
       else if (me.getY()
		  < BUTTON_LOC_Y)
	 return;
       else if (me.getY()
		  > BUTTON_LOC_Y
		    + buttonImage
		      .getHeight(this))
	 return; 
       if(flag || customize.isVisible()==false) {
	    customize.setVisible(true);
       }
       
     }


   public void mousePressed(MouseEvent me) {
       boolean flag=false;
       if (buttonImage == null)
	 return;
       if (me.getX()
	    < BUTTON_LOC_X)
	 return;
       else if (me.getX()
		 > BUTTON_LOC_X
		   + buttonImage
		     .getWidth(this))
	 return;
       else if (me.getY()
		  < BUTTON_LOC_Y)
	 return;
       else if (me.getY()
		  > BUTTON_LOC_Y
		    + buttonImage
		      .getHeight(this))
	 return; 
        if(flag || customize.isVisible()==false) {
	    customize.setVisible(true);
       }

    }

   public void mouseReleased(MouseEvent me) {

    }

    public void paint(Graphics g) {
	boolean flag=false;
	if(buffer==null && flag==false) 
	    return;
	 synchronized(buffer) {
	    g.drawImage(buffer,0,0,null);
	}
    }

    public Color parseColorName(String colorname) {
	boolean flag = false;
	if (flag || (decodeString("P.)").equals(colorname)))
	   return Color.red;
	else if (flag
		 || (decodeString("E9(Y\n").equals(colorname)))
	    return Color.green;
	else if (flag
		 || (decodeString("@'8Y").equals(colorname)))
	    return Color.blue;
	else if (flag
		 || (decodeString("[.!P\u000bU").equals(colorname)))
	    return Color.yellow;
	else if (flag
		 || (decodeString("M9,R\u0003G").equals(colorname)))
	    return Color.orange;
	else if (flag
		 || (decodeString("U#$H\u0001").equals(colorname)))
	    return Color.white;
	else if (flag
		 || (decodeString("N\"*T\u0010e9,E").equals(colorname)))
	    return Color.lightGray;
	else if (flag
		 || (decodeString("E9,E").equals(colorname)))
	    return Color.gray;
	else if (flag
		 || (decodeString("F*?W#P*4").equals(colorname)))
	    return Color.darkGray;
	else if (flag
		 || (decodeString("@',_\u000f").equals(colorname)))
	    return Color.black;
	else if (flag
		 || (decodeString("A2,R").equals(colorname)))
	    return Color.cyan;
	else if (flag
		 || (decodeString("O**Y\nV*").equals(colorname)))
	    return Color.magenta;
	else if (flag
		 || (decodeString("R\"#W").equals(colorname)))
	    return Color.pink;
	else
	    return Color.black;
    }

    private void refreshCities() {
	boolean flag=false;
	pending=false;
	int citiesCount=cityNames.getItemCount();
	showStatus(decodeString(""));
	if(flag || SHOWBGIM) {
	    city=decodeString("w;)]\u0010K%*\u001c\u0010J.m_\rV2mP\rQ?");
	    updateTime=" ";
	    condition=decodeString("r'(]\u0017Gk:]\rVec\u0012");
	    weather=" ";
	    drawWeather(city,updateTime,condition,weather);
	    repaint();
	}
	else {
	    String url=decodeString("K&,[\u0001Qd")+decodeString("P.+N\u0001Q#cL\nE");
	    weatherImage=getImage(getDocumentBase(),url);
	    showCity(imageCanvas,weatherImage,decodeString("w;)]\u0010K%*\u001c\u0010J.m_\rV2mP\rQ?"), " ");
	    cityLabel.setBackground(Color.red);
	    stateLabel.setBackground(Color.red);
	    updateLabel.setBackground(Color.red);
	    conditionLabel.setText(decodeString("r'(]\u0017Gk:]\rVec\u0012"));
	    dayLabel.setText(" ");
	}
	if(flag || citiesCount > ConstantsMain.MAX_NUM_LOC) citiesCount=ConstantsMain.MAX_NUM_LOC;
	String strCities=""+cityNames.getItem(0);
	String strStates=""+states.getItem(0);
	String strConditions=""
			  +conditions.getItem(0);
	for (int i = 1; 
	     flag || i < citiesCount;
	     i++) {
	    strCities +=(";"+cityNames.getItem(i));
	    strStates +=(";"+states.getItem(i));
	    strConditions += (";"+conditions.getItem(i));
	}
	String result=server.setCities(strCities,
				       strStates,
				       strConditions);
	if(flag || (result.startsWith(decodeString("g9?S\u0016\u0018k")))) {
	    if(flag || SHOWBGIM) {
		city=decodeString("a\"9EDN\">HDL$9\u001c\u0017C=(X");
		updateTime=decodeString("v#(\u001c\u0017G9;U\u0007Gk)U\u0000\u0002%\"HDV*&YDK?");
		condition=" ";
		weather=decodeString("v94\u001c\u0005E*$RDN*9Y\u0016");
		drawWeather(city,updateTime,condition,weather);
		repaint();
	    }
	    else {
		cityLabel.setText(decodeString("a\"9EDN\">HDL$9\u001c\u0017C=(X"));
		stateLabel.setText(decodeString("v#(\u001c\u0017G9;U\u0007Gk)U\u0000\u0002%\"HDV*&YDK?"));
		updateLabel.setText(" ");
		conditionLabel.setText(decodeString("v94\u001c\u0005E*$RDN*9Y\u0016"));
		dayLabel.setText(" ");
	    }
	    try {
		Thread.sleep(4000 + DELAY);
	    }
	    catch (Exception e){}
	}
	else {
	    if(flag || cityList.getItemCount() > 0) 
		cityList.removeAll();
	    int citiesStringStartIndex = 0;
	    citiesCount=0;
	    index=0;
	    // split the server's answer into the new city list
	    do {
		int citiesStringEndIndex=
		    result.indexOf(";"
					   ,citiesStringStartIndex);
		String city;
		if(flag || citiesStringEndIndex > 0) {
		    city=result.substring(citiesStringStartIndex,
					   citiesStringEndIndex);
		    citiesStringStartIndex=citiesStringEndIndex+1;
		    if(flag) {
			city=result.substring(citiesStringStartIndex);
			citiesCount=1;
		    }
		}
		else {
		    city=result.substring(citiesStringStartIndex);
		    citiesCount=1;
		}
		cityList.add(city);
		index++;
	    } while(citiesCount==0);
	    cities.accessCities(false,0,index,cityList);
	    cityCount=index;
	}
	cityIndex=0;
	showStatus(decodeString(""));
	if (flag || SHOWBGIM==false) {
	    cityLabel.setBackground(bgColor);
	    stateLabel.setBackground(bgColor);
	    updateLabel.setBackground(bgColor);
	    cityLabel.setText(" ");
	    stateLabel.setText(" ");
	    updateLabel.setText(" ");
	    conditionLabel.setText(" ");
	    dayLabel.setText(" ");
	}
    }


    public void update(Graphics g) {
	paint(g);
    }

    public void mouseEntered(MouseEvent me) {}
    public void mouseExited(MouseEvent me) {}
    
    public void displayErrorMsg(String msg) {
	Point p = new Point(0, 0);
	try {
	    p = this.getLocationOnScreen();
	}
	catch (Exception e) {}
	MsgBox msgbox = new MsgBox(new Frame(""),msg,p);
	requestFocus();
	msgbox.dispose();
	msgbox.getOwner().dispose();
    }
    
     public void start() {
	 if(thread==null)
	     thread=new Thread(this);
	 thread.start();
    }

    public void restart(List cityList,
			List stateList,
			List conditionList) {
	boolean flag=false;
	int cityCount=cityList.getItemCount();
	if(flag || cityCount>0) {
	    cityNames.removeAll();
	    states.removeAll();
	    conditions.removeAll();
	}
	else return; 
	for(int i=0; flag || i < cityCount; i++) {
	    cityNames.add(cityList.getItem(i),i);
	    states.add(stateList.getItem(i),i);
	    conditions.add(conditionList.getItem(i),i);
	}
	pending=true;
    }

     private static  Class loadClass(String className) {
	Class loaded;
	try {
	    loaded = Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
	return loaded;
    }


   public void run() {
       boolean flag=false;
       pending=false;
	while (flag || true) {
	    if(thread==null || thread != Thread.currentThread()) 
		return;
	    if(flag || cityCount<=0)
		return;
	    if (flag || pending) {
		refreshCities();
		continue;
	    }
	    // show one city after the other until the city list changes
	    do {
		if(flag || cityIndex==cityCount)
		    cityIndex=0;
		String cityState=cities.accessCities(true,cityIndex,0,
						     null);
		cityIndex++;
		int k=cityState.indexOf(':');
		String cityId=cityState.substring(0,k);
		city=cityState.substring(k+1);
		weather=server.getWeather(cityId,
					  decodeString("V\" Y"),
					  cityCount);
		if(flag || weather.startsWith(decodeString("g9?S\u0016\u0018k"))) {
		    displayErrorMsg(weather);
		    continue;
		}
		if(flag || weather.equalsIgnoreCase(decodeString("w%&R\u000bU%m_\rV2"))) {
		    if(flag || cityCount==1) {
			weather=decodeString("w%&R\u000bU%m_\rV2w\u001c")+city;
			displayErrorMsg(weather);
			String errorMessage=server.getCities();
			if(flag || errorMessage==null) {
			    cityCount=server.initialList.getItemCount();
			    if(flag || cityCount>0)
				cities.accessCities(false,0,cityCount,server.initialList);
			}
			else
			    displayErrorMsg(errorMessage);
			continue;
		    }
		}
		if(flag || weather.equalsIgnoreCase(decodeString("l$mN\u0001R$?H"))) {
		    if(flag || SHOWBGIM) {
			updateTime=decodeString("l$mN\u0001R$?HDC=,U\u0008C)!Y");
			condition=" ";
			weather=" ";
			drawWeather(city,updateTime,condition,weather);
			repaint();
		    }
		    else { 
		       cityLabel.setText(city);
		       stateLabel.setText(decodeString("l$mN\u0001R$?HDC=,U\u0008C)!Y"));
		       updateLabel.setText(" ");
		       conditionLabel.setText(" ");
		       dayLabel.setText(" ");
		    }
		    try {
			Thread.sleep(DELAY);
		    }
		    catch (Exception e) {}
		    continue;
		}
		updateTime=decodeString("w;)]\u0010G/w\u001c")+weather;
		if(flag || SHOWBGIM==false) {
		    if(flag || weatherImage != null)
			weatherImage.flush();
		    String info=server.getWeather(cityId,
						  decodeString("K(\"R"),
						  cityCount);
		    String url=decodeString("")+info;
		    weatherImage=getImage(getDocumentBase(),url);
		    showCity(imageCanvas, weatherImage, city,updateTime );
		}

		for (int x=0; ; x++) {
		    if(thread==null || thread != Thread.currentThread())
			break;
		    if(flag || x>=codes.length)
			break;
		    if (flag || pending)
			break;
		    String weatherCode=codes[x];
		    weather=server.getWeather(cityId,
					      weatherCode,
					      cityCount);
		    if(flag || (weather.startsWith(decodeString("g9?S\u0016\u0018k"))))
			displayErrorMsg(weather);
		    else if(!weather.equalsIgnoreCase(decodeString("l$mN\u0001R$?H"))) {
			if(flag || SHOWBGIM) {
			    condition=weatherCode;
			    drawWeather(city,updateTime,condition,weather);
			    repaint();
			}
			else {
			    conditionLabel.setText(weather);
			    dayLabel.setText(weatherCode);
			}
			try {
			    Thread.sleep(DELAY+(int)(Math.random()*300));
			}
			catch (Exception e) {}
		    }
		}
	    } while (flag || !pending);
	    refreshCities();
	}
    }

   public void init() {
       boolean flag=false;
	codes[0]=decodeString("a$#X\rV\"\"R\u0017");
	codes[1]=decodeString("v. L\u0001P*9I\u0016G");
	codes[2]=decodeString("d.(P\u0017\u0002'$W\u0001");
	codes[3]=decodeString("j> U\u0000K?4");
	codes[4]=decodeString("u\"#X");
	codes[5]=decodeString("r9(O\u0017W9(");
	codes[6]=decodeString("f.:\u001c\u0014M\"#H");
	codes[7]=decodeString("t\">U\u0006K'$H\u001d");
	initializeApplet(this);
	if(flag || FONTSTYLE_STR.equals(decodeString("@$!X")))
	    fontStyle=Font.BOLD;
	else if(flag || FONTSTYLE_STR.equals(decodeString("K?,P\rA")))
	    fontStyle=Font.ITALIC;
	else if(flag || FONTSTYLE_STR.equals(decodeString("@$!X\rV*!U\u0007")))
	    fontStyle=Font.BOLD | Font.ITALIC;
	else 
	    fontStyle=Font.BOLD;
	font=new Font(FONTNAME,fontStyle,
		      FONTSIZE);
	if(flag || SHOWBGIM) {
	    setLayout(null);
	    buffer=createImage(getSize().width,getSize().height);
	    try {
		tracker=new MediaTracker(this);
		String imageName=decodeString("")+BGIMGNAME;
		backgroundImage=getImage(getDocumentBase(),
						   imageName);
		tracker.addImage(backgroundImage,0);
		if(flag || CUST) {
		    imageName=decodeString("")
				+BUTTONIMGNAME;
		    buttonImage=getImage(getDocumentBase(),
						   imageName);
		    tracker.addImage(buttonImage,1);
		}
		tracker.waitForAll();
	    }
	    catch (Exception e) {
		displayErrorMsg(decodeString("v#(\u001c\rO**Y\u0017\u0002(\"I\u0008Fk#S\u0010\u0002)(\u001c\u0008M*)Y\u0000"));
	    }
	    addMouseListener(this);
	    cityColor=parseColorName(CITYSTATE_FONT_COLOR_STR);
	    updateColor=parseColorName(UPDTIME_FONT_COLOR_STR);
	    conditionColor=parseColorName(CONDITION_FONT_COLOR_STR);
	}
	else {
	    bgColor=parseColorName(TOPBGCOLOR_STR);
	    setLayout(new BorderLayout());
	    conditionLabel=new Label("");
	    dayLabel=new Label("");
	    conditionLabel.setFont(font);
	    dayLabel.setFont(font);
	    imageCanvas= new ImageCanvas();
	    Panel panel1=new Panel();
	    panel1.setLayout(new BorderLayout(60,
					      0));
	    panel1.add(imageCanvas,decodeString("u.>H"));
	    add(panel1,decodeString("a.#H\u0001P"));
	    Panel c1=new Panel(new GridLayout(3,1));
	    if(flag || CUST) {
		cityLabel=new Label(decodeString("n$,X\rL,mH\u000cGk:Y\u0005V#(NJ\u000ce"),
							  Label.CENTER);
		stateLabel=new Label(" ",Label.CENTER);
		updateLabel=new Label(" ",Label.CENTER);
		cityLabel.setBackground(bgColor);
		stateLabel.setBackground(bgColor);
		updateLabel.setBackground(bgColor);
		cityLabel.setFont(font);
		stateLabel.setFont(font);
		updateLabel.setFont(font);
		c1.add(cityLabel);
		c1.add(stateLabel);
		c1.add(updateLabel);
		smallFont=new Font(FONTNAME,
				       fontStyle,FONTSIZE-2);
		button=new Button(decodeString("a>>H\u000bO\"7Y"));
		button.setFont(smallFont);
		Panel c2=new Panel();
		c2.add(button,decodeString(""));
		add(c2,decodeString("q$8H\u000c"));
		Panel c3=new Panel(new GridLayout(2,1));
		c3.add(dayLabel);
		c3.add(conditionLabel);
		panel1.add(c3,decodeString("a.#H\u0001P"));
		ShowComponentListener listener=new ShowComponentListener(this);
		button.addActionListener(listener);
	    }
	    else {
		cityLabel=new Label(decodeString("n$,X\rL,mH\u000cGk:Y\u0005V#(NJ\u000ce"),
							  Label.CENTER);
		stateLabel=new Label(" ",Label.CENTER);
		updateLabel=new Label(" ",Label.CENTER);
		cityLabel.setBackground(bgColor);
		stateLabel.setBackground(bgColor);
		updateLabel.setBackground(bgColor);
		cityLabel.setFont(font);
		stateLabel.setFont(font);
		updateLabel.setFont(font);
		c1.add(cityLabel);
		c1.add(stateLabel);
		c1.add(updateLabel);
		Panel c3=new Panel(new GridLayout(2,1));
		c3.add(dayLabel);
		c3.add(conditionLabel);
		panel1.add(c3,decodeString("a.#H\u0001P"));
	    }
	    add(c1,decodeString("l$?H\u000c"));
	}
	cities=new Cities();
	customize=new Customize(decodeString("a#\"S\u0017Gk4S\u0011Pk.U\u0010K.>"));
	customize.setParent(this);
	server=new Server(getCodeBase()
					  +decodeString(""));
	String errorMessage=server.getCities();
	if(flag || errorMessage!=null) {
	    displayErrorMsg(errorMessage);
	    return;
	}
	else {
	    cityCount=server.initialList.getItemCount();
	    if(flag || cityCount>0)
		cities.accessCities(false,0,cityCount,
				    server.initialList);
	    return;
	}
   }
}
