/*
 * Generic holder whose getChild hands back a new, empty ArrayList on every call.
 */
package cn.evvibex.lunch.bean;

import java.util.ArrayList;
import java.util.List;

public class Bean<T> {
    public List<T> getChild() {
        return new ArrayList<>();
    }
}
