/*
 * Sets a password for one of three flows, picked by the launching intent's extras: registration
 * ("rg"), password reset ("fp"), or a payment password (no "type" while g.bInitPaymentPassword is
 * set, or "fps"). onClick reads the "phone" and "check" extras and the trimmed entry. It validates
 * the entry with CheckInfo (6 to 16 characters) or CheckInfo1 (six digits), then sends one POST
 * through NetHelper3. The request methods read the fields that onClick fills, so they must run
 * after it. A reply with code 0 opens the login or main screen; any other code shows a toast.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetpassActivity extends BaseActivity {

    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password_again)
    EditText etPasswordAgain;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    
    
    /**
     * These are filled again on every commit press and read later by the thread_init of whichever
     * request runs.
     */
    private String password,check,phone;
    /**
     * Sent as "number" by requestNetData_setPaymentPwd; only the "fps" path sets it to "1".
     */
    private String number="" ;


    @Override
    public Object InitLayout() {
        return R.layout.activity_setpass;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields and connects the commit button to onClick; etPassword and
        // etPasswordAgain stay null until this runs.
        ButterKnife.bind(this);
        String title = "设置密码";
        UIHelper.initTitleBar(activity, "", title, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
    	phone=getIntent().getStringExtra("phone");
        check = getIntent().getStringExtra("check");
        password = etPassword.getText().toString().trim();
        // With g.bInitPaymentPassword set and no "type" extra, the 6 to 16 character rule of
        // CheckInfo applies and number stays "".
        if (g.bInitPaymentPassword && getIntent().getStringExtra("type") == null) {
        	if (CheckInfo()){
        		requestNetData_setPaymentPwd();
            }
		}else {
			if (CheckInfo()){
            	// Each return keeps a successful "rg" or "fp" press from reaching the "fps" test
            	// below.
            	if (getIntent().getStringExtra("type").equals("rg")) {
            		requestNetData_register();
            		return;
				}
				if(getIntent().getStringExtra("type").equals("fp")){
					requestNetData_backPassword();
					return;
				}
            }
            // Reached when CheckInfo fails or type is neither "rg" nor "fp"; only "fps" goes on to
            // the six-digit check. For "fps" both checks run, so a CheckInfo toast can come before
            // this one; only six digits such as "123456" pass here.
            if (getIntent().getStringExtra("type").equals("fps")) {
            	if (CheckInfo1()) {
            		number="1";
            		requestNetData_setPaymentPwd();
				}
			}
		}
		
    }

    /**
     * Checks run in order: entry not empty, length 6 to 16, confirmation not empty, both equal, no
     * Chinese characters. The first check that fails shows its toast and the result stays false.
     * Example: "abc12" has 5 characters and gets the length toast; "abcdef" with "abcdeg" passes
     * the length check but gets the mismatch toast.
     */
    boolean CheckInfo() {
    	boolean bResult = false;
        String pass = etPassword.getText().toString().trim();
        String passagain = etPasswordAgain.getText().toString().trim();
        if (pass.isEmpty()){Utils.showToastShort(activity, "请输入密码~");}
        else {if (pass.length()>=6&&pass.length()<=16) {
        	if (passagain.isEmpty()) { Utils.showToastShort(activity, "请输入确认密码~");
			} else {if (pass.equals(passagain)) {
				if (RegexUtils.checkChinese(pass)||RegexUtils.checkChinese(passagain)) { Utils.showToastShort(activity, "请勿输入中文字符~");} else {
					//正经有效值
	                bResult=true;
				}
			} else { Utils.showToastShort(activity, "两次输入的密码不一致，请检查~");}}
		}else { Utils.showToastShort(activity, "密码长度为6~16个字符~");}}
        
        return bResult;
    }
    /**
     * Same chain as CheckInfo, except the length rule becomes exactly six characters that
     * RegexUtils.isNumeric accepts. So "12345a" fails with the six-digit toast, and "123456"
     * entered twice passes.
     */
    boolean CheckInfo1() {
    	boolean bResult=false;
        String pass = etPassword.getText().toString().trim();
        String passagain = etPasswordAgain.getText().toString().trim();
        if (pass.isEmpty()){Utils.showToastShort(activity, "请输入密码~");}
        else {if (pass.length()==6&&RegexUtils.isNumeric(pass)) {
        	if (passagain.isEmpty()) { Utils.showToastShort(activity, "请输入确认密码~");
			} else {if (pass.equals(passagain)) {
				if (RegexUtils.checkChinese(pass)||RegexUtils.checkChinese(passagain)) { Utils.showToastShort(activity, "请勿输入中文字符~");} else {
					//正经有效值
	                bResult=true;
				}
			} else { Utils.showToastShort(activity, "两次输入的密码不一致，请检查~");}}
		}else { Utils.showToastShort(activity, "请输入为6位数字密码~");}}
        
        return bResult;
    }
    /**
     * Sends the phone, new password, check value and register "2". Code 0 opens the login screen;
     * any other code shows the server's "msg" text.
     */
    void requestNetData_register(){
        Utils.showLoadingDialog(activity, "请等待~");
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
            	params.put("telephone", phone);
                params.put("password", password);
                params.put("check", check);
                params.put("register", "2");
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/register";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject js = new JSONObject(result);
                if (js.getInt("code") == 0) {
                    UIHelper.startLoginActivity(activity);
                    Utils.showToastShort(getApplicationContext(), "注册成功~");
                } else {
                    Utils.showToastShort(activity, js.get("msg").toString());
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the loading dialog opened at the start of this method.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
    
    /**
     * The user id comes from UserServer.getUser(), so a user must already be stored. Code 0 opens
     * the main screen; any other code shows a generic failure toast rather than the server's
     * message.
     */
    void requestNetData_setPaymentPwd() {
        Utils.showLoadingDialog(activity, "请等待~");
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
            	params.put("fId", UserServer.getUser().getUserId());
                params.put("paymentPassword", password);
                params.put("check", check);
                params.put("number", number);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/setPaymentPwd";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject js = new JSONObject(result);
                if (js.getInt("code") == 0) {
                	UIHelper.startMainActivity(activity);
                    Utils.showToastShort(activity, "设置成功~");
                }else {
                	  Utils.showToastShort(activity, "设置失败~");
				}
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Putting number back to "" here means that after an "fps" request, a later
                // payment-password request from the other path sends "" again.
                number = "";
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
        
    }
    /**
     * Resets the password for the phone from the intent, with the check value sent alongside.
     */
    void requestNetData_backPassword(){
        Utils.showLoadingDialog(activity, "请等待~");
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
            	params.put("telephone", phone);
                params.put("password", password);
                params.put("check", check);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/backPassword";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject js = new JSONObject(result);
                // Any code other than 0 shows the server's "msg" text and leaves the user on this
                // screen.
                if (js.getInt("code") == 0) {
                    UIHelper.startLoginActivity(activity);
                    Utils.showToastShort(getApplicationContext(), "密码重设成功~");
                } else {
                    Utils.showToastShort(activity, js.get("msg").toString());
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
}
