/*
 * The short name under which the app's targets name Glide's Transition in f(...)'s signature.
 */
package f4;

import com.bumptech.glide.request.transition.Transition;

public interface d_2 extends Transition<Object> {
}
