package app.click;

import java.util.ArrayList;

import r9.a_2;

/**
 * A concrete type argument in a subclass keeps ArrayList<String> readable at runtime despite
 * erasure.
 */
public final class StringListTypeToken extends a_2<ArrayList<String>> {
}
