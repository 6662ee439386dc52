/*
 * The name the app's build gave to AndroidX's AppCompatActivity, kept because the first commit's
 * activities extend it under this name.
 */
package i;

import androidx.appcompat.app.AppCompatActivity;

public class j_2 extends AppCompatActivity {
}
