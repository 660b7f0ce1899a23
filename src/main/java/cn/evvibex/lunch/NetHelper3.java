/*
 * Runs one Volley POST or GET for a subclass, which supplies the URL and parameters and gets the
 * results back through hook methods. start_POST or start_GET calls init, then on a new thread
 * clears the shared map and calls thread_init to fill it and return the URL; an empty URL stops
 * the request there. Each Volley listener hands a Message to the handler, which calls OnComplete
 * or OnError, then OnCompleteRaw on success and OnFinal on both paths. The fields url and map
 * belong to the instance, so overlapping starts on one instance share them.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.evvibex.lunch.bean.LoginResult;
import cn.evvibex.lunch.utils.Base64Util;
import cn.evvibex.lunch.utils.MD5Util;
import cn.evvibex.lunch.utils.Sha1Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.app.util.Utils;
import com.app.util.Utils_Log;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;


import org.json.JSONException;

public abstract class NetHelper3 {
    public static final String TAG = "NetHelper3";
    /**
     * Milliseconds; only the GET retry policy uses it, while POST keeps Volley's default policy.
     */
    private final int SOCKET_TIMEOUT = 1000;
    /**
     * Every request gets this tag, so the queue can cancel all of them at once by it.
     */
    public static final String TAG_URL = "remark url for cancel.";
    private Context context;
    /**
     * Set from thread_init on each start; for GET the query string is appended to it as well.
     */
    private String url = "";
    /**
     * Filled by thread_init; the POST path also writes timeStamp and nonceStr into it while it
     * builds headers and body.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private RequestQueue requestQueue;

    private static boolean DEBUG = true;
	/**
	 * Nonce range: nextInt(max) gives 0..199999, then % 199991 wraps the top values, e.g. 199995
	 * becomes 4, so nonces lie in 0..199990.
	 */
	private static int max = 200000;
	private static int min = 10;

    public NetHelper3(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

	    /**
	     * The hooks default to doing nothing; thread_OnComplete runs inside the Volley listener
	     * before the message is sent, and if it throws JSONException no message goes out, so
	     * OnComplete and OnFinal are not called.
	     */
	    public void thread_OnComplete(String str) throws JSONException{};
		public void OnCompleteRaw(String str){};
	    public void init(){};
	    public void OnFinal(){};
	    public void thread_OnError(String error){};
	    public void OnError(String str){};
	    /**
	     * Receives fastjson's serialization of the parsed object rather than the raw text, which
	     * goes to OnCompleteRaw.
	     */
	    public abstract void OnComplete(String str) throws JSONException;
	    /**
	     * Only the POST request calls this, and it can run more than once per request, since
	     * getHeaders is also called for logging.
	     */
	    public void thread_init_header(Map<String, String> params){};
	
	    
	    public static void printJson(String val) {
	        Log.e("NetHelper3", formatJson(val));
	    }

	    /**
	     * 功能描述:格式化json字符串
	     * 属性换行， []换行。
	     * @param jsonStr 需要格式化的json串
	     * @return 格式化后的json串
	     */
	    public static String formatJson(String jsonStr) {
	        // Example: {"a":1,"b":[2]} gives {, a newline and a tab, "a":1, then a newline after
	        // the comma, "b":[ with two tabs before 2, then ] at one tab and } at none.
	        if (null == jsonStr || "".equals(jsonStr)) return "";
	        StringBuilder sb = new StringBuilder();
	        char last = '\0';
	        char current = '\0';
	        int indent = 0;
	        for (int i = 0; i < jsonStr.length(); i++) {
	            last = current;
	            current = jsonStr.charAt(i);
	            switch (current) {
	                case '{':
	                case '[':
	                    sb.append(current);
	                    sb.append('\n');
	                    indent++;
	                    addIndentBlank(sb, indent);
	                    break;
	                case '}':
	                case ']':
	                    sb.append('\n');
	                    // With more closers than openers the indent goes below zero and
	                    // addIndentBlank then writes no tabs.
	                    indent--;
	                    addIndentBlank(sb, indent);
	                    sb.append(current);
	                    break;
	                case ',':
	                    sb.append(current);
	                    // A comma right after a backslash does not start a new line.
	                    if (last != '\\') {
	                        sb.append('\n');
	                        addIndentBlank(sb, indent);
	                    }
	                    break;
	                default:
	                    sb.append(current);
	            }
	        }
	        return sb.toString();
	    }

	    /**
	     * 功能描述: 添加缩进(制表符)
	     */
	    private static void addIndentBlank(StringBuilder sb, int indent) {
	        for (int i = 0; i < indent; i++) {
	            sb.append('\t');
	        }
	    }
	    /**
	     * Signing: MD5 of body + "key=" + TOKEN is upper-cased, appended to body, and the SHA-1 of
	     * that string is the sign; e.g. body "QUJD" and token "T" hash "QUJDkey=T" first.
	     */
	    public static String getTokenSign(String TOKEN,String body){
	        String key = body+"key="+TOKEN;
	        
        String mMD5 = MD5Util.MD5Encode(key,"UTF-8");
        key = mMD5.toUpperCase();
        key =body + key;
        key = Sha1Util.getSha1(key);
        return key;
	}
     /**
      * Created with no Looper argument, it binds to the Looper of the thread that constructs this
      * object, so the object has to be built on a thread with a Looper, and the callbacks below
      * run there.
      */
     Handler handler = new Handler() 
        {
		@Override public void handleMessage(Message msg) {
        	// what -1 marks a VolleyError; the toast text depends on the error's class, and auth
        	// and parse errors show none.
        	if (msg.what==-1){
        		VolleyError mVolleyError=(VolleyError)msg.obj;
        		
        		
            	if (mVolleyError instanceof NetworkError) {
        			Utils.showToastShort(ApplicationCustom.context, "网络连接异常!");
        		} else if (mVolleyError instanceof ServerError) {
        			Utils.showToastShort(ApplicationCustom.context, "服务器内部错误!");
        		} else if (mVolleyError instanceof AuthFailureError) {
        			// 不提示
        		} else if (mVolleyError instanceof ParseError) {
        			// 不提示
        		} else if (mVolleyError instanceof NoConnectionError) {
        			Utils.showToastShort(ApplicationCustom.context, "无网络连接!");
        		} else if (mVolleyError instanceof TimeoutError) {
        			Utils.showToastShort(ApplicationCustom.context, "网络连接超时!");
        		}
            	// StatusCode stays empty when there is no network response, e.g. a timeout; with a
            	// 404 and message m, ResultDetail becomes "404  m" and OnError gets "404".
            	String ResultDetail="";
            	String StatusCode="";
        		if (mVolleyError != null) {
        			String message = mVolleyError.getMessage();
        			if (message == null) {
        				message = "";
        			}
        			NetworkResponse networkResponse = mVolleyError.networkResponse;
        			if (networkResponse != null) {
        				StatusCode = networkResponse.statusCode + "";
        			}
        			ResultDetail = StatusCode + "  " + message;
        		}
            	Utils_Log.e(TAG, "sorry,Error: " + " >>>> " + url  + " >>>> " + ResultDetail);
            	OnError(StatusCode);
        		OnFinal();
        		// Returning here keeps the success path from running for an error message.
        		return;
            
        	}
        	String result = (String) msg.obj;
        	
        	// finally runs even if OnComplete throws, so OnCompleteRaw and OnFinal always follow a
        	// success message. A body that is no JSON object (fastjson's JSONException, or null for
        	// an empty body) is caught like org.json's JSONException.
        	try {
				JSONObject json_obj =JSON.parseObject(result);
				if (json_obj == null) throw new JSONException("empty answer");
				OnComplete(json_obj.toString());
			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
            	e.printStackTrace();
				System.out.println("JSONException: " + e.getMessage());
			} finally{
        	// The raw answer is logged twice, once as is and once indented by formatJson.
        	Utils_Log.d(TAG, url	+ " >>>> " + result);
        	Utils_Log.e(TAG, url	+ " >>>> " + formatJson(result));
        	OnCompleteRaw(result);
        	OnFinal();
		}
        }
 
      };
      
    private void volley_post() {
    	
    	// Current milliseconds divided by 10, so 1234567 ms gives "123456"; it is fixed once per
    	// request so header and body use the same value.
    	final String timeStamp= Long.toString((new Date()).getTime()/10);
    	final Integer nonceStr=(new SecureRandom().nextInt(max) % (max - min + 1));
    	
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                String strNetRespone = response;
				try {
					// The hook runs before the message is posted, so its work is done before
					// OnComplete sees the answer.
					thread_OnComplete(strNetRespone);
					Message msg = new Message();
	                msg.obj = strNetRespone;
	                msg.what = 0;
	                handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
                
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error object itself travels in msg.obj to the handler's what -1 branch.
                Message msg = new Message();
                msg.obj = volleyError;
                msg.what = -1;
                handler.sendMessage(msg);
            }
        }) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// The request's own headers come from the header hook; the parameters go in the
				// body alone.
				thread_init_header(headers);
				LoginResult loginresult=UserServer.getLoginResult();
				if (loginresult!=null){
					String TOKEN=loginresult.getFToken();
					if (TOKEN!=null && !TOKEN.isEmpty()){
						// Only with a non-empty token: the parameters plus timeStamp and nonceStr
						// become JSON and then Base64, the same way getBody builds the body. That
						// text is signed, and sign is sent.
						map.put("timeStamp",timeStamp);
						map.put("nonceStr",""+ String.valueOf(nonceStr));
			        	String json = new org.json.JSONObject(map).toString();
			            String body= Base64Util.encode(json.getBytes());
						headers.put("sign",getTokenSign(TOKEN,body));
					}
				}
				// These two are put after the hook, so they replace any values the hook set for
				// the same keys.
				headers.put("Charset", "UTF-8");
	        	headers.put("Content-Type", "application/json");
				return headers;
			}
			@Override
			public RetryPolicy getRetryPolicy() {
				return super.getRetryPolicy();
			}
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
		        Map<String, String> temp_map=new HashMap<>();
		        for (Map.Entry<String, String> item: map.entrySet()) {
		            if (item.getValue()  instanceof String) {
		                temp_map.put(item.getKey(), item.getValue());
		            }
		        }
		        return temp_map;
			}

        	@Override
        	public byte[] getBody() throws AuthFailureError {
            	// The body is the Base64 text of the JSON of map plus timeStamp and nonceStr, the
            	// same string the sign in getHeaders covers as long as the map does not change in
            	// between.
            	map.put("timeStamp",timeStamp);
            	map.put("nonceStr",""+ String.valueOf(nonceStr));
            	String json = new org.json.JSONObject(map).toString();
                String body= Base64Util.encode(json.getBytes());
        		return body.getBytes();
        	}
        };
        
		
		try {
		// Calling getHeaders here runs the header hook and the signing once more before the request
		// is queued.
		String Headers = request.getHeaders().toString();
		String body_content_type = request.getBodyContentType();

			Log.e(TAG, "headers: " + Headers);
			Log.e(TAG, "body content type: " + body_content_type);

		} catch (AuthFailureError authError) {
			authError.printStackTrace();
		}
		
		
        // The request is queued from the worker thread started by start_POST.
        request.setTag(TAG_URL);
        requestQueue.add(request);

	}
    /**
     * Sends no body; the parameters are already in url as a query string built by start_GET.
     */
    private void volley_get() {
		final StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String strNetRespone = response;
				try {
					thread_OnComplete(strNetRespone);
					Message msg = new Message();
	                msg.obj = strNetRespone;
	                msg.what = 0;
	                handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Message msg = new Message();
                msg.obj = volleyError;
                msg.what = -1;
                handler.sendMessage(msg);
            }
        }) {

			// 请求失败后如何处理
			// 默认的网络超时时间是2.5秒、重试次数为1次
			@Override
			public RetryPolicy getRetryPolicy() {
				// Uses the 1000 ms timeout with Volley's default retry count and backoff
				// multiplier.
				RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
				return retryPolicy;
			}

			// 请求头参数
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();

				// Returns Volley's default headers, so thread_init_header is never called for GET.
				return super.getHeaders();
			}

		};
		
		
		try {
		String Headers = request.getHeaders().toString();
		String body_content_type = request.getBodyContentType();

			Log.e(TAG, "headers: " + Headers);
			Log.e(TAG, "body content type: " + body_content_type);

		} catch (AuthFailureError authError) {
			authError.printStackTrace();
		}
		
		
        request.setTag(TAG_URL);
        requestQueue.add(request);

    }
    public void start_POST() {
        // init runs on the calling thread; everything after it runs on the new worker thread.
        init();
        new Thread() {
            @Override
            public void run() {

                // 清空参数列表
                map.clear();

                url = thread_init(map);
                // An empty URL ends the run with no request and no OnError or OnFinal callback.
                if (url.length() == 0)
                    return;
                Utils_Log.e(TAG, "------------------------------------------------");
                Utils_Log.e(TAG, "url=" + url);
                Utils_Log.e(TAG, "parameters=" + map.toString());
                // With context null the Volley path is taken.
                if (context == null)
                    volley_post();
                else {
                    httpPostHelper();
                }
            }

        }.start();
    }

    public void start_GET() {
        init();
        new Thread() {
            @Override
            public void run() {

                // 清空参数列表
                map.clear();

                url = thread_init(map);
                if (url.length() == 0)
					return;

				StringBuilder params = new StringBuilder("");
				try {

					if (map != null) {
						// The map is never null, so "?" is always added and each pair ends with
						// "&"; e.g. url "/p" and {a: "x y"} give "/p?a=x+y&".
						params.append("?");
						for (Map.Entry<String, String> entry : map.entrySet()) {
							params.append(entry.getKey()).append("=")
									.append(URLEncoder.encode(entry.getValue(), "UTF-8"))
									.append("&");
						}
					}
				} catch (Exception e) {
					// A null value throws inside URLEncoder.encode; the query keeps only the pairs
					// appended before it.
					e.printStackTrace();
				}
				Utils_Log.e(TAG, "------------------------------------------------");
				Utils_Log.e(TAG, "url="+url);
				Utils_Log.e(TAG, "params="+params);

				url += params;
				Utils_Log.e(TAG, "result url="+url);

                if (context == null) {
                    volley_get();
                    return;
                }

                httpGetHelper();
            }
        }.start();
    }

    private String httpPostHelper() {
        return "";
    }

    private String httpGetHelper() {
        return "";
    }

    /**
     * Runs on the worker thread: fill params and return the URL, or return an empty string to send
     * nothing.
     */
    public abstract String thread_init(Map<String, String> params);




}
