/*
 * Wraps a string array for a Spinner, with the platform's one-line layout for the closed spinner
 * and its dropdown layout for the open list.
 */
package cn.evvibex.lunch.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter for a plain list of strings.
 */
public class TestArrayAdapter extends ArrayAdapter<String> {

    public TestArrayAdapter(Context context, String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
