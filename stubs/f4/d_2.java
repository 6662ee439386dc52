/*
 * The name the app's build gave to Glide's Transition, as the targets' f(...) signature names it.
 */
package f4;

import com.bumptech.glide.request.transition.Transition;

public interface d_2 extends Transition<Object> {
}
