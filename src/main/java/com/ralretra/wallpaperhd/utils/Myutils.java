/*
 * Static helpers for network calls, JSON parsing, image decoding and ad timing. getUrLData fetches
 * text by GET and doHttpPost sends a UTF-8 form by POST, each turning failures into return values
 * rather than throwing. parseGridview and parseSearchData turn the service's JSON into model
 * lists, falling back to empty or partial lists. getImage decodes a file through getBytes.
 * to_show_big_ad keeps its timing in the static fields last_time_show_big_ad and big_ad_interval,
 * so every caller shares one schedule.
 */
package com.ralretra.wallpaperhd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ralretra.wallpaperhd.model.GridviewModel;
import com.ralretra.wallpaperhd.model.SearchModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Myutils {
	public static  class Config {
		public static final boolean DEVELOPER_MODE = false;
	}
	public static final String version="1.0";
	public static String packagename="com.ralretra.wallpaperhd";
	private static Myutils instance=null;
	public static String search_jsondata=null;
	public static String keywords=null;
	public static int page=2;
	
	/*不用每次都show广告*/
	public static int big_ad_interval=1000*60; //一分钟显示一次, 0 或负数不显示
	/**
	 * Zero means unset; the first to_show_big_ad call replaces it.
	 */
	public static long last_time_show_big_ad=0;
	public static Myutils getInstance() {
		if (instance == null)
			instance = new Myutils();
		return instance;
	}
	
	/**
	 * With the default 60000 ms interval, the first call sets the last time to half an interval
	 * ago, so it returns false and the first true comes about 30 s later; each true restarts the
	 * wait. An interval of zero or less always gives false.
	 */
	public static Boolean to_show_big_ad(){
		if(last_time_show_big_ad==0){
			last_time_show_big_ad=System.currentTimeMillis()-big_ad_interval/2;
		}
		Boolean flag;
		flag=(big_ad_interval>0&&(System.currentTimeMillis()-last_time_show_big_ad)>big_ad_interval);
		if(flag){
			last_time_show_big_ad=System.currentTimeMillis();
		}
		
		return flag;
	}
	
	/**
	 * Ends with a separator so a file name can be appended; ViewPagerItemView reads thumbnails
	 * from here named by MD5.getMd5Name of their URL. Built once at class load from the external
	 * storage directory.
	 */
	public final static String cachePath=Environment.getExternalStorageDirectory()+File.separator+"com.ywh.imgcache"+File.separator+"allicon"+File.separator+"com.ywh.imgcache"+File.separator+"allicon"+File.separator;
	
	/**
	 * Unlike cachePath, this has no trailing separator.
	 */
	public final static String downloadPath=Environment.getExternalStorageDirectory()
	+File.separator+"com.ywh.imgcache"+File.separator+"wallpaperhd";
	
	
	/**
	 * A non-200 reply returns an empty string, and any exception returns null. Only the connect
	 * timeout is set, so reads use the connection's default. Text is decoded in the platform
	 * default charset. The reader is closed and the connection let go once the reply is read.
	 */
	public static String getUrLData(String url_address){
		String jsonData=null;
		try {
			URL url=new URL(url_address);
			HttpURLConnection conn=(HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			StringBuffer buffer=new StringBuffer();
			if(conn.getResponseCode()==200){
				BufferedReader br = new BufferedReader(
						new InputStreamReader(conn.getInputStream()));
				String line;
				while ((line = br.readLine()) != null) {
					// readLine strips line breaks, so the lines are joined with no separator
					// between them.
					buffer.append(line);
				}
				br.close();
			}
			conn.disconnect();
			jsonData=buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonData;
	}
	
	/**
	 * Returns an empty list when status is not 1 or the JSON is malformed; if one item fails
	 * mid-array, the items parsed before it are returned.
	 */
	public static List<GridviewModel> parseGridview(String gridviewData){
		List<GridviewModel> list=new ArrayList<GridviewModel>();
		JSONObject obj=null;
		try {
			obj=new JSONObject(gridviewData);
			// next is read before status, so a reply without it yields an empty list even with
			// status 1; its value is copied into every model.
			int next=obj.getInt("next");
			int status=obj.getInt("status");
			if (status==1) {
				 JSONArray jsonArray=obj.getJSONArray("list");
				 int length=jsonArray.length();
				 for(int i=0;i<length;i++){
					 GridviewModel model=new GridviewModel();
					 //拿到数组json对象
					 JSONObject item=jsonArray.getJSONObject(i);
					 //要的是数组中对像的值
					 model.setId(item.getString("id"));
					 model.setCat_id(item.getString("cat_id"));
					 model.setCat_title(item.getString("cat_title"));
					 model.setPic_url(item.getString("pic_url"));
					 model.setThumb_url(item.getString("thumb_url"));
					 model.setDownload_hits(item.getString("download_hits"));
					 model.setLove(item.getString("love"));
					 model.setCreate_time(item.getString("create_time"));
					 model.setLast_download_time(item.getString("last_download_time"));
					 model.setNext(next);
					 list.add(model);
				 }
				 return list;
			}
		} 
	 catch (JSONException e) {
		 e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same pattern as parseGridview but keeps only the two image URLs and needs no next key;
	 * failures give an empty or partial list.
	 */
	public static List<SearchModel> parseSearchData(String searchData){
		List<SearchModel> list=new ArrayList<SearchModel>();
		JSONObject obj=null;
		try {
			obj=new JSONObject(searchData);
			int status=obj.getInt("status");
			
			if (status==1) {
				 JSONArray jsonArray=obj.getJSONArray("list");
				 int length=jsonArray.length();
				 for(int i=0;i<length;i++){
					 SearchModel model=new SearchModel();
					 //拿到数组json对象
					 JSONObject item=jsonArray.getJSONObject(i);
					 model.setPic_url(item.getString("pic_url"));
					 model.setThumb_url(item.getString("thumb_url"));
					 list.add(model);
				 }
				 return list;
			}
		} 
	 	catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns null on any failure, including a missing file, since the exception is swallowed, or
	 * when BitmapFactory cannot decode the bytes.
	 */
	public static Bitmap getImage(String imgpath){
		Bitmap bitmap=null;
		try {
			File filImage=new File(imgpath);
				FileInputStream inputStream =new FileInputStream(filImage);
				byte[] imamgeByte=getBytes(inputStream);
				BitmapFactory.Options opts=new BitmapFactory.Options();
				// RGB_565 uses two bytes a pixel, so a 1080x1920 image takes about 4.1 MB instead
				// of 8.3 MB in ARGB_8888.
				opts.inPreferredConfig=Bitmap.Config.RGB_565;
				opts.inInputShareable=true;
				opts.inPurgeable=true;
				bitmap=BitmapFactory.decodeByteArray(imamgeByte, 0, imamgeByte.length,opts);
			
		} catch (Exception e) {
		}
			return bitmap;
	}
	
	/**
	 * Reads 1 KB at a time until read returns -1, then closes the stream, so callers must not
	 * reuse it.
	 */
	private static byte[] getBytes(InputStream inputStream) throws Exception {
		ByteArrayOutputStream byteStream=new ByteArrayOutputStream();
		byte[] buffer=new byte[1024];
		int len;
		while((len=inputStream.read(buffer))!=-1){
			byteStream.write(buffer, 0, len);
		}
		inputStream.close();
		byteStream.flush();
		return byteStream.toByteArray();
	}
	/**
	 * The reply always comes back as a string: a 200 body; otherwise the body followed by the
	 * status code and ERROR, such as x404ERROR for body x with 404; TIMEOUTERROR on a connect or
	 * connection-pool timeout; or OTHERERROR on any other exception, read timeouts included.
	 * Callers must tell these apart from real bodies by content.
	 */
	public static String doHttpPost(String url,HashMap<String, String> needparams) {
		int TIMEOUT=5000;
		String req="TIMEOUTERROR";
		String datas;
		BasicHeader[] headers=new BasicHeader[]{
				new BasicHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows XP; DigExt)")
		};
		HttpClient client = new DefaultHttpClient();
        // The same 5000 ms limit applies to connecting, to each socket read, and to waiting for a
        // pooled connection.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
        ConnManagerParams.setTimeout(client.getParams(), TIMEOUT);
        
		HttpPost post=new HttpPost(url);	
		post.setHeaders(headers);
		List<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
		BasicNameValuePair param2;
		// A null map sends an empty form body.
		if(needparams!=null){
			Iterator<Map.Entry<String, String>> iterator=needparams.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<String, String> next=iterator.next();
				param2=new BasicNameValuePair(next.getKey(), next.getValue());
				params.add(param2);
			}
		}
		
		try {
			//HttpEntity 可确多种表单，这里是简单表单
			HttpEntity httpEntity=new UrlEncodedFormEntity(params,"UTF-8");
			post.setEntity(httpEntity);
			HttpResponse httpResponse=client.execute(post);
			if (httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
				req=EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}else {
				datas=EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				req=datas+httpResponse.getStatusLine().getStatusCode()+"ERROR";
			}
		} catch (ConnectTimeoutException e) {
			req="TIMEOUTERROR";
		} catch (Exception e) {
			req="OTHERERROR";
			e.printStackTrace();
		} finally {
			// Each call makes its own client, so its connections are closed here.
			client.getConnectionManager().shutdown();
		}
		return req;
	}
}
