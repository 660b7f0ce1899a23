/*
 * Runs one HTTP request per start call on a new worker thread and reports the result back through
 * an Android Handler. Each start method clears the shared pairs list and calls the subclass's init
 * for the url and parameters. It then sends with Volley when built with a RequestQueue, or with
 * HttpURLConnection or Apache HttpClient when built with a Context; start_GET and start_POST
 * always use HttpClient. A finished request posts a message with what 0 and the body, or what -1
 * and a status string, which handleMessage turns into onComplete, OnCompleteRaw, OnError and
 * OnFinal. An empty url returns before any message is posted. The thread_ hooks run before the
 * message is sent, not on the handler's thread.
 */
package com.app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.util.Utils_Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetHelper {
	static final String TAG = "NetHelper";
	/**
	 * Set on the StringRequests from volley_get and volley_post, so those requests share this one
	 * value; the JsonObjectRequests are queued without it.
	 */
	public final static  String TAG_URL = "remark url for cancel.";
	/**
	 * Gates only the status-code logging in httpGetHelper and httpPostHelper.
	 */
	static boolean DEBUG = true;
	/**
	 * Initial timeout in milliseconds for volley_get's retry policy; no other path reads it.
	 */
	final int SOCKET_TIMEOUT = 1000;
	/**
	 * Set only by the Context constructor; a null value is what routes the deprecated and
	 * start_volley_ starters to Volley instead of the raw connections.
	 */
	private Context context;
	/**
	 * Set only by the RequestQueue constructor; the Volley methods add to it, so they need that
	 * constructor.
	 */
	private RequestQueue requestQueue;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs
	 * this object, and onComplete, OnCompleteRaw, OnError and OnFinal all run there; that thread
	 * must have a Looper.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what -1 means failure; obj is the HTTP status as text, or "" when no status was
			// available, as after exceptions or a failing thread_onComplete.
			if (msg.what == -1) {
				Utils_Log.e(TAG, "sorry,Error:  >>>> " + url);
				String StatusCode = (String) msg.obj;
				OnError(StatusCode);
				OnFinal();
			} else {
				// Success: the body is parsed as a JSONObject only to normalise it. onComplete
				// gets the original text and runs only if that parse succeeds, so a JSON array or
				// plain text skips onComplete; a JSONException thrown by onComplete lands in the
				// same catch.
				String result = (String) msg.obj;
				try {
					JSONObject json_obj = new JSONObject(result);
					result = json_obj.toString();
					onComplete((String) msg.obj);
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println("JSONException: " + e.getMessage());
				} finally {
					// The finally block means OnCompleteRaw and OnFinal run even when parsing or
					// onComplete failed; OnCompleteRaw gets the re-serialised text when parsing
					// worked and the raw body otherwise.
					Utils_Log.e(TAG, url + " >>>> " + result);
					OnCompleteRaw(result);
					OnFinal();
				}
			}

		}

	};

	/**
	 * Shared with worker threads and Volley callbacks: each start call overwrites it with init's
	 * result and the GET starters then append the query, so the handler's error log shows whatever
	 * value it holds when the message is handled.
	 */
	String url = "";
	/**
	 * Filled by init on the worker thread and read later by the senders; another start call on the
	 * same instance clears it, which can change what an earlier Volley POST still reads in
	 * getParams.
	 */
	ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
	/**
	 * Runs on the worker thread; it adds parameters to the cleared list and returns the url, where
	 * an empty string ends the call with no callback, not even OnFinal.
	 */
	public abstract String init(ArrayList<BasicNameValuePair> pairs);
	/**
	 * Called on the handler's thread with the raw body; a JSONException thrown here is caught in
	 * handleMessage and does not stop OnCompleteRaw or OnFinal.
	 */
	public abstract void onComplete(String message) throws JSONException;
	/**
	 * Runs on the worker thread or Volley's response thread before the success message is sent. In
	 * the Volley, raw_get and raw_post paths a JSONException from it turns the request into a
	 * failure with status ""; in start_GET and start_POST it is only printed and success is still
	 * reported.
	 */
	public void thread_onComplete(String message) throws JSONException{
		
	}
	/**
	 * Called on the handler's thread for each success message, after onComplete.
	 */
	public void OnCompleteRaw(String message) {
		
	}
	/**
	 * Last callback for each message the handler receives, success or failure.
	 */
	public void OnFinal() {
		
	}
	/**
	 * Worker-side failure hook, called only by volley_post's error listener and httpPostHelper;
	 * other paths report failures through the handler without it.
	 */
	public void thread_onError(String StatusCode) {
		
	}
	/**
	 * Runs on the handler's thread with the status text, just before OnFinal.
	 */
	public void OnError(String StatusCode) {
		
	}
	
	/**
	 * Sends requests over a raw HTTP connection.
	 * 
	 * 
	 * @param context
	 */
	public NetHelper(Context context) {
		// Leaves requestQueue null; with a non-null context the other starters take the raw_get
		// and raw_post branches, and start_GET and start_POST work either way.
		this.context = context;
	}
	
	/**
	 * Sends requests through the given Volley RequestQueue.
	 * 
	 * 
	 * @param requestQueue
	 */
	public NetHelper(RequestQueue requestQueue) {
		// Leaves context null, which sends the deprecated and start_volley_ starters down the
		// Volley branches; start_GET and start_POST ignore the queue.
		this.requestQueue = requestQueue;
	}
	/**
	 * Runs synchronously on the calling thread before the worker starts, so overrides can touch
	 * the UI here.
	 */
	public void UI_init(){

		Utils_Log.d(TAG,"UI_init");
	}
	@Deprecated
	public void start_raw_GET() {
		UI_init();
		// The worker does init, query building and sending; only UI_init runs on the caller.
		Thread NetHelperThread = new Thread() {
			public void run() {
				pairs.clear();
				url = init(pairs);
				// nothing to request without a url
				if (url.length() == 0) {
					return;
				}
				StringBuilder params = new StringBuilder("");

				try {
					if (pairs != null) {
						// "?" is added even for an empty list, and every pair ends with "&". For
						// example, pairs a=1 and b="x y" give "?a=1&b=x+y&".
						params.append("?");
						for (int i = 0; i < pairs.size(); i++) {
							BasicNameValuePair NameValue = pairs
									.get(i);
							params.append(NameValue.getName());
							params.append("=");
							params.append(URLEncoder.encode(
									NameValue.getValue(), "UTF-8"));
							params.append("&");
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Utils_Log.e(TAG,
						"------------------------------------------------");
				Utils_Log.e(TAG, "url=" + url);
				Utils_Log.e(TAG, "params=" + params);
				// The field itself is rewritten because volley_get and raw_get read url directly
				// rather than taking it as a parameter.
				url = url+params ;
				Utils_Log.e(TAG, "result url=" + url);
				// Only context decides the transport here: null means a RequestQueue was supplied.
				if(context == null){
					volley_get();
				}
				else{
					
					raw_get();
				}
			}
		};
		NetHelperThread.start();
	}
	private void volley_post(){
		    // Form POST: Volley calls getParams when it builds the body and encodes the map as
		    // application/x-www-form-urlencoded.
		    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			
			@Override
			public void onResponse(final String strNetRespone) {
					System.out.println("strNetRespone="+strNetRespone);
					try {
						// thread_onComplete runs before the handler message is built. If it throws
						// JSONException, the request is reported as a failure with status "".
						thread_onComplete(strNetRespone);
						Message msg = new Message();
						msg.obj = strNetRespone;
						msg.what = 0;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendMessage(handler.obtainMessage(-1, ""));
					}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Logs the url field as it is when the error arrives.
				System.out.println("sorry,Error: " + url);
				String StatusCode="";
				if (error!=null){
					String _msg = error.getMessage();
					if(_msg!=null)System.out.println(_msg);
					NetworkResponse _Response = error.networkResponse;
					// Appending to "" turns a 404 into "404"; when networkResponse is null the
					// status stays "".
					if (_Response!=null)StatusCode = StatusCode + _Response.statusCode;
				}
				// Runs on the listener's thread before the failure message is queued, so it sees
				// the failure before OnError does.
				thread_onError(StatusCode);
				Message msg = new Message();
				msg.obj = StatusCode;
				msg.what = -1;
				handler.sendMessage(msg);
			}
		}) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added to the request.
                Map<String, String> headers = new HashMap<String, String>();

                return headers;
            }
            @Override
			public RetryPolicy getRetryPolicy() {
				// Keeps Volley's default policy; only volley_get supplies its own.
				return super.getRetryPolicy();
			}
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
               Map<String, String> temp_map = new HashMap<String, String>();
                // Duplicate names collapse into one entry: pairs a=1 then a=2 send only a=2.
                for (int i = 0; i < pairs.size(); i++) {
					  BasicNameValuePair pair = pairs.get(i);
					  String name = pair.getName();
					  String value = pair.getValue();
					  temp_map.put(name, value);
			      }
                  return temp_map;
            }
        };

		
		try {
			// These calls only log the headers and body content type before queueing; nothing here
			// changes the request.
			String Headers = stringRequest.getHeaders().toString();
			String body_content_type = stringRequest.getBodyContentType();
			System.out.println("headers: " + Headers);
			System.out.println("body content type: " + body_content_type);
		} catch (AuthFailureError e2) {
			e2.printStackTrace();
		}
		stringRequest.setTag(TAG_URL);
		// add returns at once; the listeners fire later, after this worker thread may have ended.
		requestQueue.add(stringRequest);
	}
	private void volley_get(){
		    // GET with no body; url already carries the query built by the starter.
		    StringRequest stringRequest = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
			
			@Override
			public void onResponse(final String strNetRespone) {
					try {
						thread_onComplete(strNetRespone);
						Message msg = new Message();
						msg.obj = strNetRespone;
						msg.what = 0;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendMessage(handler.obtainMessage(-1, ""));
					}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			    //Indicates that there was network error while performing the request.
			    if (error instanceof NetworkError) {} 
			    //Indicates that the server responded with an error response
			    else if (error instanceof ServerError) {} 
			    //Error indicating that there was an Authentication Failure while performing the request
			    else if (error instanceof AuthFailureError) {} 
			    //Indicates that the response could not be parsed.
			    else if (error instanceof ParseError) {} 
			    //Indicates that there is no connection
			    else if (error instanceof NoConnectionError) {System.out.println("NoConnectionError");} 
			    //Indicates that the request has timed out
			    else if (error instanceof TimeoutError) {System.out.println("TimeoutError");}
				
				// Unlike volley_post, thread_onError is not called here; the status text is built
				// the same way.
				String StatusCode="";
				if (error!=null){
					String _msg = error.getMessage();
					if(_msg!=null)System.out.println(_msg);
					NetworkResponse _Response = error.networkResponse;
					if (_Response!=null)StatusCode = StatusCode + _Response.statusCode;
				}
				Message msg = new Message();
				msg.obj = StatusCode;
				msg.what = -1;
				handler.sendMessage(msg);
			}
		}) {
			    @Override
				public RetryPolicy getRetryPolicy() {
					// This sets a 1000 ms initial timeout, one retry and a backoff multiplier of
					// 1, so the timeout grows to 2000 ms for the retry.
					return new DefaultRetryPolicy(SOCKET_TIMEOUT,1,1f);
				}
        };
		
		try {
			String Headers = stringRequest.getHeaders().toString();
			String body_content_type = stringRequest.getBodyContentType();
			System.out.println("headers: " + Headers);
			System.out.println("body content type: " + body_content_type);
		} catch (AuthFailureError e2) {
			e2.printStackTrace();
		}
		stringRequest.setTag(TAG_URL);
		requestQueue.add(stringRequest);
	}
	
	private void volley_json_get(){
		// Volley parses the reply as a JSONObject before onResponse; a body that is not an object
		// reaches the error listener instead.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,new Response.Listener<JSONObject>() {


		@Override
		public void onResponse(final JSONObject response) {
				System.out.println("response="+response);
				try {
					final String strNetRespone = response.toString();
					thread_onComplete(strNetRespone);
					Message msg = new Message();
					msg.obj = strNetRespone;
					msg.what = 0;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(-1, ""));
				}
		}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Every error is reported with status "", whatever the server answered.
				System.out.println("sorry,Error");
				Message msg = new Message();
				msg.obj = "";
				msg.what = -1;
				handler.sendMessage(msg);
			}
		}) {
		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			Map<String, String> headers = new HashMap<String, String>();
			return headers;
		}
		};
		
		try {
			String Headers = jsonObjectRequest.getHeaders().toString();
			String body_content_type = jsonObjectRequest.getBodyContentType();
			System.out.println("headers: " + Headers);
			System.out.println("body content type: " + body_content_type);
		} catch (AuthFailureError e2) {
			e2.printStackTrace();
		}
		requestQueue.add(jsonObjectRequest);
	}

	private void raw_get() {
		try {
			URL u = new URL(url);
			HttpURLConnection urlConn = (HttpURLConnection) u.openConnection();
			urlConn.setConnectTimeout(10000);// 设置连接超时为10秒
			urlConn.setDoInput(true);// 设置输入流
			urlConn.setUseCaches(false);// 设置不要缓存
			urlConn.setRequestProperty("Charset", "UTF-8");
			urlConn.setRequestProperty("Content-Type", "application/json");
			urlConn.connect();
			InputStream inputStream = urlConn.getInputStream();
			// The body is gathered by growing a byte array per read: 5000 bytes read as 4096 then
			// 904 grow data from 0 to 4096 to 5000 bytes, copying the old bytes each time.
			byte[] buf = new byte[4096];
			int ch = -1;
			byte[] data = new byte[] {};
			while ((ch = inputStream.read(buf, 0, buf.length)) > 0) {
				byte[] tmpdata = new byte[data.length + ch];
				System.arraycopy(data, 0, tmpdata, 0, data.length);
				System.arraycopy(buf, 0, tmpdata, data.length, ch);
				data = tmpdata;
			}
			// Decoding only after all bytes are in keeps a multibyte UTF-8 character that spans
			// two reads intact.
			final String strNetRespone = new String(data, "utf-8");
			System.out.println(strNetRespone);
			urlConn.disconnect();
			thread_onComplete(strNetRespone);
			Message msg = new Message();
			msg.obj = strNetRespone;
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "";
			msg.what = -1;
			handler.sendMessage(msg);
		}
	}

	/**
	 * ASYC POST
	 * 
	 * 
	 */
	@Deprecated
	public void start_raw_POST() {
		UI_init();
		// Same flow as start_volley_POST.
		Thread NetHelperThread = new Thread() {
			public void run() {
				pairs.clear();
				url = init(pairs);
				if (url.length() == 0) {
					return;
				}

				Utils_Log.e(TAG,
						"------------------------------------------------");
				Utils_Log.e(TAG, "url=" + url);
				// Only the pair list is logged; volley_post's getParams or raw_post builds the
				// body later.
				Utils_Log.e(TAG, "parameters=" + pairs.toString());
				if(context == null){
					volley_post();
				}
				else{
					
					raw_post();
				}
			}

		};
		NetHelperThread.start();
	}
	private void volley_json_post(){
		// The first pair's value is taken as the whole JSON body; with an empty list get(0) throws
		// IndexOutOfBoundsException, which nothing here catches.
		String str_request = pairs.get(0).getValue();
		JSONObject json_request;
		try {
			// Text that parses as a JSONObject goes to volley_json_obj_request; parse failures are
			// swallowed, so text that is neither object nor array sends nothing and no message
			// reaches the handler.
			json_request = new JSONObject(str_request);
			volley_json_obj_request(json_request);
		} catch (JSONException e) {
		}
		JSONArray json_array_request;
		try {
			// Text that parses as a JSONArray goes on to raw_post, which reads the same first pair
			// again.
			json_array_request = new JSONArray( str_request );
			raw_post();
		} catch (JSONException e) {
		}
	}
	private void volley_json_array_request(JSONArray json_array_request){
		String json_str_request = json_array_request.toString();
		// Volley parses the reply as a JSONObject; every error, whatever its status, is reported
		// as "".
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(final JSONObject response) {
				System.out.println("response="+response);
				try {
					final String strNetRespone = response.toString();
					thread_onComplete(strNetRespone);
					Message msg = new Message();
					msg.obj = strNetRespone;
					msg.what = 0;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(-1, ""));
				}
		}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("sorry,Error");
				Message msg = new Message();
				msg.obj = "";
				msg.what = -1;
				handler.sendMessage(msg);
			}
		}) {
		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Charset", "UTF-8");
			headers.put("Content-Type", "application/json");
			return headers;
		}
		};
		requestQueue.add(jsonObjectRequest);
	
	}
	private void volley_json_obj_request(JSONObject json_obj_request){
		// JsonObjectRequest serialises json_obj_request as the POST body and sends it with a JSON
		// content type.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json_obj_request,new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(final JSONObject response) {
				System.out.println("response="+response);
				try {
					final String strNetRespone = response.toString();
					thread_onComplete(strNetRespone);
					Message msg = new Message();
					msg.obj = strNetRespone;
					msg.what = 0;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(-1, ""));
				}
		}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("sorry,Error");
				Message msg = new Message();
				msg.obj = "";
				msg.what = -1;
				handler.sendMessage(msg);
			}
		}) {
		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Charset", "UTF-8");
			return headers;
		}
		};
		requestQueue.add(jsonObjectRequest);
	
	}

	private void raw_post() {
		try {
	        HttpPost request = new HttpPost(url);    
	        //json传递  
	        String str_request = pairs.get(0).getValue();
	        // With an empty list the get(0) above throws, and the catch below reports a failure
	        // with status "".
	        StringEntity se = new StringEntity(str_request,"UTF-8");    
	        request.setEntity(se);   
	        //设置类型  
	        request.addHeader("Content-Type","application/json");           
	        // No timeouts are set on this client, unlike the 20 s and 60 s ones in the helpers
	        // below.
	        HttpResponse httpResponse = new DefaultHttpClient().execute(request);    
	        // A 4xx or 5xx answer is reported as a failure with its status code.
	        int StatusCode = httpResponse.getStatusLine().getStatusCode();
	        if (StatusCode >= HttpStatus.SC_BAD_REQUEST) {
	            handler.sendMessage(handler.obtainMessage(-1, "" + StatusCode));
	            return;
	        }
	        // Any status below 400, for example 201 or 204, is read as success.
	        final String strNetRespone = EntityUtils.toString(httpResponse.getEntity(),"utf-8");
			thread_onComplete(strNetRespone);
			Message msg = new Message();
			msg.obj = strNetRespone;
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "";
			msg.what = -1;
			handler.sendMessage(msg);
		}
	}

	/**
	 * http get request
	 * 
	 * @param requestParams
	 *            parameters
	 * @return response, or null once a failure has been sent to handler
	 */
	private String httpGetHelper(final ArrayList<BasicNameValuePair> requestParams) {
		// Copying into a HashMap drops earlier duplicates and loses list order: pairs a=1, a=2,
		// b=3 give a query with only a=2 and b=3, in HashMap order.
		HashMap<String, String> parameters = new HashMap<String, String>();
		for (BasicNameValuePair basic : requestParams) {
			parameters.put(basic.getName(), basic.getValue());
		}

		// Send request
		String jsonString = "";
		try {
			StringBuilder params = new StringBuilder("");

			// Building query parameters
			if (parameters != null) {
				// parameters is never null here, so "?" is always added, and with no pairs the url
				// ends in "?".
				params.append("?");
				// Append parameters to URL
				for (Map.Entry<String, String> entry : parameters.entrySet()) {
					params.append(entry.getKey());
					params.append("=");
					params.append(URLEncoder
							.encode(entry.getValue(), "UTF-8"));
					params.append("&");
				}
			}

			// Send request
			BasicHttpParams httpParams = new BasicHttpParams();
			// 20 s to connect and 20 s of socket inactivity before a timeout exception, which the
			// catch reports as "".
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			HttpConnectionParams.setSoTimeout(httpParams, 20000);

			HttpClient client = new DefaultHttpClient(httpParams);
			HttpGet request = new HttpGet(url + params);
			Utils_Log.e(TAG,
					"------------------------------------------------");
			Utils_Log.e(TAG, "URL=" + url + params);
			HttpResponse response = client.execute(request);
			HttpEntity httpEntity = response.getEntity();
			int StatusCode = response.getStatusLine().getStatusCode();
			if (DEBUG)
				Utils_Log.e(TAG, "StatusCode=" + StatusCode);
			// A non-200 status is sent to handler as a failure, without calling thread_onError.
			if (StatusCode == HttpStatus.SC_OK) {
				InputStream inputStream = httpEntity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream));
				String result = "";
				String line = "";
				// readLine drops line breaks, so a body of "{" newline "}" comes back as "{}"; the
				// reader uses the default charset rather than UTF-8.
				while ((line = reader.readLine()) != null) {
					result += line;
				}
				inputStream.close();
				jsonString = result;
			} else {
				handler.sendMessage(handler.obtainMessage(-1, "" + StatusCode));
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Utils_Log.e(TAG, e.toString());
			handler.sendMessage(handler.obtainMessage(-1, ""));
			return null;
		}

		return jsonString;
	}

	/**
	 * http post request
	 * 
	 * @param parameters
	 *            parameters
	 * @return response, or null once a failure has been sent to handler
	 */
	private String httpPostHelper(final ArrayList<BasicNameValuePair> parameters) {
		String jsonString = "";
		try {
			// Create HttpPost
			HttpPost post = new HttpPost(url);
			Utils_Log.e(TAG,
					"------------------------------------------------");
			Utils_Log.e(TAG, "url=" + url);
			Utils_Log.e(TAG, "parameters=" + parameters.toString());
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			// The read timeout is 60 s here, three times the GET helper's.
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			// The pairs become a UTF-8 form body that keeps their order and duplicates, unlike the
			// GET helper's map.
			post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			HttpResponse response = new DefaultHttpClient(httpParams)
					.execute(post);
			int StatusCode = response.getStatusLine().getStatusCode();
			if (DEBUG)
				Utils_Log.e(TAG, "StatusCode=" + StatusCode);
			// Only 200 counts as success; 201 or 204 go to the failure branch with their code.
			if (StatusCode == HttpURLConnection.HTTP_OK) {
				jsonString = EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				// thread_onError runs on this worker thread, then handler gets the failure.
				thread_onError("" + StatusCode);
				handler.sendMessage(handler.obtainMessage(-1, "" + StatusCode));
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Utils_Log.e(TAG, e.toString());
			// Exceptions such as timeouts report status "", first to thread_onError and then to
			// the handler.
			thread_onError("");
			handler.sendMessage(handler.obtainMessage(-1, ""));
			return null;
		}
		return jsonString;
	}

	/**
	 * HTTP GET Request
	 * 
	 * 
	 */
	public void start_GET() {
		UI_init();
		Thread NetHelperThread = new Thread() {
			public void run() {
				// The list is cleared before init, so each call starts from only the pairs init
				// adds.
				pairs.clear();
				url = init(pairs);
				if (url.length() == 0) {
					return;
				}
				// httpGetHelper returns null after sending a failure to handler itself.
				String strNetRespone = httpGetHelper(pairs);
				if (strNetRespone == null) {
					return;
				}
				try {
					thread_onComplete(strNetRespone);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent even when thread_onComplete threw, so onComplete still gets the body.
				Message msg = new Message();
				msg.obj = strNetRespone;
				msg.what = 0;
				handler.sendMessage(msg);
			}
		};
		NetHelperThread.start();
	}

	/**
	 * HTTP POST Request
	 * 
	 * 
	 */
	public void start_POST() {
		UI_init();
		Thread NetHelperThread = new Thread() {
			public void run() {
				pairs.clear();
				url = init(pairs);
				if (url.length() == 0) {
					return;
				}
				// The same holds for POST, after thread_onError has run.
				String strNetRespone = httpPostHelper(pairs);
				if (strNetRespone == null) {
					return;
				}
				try {
					thread_onComplete(strNetRespone);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// As in start_GET, a JSONException from the hook does not stop this success
				// message.
				Message msg = new Message();
				msg.obj = strNetRespone;
				msg.what = 0;
				handler.sendMessage(msg);

			}

		};
		NetHelperThread.start();
	}

	/**
	 * VOLLEY POST Request
	 * 
	 * 
	 */
	public void start_volley_POST() {
		UI_init();
		Thread NetHelperThread = new Thread() {
			public void run() {
				pairs.clear();
				url = init(pairs);
				if (url.length() == 0) {
					return;
				}

				Utils_Log.e(TAG,
						"------------------------------------------------");
				Utils_Log.e(TAG, "url=" + url);
				Utils_Log.e(TAG, "parameters=" + pairs.toString());
				// A null context selects volley_post's form body; a Context selects raw_post,
				// which sends only the first pair's value as JSON.
				if(context == null){
					volley_post();
				}
				else{
					
					raw_post();
				}
			}

		};
		NetHelperThread.start();
	}

	/**
	 * VOLLEY GET Request
	 * 
	 * 
	 */
	public void start_volley_GET() {
		UI_init();
		Thread NetHelperThread = new Thread() {
			public void run() {
				pairs.clear();
				url = init(pairs);
				// nothing to request without a url
				if (url.length() == 0) {
					return;
				}
				StringBuilder params = new StringBuilder("");

				try {
					if (pairs != null) {
						params.append("?");
						for (int i = 0; i < pairs.size(); i++) {
							BasicNameValuePair NameValue = pairs
									.get(i);
							params.append(NameValue.getName());
							params.append("=");
							params.append(URLEncoder.encode(
									NameValue.getValue(), "UTF-8"));
							params.append("&");
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Utils_Log.e(TAG,
						"------------------------------------------------");
				Utils_Log.e(TAG, "url=" + url);
				Utils_Log.e(TAG, "params=" + params);
				// Each call starts again from init's fresh url, so the query is not appended twice
				// across calls on one instance.
				url = url+params ;
				Utils_Log.e(TAG, "result url=" + url);
				if(context == null){
					volley_get();
				}
				else{
					
					raw_get();
				}
			}
		};
		NetHelperThread.start();
	}
}
