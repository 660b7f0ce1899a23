package lunch.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the mail service the lunch service sends its mails through (an outside service): it
 * records the last mail it would send to each address and logs it. Tests read it with lastMail.
 */
public class Mail {

    private static final Map<String, String> mails = new LinkedHashMap<>();

    /** "Sends" a mail: records and logs its text. */
    public static synchronized void send(String to, String subject, String text) {
        mails.put(to, text);
        System.out.println("Mail to " + to + ": " + subject + " " + text);
    }

    /** The text of the last mail sent to the address, or null. */
    public static synchronized String lastMail(String to) {
        return mails.get(to);
    }
}
