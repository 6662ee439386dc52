/*
 * Draws a themed on-screen keyboard for the input service and handles taps on the strip above the
 * keys. Each onDraw reloads theme settings from SharedPreferences and ThemeStore. It then draws
 * either a word-suggestion strip or a four-icon toolbar, followed by the tilting images and every
 * key with its background, tinted symbol hint and label or icon. Taps in the strip are matched
 * against icon and word positions stored by the last draw, so a draw must come before those taps
 * work, and suggestions need setInputConnection to have been called. Accelerometer events move,
 * rotate and separate the images in movableObjects, then request a redraw.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import store.ThemeStore
import listeners.SuggestionClickListener
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A KeyboardView that also receives sensor events. The constructor context must be the
 * CustomKeyboardService instance, because init casts it to that type.
 */
@SuppressLint("WrongConstant")
@Suppress("DEPRECATION")
class CustomViewsKeyboardview(
    private val cusContext: Context,
    attrs: AttributeSet?,
) : KeyboardView(cusContext, attrs), SensorEventListener {

    /**
     * Holds the decoded special-key image, read from preferences on each draw. It stays null until
     * a stored string for that key has been found.
     */
    private var specialKeyBgDrawable: BitmapDrawable? = null
    /**
     * Holds the space-key image, decoded the same way as the field above.
     */
    private var spaceKeyBgDrawable: BitmapDrawable? = null
    /**
     * Tint for the symbol hints on keys. It is recomputed on every draw from "fontcolor", with
     * white as the fallback.
     */
    var colorsymbols: Int? = null
    /**
     * Set to the same preferences object as keyboardPrefs during each draw.
     */
    var pref: SharedPreferences? = null
    /**
     * A new editor is taken from pref on every draw.
     */
    var edt: SharedPreferences.Editor? = null
    /**
     * The canvas of the onDraw call in progress. It is used only inside that call.
     */
    private var canvasBuffer: Canvas? = null
    /**
     * Images that the accelerometer moves and rotates. They are drawn before the keys, so key
     * backgrounds paint over any overlap.
     */
    private val movableObjects: ArrayList<MovableObject> = ArrayList()
    /**
     * Lines of the raw dictionary resource, kept in file order. That order decides which three
     * prefix matches fill the suggestion slots.
     */
    private var dictionary: List<String> = emptyList()
    /**
     * The left, centre and right suggestion slots. An empty string draws nothing and gives a tap
     * width of 0.
     */
    private var suggestion1: String = ""
    private var suggestion2: String = ""
    private var suggestion3: String = ""
    /**
     * Turned on by updateSuggestions when prefix matches exist. Both drawSuggestions and the
     * suggestion tap test require it.
     */
    private var suggestionsVisible = false
    /**
     * Gates drawTopBar and the toolbar icon hit tests in onTouchEvent.
     */
    private var showingToolbar = true
    /**
     * Used by onTouchEvent to switch the emoji, clipboard, keyboard and input layouts.
     */
    private var keyboardService: CustomKeyboardService
    /**
     * Shared by drawSuggestions and onTouchEvent. Because of this, the tap widths are measured
     * with the same size as the drawn words.
     */
    private val textPaint = Paint().apply {
        color = android.graphics.Color.WHITE
        textSize = 35f
    }

    /**
     * The cast throws ClassCastException if the view is built with any context other than
     * CustomKeyboardService.
     */
    init {
        Paint().setColor(Color.WHITE)
        keyboardService = cusContext as CustomKeyboardService
    }

    /**
     * Time in milliseconds of the last rotation step. The damping in onSensorChanged uses it.
     */
    private var lastSensorTime: Long = 0
    /**
     * Tilt in accelerometer units (m/s²) that either axis must exceed before anything moves.
     */
    private val sensorThreshold = 0.5f

    /**
     * Read from ThemeStore on each draw. A non-null value is one of the two conditions for the
     * custom key background path.
     */
    var keyiconbg: String? = ""
    var specialiconbg: String? = ""
    @SuppressLint("StaticFieldLeak")
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Tint for the toolbar icons and suggestion text. drawSuggestions and drawTopBar dereference
     * it with !!, so it must be set before they run.
     */
    var coloricon: Int? = null
    /**
     * Reassigned on every draw. It is lateinit, so it cannot be read before the first onDraw.
     */
    private lateinit var keyboardPrefs: SharedPreferences
    private var keyBgDrawable: BitmapDrawable? = null
    /**
     * Icon size and positions written by drawTopBar and read by the toolbar hit tests. They stay 0
     * until the toolbar has been drawn once.
     */
    private var keyIconWidth: Int = 0
    private var keyIconHeight: Int = 0
    private var firstIconX: Float = 0f
    private var secondIconX: Float = 0f
    private var thirdIconX: Float = 0f
    private var fourthIconX: Float = 0f
    private var iconY: Float = 0f
    /**
     * Stays 0 until drawSuggestions sets it to 65. The suggestion tap test accepts only y up to
     * this value.
     */
    private var topBarHeight: Int = 0
    /**
     * Left x of each suggestion word, written by drawSuggestions and used as the start of each tap
     * range.
     */
    private var suggestion1X = 0f
    private var suggestion2X = 0f
    private var suggestion3X = 0f
    /**
     * Must be supplied through setInputConnection. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputConnection: InputConnection

    /**
     * The order of work is: reload settings, draw the strip above the keys, draw the tilting
     * images, decode the key backgrounds, then draw each key. Settings are re-read on every pass,
     * so a theme change shows on the next redraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Opening the preferences on each draw means values saved elsewhere in the app are picked
        // up without recreating the view.
        keyboardPrefs = cusContext.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        canvasBuffer = canvas
        val store = ThemeStore(cusContext)
        keyiconbg = store.get("keyiconbg")
        specialiconbg = store.get("specialbtn")

        // Used only by the catch blocks of the key background paths, which log an event when
        // drawing a key fails.
        analytics = FirebaseAnalytics.getInstance(context)
        // Tint colour for the top bar icons and the suggestions
        coloricon = if (keyboardPrefs.getString("fontcoloricon", "") != "") {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. That
            // exception is not caught in this method.
            Color.parseColor(keyboardPrefs.getString("fontcoloricon", ""))
        } else {
            Color.WHITE
        }
        // With the dictionary enabled, the raw file is read again on every draw. If
        // updateSuggestions or either drawing call throws, for example because no input connection
        // was set, the catch skips both the strip and the toolbar for this frame.
        if (store.get("Dictionary") == "true") {
            try {
                val inputStream = resources.openRawResource(R.raw.dictionary)
                val reader = BufferedReader(InputStreamReader(inputStream))
                val lines = mutableListOf<String>()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    lines.add(line!!)
                }
                reader.close()
                dictionary = lines
                // updateSuggestions runs first because it sets suggestionsVisible and
                // showingToolbar, which decide which of the next two calls draws anything.
                updateSuggestions()
                drawSuggestions(canvasBuffer!!)
                drawTopBar(canvasBuffer!!, cusContext)
            } catch (e: Exception) {
                // Suggestions and top bar are skipped when they cannot be prepared
                Log.w("Keyboard", "Suggestions and top bar not drawn", e)
            }
        } else {
            // Without the dictionary the toolbar is always enabled. drawSuggestions still draws if
            // suggestionsVisible was set earlier.
            showingToolbar = true
            drawSuggestions(canvas)
            drawTopBar(canvas, context)
        }

        for (obj in movableObjects) {
            canvas.save() // Save the canvas state before rotation
            // Rotates about the object's centre. For an object at (100, 200) that is 40 by 40, the
            // pivot is (120, 220).
            canvas.rotate(obj.rotationAngle, obj.x + obj.width / 2, obj.y + obj.height / 2) // Rotate around the object's center
            canvas.drawBitmap(toBitmap(obj.drawable), obj.x, obj.y, null)
            canvas.restore() // Restore the canvas state after rotation
        }

        // Restore key background drawables from SharedPreferences
        // Key background
        keyboardPrefs.getString("keybgdrawable", null)?.let { encoded ->
            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
            // Each of the three stored strings is Base64 image data. When a preference key is
            // absent, the drawable keeps the value from an earlier draw.
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            keyBgDrawable = BitmapDrawable(bitmap)
        }

        // Special key background
        keyboardPrefs.getString("specialkeybgdrawable", null)?.let { encoded ->
            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            specialKeyBgDrawable = BitmapDrawable(bitmap)
        }

        // Space key background
        keyboardPrefs.getString("spacebuttondrawable", null)?.let { encoded ->
            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            spaceKeyBgDrawable = BitmapDrawable(bitmap)
        }


        // pref refers to the same preferences as keyboardPrefs. The key loop reads its colours and
        // flags through it.
        pref = keyboardPrefs
        edt = pref!!.edit()
        //font color
        colorsymbols = if (pref!!.getString("fontcolor", "") != "") {
            // Parsed again for every draw. An unparsable stored value throws out of onDraw.
            Color.parseColor(pref!!.getString("fontcolor", ""))
        } else {
            Color.WHITE
        }

        // When no keyboard is attached, onDraw ends here, after the strip, images and backgrounds
        // have already been handled.
        for (key in keyboard?.keys ?: return) {
            // Symbol hint shown on letter keys, tinted with the symbol colour
            var symbolResId = R.drawable.iv_transparent // default transparent
            // Only the first code of each key picks a symbol drawable. Codes not listed keep the
            // transparent drawable.
            when (key.codes[0]) {
                113 -> symbolResId = R.drawable.one
                119 -> symbolResId = R.drawable.two
                101 -> symbolResId = R.drawable.three
                114 -> symbolResId = R.drawable.four
                116 -> symbolResId = R.drawable.five
                121 -> symbolResId = R.drawable.six
                117 -> symbolResId = R.drawable.seven
                105 -> symbolResId = R.drawable.eight
                111 -> symbolResId = R.drawable.nine
                112 -> symbolResId = R.drawable.zero
                97 -> symbolResId = R.drawable.attherate
                115 -> symbolResId = R.drawable.hash
                100 -> symbolResId = R.drawable.euro
                102 -> symbolResId = R.drawable.percentage
                103 -> symbolResId = R.drawable.andsymbol
                104 -> symbolResId = R.drawable.minus
                106 -> symbolResId = R.drawable.plus
                107 -> symbolResId = R.drawable.curlopen
                108 -> symbolResId = R.drawable.curlclose
                122 -> symbolResId = R.drawable.starick
                120 -> symbolResId = R.drawable.doublecomma
                99 -> symbolResId = R.drawable.comma
                118 -> symbolResId = R.drawable.colon
                98 -> symbolResId = R.drawable.semicolon
                110 -> symbolResId = R.drawable.exclamationmark
                109 -> symbolResId = R.drawable.questionmark
            }
            // The tint is applied to the drawable that getDrawable returns. If that lookup gives
            // null, the transparent drawable is used untinted.
            val symbolDrawable: Drawable = ContextCompat.getDrawable(cusContext, symbolResId)
                ?.also { drawable -> colorsymbols?.let { DrawableCompat.setTint(drawable, it) } }
                ?: ContextCompat.getDrawable(cusContext, R.drawable.iv_transparent)!!
            // Pressed keys get the k02 drawable in their rectangle. Its state is copied from the
            // key unless the key's code is 0.
            if (key.pressed) {
                val borderDrawable = ContextCompat.getDrawable(context, R.drawable.k02)
                val drawableBgState = key.currentDrawableState
                if (key.codes[0] != 0) {
                    borderDrawable!!.state = drawableBgState
                }
                val borderX = key.x
                val borderY = key.y
                borderDrawable!!.setBounds(
                    borderX,
                    borderY,
                    borderX + key.width,
                    borderY + key.height
                )
                borderDrawable.draw(canvas)
            }
            //space bar text
            val langPref = keyboardPrefs.getString("keyboardlangshared", null)
            // A known language name sets the space key label to that name between angle brackets.
            // Any other stored name leaves the current label unchanged.
            if (langPref != null) {
                if (key.codes[0] == 32) { // 32 is space
                    val label = when (langPref) {
                        "Akan"       -> "<   Akan   >"
                        "Albanian"   -> "<   Albanian   >"
                        "Amharic"    -> "<   Amharic   >"
                        "Arabic"     -> "<   Arabic   >"
                        "Armenian"   -> "<   Armenian   >"
                        "Azeri"      -> "<   Azeri   >"
                        "Bengali"    -> "<   Bengali   >"
                        "Chinese"    -> "<   Chinese   >"
                        "Coptic"     -> "<   Coptic   >"
                        "Croatian"   -> "<   Croatian   >"
                        "Czech"      -> "<   Czech   >"
                        "Danish"     -> "<   Danish   >"
                        "Dhivehi"    -> "<   Dhivehi   >"
                        "Dutch"      -> "<   Dutch   >"
                        "English"    -> "<   English   >"
                        "Esperanto"  -> "<   Esperanto   >"
                        "Estonian"   -> "<   Estonian   >"
                        "Farsi"      -> "<   Farsi   >"
                        "Finnish"    -> "<   Finnish   >"
                        "French"     -> "<   French   >"
                        "Georgian"   -> "<   Georgian   >"
                        "German"     -> "<   German   >"
                        "Greek"      -> "<   Greek   >"
                        "Hausa"      -> "<   Hausa   >"
                        "Hebrew"     -> "<   Hebrew   >"
                        "Hindi"      -> "<   Hindi   >"
                        "Hungarian"  -> "<   Hungarian   >"
                        "Icelandic"  -> "<   Icelandic   >"
                        "Igbo"       -> "<   Igbo   >"
                        "Italian"    -> "<   Italian   >"
                        "Japanese"   -> "<   Japanese   >"
                        "Javanese"   -> "<   Javanese   >"
                        "Kazakh"     -> "<   Kazakh   >"
                        "Khmer"      -> "<   Khmer   >"
                        "Korean"     -> "<   Korean   >"
                        "Lao"        -> "<   Lao   >"
                        "Malay"      -> "<   Malay   >"
                        "Marathi"    -> "<   Marathi   >"
                        "Mongolian"  -> "<   Mongolian   >"
                        "Myanmar"    -> "<   Myanmar   >"
                        "Nepali"     -> "<   Nepali   >"
                        "Portuguese" -> "<   Portuguese   >"
                        "Russian"    -> "<   Russian   >"
                        "Spanish"    -> "<   Spanish   >"
                        "Tamil"      -> "<   Tamil   >"
                        "Turkish"    -> "<   Turkish   >"
                        "Ukranian"   -> "<   Ukranian   >"
                        "Vietnamese" -> "<   Vietnamese   >"
                        else         -> null
                    }
                    if (label != null) key.label = label
                }
            } else {
                if (key.codes[0] == 32) {
                    // With no language stored, the space key shows "English".
                    key.label = "English"
                }
            }
            // Copied to a local val so it can be smart-cast to non-null in the check below.
            val keyBg = keyBgDrawable
            // The key background comes from one of three sources, tried in order: stored Base64
            // images, a resource id saved under "key_bg_custom", or the bundled default drawables.
            if (keyiconbg != null && keyBg != null) {
                try {
                    // If either the special or the space image was never stored, the !! throws.
                    // The catch then logs an analytics event and skips this key's background and
                    // symbol.
                    drawKeyWithCustomBg(keyBg, specialKeyBgDrawable!!, spaceKeyBgDrawable!!, canvas, key, symbolDrawable)
                } catch (e: Exception) {
                    analytics.logEvent("Apinull", Bundle().apply {
                        putString("Apinull", "Apinull")
                    })
                }
            } else if (pref!!.getInt("key_bg_custom", 0) != 0) {
                try {
                    // The stored int is used directly as a drawable resource id. An id that cannot
                    // be resolved ends in the catch below.
                    drawKeyFromResource(pref!!.getInt("key_bg_custom", 0), canvas, key, symbolDrawable)
                } catch (e: Exception) {
                    analytics.logEvent("Customizednull", Bundle().apply {
                        putString("Customizednull", "Customizednull")
                    })
                }
            } else {
                try {
                    // The default path uses the bundled key, special and space drawables, with the
                    // same layout as the custom image path.
                    val keyIcon = ContextCompat.getDrawable(context, R.drawable.keyicon)!!
                    val specialButton = ContextCompat.getDrawable(context, R.drawable.specialbutton)!!
                    val spaceButton = ContextCompat.getDrawable(context, R.drawable.spacebutton)!!
                    drawKeyWithDefaultBg(keyIcon, specialButton, spaceButton, canvas, key, symbolDrawable)
                } catch (e: Exception) {
                    analytics.logEvent("DefaultNull", Bundle().apply {
                        putString("DefaultNull", "DefaultNull")
                    })
                }
            }
            val bounds = Rect()
            val p = Paint()
            p.textAlign = Paint.Align.CENTER
            p.isAntiAlias = true
            // Label colour depends on the stored orientation. When it is 0, the order is
            // "text_color", then "fontcolor", then white. Otherwise it is "text_color2", then
            // white. A stored colour int of 0 is treated as unset.
            val lytextColor: Int = if (pref!!.getInt("orientation", 0) == 0) {
                if (pref!!.getInt("text_color", 0) != 0) {
                    pref!!.getInt("text_color", 0)
                } else {
                    if (pref!!.getString("fontcolor", "") != "") {
                        Color.parseColor(pref!!.getString("fontcolor", ""))
                    } else {
                        resources.getColor(R.color.white)
                    }
                }
            } else {
                if (pref!!.getInt("text_color2", 0) != 0) pref!!.getInt("text_color2", 0) else resources.getColor(
                    R.color.white
                )
            }
            p.color = lytextColor
            if (key.label != null) {
                // A label equal to "sssss" is drawn at size 0 in the hide colour, so the key shows
                // no text.
                if (key.label.toString() == "sssss") {
                    p.textSize = 0f
                    p.color = cusContext.resources.getColor(R.color.text_hide_color)
                } else {
                    // Labels longer than one character on keys with a single code use
                    // KeyboardView's own label size. All other labels use a fixed scaled size.
                    if (key.label.toString().length > 1 && key.codes.size < 2) {
                        var labelTextSize: Int
                        try {
                            // Reads KeyboardView's private label size field by reflection. If the
                            // field cannot be read, the size used is 0.
                            val field = KeyboardView::class.java.getDeclaredField("mLabelTextSize")
                            field.isAccessible = true
                            labelTextSize = field[this] as Int
                        } catch (e: ReflectiveOperationException) {
                            e.printStackTrace()
                            labelTextSize = 0
                            p.textSize = labelTextSize.toFloat()
                            p.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            p.getTextBounds(
                                "" + key.label,
                                0,
                                (key.label.toString()).length,
                                bounds
                            )
                            canvas.drawText(
                                "" + key.label, (key.x + key.width / 2).toFloat(),
                                (key.y + key.height / 2 + bounds.height() / 2).toFloat(), p
                            )
                            p.textSize = labelTextSize.toFloat()
                            p.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            p.getTextBounds(
                                "" + key.label,
                                0,
                                (key.label.toString()).length,
                                bounds
                            )
                            canvas.drawText(
                                "" + key.label, (key.x + key.width / 2).toFloat(),
                                (key.y + key.height / 2 + bounds.height() / 2).toFloat(), p
                            )
                        }
                        p.textSize = labelTextSize.toFloat()
                    } else {
                        try {
                            val field = KeyboardView::class.java.getDeclaredField("mLabelTextSize")
                            field.isAccessible = true
                            field[this] as Int
                        } catch (e2: ReflectiveOperationException) {
                            e2.printStackTrace()
                        }
                        val originalTextSize = 25
                        val density = cusContext.resources.displayMetrics.scaledDensity
                        // A fixed 25 scaled by scaledDensity. For example, density 2.0 gives 50
                        // px.
                        val newTextSize = originalTextSize * density
                        p.textSize = newTextSize
                    }
                    p.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                // The text is centred horizontally through Paint.Align.CENTER. The baseline sits
                // half the text height below the key's middle: a key at y 100, 80 high, with 30 px
                // text bounds gets baseline 140 + 15 = 155.
                p.getTextBounds(
                    "" + key.label,
                    0,
                    (key.label.toString()).length,
                    bounds
                )
                canvas.drawText(
                    "" + key.label, (key.x + key.width / 2).toFloat(),
                    (key.y + key.height / 2 + bounds.height() / 2).toFloat(), p
                )
            } else if (key.icon != null) {
                val icon = key.icon
                // Centres the icon at its intrinsic size. A key 100 wide with a 40-wide icon
                // places the icon 30 px in from the key's left edge.
                val iconX = key.x + (key.width - icon.intrinsicWidth) / 2
                val iconY = key.y + (key.height - icon.intrinsicHeight) / 2
                icon.setBounds(iconX, iconY, iconX + icon.intrinsicWidth, iconY + icon.intrinsicHeight)
                icon.draw(canvas)
            }
        }
    }

    /**
     * On each accelerometer event above the threshold, every object is shifted by the tilt, eased
     * toward a tilt-based angle, clamped inside the view and pushed apart from overlapping
     * objects. Then one redraw is requested.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]

            // Check if the accelerometer values are significant enough to trigger movement
            if (abs(x) > sensorThreshold || abs(y) > sensorThreshold) {
                for (i in movableObjects.indices) {
                    val obj = movableObjects[i]
                    // x is subtracted and y added. Tilting so that x is positive moves objects
                    // left, and a positive y moves them down.
                    obj.x -= x
                    obj.y += y

                    // Rotate the object based on the device's tilt
                    val currentRotation = obj.rotationAngle
                    // The target is half the tilt direction in degrees. For example, x = 0 and y =
                    // 1 give atan2 = 90°, so the target is 45.
                    val targetRotation = 0.5f * Math.toDegrees(atan2(y.toDouble(), x.toDouble())).toFloat()
                    val currentTime = System.currentTimeMillis()
                    val elapsedTime = currentTime - lastSensorTime
                    // This is updated inside the per-object loop. Each object after the first sees
                    // the time since the previous object's step rather than since the previous
                    // event.
                    lastSensorTime = currentTime
                    val alpha = 0.1f
                    // Scales the step against a 16 ms interval. For example, 32 ms elapsed gives
                    // 0.5, and 0 ms gives 1.0.
                    val dampingFactor = if (elapsedTime > 0) 16.0 / elapsedTime else 1.0
                    // Worked trace with current 0, target 45 and damping 1: (45 − 180) / 180 =
                    // −0.75, times 360 gives −270. The difference becomes 45 + 270 = 315, and 315
                    // × 0.1 = 31.5, so the new angle is 31.5.
                    obj.rotationAngle = (((targetRotation - currentRotation) - ((targetRotation - currentRotation - 180) / 180) * 360) * alpha * dampingFactor + currentRotation).toFloat()

                    // Ensure the object stays within the screen bounds
                    if (obj.x < 0) {
                        obj.x = 0f
                    }
                    // The clamps keep the whole object inside the view width and height, measured
                    // from its top-left corner.
                    if (obj.x > width - obj.width) {
                        obj.x = width - obj.width
                    }
                    // 65 matches the suggestion strip height set in drawSuggestions, which keeps
                    // objects below the strip.
                    if (obj.y < 65) {
                        obj.y = 65f
                    }
                    if (obj.y > height - obj.height) {
                        obj.y = height - obj.height
                    }

                    // Check for collisions with other objects
                    for (j in movableObjects.indices) {
                        if (i != j) {
                            val otherObj = movableObjects[j]
                            // The overlap limit is half the other object's width, tested against
                            // the centre-to-centre distance from distance().
                            val objRadius = otherObj.width / 2
                            if (distance(obj, otherObj) < objRadius) {
                                // Calculate the new direction after collision
                                val angle = atan2((otherObj.y + objRadius - (obj.y + objRadius)).toDouble(), (otherObj.x + objRadius - (obj.x + objRadius)).toDouble())

                                // Adjust the overlap distance
                                val overlapDistance = objRadius - distance(obj, otherObj)

                                // Move the objects away from each other
                                obj.x -= cos(angle).toFloat() * overlapDistance
                                obj.y -= sin(angle).toFloat() * overlapDistance
                                otherObj.x += cos(angle).toFloat() * overlapDistance
                                otherObj.y += sin(angle).toFloat() * overlapDistance

                                // Update the direction of the current object after the collision
                                val newAngle1 = atan2((obj.y - otherObj.y).toDouble(), (obj.x - otherObj.x).toDouble())
                                // After a collision, both angles are set directly to half of their
                                // separation direction, skipping the easing used above.
                                obj.rotationAngle = 0.5f * Math.toDegrees(newAngle1).toFloat()

                                // Update the direction of the colliding object after the collision
                                val newAngle2 = atan2((otherObj.y - obj.y).toDouble(), (otherObj.x - obj.x).toDouble())
                                otherObj.rotationAngle = 0.5f * Math.toDegrees(newAngle2).toFloat()
                            }
                        }
                    }
                }

                // Only runs when the threshold was passed. Small tilts cause no redraw.
                invalidate() // Redraw the view if there's movement
            }
        }
    }

    /**
     * Only ACTION_DOWN is inspected. Every branch still passes the event to KeyboardView, so key
     * presses work normally.
     */
    override fun onTouchEvent(me: MotionEvent?): Boolean {
        if (me == null) {
            return super.onTouchEvent(me)
        }
        if (me.action == MotionEvent.ACTION_DOWN) {
            val x = me.x
            val y = me.y
            // Toolbar icons are tested in the order emoji, themes, clipboard, settings. The first
            // hit handles the tap and returns, so the suggestion test is not reached.
            if (showingToolbar) {
                // Emoji Icon
                if (x >= firstIconX && x <= firstIconX + keyIconWidth &&
                    y >= iconY && y <= iconY + keyIconHeight) {
                    // Toggles between the emoji panel and the keyboard plus input layouts. The !!
                    // means those layouts must already exist on the service.
                    keyboardService.isEmojiVisible = !keyboardService.isEmojiVisible
                    if (keyboardService.isEmojiVisible) {
                        // setupEmojiView runs before the panel is made visible, so emojiView is
                        // prepared when it is shown.
                        keyboardService.setupEmojiView()
                        keyboardService.emojiView!!.visibility = View.VISIBLE
                        keyboardService.keyboardLayout!!.visibility = View.GONE
                        keyboardService.inputLayout!!.visibility = View.GONE
                    } else {
                        keyboardService.emojiView!!.visibility = View.GONE
                        keyboardService.keyboardLayout!!.visibility = View.VISIBLE
                        keyboardService.inputLayout!!.visibility = View.VISIBLE
                    }
                    return super.onTouchEvent(me)
                }
                // Theme Icon
                if (x >= secondIconX && x <= secondIconX + keyIconWidth &&
                    y >= iconY && y <= iconY + keyIconHeight) {
                    val launchMainIntent = Intent(context, MainActivity::class.java)
                    launchMainIntent.putExtra("fragment_to_load", "Themes")
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // service context, not from an activity.
                    launchMainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(launchMainIntent)
                    return super.onTouchEvent(me)
                }
                // Clipboard Icon
                if (x >= thirdIconX && x <= thirdIconX + keyIconWidth &&
                    y >= iconY && y <= iconY + keyIconHeight) {
                    // Prepare static clipboard texts
                    val clipboardTexts = arrayOf(
                        "Good Night, Have a sweet dream.",
                        "Good Morning",
                        "Good Evening",
                        "Hey!Whats up bro",
                        "How are you?",
                        "I am busy",
                        "Call you later",
                        "I love You",
                        "I Miss You"
                    )
                    // Builds a fresh adapter over the fixed phrases on every tap.
                    // SuggestionClickListener receives the same array, so item positions match the
                    // shown rows.
                    keyboardService.clipboardAdapter = ArrayAdapter(keyboardService.applicationContext, R.layout.text_1, clipboardTexts)
                    keyboardService.clipboardListView!!.adapter = keyboardService.clipboardAdapter
                    keyboardService.clipboardListView!!.onItemClickListener =
                        SuggestionClickListener(keyboardService, clipboardTexts)
                    // The clipboard list replaces the emoji, keyboard and input layouts until
                    // other code restores them.
                    keyboardService.clipboardLayout!!.visibility = View.VISIBLE
                    keyboardService.emojiView!!.visibility = View.GONE
                    keyboardService.keyboardLayout!!.visibility = View.GONE
                    keyboardService.inputLayout!!.visibility = View.GONE
                    return super.onTouchEvent(me)
                }
                // Settings Icon
                if (x >= fourthIconX && x <= fourthIconX + keyIconWidth &&
                    y >= iconY && y <= iconY + keyIconHeight) {
                    val launchMainIntent = Intent(context, MainActivity::class.java)
                    launchMainIntent.putExtra("fragment_to_load", "Settings")
                    launchMainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(launchMainIntent)
                    return super.onTouchEvent(me)
                }
            }
            // A tap counts only on a word's drawn width from its left x. For example, a 100-wide
            // word at 490 accepts x from 490 to 590.
            if (suggestionsVisible && y <= topBarHeight) {
                // Touch widths are measured from the shown words, so an empty slot takes no tap
                val t1Width = textPaint.measureText(suggestion1)

                val t2Width = textPaint.measureText(suggestion2)
                val t3Width = textPaint.measureText(suggestion3)
                when {
                    x >= suggestion1X && x <= suggestion1X + t1Width -> commitSuggestion(suggestion1)
                    x >= suggestion2X && x <= suggestion2X + t2Width -> commitSuggestion(suggestion2)
                    x >= suggestion3X && x <= suggestion3X + t3Width -> commitSuggestion(suggestion3)
                }
            }
        }
        return super.onTouchEvent(me)
    }

    /**
     * Finds the word before the cursor and fills the three slots. Prefix matches switch the strip
     * from toolbar to suggestions. An empty word clears all slots and turns the toolbar on.
     */
    private fun updateSuggestions() {
        val ic = inputConnection
        // Looks at up to 100 characters before the cursor. The trim means text ending in a space
        // still yields the word before that space.
        val textBefore = ic.getTextBeforeCursor(100, 0)?.toString()?.trim()
        val fullText = textBefore ?: ""

        // Get the last word
        val lastWord = if (fullText.isNotBlank()) {
            val words = fullText.split("\\s+".toRegex())
            if (words.isNotEmpty()) words.last() else null
        } else null

        var currentSuggestions3 = ""
        // Reached when there is no text before the cursor, or only whitespace.
        if (lastWord == null || lastWord.isEmpty() || lastWord.length <= 0) {
            suggestion1 = ""
            suggestion2 = ""
            suggestion3 = ""
            showingToolbar = true
            return
        }
        // Prefix matching: words starting with lastWord
        val prefixMatches = dictionary.filter { it.startsWith(lastWord, ignoreCase = true) }
        if (prefixMatches.isNotEmpty()) {
            suggestionsVisible = true
            showingToolbar = false
            suggestion1 = prefixMatches.getOrNull(0) ?: ""
            suggestion2 = prefixMatches.getOrNull(1) ?: ""
            suggestion3 = prefixMatches.getOrNull(2) ?: ""
            return
        } else {
            // With no match, the typed word itself goes in the centre slot and the side slots are
            // emptied. The strip and toolbar flags keep their previous values.
            suggestion1 = ""
            suggestion2 = lastWord
            suggestion3 = currentSuggestions3
        }
    }

    /**
     * Replaces the word before the cursor with the chosen suggestion, then places the cursor after
     * the inserted text.
     */
    private fun commitSuggestion(suggestion: String) {
        // Delete the current word being typed
        val ic = inputConnection
        val textBefore = ic.getTextBeforeCursor(100, 0)?.toString() ?: ""
        val lastWordEnd = textBefore.length
        var lastWordStart = lastWordEnd
        while (lastWordStart > 0 && !Character.isWhitespace(textBefore[lastWordStart - 1])) {
            lastWordStart--
        }
        val deleteLength = lastWordEnd - lastWordStart

        // Remove the partial word
        if (deleteLength > 0) {
            inputConnection.deleteSurroundingText(deleteLength, 0)
        }

        // Commit the suggested word
        inputConnection.commitText(suggestion, 1)
    }

    /**
     * Lays out and draws the three words, and stores their x positions and the strip height for
     * the tap test.
     */
    private fun drawSuggestions(canvas: Canvas) {
        if (!suggestionsVisible) return

        // Draw the suggestion bar background
        topBarHeight = 65
        val bgPaint = Paint()
        bgPaint.color = Color.TRANSPARENT
        // A fill in Color.TRANSPARENT leaves the pixels underneath unchanged.
        canvas.drawRect(0f, 0f, width.toFloat(), topBarHeight.toFloat(), bgPaint)

        textPaint.color = coloricon!!
        // Each label's own width places the centre and right labels
        val t3Width = textPaint.measureText(suggestion3)
        suggestion1X = 20f
        // The centre label is centred on its own width. Example: width 1080 and label
        // width 100 put the labels at 20, 490 and 960.
        suggestion2X = (width / 2).toFloat() - textPaint.measureText(suggestion2) / 2
        suggestion3X = width - t3Width - 20f

        // Integer 65 / 2 gives 32. With textSize 35, the baseline is 32 + 17.5 = 49.5.
        val y = topBarHeight / 2 + textPaint.textSize / 2

        // Draw each label at its own X position (left, center, right)
        canvas.drawText(suggestion1, suggestion1X, y, textPaint)
        canvas.drawText(suggestion2, suggestion2X, y, textPaint)
        canvas.drawText(suggestion3, suggestion3X, y, textPaint)
    }

    /**
     * Draws four tinted icons at a fixed 54 px size and records their positions and size for the
     * toolbar hit tests.
     */
    private fun drawTopBar(canvas: Canvas, context: Context) {
        if (!showingToolbar) return

        // Set the background color for the top bar
        val bgPaint = Paint().apply {
            color = Color.TRANSPARENT // Set the desired background color
        }
        canvas.drawRect(0f, 0f, width.toFloat(), 60f, bgPaint) // Draw background rectangle

        // Add top bar icons
        val drawableEmoji = DrawableCompat.wrap(context.resources.getDrawable(R.drawable.topbaremoji, null))
        DrawableCompat.setTint(drawableEmoji, coloricon!!)

        val drawableTheme = DrawableCompat.wrap(context.resources.getDrawable(R.drawable.themeshirt, null))
        DrawableCompat.setTint(drawableTheme, coloricon!!)

        val drawableClipboard = DrawableCompat.wrap(context.resources.getDrawable(R.drawable.clipboard, null))
        DrawableCompat.setTint(drawableClipboard, coloricon!!)

        val drawableSettings = DrawableCompat.wrap(context.resources.getDrawable(R.drawable.settings, null))
        DrawableCompat.setTint(drawableSettings, coloricon!!)

        val keyIconEmoji = toBitmap(drawableEmoji)
        val keyIconThemes = toBitmap(drawableTheme)
        val keyIconClipboard = toBitmap(drawableClipboard)
        val keyIconSettings = toBitmap(drawableSettings)

        // All four icons are scaled to 54 by 54. The stored width and height come from the emoji
        // icon and serve all four hit boxes.
        val scaledKeyIconEmoji = Bitmap.createScaledBitmap(keyIconEmoji, 54, 54, false)
        val scaledKeyIconThemes = Bitmap.createScaledBitmap(keyIconThemes, 54, 54, false)
        val scaledKeyIconClipboard = Bitmap.createScaledBitmap(keyIconClipboard, 54, 54, false)
        val scaledKeyIconSettings = Bitmap.createScaledBitmap(keyIconSettings, 54, 54, false)

        keyIconWidth = scaledKeyIconEmoji.width
        keyIconHeight = scaledKeyIconEmoji.height

        val padding = 3f
        // For example, firstIconX = 10, secondIconX = 10 + 54 + 3 + 25 = 92, and thirdIconX = 174.
        // The settings icon sits 57 px from the right edge.
        firstIconX = 7 + padding
        secondIconX = firstIconX + keyIconWidth + padding + 25f
        thirdIconX = secondIconX + keyIconWidth + padding + 25f
        fourthIconX = width - keyIconWidth - padding

        // (30 − 27 + 10) = 13, so every icon spans y 13 to 67.
        iconY = (30 - keyIconHeight / 2 + 10).toFloat()

        val colorFilter = PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP)
        val paint = Paint()

        canvas.drawBitmap(scaledKeyIconEmoji, firstIconX, iconY, paint)
        canvas.drawBitmap(scaledKeyIconThemes, secondIconX, iconY, paint)
        canvas.drawBitmap(scaledKeyIconClipboard, thirdIconX, iconY, paint)
        canvas.drawBitmap(scaledKeyIconSettings, fourthIconX, iconY, paint)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Renders a drawable into a new ARGB_8888 bitmap at its intrinsic size. A drawable whose
     * intrinsic width or height is not positive makes createBitmap throw.
     */
    private fun toBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Draws a resource background for keys whose code is not 0, then places the symbol hint at 20
     * by 20 near the top-right corner.
     */
    private fun drawKeyFromResource(backgroundResId: Int, canvas: Canvas, key: Keyboard.Key, action: Drawable) {
        // Draw key background
        val bgDrawable = ContextCompat.getDrawable(context, backgroundResId)
        val drawableBgState = key.currentDrawableState
        if (key.codes[0] != 0) bgDrawable!!.state = drawableBgState
        val bgX = key.x
        val bgY = key.y
        bgDrawable!!.setBounds(bgX, bgY, bgX + key.width, bgY + key.height)
        if (key.codes[0] != 0) bgDrawable.draw(canvas)

        // Draw symbol icon on top of background
        val symbolWidth = 20
        val symbolHeight = 20
        // A key at x 0 that is 100 wide puts the symbol at x 67 to 87, leaving 13 px to the right
        // edge. Its top is 16 px below the key's top.
        val iconX = key.x + key.width - symbolWidth - 13 // padding from right
        val iconY = key.y + 16 // padding from top
        canvas.save()
        canvas.translate(iconX.toFloat(), iconY.toFloat())
        action.setBounds(0, 0, symbolWidth, symbolHeight)
        action.draw(canvas)
        canvas.restore()
    }

    /**
     * Must be called before any draw with the dictionary enabled and before any suggestion tap,
     * because both read inputConnection.
     */
    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnection = inputConnection
    }

    override fun isShifted(): Boolean {
        return super.isShifted()
    }

    /**
     * Accuracy changes are not handled, but the empty body is needed to satisfy
     * SensorEventListener.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Sets the service's static long-press flag before KeyboardView shows any popup for the key.
     */
    override fun onLongPress(popupKey: Keyboard.Key): Boolean {
        // Lets the service know that the current key press is a long press
        CustomKeyboardService.isLongPressed = true
        return super.onLongPress(popupKey)
    }

    companion object {
        /**
         * Picks the space, special or normal background by the key's first code. It then draws
         * that background, skipping keys whose code is 0, and a 25 by 25 symbol near the top-right
         * corner.
         */
        private fun drawKeyWithCustomBg(
            keybgl: Drawable,
            keybgl2: Drawable,
            keybgl3: Drawable,
            canvas: Canvas,
            key: Keyboard.Key,
            action: Drawable
        ) {
            val drawableBgState = key.currentDrawableState
            // Codes of the keys drawn with the special key background
            val keyCodesArray = intArrayOf(-5, -1, -4, -98, -99, 44, 46, -999, 95, 47, 60, 62, 10)
            // Code 32 gets the third drawable. Codes in the list get the second, and every other
            // code gets the first.
            val bgDrawable = when {
                key.codes[0] == 32 -> keybgl3
                key.codes[0] in keyCodesArray -> keybgl2
                else -> keybgl
            }
            // The chosen drawable takes the key's current state, such as pressed, before it is
            // drawn.
            if (key.codes[0] != 0) {
                bgDrawable.state = drawableBgState
                val bgX = key.x
                val bgY = key.y
                bgDrawable.setBounds(bgX, bgY, bgX + key.width, bgY + key.height)
                bgDrawable.draw(canvas)
            }
            val symbolWidth = 25
            val symbolHeight = 25
            // A key at x 100 that is 90 wide puts the symbol at x 157 to 182, leaving 8 px to the
            // right edge. Its top is 6 px below the key's top.
            val iconX = key.x + key.width - symbolWidth - 8 // padding from right
            val iconY = key.y + 6 // padding from top
            canvas.save()
            canvas.translate(iconX.toFloat(), iconY.toFloat())
            action.setBounds(0, 0, symbolWidth, symbolHeight)
            action.draw(canvas)
            canvas.restore()
        }

        /**
         * Uses the same selection and layout as drawKeyWithCustomBg. It is called with the bundled
         * drawables instead of the decoded images.
         */
        private fun drawKeyWithDefaultBg(
            keybgl: Drawable,
            keybgl2: Drawable,
            keybgl3: Drawable,
            canvas: Canvas,
            key: Keyboard.Key,
            action: Drawable
        ) {
            val drawableBgState = key.currentDrawableState
            // Codes of the keys drawn with the special key background
            val keyCodesArray = intArrayOf(-5, -1, -4, -98, -99, 44, 46, -999, 95, 47, 60, 62, 10)
            val bgDrawable = when {
                key.codes[0] == 32 -> keybgl3
                key.codes[0] in keyCodesArray -> keybgl2
                else -> keybgl
            }
            if (key.codes[0] != 0) {
                bgDrawable.state = drawableBgState
                val bgX = key.x
                val bgY = key.y
                bgDrawable.setBounds(bgX, bgY, bgX + key.width, bgY + key.height)
                bgDrawable.draw(canvas)
            }
            val symbolWidth = 25
            val symbolHeight = 25
            val iconX = key.x + key.width - symbolWidth - 8 // padding from right
            val iconY = key.y + 6 // padding from top
            canvas.save()
            canvas.translate(iconX.toFloat(), iconY.toFloat())
            action.setBounds(0, 0, symbolWidth, symbolHeight)
            action.draw(canvas)
            canvas.restore()
        }

        /**
         * Euclidean distance between the centres of two objects. For example, 40 by 40 objects at
         * (0, 0) and (30, 40) have centres (20, 20) and (50, 60), giving sqrt(30² + 40²) = 50.
         */
        fun distance(obj: MovableObject, another: MovableObject): Float {
            return sqrt(
                (another.x + another.width / 2 - (obj.x + obj.width / 2)).toDouble().pow(2.0)
                        + (another.y + another.height / 2 - (obj.y + obj.height / 2)).toDouble()
                    .pow(2.0)
            ).toFloat()
        }
    }

    /**
     * State for one tilting image. x and y are its top-left corner, width and height are used for
     * its centre and clamping, and rotationAngle is in degrees.
     */
    data class MovableObject(
        var x: Float,
        var y: Float,
        val width: Float,
        val height: Float,
        val drawable: Drawable,
        var rotationAngle: Float
    )

}
