import java.awt.List;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Server 
{
	private String serverUrl;
 	public List initialList = new List();
 	private String queryParams[] = new String[ConstantsMain.MAX_NUM_LOC];
 	private QueryFormatter queryFormatter = new QueryFormatter();
 	public static int GET_WEATHER_FUNCTION = 1;
 	public static int GET_CITIES_FUNCTION = 2;
 	public static int SET_CITIES_FUNCTION = 3;

 	public Server(String url){
 		this.serverUrl = url;
 	}

 	public String getCities(){
  		String response;
  		String delimitedResponse = null;
  		queryParams[0] = null;	// no location name
  		String scriptName = decode("");
  		boolean isEncoded[] = new boolean[1];
  		String post = queryFormatter.formatQuery(0, 
		GET_CITIES_FUNCTION, queryParams, isEncoded);

  		response = doPOST(scriptName, post, isEncoded[0]);

  		if (response.startsWith(decode(".\u001fXsJQM"))) return response;

  		initialList.removeAll();	// the answer is the whole current list
  		int pos = 0;
  		boolean postProcessed = false;
  	
  		while (postProcessed == false) 
  		{
   			String curCity;
  			int oldpos = pos;
   			pos = response.indexOf(";", pos);
   
   			if (pos > 0) 
   			{
    				curCity = response.substring(oldpos, pos);
   	 			pos++;
    				initialList.add(curCity);
   			}
   			else 
   			{
    				curCity = response.substring(oldpos);
    				initialList.add(curCity);
    				postProcessed = true;
   			}
  		}
  		return delimitedResponse;
 	}

 	public String setCities(String location,String italics,String startup){
  		String scriptName = decode("");
  		queryParams[0] = location;
  		queryParams[1] = italics;
  		queryParams[2] = startup;
  		boolean isEncoded[] = new boolean[1];
  		String post = queryFormatter.formatQuery(0, SET_CITIES_FUNCTION, queryParams, isEncoded);
  		return doPOST(scriptName, post, isEncoded[0]);
 	}

	public String doPOST(String scriptName, String post, boolean isCompressed){
  		URLConnection urlConnection;
  		int MAX_STRING = 2000;
  		byte[] ret_b_str = null;

  		String ret_str;
  		try{
   			urlConnection = (new URL(this.serverUrl)).openConnection();
   			urlConnection.setDoInput(true);  //read from server
   			urlConnection.setDoOutput(true); //write to server
   			urlConnection.setUseCaches(false); //rapid fire, get updated results
   			urlConnection.setRequestProperty(decode("(\u0002Dh]\u0005\u0019\u0007HA\u001b\u0008"),decode("\n\u001dZpQ\u0008\u000c^uW\u0005BE\u007fL\u000e\u0019\u0007oL\u0019\u0008Kq"));
   			try (DataOutputStream outStream = new DataOutputStream(
				urlConnection.getOutputStream())) {
   			outStream.writeBytes(post);
   			outStream.flush();
   			}
   
   			DataInputStream inStream =  
			new DataInputStream(urlConnection.getInputStream());
   			ret_b_str = new byte[MAX_STRING];
   			int numBytes = 0;
   			int totalBytes = 0;
   			while (numBytes != -1){
    			try{
     				numBytes = inStream.read(ret_b_str,
						totalBytes, ret_b_str.length-totalBytes);
    			}catch (Exception e){
      				System.out.println(decode("") + e.toString());
      				throw e;
    			}
    			if (numBytes > 0) totalBytes+= numBytes;
    			if (ret_b_str.length - totalBytes <= 0)
       				ret_b_str = expandBuffer(ret_b_str);
    			if (numBytes <= 0) break;
   			}
   			inStream.close();

   			ret_str = queryFormatter.formatOutput(
				totalBytes, ret_b_str, isCompressed);
   			if (ret_str == null) ret_str = decode(".\u001fXsJQM^t]K\u001aO}L\u0003\u0008X<K\u000e\u001f\\u[\u000eMM}N\u000eMKr\u0018\u000e\u0000ZhAK\u000cDoO\u000e\u001f");
  		}catch (Exception e){
   			ret_str = decode(".\u001fXsJQM") + scriptName + e.toString()
			+ decode("K@\n") + e.getMessage();
  		}
  		return ret_str;
 	}

	public String getWeather(String location, String italics, int i){
  		String scriptName = decode("");
 
  		queryParams[0] = location;
  		queryParams[1] = italics;
  	
  		boolean isEncoded[] = new boolean[1];
  		String post = queryFormatter.formatQuery(i, GET_WEATHER_FUNCTION, 
		queryParams, isEncoded);

  		return doPOST(scriptName, post, isEncoded[0]);
  	}

	 private byte[] expandBuffer(byte[] buffer){
  		byte[] new_buffer = new byte[2*buffer.length];
  		for (int i = 0; i<buffer.length; i++){
   			new_buffer[i] = buffer[i];
  		}
  		return(new_buffer);
 	}

	private static String decode(String string)
	{
 		char[] e = string.toCharArray();
  		for(int i = 0, len = e.length; i < len; i++)
  		{
   			int key;
   			switch(i % 5) 
   			{
    				case 0:
     					key = 0x6b;
     					break;
    				case 1:
     					key = 0x6d;
     					break;
    				case 2:
     					key = 0x2a;
     					break;
    				case 3:
     					key = 0x1c;
     					break;
    				default:
     					key = 0x38;
    			}
   
   			e[i] = (char)(e[i] ^ key);
  		}
  		return(new String(e));
 	}
}
