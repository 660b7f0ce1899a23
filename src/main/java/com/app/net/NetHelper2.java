/*
 * Runs one HTTP request per start call on a new worker thread and delivers the outcome to subclass
 * callbacks on the thread that built the object. start_GET or start_POST calls init, then on the
 * worker clears the shared map, asks thread_init for the URL and parameters, and sends the request
 * either through Volley, when built with a RequestQueue, or through Apache HttpClient, when built
 * with a Context. Each path calls thread_OnComplete on its own thread after a success and posts a
 * message to handler, where what 0 carries the body and what -1 carries a status string. The
 * handler then calls OnComplete or OnError, then OnCompleteRaw on success, and OnFinal last.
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
import com.android.volley.toolbox.StringRequest;
import com.app.util.Utils_Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetHelper2 {
	public static final String TAG = "NetHelper2";
	/**
	 * Every request from this class gets this same tag, so cancelling the queue by this tag
	 * cancels all of them together.
	 */
	public static final String TAG_URL = "remark url for cancel.";

	/**
	 * Milliseconds; only the Volley GET retry policy uses it, as its initial timeout.
	 */
	final private int SOCKET_TIMEOUT = 1000;
	private RequestQueue requestQueue;
	private Context context;
	/**
	 * When true, the HttpClient helpers also log the HTTP status code they received.
	 */
	private static boolean DEBUG = true;

	/**
	 * Called on handler's thread only when the body parses as a JSON object; if it throws
	 * JSONException the exception is printed and OnCompleteRaw and OnFinal still run.
	 */
	public abstract void OnComplete(String strNetRespone) throws JSONException;

	public void init() {
	}

	/**
	 * Runs on the worker thread after map has been cleared; it fills map with request parameters
	 * and returns the URL. Returning an empty string stops the request and then no callback runs,
	 * not even OnFinal; the result must not be null, since its length is read.
	 */
	public abstract String thread_init(Map<String, Object> map);

	/**
	 * If this throws, the request is posted to handler as an error with status "", so OnError and
	 * OnFinal run.
	 */
	public void thread_OnComplete(String strNetRespone) throws JSONException {
	}

	/**
	 * Receives the re-serialised JSON text when the body parses as a JSON object, otherwise the
	 * raw body, and runs for every success message before OnFinal.
	 */
	public void OnCompleteRaw(String strNetRespone) {
	}

	/**
	 * Last callback for every message posted to handler, whether success or error.
	 */
	public void OnFinal() {
	}

	/**
	 * Only the Volley POST path and the HttpClient POST helper call this. They call it on their
	 * own thread, before posting the error to handler.
	 */
	public void thread_OnError(String StatusCode) {
	}

	/**
	 * Receives the HTTP status as a decimal string, for example "404", or an empty string when no
	 * response arrived or a thread-side callback threw.
	 */
	public void OnError(String StatusCode) {
	}

	// ----------------------------------------------------------------
	public NetHelper2(Context context) {
		// With a Context and no RequestQueue, requests go through the HttpClient helpers, because
		// the dispatch tests context for null.
		this.context = context;
	}

	public NetHelper2(RequestQueue requestQueue) {
		// context stays null here, which selects the Volley paths.
		this.requestQueue = requestQueue;
	}

	// ----------------------------------------------------------------
	private String url = "";
	/**
	 * Shared by every start on this instance: each worker clears and refills it, and the Volley
	 * POST reads it again only when the queue builds the body, later than the worker filled it.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	// -------------------------------------------------------------------------------
	// Delivers background thread results on the handler's thread
	private class Handler_Thread extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			// what -1 marks an error with msg.obj holding the status string; any other value
			// carries the response body.
			if (msg.what==-1)
			{
				Utils_Log.e(TAG, "sorry,Error:  >>>> " + url);
				String StatusCode = (String)msg.obj;
				OnError(StatusCode);
        		OnFinal();
			}
			else
			{
				String result = (String)msg.obj;
				String ResultString = result;
				try
				{
					// Parsing first means a body that is not a JSON object skips OnComplete but
					// still reaches OnCompleteRaw as raw text.
					JSONObject json_obj = new JSONObject(result);
					// ResultString is replaced before OnComplete runs, so if OnComplete throws,
					// OnCompleteRaw still gets the re-serialised form.
					ResultString = json_obj.toString();
					OnComplete(result);
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println("JSONException: " + e.getMessage());
				}
                finally {
                    Utils_Log.e(TAG, url + " >>>> " + ResultString);
                    OnCompleteRaw(ResultString);
                    OnFinal();
                }
			}
		}
	}
	/**
	 * Built with the no-argument Handler constructor during construction, so it binds to the
	 * Looper of the constructing thread; that thread must have one, and every non-thread callback
	 * runs there.
	 */
	Handler handler = new Handler_Thread();

	// ----------------------------------------------------------------
	private void volley_post() {
		// The worker thread only enqueues this request; both listeners run later on whichever
		// thread the queue delivers responses on.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String strNetRespone) {
					try {
						thread_OnComplete(strNetRespone);
						Message msg = new Message();
						msg.obj = strNetRespone;
						msg.what = 0;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendMessage(handler.obtainMessage(-1, ""));
					}
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volley_error) {
					// Stays empty when Volley has no response, as on a timeout or lost connection;
					// otherwise it becomes the code as text, so 500 gives "500".
					String StatusCode = "";
					if (volley_error!=null) {
						String message = volley_error.getMessage();
						if (message!=null) {
							System.out.println(message);
						}
						NetworkResponse networkResponse = volley_error.networkResponse;

						if (networkResponse!=null) {
							//only display the statusCode
							StatusCode = StatusCode + networkResponse.statusCode;
						}
					}

					thread_OnError(StatusCode);

					Message msg = new Message();
					msg.obj = StatusCode;
					msg.what = -1;
					handler.sendMessage(msg);
				}
			}
		)
		{
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				return headers;
			}

			@Override
			public RetryPolicy getRetryPolicy() {
				return super.getRetryPolicy();
			};

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Only String values become form fields; entries of other types are dropped, while
				// the GET path sends every value through String.valueOf.
				Map<String, String> temp_map = new HashMap<String, String>();
				for (Map.Entry<String, Object> item : map.entrySet()) {
					if (item.getValue() instanceof String) {
						temp_map.put(item.getKey(), (String) item.getValue());
					}
				}
				return temp_map;
			}
		};

		try {
            // The header string only feeds the debug log; an AuthFailureError here is printed and
            // the request is still queued.
            String Headers = stringRequest.getHeaders().toString();
            String BodyContentType = stringRequest.getBodyContentType();
            Utils_Log.d(TAG, "headers: " + Headers);
            Utils_Log.d(TAG, "body content type: " + BodyContentType);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		stringRequest.setTag(TAG_URL);
		requestQueue.add(stringRequest);
	}

	// ----------------------------------------------------------------
	private void volley_get()
	{
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
			new Response.Listener<String>()
			{
				@Override
				public void onResponse(String strNetRespone)
				{
					try {
		        		thread_OnComplete(strNetRespone);
						Message msg = new Message();
						msg.obj = strNetRespone;
						msg.what = 0;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendMessage(handler.obtainMessage(-1, ""));
					}
				}
			},
			new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError volley_error) {
					// Only the no-connection and timeout branches print anything; every error then
					// falls through to the same status handling.
					if (volley_error instanceof NetworkError)
					{
					} else if (volley_error instanceof ServerError) {
					} else if (volley_error instanceof AuthFailureError) {
					} else if (volley_error instanceof ParseError) {
					} else if (volley_error instanceof NoConnectionError) {
			      		System.out.println("NoConnectionError");
					} else if (volley_error instanceof TimeoutError) {
			      		System.out.println("TimeoutError");
					}
					String StatusCode = "";
					if (volley_error!=null) {
						String message = volley_error.getMessage();
						if (message!=null) {
							System.out.println(message);
						}
						NetworkResponse networkResponse = volley_error.networkResponse;

						if (networkResponse!=null) {
							//only display the statusCode
							StatusCode = StatusCode + networkResponse.statusCode;
						}
					}
					// Unlike the POST path, thread_OnError is not called before posting.
					Message msg = new Message();
					msg.obj = StatusCode;
					msg.what = -1;
					handler.sendMessage(msg);
				}
			}
		)
		{
			@Override
			public RetryPolicy getRetryPolicy() {
				// Initial timeout of 1000 ms, at most one retry, backoff multiplier 1.0.
				return new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1.0f);
			};
		};
		try {
            String Headers = stringRequest.getHeaders().toString();
            String BodyContentType = stringRequest.getBodyContentType();
            Utils_Log.d(TAG, "headers: " + Headers);
            Utils_Log.d(TAG, "body content type: " + BodyContentType);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		stringRequest.setTag(TAG_URL);
		requestQueue.add(stringRequest);
	}

	// ----------------------------------------------------------------
	private String httpGetHelper() {
	    // start_GET ignores the returned value; results reach subclasses only through handler.
	    String strNetRespone = "";
	    try {
	        BasicHttpParams httpParams = new BasicHttpParams();
	        // 20 seconds both to connect and to wait for data.
	        HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
	        HttpConnectionParams.setSoTimeout(httpParams, 20000);
	        HttpClient client = new DefaultHttpClient(httpParams);

	        HttpGet request = new HttpGet(url);
	        Utils_Log.e(TAG, "------------------------------------------------");
	        Utils_Log.e(TAG, "URL=" + url);
	        HttpResponse response = client.execute(request);

	        HttpEntity httpEntity = response.getEntity();
			int StatusCode = response.getStatusLine().getStatusCode();
			if (DEBUG) {
		        Utils_Log.e(TAG, "StatusCode=" + StatusCode);
			}

		    // Any status other than 200 is posted to handler as an error.
		    if (StatusCode==200) {
		        InputStream is = httpEntity.getContent();
		        BufferedReader br = new BufferedReader(new InputStreamReader(is));

	            String line = "";
	            String result = "";

	            // readLine drops line terminators, so a multi-line body arrives joined with no
	            // separators, e.g. lines "{" and "}" give "{}".
	            while ((line = br.readLine()) != null) {
	                result += line;
	            }
	            is.close();
				strNetRespone = result;
				// thread_OnComplete sees the body before the success message is posted; if it
				// throws, the catch below posts an error with an empty status instead.
				thread_OnComplete(strNetRespone);
				handler.sendMessage(handler.obtainMessage(0, strNetRespone));
			} else {
				// Non-200 codes become error messages carrying the code, e.g. 301 gives "301";
				// thread_OnError is not called here, unlike in the POST helper.
				handler.sendMessage(handler.obtainMessage(-1, "" + StatusCode));
			}
		} catch(Exception e) {
			e.printStackTrace();
	        Utils_Log.e(TAG, e.toString());
	        // Any failure, including timeouts and exceptions from thread_OnComplete, is reported
	        // with an empty status.
	        handler.sendMessage(handler.obtainMessage(-1, ""));
		}
		return strNetRespone;
	}

	// ----------------------------------------------------------------
	private String httpPostHelper()
	{
		String strNetRespone = "";
	    List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
	    for (Map.Entry<String, Object> item : map.entrySet()) {
		    if (item.getValue() instanceof String) {
				parameters.add(new BasicNameValuePair(item.getKey(), (String) item.getValue()));
			}
		}
	    try {
	        HttpPost request = new HttpPost(url);
	        Utils_Log.e(TAG, "------------------------------------------------");
	        Utils_Log.e(TAG, "url=" + url);
	        Utils_Log.e(TAG, "parameters=" + parameters.toString());

	        BasicHttpParams httpParams = new BasicHttpParams();
	        HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
	        // 20 seconds to connect, but up to 60 seconds waiting for data.
	        HttpConnectionParams.setSoTimeout(httpParams, 60000);

	        // Fields go out URL-encoded in UTF-8 as a form body.
	        request.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
	        HttpResponse response = new DefaultHttpClient(httpParams).execute(request);
			int StatusCode = response.getStatusLine().getStatusCode();
			if (DEBUG) {
		        Utils_Log.e(TAG, "StatusCode=" + StatusCode);
			}

			if (StatusCode == 200) {
				strNetRespone = EntityUtils.toString(response.getEntity(), "UTF-8");
				thread_OnComplete(strNetRespone);
				handler.sendMessage(handler.obtainMessage(0, strNetRespone));
			} else {
				thread_OnError("" + StatusCode);
				handler.sendMessage(handler.obtainMessage(-1, "" + StatusCode));
			}
	    } catch (Exception e) {
			e.printStackTrace();
	        Utils_Log.e(TAG, e.toString());
	        // Reached as well when thread_OnComplete throws after a 200, so thread_OnError can
	        // follow thread_OnComplete for the same response.
	        thread_OnError("");
	        handler.sendMessage(handler.obtainMessage(-1, ""));
	    }
		return strNetRespone;
	}

	// ----------------------------------------------------------------
	public void start_POST() {
		// init runs on the caller's thread before the worker starts.
		init();
		new Thread() {
            @Override
            public void run()
            {
        		// Cleared each time so parameters from an earlier request on this instance are not
        		// resent.
        		map.clear();
        		url = thread_init(map);
        		if (url.length()==0)
        		{
            		//collect cancelled, Prepare to exit the thread;
        		}
        		else
        		{
                    Utils_Log.e(TAG, "------------------------------------------------");
                    Utils_Log.e(TAG, "url=" + url);
                    Utils_Log.e(TAG, "parameters=" + map.toString());

                    // A null context means the RequestQueue constructor was used, so Volley sends
                    // the request; otherwise HttpClient does, blocking this worker until it
                    // finishes.
                    if (context == null) volley_post();
                    else httpPostHelper();
        		}
            }
        }.start();
	}

	// ----------------------------------------------------------------
	public void start_GET() {
		init();
		new Thread() {
			public void run()
			{
        		map.clear();
        		url = thread_init(map);
        		if (url.length()==0)
        		{
            		//collect cancelled, Prepare to exit the thread;
        		}
        		else
        		{
	                StringBuilder params = new StringBuilder("");
					try {
						// ready get params
						if (map != null) {
							// map is never null, so a '?' is always appended: an empty map gives
							// url + "?", and id=7 with q="a b" gives "?id=7&q=a+b&" in HashMap
							// order, with a trailing '&' and keys left unencoded.
							params.append("?");
							for (Map.Entry<String, Object> entry : map.entrySet()) {
								params.append(entry.getKey());
								params.append("=");
									params.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
								params.append("&");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                    Utils_Log.e(TAG, "------------------------------------------------");
                    Utils_Log.e(TAG, "url=" + url);
                    Utils_Log.e(TAG, "params=" + params);

					// The url field itself now holds the query, so the chosen path and the
					// handler's logs both see the full URL.
					url += params;
                    Utils_Log.e(TAG, "result url=" + url);

                    if (context == null) volley_get();
                    else httpGetHelper();
        		}
			}
		}.start();
	}

}
