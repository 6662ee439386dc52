/*
 * The short name under which the app's activities extend AndroidX's AppCompatActivity.
 */
package i;

import androidx.appcompat.app.AppCompatActivity;

public class j_2 extends AppCompatActivity {
}
