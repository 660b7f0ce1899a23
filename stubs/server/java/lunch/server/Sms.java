package lunch.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the SMS gateway the lunch service sends its codes through (an outside service): it
 * records the code it would text to each phone and logs it; the service checks what the user types
 * against it. Tests read the code with lastCode.
 */
public class Sms {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new LinkedHashMap<>();

    /** "Sends" a new 6-digit code to the phone and returns it. */
    public synchronized String send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Whether the code is the last one sent to the phone. */
    public synchronized boolean check(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(phone));
    }
}
