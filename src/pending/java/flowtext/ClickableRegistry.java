/*
 * Keeps one static list of clickable areas shared by all code.
 */
package flowtext;

import java.util.ArrayList;

import spanmodel.ClickableArea;

public class ClickableRegistry {
    public static final ArrayList<ClickableArea> registry = new ArrayList<>();
}
