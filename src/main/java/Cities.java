import java.awt.List;
import java.util.Vector;

public class Cities {
 private Vector items = new Vector(20, 5);
 private String selectedCity;

 private String getCity(int index){
 	return(items.elementAt(index).toString());
 }

 private void loadItems(int numItems, List list){
	
 	items.removeAllElements();

 	for (int i = 0; i<numItems ; i++)
  	{
   		String city = list.getItem(i).toString();
   		items.insertElementAt(city, i);
  	}	
 }

 public synchronized String accessCities(boolean doSelect, int cityIndex, int numItems, List list){
  	if (doSelect) {		// Select a city using cityIndex
   		selectedCity = getCity(cityIndex);
  	}

  	else {			// Fill up Vector list
   		selectedCity = null;
   		loadItems(numItems,list);
  	}
  			     // Notify threads waiting on this object
  	notifyAll();
	
  	return selectedCity;		// return the selected city
  }
}
